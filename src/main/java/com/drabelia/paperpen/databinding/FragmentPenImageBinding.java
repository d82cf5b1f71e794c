/*
 * Wraps the LayoutResources.fragment_pen_image layout, a LinearLayout root holding one required
 * CommonHeaderView, behind typed fields. inflate delegates to inflateWithParent, which inflates
 * the layout and hands the root to bind. bind looks up the header and either builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class FragmentPenImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CommonHeaderView clHeader;

    private FragmentPenImageBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull CommonHeaderView clHeader) {
        this.rootLayout = rootLayout;
        this.clHeader = clHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPenImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean addToParent) {
        // Uses parent only for its layout params, so the returned view is the layout root itself.
        // Attaching, if asked for, goes through addView, which needs parent to be non-null.
        View root = inflater.inflate(LayoutResources.fragment_pen_image, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPenImageBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        missingId: {
            id = IdRes2.cl_header;
            CommonHeaderView clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a root of another class
            // throws ClassCastException here even though the header was found.
            return new FragmentPenImageBinding((LinearLayout) rootView, clHeader);
        }
        // Reached only when the header lookup returned null, so id is IdRes2.cl_header here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPenImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
