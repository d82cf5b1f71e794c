/*
 * Holds the root LinearLayout of the toast_class_comment layout and three of its children, found
 * once so that callers use fields instead of id lookups. Both inflate overloads end in bind. bind
 * can also be called directly on a view already inflated from that layout. The fields never change
 * after construction.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ToastClassCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;

    private ToastClassCommentBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.text = textView;
        this.text2 = textView2;
    }

    @NonNull
    public static ToastClassCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ToastClassCommentBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToastClassCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. Attaching
        // happens below instead, so attachToParent true with a null viewGroup fails at addView.
        View view = layoutInflater.inflate(LayoutIds.toast_class_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ToastClassCommentBinding.bind(view);
    }

    @NonNull
    public static ToastClassCommentBinding bind(@NonNull View view) {
        int missingId;
        // Children are looked up in the order iv_avatar, tv_type_comment, tv_type_score_comment.
        // The first missing one sets missingId, so only that one is reported.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iv_avatar);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_type_comment);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_type_score_comment);
                if (textView2 != null) {
                    // The root is cast only once all three children exist, so a root that is not a
                    // LinearLayout throws ClassCastException here.
                    return new ToastClassCommentBinding((LinearLayout) view, imageView, textView, textView2);
                }
                missingId = ViewIds.tv_type_score_comment;
            } else {
                missingId = ViewIds.tv_type_comment;
            }
        } else {
            missingId = ViewIds.iv_avatar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
