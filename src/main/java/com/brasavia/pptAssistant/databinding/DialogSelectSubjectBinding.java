/*
 * Binds the dialog_select_subject layout: a content LinearLayout, the NestedScrollView around the
 * list and a cancel text. inflate feeds the inflated root to bind, which looks up the three ids in
 * order. It builds the binding once all are found, and otherwise throws a NullPointerException
 * naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogSelectSubjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound to the ll_list id even though it is typed NestedScrollView rather than a LinearLayout.
     */
    @NonNull
    public final NestedScrollView listScroll;

    @NonNull
    public final TextView cancelText;

    private DialogSelectSubjectBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull NestedScrollView listScroll,
            @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.listScroll = listScroll;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_select_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSubjectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order and id is reassigned before each one, which is what
            // lets the error path name the failing view.
            id = ViewIds.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = ViewIds.ll_list;
            // Assigning to NestedScrollView means a view of another class under ll_list throws
            // ClassCastException here rather than reaching the error path.
            NestedScrollView llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Root is cast to ConstraintLayout, matching getRoot's return type.
            return new DialogSelectSubjectBinding((ConstraintLayout) rootView, llContent, llList,
                    tvCancel);
        }
        // Reached only through a break, when id names the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
