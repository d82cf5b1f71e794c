/*
 * Binds the dialog_select_dir layout, exposing a close icon, a RecyclerView for the list, cancel
 * and confirm SuperTextViews, a tips text and a top title. Either inflate overload inflates the
 * layout and delegates to bind, which resolves six child ids one after another under the root.
 * Only when all six resolve does it cast the root to ConstraintLayout and build the binding.
 * Otherwise the first unresolved id is reported by name in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogSelectDirBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    /**
     * Bound to the mRecyclerView id. No adapter or layout manager is set here, so the list shows
     * nothing until something assigns them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SuperTextView cancelText;

    @NonNull
    public final SuperTextView confirmText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView topTitleText;

    private DialogSelectDirBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
            @NonNull RecyclerView recyclerView, @NonNull SuperTextView cancelText,
            @NonNull SuperTextView confirmText, @NonNull TextView tipsText, @NonNull TextView topTitleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tipsText = tipsText;
        this.topTitleText = topTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached; attaching happens only on request via addView, which
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_select_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDirBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose breaks skip the return and fall through to the error path, with id
        // naming the failed lookup.
        missingId: {
            id = ViewIds.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = ViewIds.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cancel and confirm lookups use the stv_ ids but fill the cancelText and
            // confirmText fields through the constructor.
            id = ViewIds.stv_cancel;
            SuperTextView stvCancel = ViewBindings.findChildViewById(rootView, id);
            if (stvCancel == null) {
                break missingId;
            }

            id = ViewIds.stv_confirm;
            SuperTextView stvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (stvConfirm == null) {
                break missingId;
            }

            id = ViewIds.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = ViewIds.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Argument order pairs tvTips with tipsText and tvTopTitle with topTitleText. Both are
            // TextView, so swapping them would compile and mislabel the views.
            return new DialogSelectDirBinding((ConstraintLayout) rootView, closeImage, recyclerView, stvCancel,
                    stvConfirm, tvTips, tvTopTitle);
        }
        // For example, if the layout had no tv_tips child, the first four lookups succeed, id is
        // left as tv_tips, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
