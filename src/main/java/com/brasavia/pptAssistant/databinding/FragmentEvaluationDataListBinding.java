/*
 * Binds the views of the fragment_evaluation_data_list layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated view straight to bind.
 * bind looks up each required child id in a fixed order and builds the object only when all of
 * them are found; otherwise it throws, naming the first absent id. Every field is final, so
 * nothing is reassigned after construction.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is a
 * public final field holding whatever bind found.
 */
public final class FragmentEvaluationDataListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout, so the layout's outermost element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Looked up as a plain View, so callers get only View methods; the same holds for
     * backgroundWhiteTwo, line1, line2 and both viewMarkHeader fields.
     */
    @NonNull
    public final View backgroundWhiteOne;
    @NonNull
    public final View backgroundWhiteTwo;
    @NonNull
    public final ConstraintLayout clCard;
    @NonNull
    public final ConstraintLayout clCardOne;
    @NonNull
    public final ConstraintLayout clClassInfo;
    @NonNull
    public final ConstraintLayout clHeadTitle;
    @NonNull
    public final ConstraintLayout clSelect;
    @NonNull
    public final LinearLayout containerOne;
    @NonNull
    public final LinearLayout containerTwo;
    /**
     * guideline1 to guideline6 are bound from the ids guideline_1 to guideline_6; although they
     * are ConstraintLayout helpers that draw nothing, each must still be present in the layout or
     * bind fails.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final Guideline guideline6;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    /**
     * Bound from the id mSwipeRefreshLayout, so renaming that id in the layout has to be mirrored
     * in bind.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One of four SuperTextView fields, with tvExcellentStu, tvMaximumPoints and tvProgressiveStu;
     * the layout element under each of their ids must be of that class or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final SuperTextView tvAttention;
    @NonNull
    public final TextView tvClass;
    @NonNull
    public final TextView tvClassEvaluation;
    @NonNull
    public final TextView tvClassTitle;
    @NonNull
    public final TextView tvEvaluateClass;
    @NonNull
    public final SuperTextView tvExcellentStu;
    @NonNull
    public final TextView tvFrequency;
    @NonNull
    public final TextView tvFrequencyNum;
    /**
     * Three close names refer to distinct ids: tvLastWeek to tv_last_week, tvLastWeekNum to
     * tv_lastWeekNum and tvLastweek to tv_lastweek; each is looked up separately and each must
     * exist.
     */
    @NonNull
    public final TextView tvLastWeek;
    @NonNull
    public final TextView tvLastWeekNum;
    @NonNull
    public final TextView tvLastweek;
    @NonNull
    public final SuperTextView tvMaximumPoints;
    @NonNull
    public final TextView tvMoreOne;
    @NonNull
    public final TextView tvMoreTwo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final SuperTextView tvProgressiveStu;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvStuClass;
    /**
     * As with the last-week fields, tvTheWeek, tvTheWeekNum and tvTheweek come from three distinct
     * ids: tv_the_week, tv_theWeekNum and tv_theweek.
     */
    @NonNull
    public final TextView tvTheWeek;
    @NonNull
    public final TextView tvTheWeekNum;
    @NonNull
    public final TextView tvTheweek;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View viewMarkHeaderOne;
    @NonNull
    public final View viewMarkHeaderTwo;
    /**
     * The binding only finds this ViewPager, and viewPagerTwo; anything set on them, such as an
     * adapter, is left to the caller.
     */
    @NonNull
    public final ViewPager viewPagerOne;
    @NonNull
    public final ViewPager viewPagerTwo;

    private FragmentEvaluationDataListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View backgroundWhiteOne,
            @NonNull View backgroundWhiteTwo,
            @NonNull ConstraintLayout clCard,
            @NonNull ConstraintLayout clCardOne,
            @NonNull ConstraintLayout clClassInfo,
            @NonNull ConstraintLayout clHeadTitle,
            @NonNull ConstraintLayout clSelect,
            @NonNull LinearLayout containerOne,
            @NonNull LinearLayout containerTwo,
            @NonNull Guideline guideline1,
            @NonNull Guideline guideline2,
            @NonNull Guideline guideline3,
            @NonNull Guideline guideline4,
            @NonNull Guideline guideline5,
            @NonNull Guideline guideline6,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull SuperTextView tvAttention,
            @NonNull TextView tvClass,
            @NonNull TextView tvClassEvaluation,
            @NonNull TextView tvClassTitle,
            @NonNull TextView tvEvaluateClass,
            @NonNull SuperTextView tvExcellentStu,
            @NonNull TextView tvFrequency,
            @NonNull TextView tvFrequencyNum,
            @NonNull TextView tvLastWeek,
            @NonNull TextView tvLastWeekNum,
            @NonNull TextView tvLastweek,
            @NonNull SuperTextView tvMaximumPoints,
            @NonNull TextView tvMoreOne,
            @NonNull TextView tvMoreTwo,
            @NonNull TextView tvName,
            @NonNull SuperTextView tvProgressiveStu,
            @NonNull TextView tvScore,
            @NonNull TextView tvStuClass,
            @NonNull TextView tvTheWeek,
            @NonNull TextView tvTheWeekNum,
            @NonNull TextView tvTheweek,
            @NonNull TextView tvTime,
            @NonNull TextView tvType,
            @NonNull View viewMarkHeaderOne,
            @NonNull View viewMarkHeaderTwo,
            @NonNull ViewPager viewPagerOne,
            @NonNull ViewPager viewPagerTwo) {
        // Plain assignments with no checks of their own; all validation happened in bind before
        // this point.
        this.rootLayout = rootLayout;
        this.backgroundWhiteOne = backgroundWhiteOne;
        this.backgroundWhiteTwo = backgroundWhiteTwo;
        this.clCard = clCard;
        this.clCardOne = clCardOne;
        this.clClassInfo = clClassInfo;
        this.clHeadTitle = clHeadTitle;
        this.clSelect = clSelect;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.line1 = line1;
        this.line2 = line2;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvAttention = tvAttention;
        this.tvClass = tvClass;
        this.tvClassEvaluation = tvClassEvaluation;
        this.tvClassTitle = tvClassTitle;
        this.tvEvaluateClass = tvEvaluateClass;
        this.tvExcellentStu = tvExcellentStu;
        this.tvFrequency = tvFrequency;
        this.tvFrequencyNum = tvFrequencyNum;
        this.tvLastWeek = tvLastWeek;
        this.tvLastWeekNum = tvLastWeekNum;
        this.tvLastweek = tvLastweek;
        this.tvMaximumPoints = tvMaximumPoints;
        this.tvMoreOne = tvMoreOne;
        this.tvMoreTwo = tvMoreTwo;
        this.tvName = tvName;
        this.tvProgressiveStu = tvProgressiveStu;
        this.tvScore = tvScore;
        this.tvStuClass = tvStuClass;
        this.tvTheWeek = tvTheWeek;
        this.tvTheWeekNum = tvTheWeekNum;
        this.tvTheweek = tvTheweek;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.viewMarkHeaderOne = viewMarkHeaderOne;
        this.viewMarkHeaderTwo = viewMarkHeaderTwo;
        this.viewPagerOne = viewPagerOne;
        this.viewPagerTwo = viewPagerTwo;
    }

    /**
     * Returns the very view passed to bind, so for a binding made by inflate it is the freshly
     * inflated layout, attached to parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut with no parent and no attaching; with a null parent the inflater ignores the
     * layout_ attributes of the root element, so a caller that needs them should use the
     * three-argument form.
     */
    @NonNull
    public static FragmentEvaluationDataListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and then binds it, so any required id missing from the layout surfaces
     * here as bind's exception.
     */
    @NonNull
    public static FragmentEvaluationDataListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the view; attaching is done by hand below, only when asked. A true
        // attachToParent therefore requires a non-null parent.
        View view = inflater.inflate(LayoutIds.fragment_evaluation_data_list, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if bind then throws, the view remains attached to
            // parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view tree containing these ids, not only one made by inflate. Lookups go in
     * field order, from background_white_one to view_pager_two, and stop at the first miss.
     */
    @NonNull
    public static FragmentEvaluationDataListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A labeled block, not a loop: each break skips the return at its end and lands on the
        // throw below, with id still holding the id just looked up. Example: if
        // background_white_one and background_white_two are found but cl_card is absent, id equals
        // ViewIds.cl_card at the break, the message names cl_card, and no later view is looked up.
        missingId:
        {
            // id is assigned before each lookup, so whichever lookup fails, the value the throw
            // reads is that view's id; moving an assignment after its lookup would report the
            // previous view instead.
            id = ViewIds.background_white_one;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id; its result is cast to the local's type, so a view of another class here
            // throws ClassCastException instead of reaching the null check.
            View backgroundWhiteOne = ViewBindings.findChildViewById(rootView, id);
            if (backgroundWhiteOne == null) {
                break missingId;
            }

            id = ViewIds.background_white_two;
            View backgroundWhiteTwo = ViewBindings.findChildViewById(rootView, id);
            if (backgroundWhiteTwo == null) {
                break missingId;
            }

            id = ViewIds.cl_card;
            ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
            if (clCard == null) {
                break missingId;
            }

            id = ViewIds.cl_card_one;
            ConstraintLayout clCardOne = ViewBindings.findChildViewById(rootView, id);
            if (clCardOne == null) {
                break missingId;
            }

            id = ViewIds.cl_class_info;
            ConstraintLayout clClassInfo = ViewBindings.findChildViewById(rootView, id);
            if (clClassInfo == null) {
                break missingId;
            }

            id = ViewIds.cl_headTitle;
            ConstraintLayout clHeadTitle = ViewBindings.findChildViewById(rootView, id);
            if (clHeadTitle == null) {
                break missingId;
            }

            id = ViewIds.cl_select;
            ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
            if (clSelect == null) {
                break missingId;
            }

            id = ViewIds.container_one;
            LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
            if (containerOne == null) {
                break missingId;
            }

            id = ViewIds.container_two;
            LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            id = ViewIds.guideline_1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = ViewIds.guideline_2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = ViewIds.guideline_3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = ViewIds.guideline_4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = ViewIds.guideline_5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = ViewIds.guideline_6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = ViewIds.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = ViewIds.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = ViewIds.mSwipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_attention;
            SuperTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
                break missingId;
            }

            id = ViewIds.tv_class;
            TextView tvClass = ViewBindings.findChildViewById(rootView, id);
            if (tvClass == null) {
                break missingId;
            }

            id = ViewIds.tv_class_evaluation;
            TextView tvClassEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (tvClassEvaluation == null) {
                break missingId;
            }

            id = ViewIds.tv_class_title;
            TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvClassTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_evaluate_class;
            TextView tvEvaluateClass = ViewBindings.findChildViewById(rootView, id);
            if (tvEvaluateClass == null) {
                break missingId;
            }

            id = ViewIds.tv_excellent_stu;
            SuperTextView tvExcellentStu = ViewBindings.findChildViewById(rootView, id);
            if (tvExcellentStu == null) {
                break missingId;
            }

            id = ViewIds.tv_frequency;
            TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequency == null) {
                break missingId;
            }

            id = ViewIds.tv_frequencyNum;
            TextView tvFrequencyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequencyNum == null) {
                break missingId;
            }

            id = ViewIds.tv_last_week;
            TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvLastWeek == null) {
                break missingId;
            }

            id = ViewIds.tv_lastWeekNum;
            TextView tvLastWeekNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLastWeekNum == null) {
                break missingId;
            }

            id = ViewIds.tv_lastweek;
            TextView tvLastweek = ViewBindings.findChildViewById(rootView, id);
            if (tvLastweek == null) {
                break missingId;
            }

            id = ViewIds.tv_maximum_points;
            SuperTextView tvMaximumPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvMaximumPoints == null) {
                break missingId;
            }

            id = ViewIds.tv_more_one;
            TextView tvMoreOne = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreOne == null) {
                break missingId;
            }

            id = ViewIds.tv_more_two;
            TextView tvMoreTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTwo == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = ViewIds.tv_progressive_stu;
            SuperTextView tvProgressiveStu = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressiveStu == null) {
                break missingId;
            }

            id = ViewIds.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = ViewIds.tv_stu_class;
            TextView tvStuClass = ViewBindings.findChildViewById(rootView, id);
            if (tvStuClass == null) {
                break missingId;
            }

            id = ViewIds.tv_the_week;
            TextView tvTheWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTheWeek == null) {
                break missingId;
            }

            id = ViewIds.tv_theWeekNum;
            TextView tvTheWeekNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTheWeekNum == null) {
                break missingId;
            }

            id = ViewIds.tv_theweek;
            TextView tvTheweek = ViewBindings.findChildViewById(rootView, id);
            if (tvTheweek == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = ViewIds.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = ViewIds.view_mark_header_one;
            View viewMarkHeaderOne = ViewBindings.findChildViewById(rootView, id);
            if (viewMarkHeaderOne == null) {
                break missingId;
            }

            id = ViewIds.view_mark_header_two;
            View viewMarkHeaderTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewMarkHeaderTwo == null) {
                break missingId;
            }

            id = ViewIds.view_pager_one;
            ViewPager viewPagerOne = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOne == null) {
                break missingId;
            }

            // Last lookup; getting past it means every required view was found.
            id = ViewIds.view_pager_two;
            ViewPager viewPagerTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerTwo == null) {
                break missingId;
            }

            // The cast assumes the root element is a ConstraintLayout; any other root class throws
            // ClassCastException here even though every child was found.
            return new FragmentEvaluationDataListBinding((ConstraintLayout) rootView,
                    backgroundWhiteOne, backgroundWhiteTwo, clCard, clCardOne, clClassInfo,
                    clHeadTitle, clSelect, containerOne, containerTwo, guideline1, guideline2,
                    guideline3, guideline4, guideline5, guideline6, line1, line2, swipeRefreshLayout,
                    tvAttention, tvClass, tvClassEvaluation, tvClassTitle, tvEvaluateClass,
                    tvExcellentStu, tvFrequency, tvFrequencyNum, tvLastWeek, tvLastWeekNum,
                    tvLastweek, tvMaximumPoints, tvMoreOne, tvMoreTwo, tvName, tvProgressiveStu,
                    tvScore, tvStuClass, tvTheWeek, tvTheWeekNum, tvTheweek, tvTime, tvType,
                    viewMarkHeaderOne, viewMarkHeaderTwo, viewPagerOne, viewPagerTwo);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:type/entry, for example ending in id/cl_card, and itself throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller that wants to handle a missing view must
        // catch that type; no binding object exists at this point because the constructor was
        // never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
