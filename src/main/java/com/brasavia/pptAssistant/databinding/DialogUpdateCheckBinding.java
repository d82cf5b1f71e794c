/*
 * Wraps a dialog layout whose ConstraintLayout root must contain one ImageView under iv_finish_bg;
 * inflate and inflateWithParent inflate the layout and hand the root to bind, which builds the
 * binding or throws if that view is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogUpdateCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView finishBgView;

    private DialogUpdateCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView finishBgView) {
        this.rootView = rootView;
        this.finishBgView = finishBgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateCheckBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the root itself for bind; attaching, when asked for,
        // is done by addView after.
        View root = inflater.inflate(LayoutIds.dialog_update_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateCheckBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, id always holds iv_finish_bg when the exception is built, so the
        // message can only name that view.
        id = ViewIds.iv_finish_bg;
        ImageView finishBgView = ViewBindings.findChildViewById(rootView, id);
        if (finishBgView != null) {
            // The root element must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new DialogUpdateCheckBinding((ConstraintLayout) rootView, finishBgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
