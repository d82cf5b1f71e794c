/*
 * Wraps the item_class_member layout: a ConstraintLayout root with three ImageViews and a
 * SuperTextView from the coorchice library. inflate creates the tree detached, optionally attaches
 * it, and passes it to bind. bind looks up iv_avatar, iv_connect, iv_online and tv_member_name in
 * that order. The first ID not found ends the search and is reported by resource name in a
 * NullPointerException; otherwise a binding holding all four views is returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemClassMemberBinding implements ViewBinding {
    /**
     * This is the root for getRoot. bind casts the given view to ConstraintLayout, so a root of
     * any other class throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivConnect;

    @NonNull
    public final ImageView ivOnline;

    @NonNull
    public final SuperTextView tvMemberName;

    private ItemClassMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivConnect, @NonNull ImageView ivOnline,
            @NonNull SuperTextView tvMemberName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivConnect = ivConnect;
        this.ivOnline = ivOnline;
        this.tvMemberName = tvMemberName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent gives layout params without adding the view. With
        // attachToParent true, the addView below requires a non-null parent.
        View view = inflater.inflate(LayoutIds.item_class_member, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassMemberBinding.bind(view);
    }

    @NonNull
    public static ItemClassMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ViewIds.iv_connect;
            ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
            if (ivConnect == null) {
                break missingId;
            }

            id = ViewIds.iv_online;
            ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            id = ViewIds.tv_member_name;
            // The generic lookup is typed by this assignment, so a view with tv_member_name of
            // another class throws ClassCastException here.
            SuperTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }

            return new ItemClassMemberBinding((ConstraintLayout) rootView, ivAvatar, ivConnect,
                    ivOnline, tvMemberName);
        }
        // This is reached only via a break, where id still holds the ID whose lookup returned
        // null. For example, a layout lacking iv_online reports that name even if tv_member_name
        // is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }
}
