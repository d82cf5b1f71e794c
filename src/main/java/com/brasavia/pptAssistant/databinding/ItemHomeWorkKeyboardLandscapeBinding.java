/*
 * Binds the item_home_work_keyboard_landscape layout to seven required children: two
 * ConstraintLayout Group helpers, a RecyclerView and four SuperTextView controls. inflate places
 * the layout's children into the given parent, and bind then resolves each one beneath that
 * parent. bind throws on the first child that is missing, and the resulting binding's root is the
 * parent itself.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardLandscapeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * A ConstraintLayout Group changes the visibility of the views it references together, so
     * setting visibility on these fields affects several views at once.
     */
    @NonNull
    public final Group groupInWork;
    @NonNull
    public final Group groupManager;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SuperTextView tvMarkExcellent;
    @NonNull
    public final SuperTextView tvMarkRevise;
    @NonNull
    public final SuperTextView tvMarkWrong;
    @NonNull
    public final SuperTextView tvReturnHw;

    private ItemHomeWorkKeyboardLandscapeBinding(@NonNull View rootView, @NonNull Group groupInWork,
            @NonNull Group groupManager, @NonNull RecyclerView mRecyclerView, @NonNull SuperTextView tvMarkExcellent,
            @NonNull SuperTextView tvMarkRevise, @NonNull SuperTextView tvMarkWrong,
            @NonNull SuperTextView tvReturnHw) {
        this.rootView = rootView;
        this.groupInWork = groupInWork;
        this.groupManager = groupManager;
        this.mRecyclerView = mRecyclerView;
        this.tvMarkExcellent = tvMarkExcellent;
        this.tvMarkRevise = tvMarkRevise;
        this.tvMarkWrong = tvMarkWrong;
        this.tvReturnHw = tvReturnHw;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKeyboardLandscapeBinding bind(@NonNull View rootView) {
        int id = ViewIds.group_in_work;
        Group groupInWork = ViewBindings.findChildViewById(rootView, id);
        if (groupInWork != null) {
            id = ViewIds.group_manager;
            Group groupManager = ViewBindings.findChildViewById(rootView, id);
            if (groupManager != null) {
                id = ViewIds.mRecyclerView;
                RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (mRecyclerView != null) {
                    id = ViewIds.tv_mark_excellent;
                    SuperTextView tvMarkExcellent = ViewBindings.findChildViewById(rootView, id);
                    if (tvMarkExcellent != null) {
                        id = ViewIds.tv_mark_revise;
                        SuperTextView tvMarkRevise = ViewBindings.findChildViewById(rootView, id);
                        if (tvMarkRevise != null) {
                            id = ViewIds.tv_mark_wrong;
                            SuperTextView tvMarkWrong = ViewBindings.findChildViewById(rootView, id);
                            if (tvMarkWrong != null) {
                                id = ViewIds.tv_return_hw;
                                SuperTextView tvReturnHw = ViewBindings.findChildViewById(rootView, id);
                                if (tvReturnHw != null) {
                                    return new ItemHomeWorkKeyboardLandscapeBinding(rootView, groupInWork,
                                            groupManager, mRecyclerView, tvMarkExcellent, tvMarkRevise,
                                            tvMarkWrong, tvReturnHw);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup. getResourceName resolves id against rootView's
        // resources to build the message, and the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKeyboardLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.item_home_work_keyboard_landscape, parent);
        return bind(parent);
    }
}
