/*
 * Builds typed access to LayoutIds.fragment_micro_record, ten child views under a RelativeLayout
 * root. inflate creates the tree from the layout resource and delegates to bind. bind resolves the
 * children one id at a time and constructs the binding only after every lookup has succeeded. A
 * lookup that returns null stops the sequence, and that id is reported by resource name through a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.widget.pentool.RecordPenToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMicroRecordBinding implements ViewBinding {
@NonNull
private final RelativeLayout root;

@NonNull
public final ConstraintLayout clPreNext;

/**
 * Declared as SuperTextView, a view type from a third-party library, under the id img_rotate. The
 * layout element must be that type, or the assignment in bind throws ClassCastException, since
 * findChildViewById casts its result to the variable's type.
 */
@NonNull
public final SuperTextView imgRotate;

@NonNull
public final ImageView ivBack;

@NonNull
public final ImageView ivNext;

@NonNull
public final ImageView ivPre;

/**
 * Guideline views draw nothing, yet bind still requires both line1 and line2, so deleting either
 * one from the layout makes bind throw.
 */
@NonNull
public final Guideline line1;

@NonNull
public final Guideline line2;

@NonNull
public final TextView pageIndicator;

@NonNull
public final ViewPager2 sbViewPager;

@NonNull
public final RecordPenToolBarView vbPenToolBar;

private FragmentMicroRecordBinding(@NonNull RelativeLayout root,
@NonNull ConstraintLayout clPreNext, @NonNull SuperTextView imgRotate, @NonNull ImageView ivBack,
@NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull Guideline line1,
@NonNull Guideline line2, @NonNull TextView pageIndicator, @NonNull ViewPager2 sbViewPager,
@NonNull RecordPenToolBarView vbPenToolBar) {
this.root = root;
this.clPreNext = clPreNext;
this.imgRotate = imgRotate;
this.ivBack = ivBack;
this.ivNext = ivNext;
this.ivPre = ivPre;
this.line1 = line1;
this.line2 = line2;
this.pageIndicator = pageIndicator;
this.sbViewPager = sbViewPager;
this.vbPenToolBar = vbPenToolBar;
}

@Override
@NonNull
public RelativeLayout getRoot() {
return root;
}

@NonNull
public static FragmentMicroRecordBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static FragmentMicroRecordBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is done
    // explicitly afterwards, so bind always receives the layout's own RelativeLayout root.
    View root = inflater.inflate(LayoutIds.fragment_micro_record, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Lookups run in field order, so when several ids are missing the message names the earliest one;
 * for example, cl_pre_next is reported ahead of img_rotate.
 */
@NonNull
public static FragmentMicroRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = ViewIds.cl_pre_next;
        ConstraintLayout clPreNext  = ViewBindings.findChildViewById(rootView, id);
        if (clPreNext  == null) { break missingId; }

        id = ViewIds.img_rotate;
        SuperTextView imgRotate  = ViewBindings.findChildViewById(rootView, id);
        if (imgRotate  == null) { break missingId; }

        id = ViewIds.iv_back;
        ImageView ivBack  = ViewBindings.findChildViewById(rootView, id);
        if (ivBack  == null) { break missingId; }

        id = ViewIds.iv_next;
        ImageView ivNext  = ViewBindings.findChildViewById(rootView, id);
        if (ivNext  == null) { break missingId; }

        id = ViewIds.iv_pre;
        ImageView ivPre  = ViewBindings.findChildViewById(rootView, id);
        if (ivPre  == null) { break missingId; }

        id = ViewIds.line1;
        Guideline line1  = ViewBindings.findChildViewById(rootView, id);
        if (line1  == null) { break missingId; }

        id = ViewIds.line2;
        Guideline line2  = ViewBindings.findChildViewById(rootView, id);
        if (line2  == null) { break missingId; }

        id = ViewIds.page_indicator;
        TextView pageIndicator  = ViewBindings.findChildViewById(rootView, id);
        if (pageIndicator  == null) { break missingId; }

        id = ViewIds.sb_view_pager;
        ViewPager2 sbViewPager  = ViewBindings.findChildViewById(rootView, id);
        if (sbViewPager  == null) { break missingId; }

        id = ViewIds.vb_pen_tool_bar;
        RecordPenToolBarView vbPenToolBar  = ViewBindings.findChildViewById(rootView, id);
        if (vbPenToolBar  == null) { break missingId; }

        // The cast to RelativeLayout matches the root field's type. A root of any other type
        // throws ClassCastException here, even after all ten children were found.
        return new FragmentMicroRecordBinding((RelativeLayout) rootView, clPreNext , imgRotate ,
            ivBack , ivNext , ivPre , line1 , line2 , pageIndicator , sbViewPager , vbPenToolBar
                );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
