/*
 * Binds the item_home_work_keyboard_land layout to three required children: a RecyclerView, a
 * TextView and a plain View. inflate inflates the layout's children into the supplied parent, and
 * bind then resolves each child beneath it, so the resulting binding's root is that parent.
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

public final class ItemHomeWorkKeyboardLandBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView tvQuestionScore;
    @NonNull
    public final View viewMarkHeader;

    private ItemHomeWorkKeyboardLandBinding(@NonNull View rootView, @NonNull RecyclerView mRecyclerView,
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
    public static ItemHomeWorkKeyboardLandBinding bind(@NonNull View rootView) {
        int id = ViewIds.mRecyclerView;
        RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (mRecyclerView != null) {
            id = ViewIds.tv_question_score;
            TextView tvQuestionScore = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionScore != null) {
                id = ViewIds.view_mark_header;
                View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
                if (viewMarkHeader != null) {
                    return new ItemHomeWorkKeyboardLandBinding(rootView, mRecyclerView, tvQuestionScore,
                            viewMarkHeader);
                }
            }
        }
        // Reached only after a null lookup. It throws instead of building a binding with empty
        // fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.item_home_work_keyboard_land, parent);
        return bind(parent);
    }
}
