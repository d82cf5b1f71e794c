/*
 * Binds fragment_share_center, exposing ten views under its root ConstraintLayout: a head layout,
 * object-type, resource-type and unified-report sections with their texts, an image, a refreshing
 * list and a top line. inflate passes no parent to inflateWithParent. inflateWithParent inflates
 * the layout detached, adds it to the parent only on request, and returns the result of bind. bind
 * looks up each child by ID in a fixed order and builds the holder from all ten, or throws for the
 * first ID it cannot find. Field names differ from the IDs, so bind is the one place that maps
 * each field to its ID.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout objectTypeLayout;

    @NonNull
    public final ConstraintLayout resourceTypeLayout;

    @NonNull
    public final ConstraintLayout shareHeadLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RefreshRecyclerView refreshRecycler;

    @NonNull
    public final ConstraintLayout unifiedReportLayout;

    @NonNull
    public final TextView objectTypeText;

    @NonNull
    public final TextView resourceTypeText;

    @NonNull
    public final TextView unifiedReportText;

    @NonNull
    public final View topLine;

    /**
     * Called only from bind once all ten lookups have succeeded, so none of the public fields can
     * be null.
     */
    private FragmentShareCenterBinding(@NonNull ConstraintLayout root,
                                       @NonNull ConstraintLayout objectTypeLayout,
                                       @NonNull ConstraintLayout resourceTypeLayout,
                                       @NonNull ConstraintLayout shareHeadLayout,
                                       @NonNull ImageView imageView,
                                       @NonNull RefreshRecyclerView refreshRecycler,
                                       @NonNull ConstraintLayout unifiedReportLayout,
                                       @NonNull TextView objectTypeText,
                                       @NonNull TextView resourceTypeText,
                                       @NonNull TextView unifiedReportText,
                                       @NonNull View topLine) {
        this.root = root;
        this.objectTypeLayout = objectTypeLayout;
        this.resourceTypeLayout = resourceTypeLayout;
        this.shareHeadLayout = shareHeadLayout;
        this.imageView = imageView;
        this.refreshRecycler = refreshRecycler;
        this.unifiedReportLayout = unifiedReportLayout;
        this.objectTypeText = objectTypeText;
        this.resourceTypeText = resourceTypeText;
        this.unifiedReportText = unifiedReportText;
        this.topLine = topLine;
    }

    @NonNull
    public static FragmentShareCenterBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; a null parent, as passed by inflate,
        // drops the root's layout attributes.
        View view = inflater.inflate(LayoutIds.fragment_share_center, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentShareCenterBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            // The ten lookups run in this order, and the first one that returns null stops the
            // rest.
            id = ViewIds.cl_object_type;
            ConstraintLayout objectTypeLayout = ViewBindings.findChildViewById(view, id);
            if (objectTypeLayout == null) {
                break missingId;
            }

            id = ViewIds.cl_resource_type;
            ConstraintLayout resourceTypeLayout = ViewBindings.findChildViewById(view, id);
            if (resourceTypeLayout == null) {
                break missingId;
            }

            id = ViewIds.cl_share_head;
            ConstraintLayout shareHeadLayout = ViewBindings.findChildViewById(view, id);
            if (shareHeadLayout == null) {
                break missingId;
            }

            // The ID imageView is kept as named and is bound to the field of the same name.
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            // Here refreshRecycler comes from mRefreshView, whereas the scoring exam list fills
            // its field of the same name from mRefreshLayout.
            id = ViewIds.mRefreshView;
            RefreshRecyclerView refreshRecycler = ViewBindings.findChildViewById(view, id);
            if (refreshRecycler == null) {
                break missingId;
            }

            id = ViewIds.rl_share_unified_report;
            ConstraintLayout unifiedReportLayout = ViewBindings.findChildViewById(view, id);
            if (unifiedReportLayout == null) {
                break missingId;
            }

            // stv_object_type and stv_resource_type are read as TextView, so any TextView subclass
            // in the layout fits this type.
            id = ViewIds.stv_object_type;
            TextView objectTypeText = ViewBindings.findChildViewById(view, id);
            if (objectTypeText == null) {
                break missingId;
            }

            id = ViewIds.stv_resource_type;
            TextView resourceTypeText = ViewBindings.findChildViewById(view, id);
            if (resourceTypeText == null) {
                break missingId;
            }

            id = ViewIds.tv_share_unified_report;
            TextView unifiedReportText = ViewBindings.findChildViewById(view, id);
            if (unifiedReportText == null) {
                break missingId;
            }

            // topLine is typed as View, so whatever view class sits under view_top_line is
            // accepted without a cast failure.
            id = ViewIds.view_top_line;
            View topLine = ViewBindings.findChildViewById(view, id);
            if (topLine == null) {
                break missingId;
            }

            // Four ConstraintLayouts and three TextViews are passed by position, so swapping two
            // of the same type would compile and bind the wrong view to a field.
            return new FragmentShareCenterBinding((ConstraintLayout) view, objectTypeLayout,
                    resourceTypeLayout, shareHeadLayout, imageView, refreshRecycler,
                    unifiedReportLayout, objectTypeText, resourceTypeText, unifiedReportText, topLine);
        }
        // Example: if only view_top_line is missing, the nine earlier views are found and then
        // dropped, id holds view_top_line, and the exception names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentShareCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
