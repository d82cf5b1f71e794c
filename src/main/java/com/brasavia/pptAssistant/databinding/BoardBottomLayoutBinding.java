package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * BoardBottomLayout 的 ViewBinding 类
 */
public final class BoardBottomLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from ViewIds.close.
     */
    @NonNull
    public final LinearLayout closeLayout;

    /**
     * Bound from ViewIds.explain.
     */
    @NonNull
    public final LinearLayout explainLayout;

    /**
     * Bound from ViewIds.input.
     */
    @NonNull
    public final LinearLayout inputLayout;

    /**
     * Bound from ViewIds.ll_expand.
     */
    @NonNull
    public final LinearLayout expandLayout;

    /**
     * Bound from ViewIds.ll_func_bar.
     */
    @NonNull
    public final LinearLayout funcBarLayout;

    /**
     * Bound from ViewIds.ll_pack_up.
     */
    @NonNull
    public final LinearLayout packUpLayout;

    /**
     * Bound from ViewIds.pen_tool_bar. The layout must declare a WBPenToolBarView there, or
     * binding throws ClassCastException.
     */
    @NonNull
    public final WBPenToolBarView penToolBar;

    /**
     * Bound from ViewIds.physica_platform; the field name keeps that spelling.
     */
    @NonNull
    public final LinearLayout physicaPlatformLayout;

    /**
     * Bound from ViewIds.resource.
     */
    @NonNull
    public final LinearLayout resourceLayout;

    private BoardBottomLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout closeLayout,
            @NonNull LinearLayout explainLayout,
            @NonNull LinearLayout inputLayout,
            @NonNull LinearLayout expandLayout,
            @NonNull LinearLayout funcBarLayout,
            @NonNull LinearLayout packUpLayout,
            @NonNull WBPenToolBarView penToolBar,
            @NonNull LinearLayout physicaPlatformLayout,
            @NonNull LinearLayout resourceLayout) {
        this.rootView = rootView;
        this.closeLayout = closeLayout;
        this.explainLayout = explainLayout;
        this.inputLayout = inputLayout;
        this.expandLayout = expandLayout;
        this.funcBarLayout = funcBarLayout;
        this.packUpLayout = packUpLayout;
        this.penToolBar = penToolBar;
        this.physicaPlatformLayout = physicaPlatformLayout;
        this.resourceLayout = resourceLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached and then added by hand, so the parent only contributes layout
        // parameters. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(LayoutIds.board_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardBottomLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first missing ID throws with its resource name. The
        // id variable is reassigned each time so the message matches the failed lookup.
        int id;

        id = ViewIds.close;
        LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
        if (closeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.explain;
        LinearLayout explainLayout = ViewBindings.findChildViewById(rootView, id);
        if (explainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.input;
        LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_expand;
        LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
        if (expandLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_func_bar;
        LinearLayout funcBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (funcBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_pack_up;
        LinearLayout packUpLayout = ViewBindings.findChildViewById(rootView, id);
        if (packUpLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.pen_tool_bar;
        WBPenToolBarView penToolBar = ViewBindings.findChildViewById(rootView, id);
        if (penToolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.physica_platform;
        LinearLayout physicaPlatformLayout = ViewBindings.findChildViewById(rootView, id);
        if (physicaPlatformLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.resource;
        LinearLayout resourceLayout = ViewBindings.findChildViewById(rootView, id);
        if (resourceLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a FrameLayout or this cast throws ClassCastException after all children
        // were found.
        return new BoardBottomLayoutBinding(
                (FrameLayout) rootView,
                closeLayout,
                explainLayout,
                inputLayout,
                expandLayout,
                funcBarLayout,
                packUpLayout,
                penToolBar,
                physicaPlatformLayout,
                resourceLayout);
    }
}
