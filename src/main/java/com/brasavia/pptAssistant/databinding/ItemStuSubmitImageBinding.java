/*
 * Wraps the item_stu_submit_image layout, whose root is itself an ImageView, so no child lookup is
 * needed; bind casts the root and stores it twice, as rootView and as image.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

/**
 * 说明 ：item_stu_submit_image
 */
public final class ItemStuSubmitImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView image;

    private ItemStuSubmitImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStuSubmitImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStuSubmitImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_stu_submit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStuSubmitImageBinding bind(@NonNull View rootView) {
        // With no id lookup to fail first, this check is the only guard against a null root; it
        // throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not an ImageView; after it, image and
        // rootView refer to the same object.
        ImageView image = (ImageView) rootView;

        return new ItemStuSubmitImageBinding((ImageView) rootView, image);
    }
}
