/*
 * Binds the pen shutdown-time dialog layout, whose root is a RelativeLayout, to an object exposing
 * eight views. These are a time edit field, the ConstraintLayout around it, cancel and confirm
 * texts, three title texts and a divider View. inflate creates the layout unattached, adds it to
 * the parent when asked, and passes its root to bind. bind looks up the eight children by id and
 * throws a NullPointerException naming the first missing one; getRoot is typed as RelativeLayout
 * to match the cast in bind.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class LayoutPenShutdownTimeDialogBinding implements ViewBinding {
    /**
     * bind casts the inflated root to this type, so the layout's root element must be a
     * RelativeLayout or binding fails with a ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView cancelText;

    /**
     * Held as a plain View, so widget-specific methods need a cast; bind finds it under
     * IdRes2.view.
     */
    @NonNull public final View dividerView;

    @NonNull public final EditText shutdownTimeEdit;

    @NonNull public final ConstraintLayout setTimeLayout;

    @NonNull public final TextView secondTitleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView sureText;

    @NonNull public final TextView titleText;

    /**
     * The argument order follows the lookup order in bind, edit field first and divider last, not
     * the field declaration order above.
     */
    private LayoutPenShutdownTimeDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText shutdownTimeEdit, @NonNull ConstraintLayout setTimeLayout,
            @NonNull TextView cancelText, @NonNull TextView secondTitleText,
            @NonNull TextView subtitleText, @NonNull TextView sureText, @NonNull TextView titleText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.dividerView = dividerView;
        this.shutdownTimeEdit = shutdownTimeEdit;
        this.setTimeLayout = setTimeLayout;
        this.secondTitleText = secondTitleText;
        this.subtitleText = subtitleText;
        this.sureText = sureText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPenShutdownTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPenShutdownTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog's RelativeLayout root and not parent,
        // which is what bind casts; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutResources.layout_pen_shutdown_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPenShutdownTimeDialogBinding bind(@NonNull View rootView) {
        // Survives the break out of the labeled block, so it names whichever of the eight ids was
        // missing.
        int id;
        missingId: {
            id = IdRes2.edt_shutdown_time;
            EditText shutdownTimeEdit = ViewBindings.findChildViewById(rootView, id);
            if (shutdownTimeEdit == null) {
                break missingId;
            }

            // Found by searching below the root like every other child, so this ConstraintLayout
            // must be a descendant of the root, not the root itself.
            id = IdRes2.ll_setTime;
            ConstraintLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (setTimeLayout == null) {
                break missingId;
            }

            id = IdRes2.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = IdRes2.tv_secondtitle;
            TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleText == null) {
                break missingId;
            }

            id = IdRes2.tv_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes2.tv_sure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = IdRes2.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This is the last lookup, so a missing divider is reported only after all seven text
            // and layout views were found.
            id = IdRes2.view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only when none of the eight lookups returned null.
            return new LayoutPenShutdownTimeDialogBinding((RelativeLayout) rootView, shutdownTimeEdit,
                    setTimeLayout, cancelText, secondTitleText, subtitleText, sureText, titleText,
                    dividerView);
        }
        // Example: if tv_cancel is absent, the edit field and its layout were already found, id
        // equals IdRes2.tv_cancel, the remaining five ids are not looked up, and the message names
        // tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
