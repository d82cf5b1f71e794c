/*
 * Holds typed references to eight required child views of the item_home_work_keyboard_custom
 * layout: a ConstraintLayout, a divider View, an ImageView, a RecyclerView, a TextView and three
 * SuperTextView controls. inflate adds the layout's children straight into a caller-supplied
 * parent, and bind then looks each child up beneath that parent. If any child is missing, bind
 * throws an exception naming it, so every built instance has all of its fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardCustomBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout clStepType;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final RecyclerView mRightRecyclerView;
    @NonNull
    public final TextView stvStepType;
    @NonNull
    public final SuperTextView tvSubmit;
    @NonNull
    public final SuperTextView tvTotal;
    @NonNull
    public final SuperTextView tvZero;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * is non-null.
     */
    private ItemHomeWorkKeyboardCustomBinding(@NonNull View rootView, @NonNull ConstraintLayout clStepType,
            @NonNull View divider, @NonNull ImageView ivOpen, @NonNull RecyclerView mRightRecyclerView,
            @NonNull TextView stvStepType, @NonNull SuperTextView tvSubmit, @NonNull SuperTextView tvTotal,
            @NonNull SuperTextView tvZero) {
        this.rootView = rootView;
        this.clStepType = clStepType;
        this.divider = divider;
        this.ivOpen = ivOpen;
        this.mRightRecyclerView = mRightRecyclerView;
        this.stvStepType = stvStepType;
        this.tvSubmit = tvSubmit;
        this.tvTotal = tvTotal;
        this.tvZero = tvZero;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKeyboardCustomBinding bind(@NonNull View rootView) {
        int id = ViewIds.cl_step_type;
        ConstraintLayout clStepType = ViewBindings.findChildViewById(rootView, id);
        if (clStepType != null) {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.iv_open;
                ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
                if (ivOpen != null) {
                    id = ViewIds.mRightRecyclerView;
                    RecyclerView mRightRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (mRightRecyclerView != null) {
                        id = ViewIds.stv_step_type;
                        TextView stvStepType = ViewBindings.findChildViewById(rootView, id);
                        if (stvStepType != null) {
                            id = ViewIds.tv_submit;
                            SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
                            if (tvSubmit != null) {
                                id = ViewIds.tv_total;
                                SuperTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
                                if (tvTotal != null) {
                                    id = ViewIds.tv_zero;
                                    SuperTextView tvZero = ViewBindings.findChildViewById(rootView, id);
                                    if (tvZero != null) {
                                        return new ItemHomeWorkKeyboardCustomBinding(rootView, clStepType, divider,
                                                ivOpen, mRightRecyclerView, stvStepType, tvSubmit, tvTotal, tvZero);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message, and the method throws instead of returning a
        // partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKeyboardCustomBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent despite the annotation, failing with the message "parent" before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.item_home_work_keyboard_custom, parent);
        return bind(parent);
    }
}
