/*
 * Gives typed, non-null access to the views of the LayoutResources.fragment_pen_correct layout,
 * whose root is a ConstraintLayout. Callers can inflate the layout through inflate or
 * inflateWithParent, and both end in bind. They can also call bind directly on a view that already
 * holds this layout. bind finds seven views under the root by IdRes2 ids and passes them, with the
 * cast root, to the private constructor, so an instance exists only when every view was found. All
 * fields are final and set once, so the object holds no other state.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.graffiti2.TouchView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class FragmentPenCorrectBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout,
     * so bind throws ClassCastException if that view is of another class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final CommonHeaderView clHeader;

    @NonNull
    public final TouchView touchView;

    @NonNull
    public final TextView tvCorrectName;

    @NonNull
    public final TextView tvLinkName;

    @NonNull
    public final TextView tvLinkState;

    @NonNull
    public final TextView tvSave;

    private FragmentPenCorrectBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull ConstraintLayout clBottom, @NonNull CommonHeaderView clHeader,
                                      @NonNull TouchView touchView, @NonNull TextView tvCorrectName,
                                      @NonNull TextView tvLinkName, @NonNull TextView tvLinkState,
                                      @NonNull TextView tvSave) {
        this.rootLayout = rootLayout;
        this.clBottom = clBottom;
        this.clHeader = clHeader;
        this.touchView = touchView;
        this.tvCorrectName = tvCorrectName;
        this.tvLinkName = tvLinkName;
        this.tvLinkState = tvLinkState;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPenCorrectBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean addToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs to
        // cast to ConstraintLayout, while parent still supplies the layout params. addView then
        // attaches the root, so a true addToParent needs a non-null parent.
        View root = inflater.inflate(LayoutResources.fragment_pen_correct, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentPenCorrectBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        // Lookups run in the alphabetical order of the id names, so when several views are missing
        // only the first in that order is reported. For example, with touchView and tv_save both
        // absent, the block exits at touchView and the later lookups never run.
        missingId: {
            id = IdRes2.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = IdRes2.cl_header;
            CommonHeaderView clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = IdRes2.touchView;
            TouchView touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            id = IdRes2.tv_correct_name;
            TextView tvCorrectName = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectName == null) {
                break missingId;
            }

            id = IdRes2.tv_linkName;
            TextView tvLinkName = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkName == null) {
                break missingId;
            }

            id = IdRes2.tv_linkState;
            TextView tvLinkState = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkState == null) {
                break missingId;
            }

            id = IdRes2.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            return new FragmentPenCorrectBinding((ConstraintLayout) rootView, clBottom, clHeader,
                    touchView, tvCorrectName, tvLinkName, tvLinkState, tvSave);
        }
        // getResourceName turns the int id into its package:type/entry name, so the exception
        // message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPenCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent-derived layout params.
        // The null parent is never dereferenced because addToParent is false.
        return inflateWithParent(inflater, null, false);
    }
}
