/*
 * Wraps one inflated screen layout and gives typed access to its three TagView children
 * (ll_region, ll_source, ll_year), the LinearLayout ll_tag, a RecyclerView and a
 * SwipeRefreshLayout. inflate hands off to inflateAndAttach, which inflates the layout resource
 * and then calls bind. bind can also be called by itself on a view tree inflated elsewhere. bind
 * finds the six children in a fixed order and either builds the holder from all of them or throws
 * for the first one missing, so a constructed instance never holds a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkReviewSuitPaperListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TagView regionTag;

    @NonNull
    public final TagView sourceTag;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TagView yearTag;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentHomeWorkReviewSuitPaperListBinding(@NonNull LinearLayout rootView, @NonNull TagView regionTag, @NonNull TagView sourceTag, @NonNull LinearLayout tagLayout, @NonNull TagView yearTag, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.root = rootView;
        this.regionTag = regionTag;
        this.sourceTag = sourceTag;
        this.tagLayout = tagLayout;
        this.yearTag = yearTag;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Passes no parent, so the inflater cannot build layout params for the root and the layout
     * attributes written on the root element are dropped; call inflateAndAttach with a parent when
     * those matter.
     */
    @NonNull
    public static FragmentHomeWorkReviewSuitPaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkReviewSuitPaperListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params of that parent's type, and
        // attachment is always off here; the explicit addView below does the attaching, and bind
        // receives the same view either way.
        View view = inflater.inflate(LayoutIds.fragment_home_work_review_suit_paper_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkReviewSuitPaperListBinding bind(@NonNull View rootView) {
        int id;

        // id is set again before each lookup, so when the nesting falls through it still holds the
        // first ID that was not found; a layout without ll_source reports ll_source even if
        // ll_year is also absent.
        id = ViewIds.ll_region;
        TagView regionTag = ViewBindings.findChildViewById(rootView, id);
        if (regionTag != null) {
            id = ViewIds.ll_source;
            TagView sourceTag = ViewBindings.findChildViewById(rootView, id);
            if (sourceTag != null) {
                id = ViewIds.ll_tag;
                LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
                if (tagLayout != null) {
                    id = ViewIds.ll_year;
                    TagView yearTag = ViewBindings.findChildViewById(rootView, id);
                    if (yearTag != null) {
                        id = ViewIds.mRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.mSwipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefreshLayout != null) {
                                return new FragmentHomeWorkReviewSuitPaperListBinding((LinearLayout) rootView, regionTag, sourceTag, tagLayout, yearTag, recyclerView, swipeRefreshLayout);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
