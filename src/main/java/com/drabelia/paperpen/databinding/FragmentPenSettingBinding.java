/*
 * Exposes the twenty-two required views of the LayoutResources.fragment_pen_setting layout, plus
 * its LinearLayout root, as final typed fields. These are five ConstraintLayouts, a header, three
 * Switch widgets, a SwipeRefreshLayout, seven TextViews, two SuperTextViews and three plain Views.
 * Instances are built only by bind, which is called directly or from inflate and inflateWithParent
 * after they inflate the layout. bind resolves the ids in the alphabetical order of their names
 * and calls the private constructor only when all are found, so every field of an instance is
 * non-null. The first absent id stops the lookups and is reported through a NullPointerException
 * carrying its resource name.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

/**
 * 钢笔设置界面
 */
public final class FragmentPenSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the same view that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bound from IdRes2.cl_downtime. This is the first lookup in bind, so when it is among several
     * missing views, it is the one reported.
     */
    @NonNull
    public final ConstraintLayout clDowntime;

    @NonNull
    public final CommonHeaderView clHeader;

    @NonNull
    public final ConstraintLayout clPenBeep;

    @NonNull
    public final ConstraintLayout clPenMemory;

    @NonNull
    public final ConstraintLayout clPenTime;

    @NonNull
    public final ConstraintLayout clUsingHelper;

    /**
     * The three Switch fields are found under IdRes2.penAutoPowerOn, penBeepSW and penEnableLED,
     * whose names do not match the field names. Renaming a field leaves the lookup unchanged.
     */
    @NonNull
    public final Switch penAutoPowerOnSwitch;

    @NonNull
    public final Switch penBeepSwitch;

    @NonNull
    public final Switch penEnableLedSwitch;

    /**
     * Typed as SwipeRefreshLayout. Because findChildViewById is generic, a view of another class
     * under IdRes2.scroll_view fails with ClassCastException at its assignment in bind, not with
     * the missing-id message.
     */
    @NonNull
    public final SwipeRefreshLayout scrollView;

    @NonNull
    public final TextView titlePenMemory;

    @NonNull
    public final TextView tvPenBtVersion;

    @NonNull
    public final TextView tvPenMac;

    @NonNull
    public final TextView tvPenMcuVersion;

    /**
     * tvPenMemory and tvPenShutdown use SuperTextView from com.coorchice.library, so the layout
     * must declare that class, or a subclass, under their ids for bind's assignments to succeed.
     */
    @NonNull
    public final SuperTextView tvPenMemory;

    @NonNull
    public final SuperTextView tvPenShutdown;

    @NonNull
    public final TextView tvPenTime;

    @NonNull
    public final TextView tvPenUsingHelper;

    @NonNull
    public final TextView tvUnbindPen;

    /**
     * viewDot6 to viewDot8 are held as plain View, so any view class under those ids is accepted.
     */
    @NonNull
    public final View viewDot6;

    @NonNull
    public final View viewDot7;

    @NonNull
    public final View viewDot8;

    /**
     * Private, so instances come only from bind after all twenty-two lookups pass. Parameters
     * mirror the field order, and many share a type, so a swapped argument in bind would still
     * compile.
     */
    private FragmentPenSettingBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull ConstraintLayout clDowntime,
                                      @NonNull CommonHeaderView clHeader,
                                      @NonNull ConstraintLayout clPenBeep,
                                      @NonNull ConstraintLayout clPenMemory,
                                      @NonNull ConstraintLayout clPenTime,
                                      @NonNull ConstraintLayout clUsingHelper,
                                      @NonNull Switch penAutoPowerOnSwitch, @NonNull Switch penBeepSwitch,
                                      @NonNull Switch penEnableLedSwitch,
                                      @NonNull SwipeRefreshLayout scrollView,
                                      @NonNull TextView titlePenMemory, @NonNull TextView tvPenBtVersion,
                                      @NonNull TextView tvPenMac, @NonNull TextView tvPenMcuVersion,
                                      @NonNull SuperTextView tvPenMemory,
                                      @NonNull SuperTextView tvPenShutdown, @NonNull TextView tvPenTime,
                                      @NonNull TextView tvPenUsingHelper, @NonNull TextView tvUnbindPen,
                                      @NonNull View viewDot6, @NonNull View viewDot7,
                                      @NonNull View viewDot8) {
        this.rootLayout = rootLayout;
        this.clDowntime = clDowntime;
        this.clHeader = clHeader;
        this.clPenBeep = clPenBeep;
        this.clPenMemory = clPenMemory;
        this.clPenTime = clPenTime;
        this.clUsingHelper = clUsingHelper;
        this.penAutoPowerOnSwitch = penAutoPowerOnSwitch;
        this.penBeepSwitch = penBeepSwitch;
        this.penEnableLedSwitch = penEnableLedSwitch;
        this.scrollView = scrollView;
        this.titlePenMemory = titlePenMemory;
        this.tvPenBtVersion = tvPenBtVersion;
        this.tvPenMac = tvPenMac;
        this.tvPenMcuVersion = tvPenMcuVersion;
        this.tvPenMemory = tvPenMemory;
        this.tvPenShutdown = tvPenShutdown;
        this.tvPenTime = tvPenTime;
        this.tvPenUsingHelper = tvPenUsingHelper;
        this.tvUnbindPen = tvUnbindPen;
        this.viewDot6 = viewDot6;
        this.viewDot7 = viewDot7;
        this.viewDot8 = viewDot8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPenSettingBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean addToParent) {
        // attachToRoot false makes inflate return this layout's root rather than parent, which
        // bind needs for its LinearLayout cast. parent still supplies the layout params.
        View root = inflater.inflate(LayoutResources.fragment_pen_setting, parent, false);
        if (addToParent) {
            // Throws NullPointerException if addToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPenSettingBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        // Worked case: suppose cl_header and penBeepSW are both absent. clDowntime is found, then
        // id becomes IdRes2.cl_header and that lookup returns null. The break skips the remaining
        // twenty lookups, so the message names cl_header, and penBeepSW goes unreported until it
        // is the first missing one.
        missingId: {
            id = IdRes2.cl_downtime;
            ConstraintLayout clDowntime = ViewBindings.findChildViewById(rootView, id);
            if (clDowntime == null) {
                break missingId;
            }

            id = IdRes2.cl_header;
            CommonHeaderView clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = IdRes2.cl_pen_beep;
            ConstraintLayout clPenBeep = ViewBindings.findChildViewById(rootView, id);
            if (clPenBeep == null) {
                break missingId;
            }

            id = IdRes2.cl_pen_memory;
            ConstraintLayout clPenMemory = ViewBindings.findChildViewById(rootView, id);
            if (clPenMemory == null) {
                break missingId;
            }

            id = IdRes2.cl_pen_time;
            ConstraintLayout clPenTime = ViewBindings.findChildViewById(rootView, id);
            if (clPenTime == null) {
                break missingId;
            }

            id = IdRes2.cl_usinghelper;
            ConstraintLayout clUsingHelper = ViewBindings.findChildViewById(rootView, id);
            if (clUsingHelper == null) {
                break missingId;
            }

            id = IdRes2.penAutoPowerOn;
            Switch penAutoPowerOnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (penAutoPowerOnSwitch == null) {
                break missingId;
            }

            id = IdRes2.penBeepSW;
            Switch penBeepSwitch = ViewBindings.findChildViewById(rootView, id);
            if (penBeepSwitch == null) {
                break missingId;
            }

            id = IdRes2.penEnableLED;
            Switch penEnableLedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (penEnableLedSwitch == null) {
                break missingId;
            }

            id = IdRes2.scroll_view;
            SwipeRefreshLayout scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes2.title_pen_memory;
            TextView titlePenMemory = ViewBindings.findChildViewById(rootView, id);
            if (titlePenMemory == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_bt_version;
            TextView tvPenBtVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvPenBtVersion == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_mac;
            TextView tvPenMac = ViewBindings.findChildViewById(rootView, id);
            if (tvPenMac == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_mcu_version;
            TextView tvPenMcuVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvPenMcuVersion == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_memory;
            SuperTextView tvPenMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvPenMemory == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_shutdown;
            SuperTextView tvPenShutdown = ViewBindings.findChildViewById(rootView, id);
            if (tvPenShutdown == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_time;
            TextView tvPenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPenTime == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_usinghelper;
            TextView tvPenUsingHelper = ViewBindings.findChildViewById(rootView, id);
            if (tvPenUsingHelper == null) {
                break missingId;
            }

            id = IdRes2.tv_unbind_pen;
            TextView tvUnbindPen = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindPen == null) {
                break missingId;
            }

            id = IdRes2.view_dot6;
            View viewDot6 = ViewBindings.findChildViewById(rootView, id);
            if (viewDot6 == null) {
                break missingId;
            }

            id = IdRes2.view_dot7;
            View viewDot7 = ViewBindings.findChildViewById(rootView, id);
            if (viewDot7 == null) {
                break missingId;
            }

            id = IdRes2.view_dot8;
            View viewDot8 = ViewBindings.findChildViewById(rootView, id);
            if (viewDot8 == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of the wrong class throws
            // ClassCastException only after every child view was found.
            return new FragmentPenSettingBinding((LinearLayout) rootView, clDowntime, clHeader,
                    clPenBeep, clPenMemory, clPenTime, clUsingHelper, penAutoPowerOnSwitch,
                    penBeepSwitch, penEnableLedSwitch, scrollView, titlePenMemory, tvPenBtVersion,
                    tvPenMac, tvPenMcuVersion, tvPenMemory, tvPenShutdown, tvPenTime,
                    tvPenUsingHelper, tvUnbindPen, viewDot6, viewDot7, viewDot8);
        }
        // getResourceName turns the int id into its package:type/entry name, so the thrown message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPenSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent with no parent, so the root is unattached and has no
        // parent-derived layout params. The null parent is never touched because addToParent is
        // false.
        return inflateWithParent(inflater, null, false);
    }
}
