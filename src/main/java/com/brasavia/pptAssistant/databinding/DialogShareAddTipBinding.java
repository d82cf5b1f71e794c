/*
 * Binds the dialog_share_add_tip layout, whose root is a ShadowLayout, exposing a title, a confirm
 * text and three image and text pairs. The inflate overloads inflate the layout and call bind,
 * which resolves eight child ids in order and returns a binding only when all eight are present.
 * The first absent id ends the search and is named in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.ShadowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogShareAddTipBinding implements ViewBinding {
    /**
     * Root typed as ShadowLayout, so bind needs the layout's root element to be that class.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final TextView confirmText;

    /**
     * image1 to image3 come from the img1 to img3 ids, and firstText to thirdText from text1 to
     * text3, in matching order.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    private DialogShareAddTipBinding(@NonNull ShadowLayout rootView, @NonNull TextView confirmText,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmText = confirmText;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareAddTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareAddTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root is the ShadowLayout itself. addView on parent
        // follows only when asked, and needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.dialog_share_add_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareAddTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup uses the id named confirm, which fills confirmText.
            id = ViewIds.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = ViewIds.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = ViewIds.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = ViewIds.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = ViewIds.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = ViewIds.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = ViewIds.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // This id is tv_Title with a capital T; resource ids are case sensitive, so tv_title
            // would be a different id.
            id = ViewIds.tv_Title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Image and text arguments are passed by position. The three ImageViews and four
            // TextViews share types, so reordering them would compile and bind the wrong views.
            return new DialogShareAddTipBinding((ShadowLayout) rootView, confirm, img1, img2, img3, text1,
                    text2, text3, tvTitle);
        }
        // For example, a layout without img2 passes the first two lookups, breaks with id set to
        // img2, and the thrown message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
