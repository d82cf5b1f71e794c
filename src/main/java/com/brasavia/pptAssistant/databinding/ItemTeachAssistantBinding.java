/*
 * Inflates or adopts the item_teach_assistant layout and holds its ConstraintLayout root with two
 * ImageViews, two TextViews and a generic View resolved by id. bind first casts the root, then
 * looks up imv_icon, iv_choose_box, tv_next, tv_textbook_title and view_group in that order. It
 * builds the binding only when all five are found, and otherwise throws with the name of the first
 * missing id. The root is exposed twice, through getRoot and through the public rootLayout field.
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
 * 说明 ：item_teach_assistant.xml
 */
public final class ItemTeachAssistantBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind fills it by casting rootView, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView chooseBox;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView titleText;

    /**
     * Typed only as View, so whatever widget carries view_group satisfies the lookup.
     */
    @NonNull
    public final View group;

    private ItemTeachAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
                                      @NonNull ImageView icon, @NonNull ImageView chooseBox, @NonNull TextView nextText,
                                      @NonNull TextView titleText, @NonNull View group) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.chooseBox = chooseBox;
        this.nextText = nextText;
        this.titleText = titleText;
        this.group = group;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeachAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeachAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item root rather than the parent because the inflater does not attach;
        // addView does so only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_teach_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeachAssistantBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root of another type throws
            // ClassCastException even when every child is present, and that failure comes before
            // any missing-view report.
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = ViewIds.imv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.iv_choose_box;
            ImageView chooseBox = ViewBindings.findChildViewById(rootView, id);
            if (chooseBox == null) {
                break missingId;
            }

            id = ViewIds.tv_next;
            TextView nextText = ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = ViewIds.tv_textbook_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.view_group;
            View group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            return new ItemTeachAssistantBinding((ConstraintLayout) rootView, rootLayout, icon,
                    chooseBox, nextText, titleText, group);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
