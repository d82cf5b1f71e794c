/*
 * Holds typed references to the views of the dialog_score_average layout. Callers get its two
 * score edit fields, their containing rows and the title, cancel and sure texts without repeated
 * id lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or passes an already inflated root straight to bind. bind resolves every child id
 * in a fixed order and builds an instance only once all ten are found. The first id that resolves
 * to null stops the search and is reported by resource name in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogScoreAverageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText allScoreEdit;

    @NonNull
    public final EditText eachScoreEdit;

    @NonNull
    public final LinearLayout allScoreLayout;

    @NonNull
    public final LinearLayout eachScoreLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView eachScoreText;

    @NonNull
    public final TextView scoreTitleText;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found before construction.
     */
    private DialogScoreAverageBinding(@NonNull RelativeLayout rootView, @NonNull EditText allScoreEdit,
            @NonNull EditText eachScoreEdit, @NonNull LinearLayout allScoreLayout,
            @NonNull LinearLayout eachScoreLayout, @NonNull TextView cancelText, @NonNull TextView eachScoreText,
            @NonNull TextView scoreTitleText, @NonNull TextView sureText, @NonNull TextView titleText,
            @NonNull View view) {
        this.rootView = rootView;
        this.allScoreEdit = allScoreEdit;
        this.eachScoreEdit = eachScoreEdit;
        this.allScoreLayout = allScoreLayout;
        this.eachScoreLayout = eachScoreLayout;
        this.cancelText = cancelText;
        this.eachScoreText = eachScoreText;
        this.scoreTitleText = scoreTitleText;
        this.sureText = sureText;
        this.titleText = titleText;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScoreAverageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreAverageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false and attaches by hand below. That way root is
        // the layout's own root view rather than the parent, which bind needs to cast and search.
        View root = inflater.inflate(LayoutIds.dialog_score_average, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScoreAverageBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id in id before searching. A break therefore
        // leaves id holding the first one that was not found, which the code after the block turns
        // into the error message.
        missingId: {
            id = ViewIds.edt_all_score;
            EditText allScoreEdit = ViewBindings.findChildViewById(rootView, id);
            if (allScoreEdit == null) {
                break missingId;
            }

            id = ViewIds.edt_each_score;
            EditText eachScoreEdit = ViewBindings.findChildViewById(rootView, id);
            if (eachScoreEdit == null) {
                break missingId;
            }

            id = ViewIds.ll_all_score;
            LinearLayout allScoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (allScoreLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_each_score;
            LinearLayout eachScoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (eachScoreLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ViewIds.tv_each_score;
            TextView eachScoreText = ViewBindings.findChildViewById(rootView, id);
            if (eachScoreText == null) {
                break missingId;
            }

            id = ViewIds.tv_score_title;
            TextView scoreTitleText = ViewBindings.findChildViewById(rootView, id);
            if (scoreTitleText == null) {
                break missingId;
            }

            id = ViewIds.tv_sure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The argument order must match the
            // constructor's parameter order, since several parameters share a type and a swap
            // would still compile.
            return new DialogScoreAverageBinding((RelativeLayout) rootView, allScoreEdit, eachScoreEdit,
                    allScoreLayout, eachScoreLayout, cancelText, eachScoreText, scoreTitleText, sureText, titleText,
                    view);
        }
        // Converts the numeric id into its resource name. For example, a layout lacking
        // edt_each_score fails with a message ending in id/edt_each_score, which points at the
        // layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
