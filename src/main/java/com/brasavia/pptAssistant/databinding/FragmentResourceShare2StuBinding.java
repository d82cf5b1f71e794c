/*
 * Binds the views of the fragment_resource_share_2_stu layout to typed, final fields so callers
 * reach them without their own id lookups. Callers get an instance either from inflate, which
 * builds the view tree and then delegates to bind, or from bind directly on a tree inflated
 * elsewhere. bind looks up each required child by id in a fixed order and throws at the first one
 * that is absent, so a constructed binding never holds a null field. The root is a
 * NestedScrollView, exposed through getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances cannot change: every field is final and set once by the private constructor, and bind
 * is the only place that calls it.
 */
public final class FragmentResourceShare2StuBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and reached through getRoot, which narrows the
     * ViewBinding return type to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivSelectSubject;

    @NonNull
    public final RecyclerView rvClassList;

    /**
     * The five SuperTextView fields are required like every other field; bind fails if any of the
     * five is absent.
     */
    @NonNull
    public final SuperTextView stvShareAtOnce;

    @NonNull
    public final SuperTextView stvShareAtTime;

    @NonNull
    public final SuperTextView stvShareScenesAfter;

    @NonNull
    public final SuperTextView stvShareScenesBefore;

    @NonNull
    public final SuperTextView stvShareScenesIng;

    /**
     * bind's generic lookup casts to the declared type at the assignment, so the view with id
     * tv_select_subject must be an AppCompatTextView or a subclass, or bind throws a
     * ClassCastException there.
     */
    @NonNull
    public final AppCompatTextView tvSelectSubject;

    @NonNull
    public final TextView tvShareMyClass;

    @NonNull
    public final TextView tvShareScenesTitle;

    @NonNull
    public final TextView tvShareStudentCount;

    @NonNull
    public final TextView tvShareTime;

    @NonNull
    public final TextView tvShareTimeTile;

    @NonNull
    public final TextView tvSubject;

    /**
     * viewDriver1 to viewDriver3 are typed as plain View, so any view class at those ids satisfies
     * bind, and callers get only the View API from them.
     */
    @NonNull
    public final View viewDriver1;

    @NonNull
    public final View viewDriver2;

    @NonNull
    public final View viewDriver3;

    /**
     * Stores the views without checks of its own; it relies on bind having confirmed each one is
     * non-null before calling it.
     */
    private FragmentResourceShare2StuBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView ivSelectSubject, @NonNull RecyclerView rvClassList,
            @NonNull SuperTextView stvShareAtOnce, @NonNull SuperTextView stvShareAtTime,
            @NonNull SuperTextView stvShareScenesAfter,
            @NonNull SuperTextView stvShareScenesBefore, @NonNull SuperTextView stvShareScenesIng,
            @NonNull AppCompatTextView tvSelectSubject, @NonNull TextView tvShareMyClass,
            @NonNull TextView tvShareScenesTitle, @NonNull TextView tvShareStudentCount,
            @NonNull TextView tvShareTime, @NonNull TextView tvShareTimeTile,
            @NonNull TextView tvSubject, @NonNull View viewDriver1, @NonNull View viewDriver2,
            @NonNull View viewDriver3) {
        this.rootView = rootView;
        this.ivSelectSubject = ivSelectSubject;
        this.rvClassList = rvClassList;
        this.stvShareAtOnce = stvShareAtOnce;
        this.stvShareAtTime = stvShareAtTime;
        this.stvShareScenesAfter = stvShareScenesAfter;
        this.stvShareScenesBefore = stvShareScenesBefore;
        this.stvShareScenesIng = stvShareScenesIng;
        this.tvSelectSubject = tvSelectSubject;
        this.tvShareMyClass = tvShareMyClass;
        this.tvShareScenesTitle = tvShareScenesTitle;
        this.tvShareStudentCount = tvShareStudentCount;
        this.tvShareTime = tvShareTime;
        this.tvShareTimeTile = tvShareTimeTile;
        this.tvSubject = tvSubject;
        this.viewDriver1 = viewDriver1;
        this.viewDriver2 = viewDriver2;
        this.viewDriver3 = viewDriver3;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no container to build LayoutParams from, and the
     * layout_ attributes on the root tag are not applied; callers that later add the root to a
     * container can use the three-argument form instead.
     */
    @NonNull
    public static FragmentResourceShare2StuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResourceShare2StuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. The parent still
        // lets the inflater build LayoutParams that match its type, and the addView below does the
        // attaching, so the returned View is always the layout root and never the parent.
        View root = inflater.inflate(LayoutIds.fragment_resource_share_2_stu, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if an id is missing the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a tree built by any means, as long as its root is a NestedScrollView and it holds
     * all seventeen required descendants.
     */
    @NonNull
    public static FragmentResourceShare2StuBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left alone on break, so after the block it holds the
        // first id that was not found.
        int id;
        // The labeled block gives all failures a single exit: each break jumps past the return to
        // the shared error code, and the binding is built only when every check passes.
        missingId: {
            id = ViewIds.iv_select_subject;
            // findChildViewById searches the descendants of rootView and yields null when none has
            // the id. The order of these lookups decides which id is reported: if both
            // rv_class_list and tv_subject are missing, the break at rv_class_list fires first and
            // only that name appears in the message.
            ImageView ivSelectSubject = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectSubject == null) {
                break missingId;
            }

            id = ViewIds.rv_class_list;
            RecyclerView rvClassList = ViewBindings.findChildViewById(rootView, id);
            if (rvClassList == null) {
                break missingId;
            }

            id = ViewIds.stv_share_at_once;
            SuperTextView stvShareAtOnce = ViewBindings.findChildViewById(rootView, id);
            if (stvShareAtOnce == null) {
                break missingId;
            }

            id = ViewIds.stv_share_at_time;
            SuperTextView stvShareAtTime = ViewBindings.findChildViewById(rootView, id);
            if (stvShareAtTime == null) {
                break missingId;
            }

            id = ViewIds.stv_share_scenes_after;
            SuperTextView stvShareScenesAfter = ViewBindings.findChildViewById(rootView, id);
            if (stvShareScenesAfter == null) {
                break missingId;
            }

            id = ViewIds.stv_share_scenes_before;
            SuperTextView stvShareScenesBefore = ViewBindings.findChildViewById(rootView, id);
            if (stvShareScenesBefore == null) {
                break missingId;
            }

            id = ViewIds.stv_share_scenes_ing;
            SuperTextView stvShareScenesIng = ViewBindings.findChildViewById(rootView, id);
            if (stvShareScenesIng == null) {
                break missingId;
            }

            id = ViewIds.tv_select_subject;
            AppCompatTextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectSubject == null) {
                break missingId;
            }

            id = ViewIds.tv_share_my_class;
            TextView tvShareMyClass = ViewBindings.findChildViewById(rootView, id);
            if (tvShareMyClass == null) {
                break missingId;
            }

            id = ViewIds.tv_share_scenes_title;
            TextView tvShareScenesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareScenesTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_share_student_count;
            TextView tvShareStudentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShareStudentCount == null) {
                break missingId;
            }

            id = ViewIds.tv_share_time;
            TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTime == null) {
                break missingId;
            }

            id = ViewIds.tv_share_time_tile;
            TextView tvShareTimeTile = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTimeTile == null) {
                break missingId;
            }

            id = ViewIds.tv_subject;
            TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) {
                break missingId;
            }

            id = ViewIds.view_driver_1;
            View viewDriver1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDriver1 == null) {
                break missingId;
            }

            id = ViewIds.view_driver_2;
            View viewDriver2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDriver2 == null) {
                break missingId;
            }

            id = ViewIds.view_driver_3;
            View viewDriver3 = ViewBindings.findChildViewById(rootView, id);
            if (viewDriver3 == null) {
                break missingId;
            }

            // The cast assumes the root is a NestedScrollView. A tree with another root type that
            // still has all the ids passes every check and then fails here with a
            // ClassCastException.
            return new FragmentResourceShare2StuBinding((NestedScrollView) rootView,
                    ivSelectSubject, rvClassList, stvShareAtOnce, stvShareAtTime,
                    stvShareScenesAfter, stvShareScenesBefore, stvShareScenesIng, tvSelectSubject,
                    tvShareMyClass, tvShareScenesTitle, tvShareStudentCount, tvShareTime,
                    tvShareTimeTile, tvSubject, viewDriver1, viewDriver2, viewDriver3);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
