/*
 * Binds the fragment_resource_share_main layout, whose root is a ConstraintLayout, to four final
 * view fields. inflate builds the tree, uses the parent only for layout parameters, and hands the
 * result to bind. bind looks up the four required children by id in order and throws with the name
 * of the first one that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.CustomRadioGroup;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResourceShareMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonHeaderView chHeader;

    /**
     * The field is named customRadioGroup, but bind reads it from the id mCustomRadioGroup, so a
     * search of the layout by the field name will not find it.
     */
    @NonNull
    public final CustomRadioGroup customRadioGroup;

    @NonNull
    public final SuperTextView stvShare;

    @NonNull
    public final ViewPager viewPager;

    private FragmentResourceShareMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonHeaderView chHeader, @NonNull CustomRadioGroup customRadioGroup,
            @NonNull SuperTextView stvShare, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.chHeader = chHeader;
        this.customRadioGroup = customRadioGroup;
        this.stvShare = stvShare;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResourceShareMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResourceShareMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root, not the parent, comes back; the parent only shapes
        // the LayoutParams. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.fragment_resource_share_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResourceShareMainBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed; the code after the block reports that id
        // and never builds the binding.
        missingId: {
            id = ViewIds.ch_header;
            CommonHeaderView chHeader = ViewBindings.findChildViewById(rootView, id);
            if (chHeader == null) {
                break missingId;
            }

            id = ViewIds.mCustomRadioGroup;
            CustomRadioGroup customRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (customRadioGroup == null) {
                break missingId;
            }

            id = ViewIds.stv_share;
            SuperTextView stvShare = ViewBindings.findChildViewById(rootView, id);
            if (stvShare == null) {
                break missingId;
            }

            id = ViewIds.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting to ConstraintLayout means a root of any other type fails with
            // ClassCastException, even after all four children are found.
            return new FragmentResourceShareMainBinding((ConstraintLayout) rootView, chHeader,
                    customRadioGroup, stvShare, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first missing id, for example the name for
        // view_pager when only the ViewPager is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
