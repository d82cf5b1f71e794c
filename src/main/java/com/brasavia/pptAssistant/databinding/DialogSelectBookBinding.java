/*
 * Binds the dialog_select_book layout, giving typed access to a SelectBookView, cancel and confirm
 * SuperTextViews and two title texts. Both inflate overloads end in bind, which checks five child
 * ids in a fixed order and builds the binding only when every one is found. The first id that
 * resolves to null is named by its resource name in a NullPointerException. A layout edit that
 * drops or renames a view therefore fails at bind time rather than on first use.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.courseware.view.SelectBookView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogSelectBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SelectBookView selectBookView;

    @NonNull
    public final SuperTextView stvCancel;

    @NonNull
    public final SuperTextView stvConfirm;

    @NonNull
    public final SuperTextView topTitleText;

    @NonNull
    public final TextView topTitleText2;

    private DialogSelectBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull SelectBookView selectBookView, @NonNull SuperTextView stvCancel,
            @NonNull SuperTextView stvConfirm, @NonNull SuperTextView topTitleText,
            @NonNull TextView topTitleText2) {
        this.rootView = rootView;
        this.selectBookView = selectBookView;
        this.stvCancel = stvCancel;
        this.stvConfirm = stvConfirm;
        this.topTitleText = topTitleText;
        this.topTitleText2 = topTitleText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the root manually keeps root pointing at the layout's
        // own ConstraintLayout. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialog_select_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBookBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before looking it up, so breaking out leaves id set to the
        // first id not found.
        missingId: {
            id = ViewIds.mSelectBookView;
            SelectBookView mSelectBookView = ViewBindings.findChildViewById(rootView, id);
            if (mSelectBookView == null) {
                break missingId;
            }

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

            id = ViewIds.tv_top_title;
            // Unlike tv_top_title_2, this title is assigned to a SuperTextView variable. A view of
            // another class under tv_top_title fails here with ClassCastException, not with the
            // missing-id error.
            SuperTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_top_title_2;
            TextView tvTopTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle2 == null) {
                break missingId;
            }

            // Local names follow the layout ids and the constructor maps them onto fields. For
            // example, mSelectBookView becomes selectBookView and tvTopTitle becomes topTitleText.
            return new DialogSelectBookBinding((ConstraintLayout) rootView, mSelectBookView, stvCancel,
                    stvConfirm, tvTopTitle, tvTopTitle2);
        }
        // Runs only after a break; getResourceName turns the numeric id into its package, type and
        // entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
