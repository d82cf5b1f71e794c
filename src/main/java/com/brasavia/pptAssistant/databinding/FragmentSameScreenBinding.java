/*
 * Binds the fragment_same_screen layout, a ConstraintLayout root with a RecyclerView, a
 * CommonHeaderView and a SuperTextView, to final fields. inflate inflates the tree and passes it
 * to bind, which finds the three children by id and throws with the name of the first one it
 * cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSameScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * rlMirrorFunction holds a RecyclerView read from the id rl_mirror_function.
     */
    @NonNull
    public final RecyclerView rlMirrorFunction;

    @NonNull
    public final CommonHeaderView rlTitle;

    @NonNull
    public final SuperTextView stvLinkInfo;

    private FragmentSameScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rlMirrorFunction, @NonNull CommonHeaderView rlTitle,
            @NonNull SuperTextView stvLinkInfo) {
        this.rootView = rootView;
        this.rlMirrorFunction = rlMirrorFunction;
        this.rlTitle = rlTitle;
        this.stvLinkInfo = stvLinkInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSameScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSameScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; the parent supplies only
        // LayoutParams, and attaching happens through addView when asked.
        View root = inflater.inflate(LayoutIds.fragment_same_screen, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSameScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order rl_mirror_function, rl_title, stv_link_info, and that order
            // decides which id is reported when several are absent.
            id = ViewIds.rl_mirror_function;
            RecyclerView rlMirrorFunction = ViewBindings.findChildViewById(rootView, id);
            if (rlMirrorFunction == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = ViewIds.stv_link_info;
            SuperTextView stvLinkInfo = ViewBindings.findChildViewById(rootView, id);
            if (stvLinkInfo == null) {
                break missingId;
            }

            // Runs only after all three views are found; the cast requires the root to be a
            // ConstraintLayout.
            return new FragmentSameScreenBinding((ConstraintLayout) rootView, rlMirrorFunction,
                    rlTitle, stvLinkInfo);
        }
        // id is the value from the break that ended the block, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
