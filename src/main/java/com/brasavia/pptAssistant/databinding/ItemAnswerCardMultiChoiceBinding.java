/*
 * Wraps the item_answer_card_multi_choice layout, which has a RelativeLayout root with an
 * ImageView child and a TextView child. Callers either inflate a new copy through one of the two
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up each
 * child by ID and throws at once if one is absent. The resulting fields are fixed references to
 * views inside that one tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemAnswerCardMultiChoiceBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. bind casts the given view to RelativeLayout, so a root
     * of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgMultiChoiceResult;

    @NonNull
    public final TextView tvMultiChoice;

    private ItemAnswerCardMultiChoiceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgMultiChoiceResult, @NonNull TextView tvMultiChoice) {
        this.rootView = rootView;
        this.imgMultiChoiceResult = imgMultiChoiceResult;
        this.tvMultiChoice = tvMultiChoice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerCardMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params. Attaching
        // is done by hand below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.item_answer_card_multi_choice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemAnswerCardMultiChoiceBinding.bind(view);
    }

    @NonNull
    public static ItemAnswerCardMultiChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before it searches, so a break leaves id naming the first child
        // not found. For example, if only tv_multi_choice is absent, the message ends with its
        // resource name.
        missingId: {
            id = ViewIds.img_multi_choice_result;
            ImageView imgMultiChoiceResult = ViewBindings.findChildViewById(rootView, id);
            if (imgMultiChoiceResult == null) {
                break missingId;
            }

            id = ViewIds.tv_multi_choice;
            TextView tvMultiChoice = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiChoice == null) {
                break missingId;
            }

            return new ItemAnswerCardMultiChoiceBinding((RelativeLayout) rootView,
                    imgMultiChoiceResult, tvMultiChoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAnswerCardMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }
}
