/*
 * Binds the dialog_score_select layout, exposing its cancel and confirm texts and a WheelView for
 * picking a score. inflate inflates the layout and hands the root to bind. bind looks up the three
 * child ids in order and returns an instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogScoreSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    /**
     * Wheel from the com.contrarywind.view library; this class only locates it and sets no items
     * or listeners on it.
     */
    @NonNull
    public final WheelView scoreWheel;

    private DialogScoreSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
            @NonNull TextView confirmText, @NonNull WheelView scoreWheel) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.scoreWheel = scoreWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the returned root is the layout root itself; a
        // true flag then requires a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.dialog_score_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScoreSelectBinding bind(@NonNull View rootView) {
        int id;
        // After a break out of this block, id still holds the id whose lookup returned null.
        missingId: {
            id = ViewIds.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = ViewIds.wv_score_select;
            WheelView scoreWheel = ViewBindings.findChildViewById(rootView, id);
            if (scoreWheel == null) {
                break missingId;
            }

            // The root cast means the layout must have a LinearLayout root. Otherwise this throws
            // ClassCastException instead of the NullPointerException below.
            return new DialogScoreSelectBinding((LinearLayout) rootView, cancelText, confirmText, scoreWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
