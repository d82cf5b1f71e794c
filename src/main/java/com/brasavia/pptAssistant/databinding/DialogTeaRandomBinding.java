/*
 * Wraps a dialog layout with thirteen required children in typed fields: two ConstraintLayouts, a
 * Group, four ImageViews, a RecyclerView, an AutoScrollRecyclerView and four TextViews under a
 * ConstraintLayout root. inflate calls inflateWithParent with no parent, which inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind finds every child by
 * ID in one fixed nested order, and only when all thirteen are non-null does it call the private
 * constructor. If any lookup fails, no binding is built and a NullPointerException names the first
 * missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.launcher.theinteraction.random.view.AutoScrollRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogTeaRandomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMiddleIng;

    @NonNull
    public final ConstraintLayout clRandomRightResult;

    /**
     * A ConstraintLayout Group draws nothing and has no children of its own; it applies visibility
     * to the views it references, yet it is still looked up by ID like the other children and must
     * be present.
     */
    @NonNull
    public final Group groupRandomCount;

    @NonNull
    public final ImageView countMinusIcon;

    @NonNull
    public final ImageView countPlusIcon;

    @NonNull
    public final ImageView ingCloseIcon;

    @NonNull
    public final ImageView resultCloseIcon;

    @NonNull
    public final RecyclerView studentResultView;

    /**
     * Typed as AutoScrollRecyclerView rather than plain RecyclerView, so the view under
     * rv_student_scroll must be that class or a subclass for the lookup's generic return to be
     * assigned without a cast failure.
     */
    @NonNull
    public final AutoScrollRecyclerView rvStudentScroll;

    @NonNull
    public final TextView randomActionView;

    @NonNull
    public final TextView randomAgainView;

    @NonNull
    public final TextView randomCountTitleView;

    @NonNull
    public final TextView randomNumberView;

    /**
     * Only bind calls this, after every lookup has passed its null check, so every public field is
     * non-null for the binding's whole life.
     */
    private DialogTeaRandomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMiddleIng, @NonNull ConstraintLayout clRandomRightResult,
            @NonNull Group groupRandomCount, @NonNull ImageView countMinusIcon,
            @NonNull ImageView countPlusIcon, @NonNull ImageView ingCloseIcon,
            @NonNull ImageView resultCloseIcon, @NonNull RecyclerView studentResultView,
            @NonNull AutoScrollRecyclerView rvStudentScroll, @NonNull TextView randomActionView,
            @NonNull TextView randomAgainView, @NonNull TextView randomCountTitleView,
            @NonNull TextView randomNumberView) {
        this.rootView = rootView;
        this.clMiddleIng = clMiddleIng;
        this.clRandomRightResult = clRandomRightResult;
        this.groupRandomCount = groupRandomCount;
        this.countMinusIcon = countMinusIcon;
        this.countPlusIcon = countPlusIcon;
        this.ingCloseIcon = ingCloseIcon;
        this.resultCloseIcon = resultCloseIcon;
        this.studentResultView = studentResultView;
        this.rvStudentScroll = rvStudentScroll;
        this.randomActionView = randomActionView;
        this.randomAgainView = randomAgainView;
        this.randomCountTitleView = randomCountTitleView;
        this.randomNumberView = randomNumberView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeaRandomBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root here; because attach is
        // false, inflate returns the root and not the parent, which is what bind needs.
        View root = inflater.inflate(LayoutIds.dialog_tea_random, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflating gives the same result as inflating with
            // attach set to true, while still leaving the root in hand for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeaRandomBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id first, and a null result skips every later lookup, so id
        // ends up holding the first missing view; for example, with iv_result_close absent, the
        // six lookups before it succeed and the message names iv_result_close.
        int id;
        id = ViewIds.cl_middle_ing;
        ConstraintLayout clMiddleIng = ViewBindings.findChildViewById(rootView, id);
        if (clMiddleIng != null) {
            id = ViewIds.cl_random_right_result;
            ConstraintLayout clRandomRightResult = ViewBindings.findChildViewById(rootView, id);
            if (clRandomRightResult != null) {
                id = ViewIds.group_random_count;
                Group groupRandomCount = ViewBindings.findChildViewById(rootView, id);
                if (groupRandomCount != null) {
                    id = ViewIds.iv_count_minus;
                    ImageView countMinusIcon = ViewBindings.findChildViewById(rootView, id);
                    if (countMinusIcon != null) {
                        id = ViewIds.iv_count_plus;
                        ImageView countPlusIcon = ViewBindings.findChildViewById(rootView, id);
                        if (countPlusIcon != null) {
                            id = ViewIds.iv_ing_close;
                            ImageView ingCloseIcon = ViewBindings.findChildViewById(rootView, id);
                            if (ingCloseIcon != null) {
                                id = ViewIds.iv_result_close;
                                ImageView resultCloseIcon = ViewBindings.findChildViewById(rootView, id);
                                if (resultCloseIcon != null) {
                                    id = ViewIds.rv_student_result;
                                    RecyclerView studentResultView = ViewBindings.findChildViewById(rootView, id);
                                    if (studentResultView != null) {
                                        id = ViewIds.rv_student_scroll;
                                        AutoScrollRecyclerView rvStudentScroll = ViewBindings.findChildViewById(rootView, id);
                                        if (rvStudentScroll != null) {
                                            id = ViewIds.stv_random_action;
                                            TextView randomActionView = ViewBindings.findChildViewById(rootView, id);
                                            if (randomActionView != null) {
                                                id = ViewIds.stv_random_again;
                                                TextView randomAgainView = ViewBindings.findChildViewById(rootView, id);
                                                if (randomAgainView != null) {
                                                    id = ViewIds.tv_random_count_title;
                                                    TextView randomCountTitleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (randomCountTitleView != null) {
                                                        id = ViewIds.tv_random_number;
                                                        TextView randomNumberView = ViewBindings.findChildViewById(rootView, id);
                                                        if (randomNumberView != null) {
                                                            // The cast requires the layout's root to be a
                                                            // ConstraintLayout; a different root element throws
                                                            // ClassCastException here instead of the
                                                            // missing-view error.
                                                            return new DialogTeaRandomBinding((ConstraintLayout) rootView, clMiddleIng, clRandomRightResult, groupRandomCount, countMinusIcon, countPlusIcon, ingCloseIcon, resultCloseIcon, studentResultView, rvStudentScroll, randomActionView, randomAgainView, randomCountTitleView, randomNumberView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view and not just its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogTeaRandomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are taken from a container and nothing is attached; the
        // caller supplies both when it shows the view.
        return inflateWithParent(inflater, null, false);
    }
}
