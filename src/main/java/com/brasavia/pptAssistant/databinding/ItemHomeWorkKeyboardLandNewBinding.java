/*
 * Binds the item_home_work_keyboard_land_new layout to a RecyclerView, a TextView and a plain
 * View, all required. inflate attaches the layout's children to the given parent, and bind
 * searches that parent for each one. The binding's root is therefore the parent, not a fresh view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardLandNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView tvQuestionScore;
    @NonNull
    public final View viewMarkHeader;

    private ItemHomeWorkKeyboardLandNewBinding(@NonNull View rootView, @NonNull RecyclerView mRecyclerView,
            @NonNull TextView tvQuestionScore, @NonNull View viewMarkHeader) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.tvQuestionScore = tvQuestionScore;
        this.viewMarkHeader = viewMarkHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKeyboardLandNewBinding bind(@NonNull View rootView) {
        int id = ViewIds.mRecyclerView;
        RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (mRecyclerView != null) {
            id = ViewIds.tv_question_score;
            TextView tvQuestionScore = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionScore != null) {
                id = ViewIds.view_mark_header;
                View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
                if (viewMarkHeader != null) {
                    return new ItemHomeWorkKeyboardLandNewBinding(rootView, mRecyclerView, tvQuestionScore,
                            viewMarkHeader);
                }
            }
        }
        // Converts the failing id into its resource name and throws, so no binding exists with a
        // null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKeyboardLandNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.item_home_work_keyboard_land_new, parent);
        return bind(parent);
    }
}
