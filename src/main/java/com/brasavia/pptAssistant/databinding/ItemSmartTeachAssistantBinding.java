/*
 * Inflates or adopts the item_smart_teach_assistant layout and keeps typed references to its
 * ConstraintLayout root and eight child views, so callers use fields instead of id lookups. Both
 * inflate overloads end in bind, which resolves every child by id in a fixed order and builds the
 * instance only when all are present. Otherwise it throws, naming the first missing id. The
 * references are final and set once in the private constructor, so an instance stays tied to the
 * one view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 说明 ：item_smart_teach_assistant
 */
public final class ItemSmartTeachAssistantBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout teachBookLayout;

    @NonNull
    public final ImageView teachBookImage;

    @NonNull
    public final TextView teachBookSubject;

    @NonNull
    public final TextView teachBookType;

    @NonNull
    public final TextView teachClass;

    @NonNull
    public final TextView teachPress;

    @NonNull
    public final TextView teachSubject;

    @NonNull
    public final TextView titleTime;

    private ItemSmartTeachAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout teachBookLayout, @NonNull ImageView teachBookImage, @NonNull TextView teachBookSubject, @NonNull TextView teachBookType, @NonNull TextView teachClass, @NonNull TextView teachPress, @NonNull TextView teachSubject, @NonNull TextView titleTime) {
        this.rootView = rootView;
        this.teachBookLayout = teachBookLayout;
        this.teachBookImage = teachBookImage;
        this.teachBookSubject = teachBookSubject;
        this.teachBookType = teachBookType;
        this.teachClass = teachClass;
        this.teachPress = teachPress;
        this.teachSubject = teachSubject;
        this.titleTime = titleTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ItemSmartTeachAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmartTeachAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout's own root
        // rather than the parent, while a non-null parent still supplies the root's layout params;
        // with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.item_smart_teach_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmartTeachAssistantBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break it still names the view that
            // failed: if iv_teach_book is absent, id holds ViewIds.iv_teach_book and the remaining
            // six lookups are skipped.
            id = ViewIds.cl_teach_book;
            ConstraintLayout teachBookLayout = ViewBindings.findChildViewById(rootView, id);
            if (teachBookLayout == null) {
                break missingId;
            }

            id = ViewIds.iv_teach_book;
            ImageView teachBookImage = ViewBindings.findChildViewById(rootView, id);
            if (teachBookImage == null) {
                break missingId;
            }

            id = ViewIds.tv_teach_book_subject;
            TextView teachBookSubject = ViewBindings.findChildViewById(rootView, id);
            if (teachBookSubject == null) {
                break missingId;
            }

            id = ViewIds.tv_teach_bookType;
            TextView teachBookType = ViewBindings.findChildViewById(rootView, id);
            if (teachBookType == null) {
                break missingId;
            }

            id = ViewIds.tv_teach_class;
            TextView teachClass = ViewBindings.findChildViewById(rootView, id);
            if (teachClass == null) {
                break missingId;
            }

            id = ViewIds.tv_teach_press;
            TextView teachPress = ViewBindings.findChildViewById(rootView, id);
            if (teachPress == null) {
                break missingId;
            }

            id = ViewIds.tv_teach_subject;
            TextView teachSubject = ViewBindings.findChildViewById(rootView, id);
            if (teachSubject == null) {
                break missingId;
            }

            id = ViewIds.tv_title_time;
            TextView titleTime = ViewBindings.findChildViewById(rootView, id);
            if (titleTime == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed, and throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemSmartTeachAssistantBinding((ConstraintLayout) rootView, teachBookLayout,
                    teachBookImage, teachBookSubject, teachBookType, teachClass, teachPress,
                    teachSubject, titleTime);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
