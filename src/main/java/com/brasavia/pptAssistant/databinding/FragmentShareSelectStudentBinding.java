/*
 * Turns the share-to-students fragment layout into an object with seventeen typed fields. These
 * cover a subject picker, a usage-situation panel, a student-appointment row, a send-time row, a
 * ShareTagView, a refreshable class list and several texts. inflate and inflateView build the tree
 * from LayoutIds.fragment_share_select_student and pass the root to bind. bind looks up every
 * child in a fixed order and needs all of them. It throws a NullPointerException naming the first
 * child it cannot find; otherwise it returns a binding whose fields are all non-null. Several
 * field names differ from their ids, so bind is the place to match them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.resourcelib.share_select.student.view.ShareTagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareSelectStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from ViewIds.cl_send_select_subject.
     */
    @NonNull
    public final ConstraintLayout sendSelectSubjectLayout;

    /**
     * Taken from ViewIds.cl_use_situation.
     */
    @NonNull
    public final ConstraintLayout useSituationLayout;

    /**
     * Taken from ViewIds.constraintLayout, a child of the root and not the root itself.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Taken from ViewIds.constraintLayout2.
     */
    @NonNull
    public final ConstraintLayout innerLayout2;

    /**
     * Taken from ViewIds.iv_select_subject.
     */
    @NonNull
    public final ImageView selectSubjectIcon;

    /**
     * Taken from ViewIds.ll_appoint_student.
     */
    @NonNull
    public final LinearLayout appointStudentLayout;

    /**
     * Taken from ViewIds.ll_send_time.
     */
    @NonNull
    public final LinearLayout sendTimeLayout;

    /**
     * Taken from ViewIds.mSingleTypeView, as the app's own ShareTagView type.
     */
    @NonNull
    public final ShareTagView singleTypeView;

    /**
     * Taken from ViewIds.mSwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Taken from ViewIds.rv_classList.
     */
    @NonNull
    public final RecyclerView classList;

    /**
     * This is typed as AppCompatTextView, so the view under tv_select_subject must be of that
     * class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView selectSubjectText;

    /**
     * Taken from ViewIds.tv_send.
     */
    @NonNull
    public final TextView sendText;

    /**
     * Taken from ViewIds.tv_send_time.
     */
    @NonNull
    public final TextView sendTimeText;

    /**
     * Taken from ViewIds.tv_share_to.
     */
    @NonNull
    public final TextView shareToText;

    /**
     * Taken from ViewIds.tv_student_count.
     */
    @NonNull
    public final TextView studentCountText;

    /**
     * Taken from ViewIds.tv_study_situation.
     */
    @NonNull
    public final TextView studySituationText;

    /**
     * Taken from ViewIds.tv_subject.
     */
    @NonNull
    public final TextView subjectText;

    /**
     * The constructor is private and takes the root plus seventeen children in declaration order;
     * only bind calls it.
     */
    private FragmentShareSelectStudentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout sendSelectSubjectLayout,
            @NonNull ConstraintLayout useSituationLayout, @NonNull ConstraintLayout innerLayout,
            @NonNull ConstraintLayout innerLayout2, @NonNull ImageView selectSubjectIcon,
            @NonNull LinearLayout appointStudentLayout, @NonNull LinearLayout sendTimeLayout,
            @NonNull ShareTagView singleTypeView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView classList, @NonNull AppCompatTextView selectSubjectText,
            @NonNull TextView sendText, @NonNull TextView sendTimeText,
            @NonNull TextView shareToText, @NonNull TextView studentCountText,
            @NonNull TextView studySituationText, @NonNull TextView subjectText) {
        this.rootView = rootView;
        this.sendSelectSubjectLayout = sendSelectSubjectLayout;
        this.useSituationLayout = useSituationLayout;
        this.innerLayout = innerLayout;
        this.innerLayout2 = innerLayout2;
        this.selectSubjectIcon = selectSubjectIcon;
        this.appointStudentLayout = appointStudentLayout;
        this.sendTimeLayout = sendTimeLayout;
        this.singleTypeView = singleTypeView;
        this.swipeRefresh = swipeRefresh;
        this.classList = classList;
        this.selectSubjectText = selectSubjectText;
        this.sendText = sendText;
        this.sendTimeText = sendTimeText;
        this.shareToText = shareToText;
        this.studentCountText = studentCountText;
        this.studySituationText = studySituationText;
        this.subjectText = subjectText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root's layout_ attributes are not
        // applied through a parent here.
        return inflateView(inflater, null,false);
    }

    @NonNull
    public static FragmentShareSelectStudentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The view is always inflated without attaching. When attach is true, addView is called on
        // viewGroup, which then must not be null.
        View view = inflater.inflate(LayoutIds.fragment_share_select_student, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentShareSelectStudentBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before its lookup, so a break leaves id at the failing view. The
        // check order runs from cl_send_select_subject to tv_subject. For example, with tv_send
        // and tv_subject both missing, only tv_send is reported, and tv_subject is never searched
        // for.
        missingId: {
            id = ViewIds.cl_send_select_subject;
            // The generic lookup is cast to the declared type, so a view of another class under
            // this id throws ClassCastException here.
            ConstraintLayout sendSelectSubjectLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendSelectSubjectLayout == null) {
                break missingId;
            }

            id = ViewIds.cl_use_situation;
            ConstraintLayout useSituationLayout = ViewBindings.findChildViewById(rootView, id);
            if (useSituationLayout == null) {
                break missingId;
            }

            id = ViewIds.constraintLayout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = ViewIds.constraintLayout2;
            ConstraintLayout innerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout2 == null) {
                break missingId;
            }

            id = ViewIds.iv_select_subject;
            ImageView selectSubjectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectSubjectIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_appoint_student;
            LinearLayout appointStudentLayout = ViewBindings.findChildViewById(rootView, id);
            if (appointStudentLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_send_time;
            LinearLayout sendTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendTimeLayout == null) {
                break missingId;
            }

            id = ViewIds.mSingleTypeView;
            // A view under mSingleTypeView that is not a ShareTagView throws ClassCastException at
            // this assignment.
            ShareTagView singleTypeView = ViewBindings.findChildViewById(rootView, id);
            if (singleTypeView == null) {
                break missingId;
            }

            id = ViewIds.mSwipeRefreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = ViewIds.rv_classList;
            RecyclerView classList = ViewBindings.findChildViewById(rootView, id);
            if (classList == null) {
                break missingId;
            }

            id = ViewIds.tv_select_subject;
            AppCompatTextView selectSubjectText = ViewBindings.findChildViewById(rootView, id);
            if (selectSubjectText == null) {
                break missingId;
            }

            id = ViewIds.tv_send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = ViewIds.tv_send_time;
            TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
            if (sendTimeText == null) {
                break missingId;
            }

            id = ViewIds.tv_share_to;
            TextView shareToText = ViewBindings.findChildViewById(rootView, id);
            if (shareToText == null) {
                break missingId;
            }

            id = ViewIds.tv_student_count;
            TextView studentCountText = ViewBindings.findChildViewById(rootView, id);
            if (studentCountText == null) {
                break missingId;
            }

            id = ViewIds.tv_study_situation;
            TextView studySituationText = ViewBindings.findChildViewById(rootView, id);
            if (studySituationText == null) {
                break missingId;
            }

            id = ViewIds.tv_subject;
            TextView subjectText = ViewBindings.findChildViewById(rootView, id);
            if (subjectText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this throws ClassCastException. The argument
            // order must match the constructor's parameter order.
            return new FragmentShareSelectStudentBinding((ConstraintLayout) rootView,
                    sendSelectSubjectLayout, useSituationLayout, innerLayout, innerLayout2,
                    selectSubjectIcon, appointStudentLayout, sendTimeLayout, singleTypeView,
                    swipeRefresh, classList, selectSubjectText, sendText, sendTimeText, shareToText,
                    studentCountText, studySituationText, subjectText);
        }
        // getResourceName gives the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
