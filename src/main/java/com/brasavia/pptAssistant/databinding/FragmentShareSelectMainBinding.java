/*
 * Turns the share-select main fragment layout into an object with typed fields for a tab
 * indicator, a header and a pager. inflate and inflateView build the tree from
 * LayoutIds.fragment_share_select_main and pass its root to bind. bind looks up three required
 * children in a fixed order. It either returns a complete binding or throws a NullPointerException
 * that names the first view it could not find.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareSelectMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from ViewIds.magic_indicator.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Taken from ViewIds.rl_title, although its type is CommonHeaderView and not a RelativeLayout.
     */
    @NonNull
    public final CommonHeaderView titleView;

    /**
     * Taken from ViewIds.vp_share.
     */
    @NonNull
    public final ViewPagerFixed viewPager;

    private FragmentShareSelectMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator magicIndicator,
            @NonNull CommonHeaderView titleView,
            @NonNull ViewPagerFixed viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareSelectMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflateView with no parent and attach false: the view is built but
        // not added anywhere.
        return inflateView(inflater, null,false);
    }

    @NonNull
    public static FragmentShareSelectMainBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent is used only for layout params. When attach is true the view is added by
        // hand, so viewGroup must then be non-null.
        View view = inflater.inflate(LayoutIds.fragment_share_select_main, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentShareSelectMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so after a break id is the view that was not found. The order
        // is magic_indicator, rl_title, vp_share; for example, if the pager is the only view
        // missing, the message names vp_share.
        missingId: {
            id = ViewIds.magic_indicator;
            // The generic lookup is cast to the declared type, so a view of another class under
            // this id throws ClassCastException at this assignment.
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            CommonHeaderView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.vp_share;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast requires the layout's root element to be a ConstraintLayout.
            return new FragmentShareSelectMainBinding((ConstraintLayout) rootView, magicIndicator,
                    titleView, viewPager);
        }
        // getResourceName turns the failing id into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
