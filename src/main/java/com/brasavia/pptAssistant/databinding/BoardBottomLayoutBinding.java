/*
 * Binds board_bottom_layout under a FrameLayout root. It resolves nine children: eight
 * LinearLayouts (close, explain, input, expand, function bar, pack-up, physicaPlatform, resource)
 * and one WBPenToolBarView. Both inflate overloads end in bind, which resolves the children in
 * field order and throws NullPointerException at the first missing one, naming its resource.
 * Because the constructor is private and only bind calls it, every field of a returned binding is
 * non-null.
 */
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
     * close, explain, input and resource take ids of the same names. The ll fields map to
     * ll_expand, ll_func_bar and ll_pack_up.
     */
    @NonNull
    public final LinearLayout close;

    @NonNull
    public final LinearLayout explain;

    @NonNull
    public final LinearLayout input;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final LinearLayout llFuncBar;

    @NonNull
    public final LinearLayout llPackUp;

    /**
     * The only field with a project-specific view type, bound from pen_tool_bar.
     */
    @NonNull
    public final WBPenToolBarView penToolBar;

    /**
     * Bound from the id physica_platform.
     */
    @NonNull
    public final LinearLayout physicaPlatform;

    @NonNull
    public final LinearLayout resource;

    /**
     * Private. bind passes the nine children already checked for null, in field order.
     */
    private BoardBottomLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout close,
            @NonNull LinearLayout explain,
            @NonNull LinearLayout input,
            @NonNull LinearLayout llExpand,
            @NonNull LinearLayout llFuncBar,
            @NonNull LinearLayout llPackUp,
            @NonNull WBPenToolBarView penToolBar,
            @NonNull LinearLayout physicaPlatform,
            @NonNull LinearLayout resource) {
        this.rootView = rootView;
        this.close = close;
        this.explain = explain;
        this.input = input;
        this.llExpand = llExpand;
        this.llFuncBar = llFuncBar;
        this.llPackUp = llPackUp;
        this.penToolBar = penToolBar;
        this.physicaPlatform = physicaPlatform;
        this.resource = resource;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the root when asked. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(LayoutIds.board_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardBottomLayoutBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each of the nine lookups, so the thrown message
        // names whichever id was not found.
        int id;

        id = ViewIds.close;
        LinearLayout close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.explain;
        LinearLayout explain = ViewBindings.findChildViewById(rootView, id);
        if (explain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.input;
        LinearLayout input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_expand;
        LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
        if (llExpand == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_func_bar;
        LinearLayout llFuncBar = ViewBindings.findChildViewById(rootView, id);
        if (llFuncBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_pack_up;
        LinearLayout llPackUp = ViewBindings.findChildViewById(rootView, id);
        if (llPackUp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // findChildViewById returns its result as the declared type. A view under pen_tool_bar
        // that is not a WBPenToolBarView throws ClassCastException at this assignment rather than
        // reaching the null check.
        id = ViewIds.pen_tool_bar;
        WBPenToolBarView penToolBar = ViewBindings.findChildViewById(rootView, id);
        if (penToolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.physica_platform;
        LinearLayout physicaPlatform = ViewBindings.findChildViewById(rootView, id);
        if (physicaPlatform == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.resource;
        LinearLayout resource = ViewBindings.findChildViewById(rootView, id);
        if (resource == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to FrameLayout only after all nine lookups succeed. A root of another
        // type throws ClassCastException here.
        return new BoardBottomLayoutBinding(
                (FrameLayout) rootView,
                close,
                explain,
                input,
                llExpand,
                llFuncBar,
                llPackUp,
                penToolBar,
                physicaPlatform,
                resource);
    }
}
