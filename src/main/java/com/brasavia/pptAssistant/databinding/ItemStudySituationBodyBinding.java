/*
 * Inflates or adopts the item_study_situation_body layout and holds its ConstraintLayout root with
 * one ImageView and three TextViews resolved by id. The inflate overloads hand the root to bind,
 * which looks up iv_avatar, tv_body, tv_study_time and tv_time in that order. It constructs the
 * binding only when all four are found. A missing view ends the lookups at once and surfaces as a
 * NullPointerException carrying that view's resource name.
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
 * 说明 ：item_study_situation_body.xml
 */
public final class ItemStudySituationBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView studyTimeText;

    @NonNull
    public final TextView timeText;

    private ItemStudySituationBodyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView, @NonNull TextView bodyText, @NonNull TextView studyTimeText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bodyText = bodyText;
        this.studyTimeText = studyTimeText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudySituationBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation; the item is attached
     * afterwards, and only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ItemStudySituationBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_study_situation_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudySituationBodyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            // At most four lookups: if tv_study_time is missing, iv_avatar and tv_body are found,
            // the third lookup returns null, and tv_time is never searched.
            id = ViewIds.iv_avatar;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.tv_body;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.tv_study_time;
            TextView studyTimeText = ViewBindings.findChildViewById(rootView, id);
            if (studyTimeText == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemStudySituationBodyBinding((ConstraintLayout) rootView, avatarView,
                    bodyText, studyTimeText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
