/*
 * Binds the item_home_work_keyboard_custom_new layout, whose one required child is a RecyclerView.
 * inflate puts the layout's children directly into the given parent, and bind looks the
 * RecyclerView up beneath that parent, throwing if it is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardCustomNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView mRightRecyclerView;

    private ItemHomeWorkKeyboardCustomNewBinding(@NonNull View rootView, @NonNull RecyclerView mRightRecyclerView) {
        this.rootView = rootView;
        this.mRightRecyclerView = mRightRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKeyboardCustomNewBinding bind(@NonNull View rootView) {
        int id = ViewIds.mRightRecyclerView;
        RecyclerView mRightRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (mRightRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemHomeWorkKeyboardCustomNewBinding(rootView, mRightRecyclerView);
    }

    @NonNull
    public static ItemHomeWorkKeyboardCustomNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.item_home_work_keyboard_custom_new, parent);
        return bind(parent);
    }
}
