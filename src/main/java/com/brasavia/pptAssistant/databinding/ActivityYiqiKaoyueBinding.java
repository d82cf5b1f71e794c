/*
 * Binds the activity_yiqi_kaoyue layout under a ConstraintLayout root. It resolves two
 * ConstraintLayout sections (ids cl_kaoqing and cl_yuejuan) and a CommonHeaderView. Both inflate
 * overloads route through bind, which checks each child in turn and throws NullPointerException
 * naming the first missing id, so a returned binding has all three set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * ActivityYiqiKaoyue 的 ViewBinding 类
 */
public final class ActivityYiqiKaoyueBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * From cl_kaoqing. yuejuanLayout below comes from cl_yuejuan. Both share the root's
     * ConstraintLayout type but are separate children of it.
     */
    @NonNull
    public final ConstraintLayout kaoqingLayout;

    @NonNull
    public final ConstraintLayout yuejuanLayout;

    @NonNull
    public final CommonHeaderView headerView;

    /**
     * Private, so bind is the only path to an instance and all references are checked first.
     */
    private ActivityYiqiKaoyueBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout kaoqingLayout,
            @NonNull ConstraintLayout yuejuanLayout,
            @NonNull CommonHeaderView headerView) {
        this.rootView = rootView;
        this.kaoqingLayout = kaoqingLayout;
        this.yuejuanLayout = yuejuanLayout;
        this.headerView = headerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYiqiKaoyueBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYiqiKaoyueBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params during inflation. When attachToParent is true,
        // addView needs it to be non-null.
        View root = inflater.inflate(LayoutIds.activity_yiqi_kaoyue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYiqiKaoyueBinding bind(@NonNull View rootView) {
        int id;

        // findChildViewById returns its result as the declared type, so a view under this id that
        // is not a ConstraintLayout throws ClassCastException at this assignment.
        id = ViewIds.cl_kaoqing;
        ConstraintLayout kaoqingLayout = ViewBindings.findChildViewById(rootView, id);
        if (kaoqingLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.cl_yuejuan;
        ConstraintLayout yuejuanLayout = ViewBindings.findChildViewById(rootView, id);
        if (yuejuanLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.headerView;
        CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast to ConstraintLayout only after all three lookups succeed. A different
        // root type throws ClassCastException here.
        return new ActivityYiqiKaoyueBinding(
                (ConstraintLayout) rootView,
                kaoqingLayout,
                yuejuanLayout,
                headerView);
    }
}
