/*
 * Wraps the item_class_export layout: a LinearLayout root with ten required children. These are a
 * ConstraintLayout, four ImageViews, a ProgressBar, three TextViews and a plain View. inflate
 * creates the tree detached, optionally adds it to a parent, and passes it to bind. bind resolves
 * the children one by one in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it; a binding is built only when all ten are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemClassExportBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. It must be a LinearLayout for the cast in bind to
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This child is looked up as a ConstraintLayout. If the view carrying cl_right is of a
     * different class, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clRight;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivResourceIcon;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvPushState;

    @NonNull
    public final TextView tvResourceName;

    @NonNull
    public final View viewTop;

    private ItemClassExportBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clRight, @NonNull ImageView ivMore,
            @NonNull ImageView ivResourceIcon, @NonNull ImageView ivSelect,
            @NonNull ImageView ivShare, @NonNull ProgressBar progressBar,
            @NonNull TextView tvCreateTime, @NonNull TextView tvPushState,
            @NonNull TextView tvResourceName, @NonNull View viewTop) {
        this.rootView = rootView;
        this.clRight = clRight;
        this.ivMore = ivMore;
        this.ivResourceIcon = ivResourceIcon;
        this.ivSelect = ivSelect;
        this.ivShare = ivShare;
        this.progressBar = progressBar;
        this.tvCreateTime = tvCreateTime;
        this.tvPushState = tvPushState;
        this.tvResourceName = tvResourceName;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root gets the parent's layout params without being
        // added. When attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(LayoutIds.item_class_export, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassExportBinding.bind(view);
    }

    @NonNull
    public static ItemClassExportBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup so that, after a break, it holds the ID that was not
        // found. For example, if iv_select and tv_CreateTime are both absent, the break happens at
        // iv_select and only that one is reported.
        missingId: {
            id = ViewIds.cl_right;
            ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
            if (clRight == null) {
                break missingId;
            }

            id = ViewIds.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = ViewIds.iv_ResourceIcon;
            ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivResourceIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = ViewIds.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // The field is named progressBar, but the ID looked up is mProgressBar, so the layout
            // must carry that ID.
            id = ViewIds.mProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // IDs here mix cases, as in tv_CreateTime and iv_ResourceIcon. They must match the
            // layout exactly, since resource names are case-sensitive.
            id = ViewIds.tv_CreateTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = ViewIds.tv_PushState;
            TextView tvPushState = ViewBindings.findChildViewById(rootView, id);
            if (tvPushState == null) {
                break missingId;
            }

            id = ViewIds.tv_ResourceName;
            TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceName == null) {
                break missingId;
            }

            id = ViewIds.view_top;
            // This child is typed only as View, so any view class carrying view_top is accepted.
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new ItemClassExportBinding((LinearLayout) rootView, clRight, ivMore,
                    ivResourceIcon, ivSelect, ivShare, progressBar, tvCreateTime, tvPushState,
                    tvResourceName, viewTop);
        }
        // getResourceName yields the package:type/entry form, so the message names the missing
        // view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassExportBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the convenience form with no parent: the root is left detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }
}
