/*
 * Turns the school textbook selection fragment layout into an object with twelve typed fields.
 * These are four lists for book, grade, publisher and subject, a label for each list, a header, a
 * tip panel, a swipe-refresh container and a confirm text. inflateView builds the tree from
 * LayoutIds.fragment_share_select_school_textbook and hands its root to bind. bind checks each
 * child in a fixed order, then builds the binding. Ids such as cl_tip, mSwipeRefreshLayout and
 * rl_title also appear in other share layouts; each lookup runs within this root, so the shared
 * names do not clash.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareSelectSchoolTextbookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from ViewIds.cl_tip.
     */
    @NonNull
    public final ConstraintLayout tipLayout;

    /**
     * Taken from ViewIds.mSwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Taken from ViewIds.rl_title.
     */
    @NonNull
    public final CommonHeaderView titleView;

    /**
     * Taken from ViewIds.rv_book.
     */
    @NonNull
    public final RecyclerView bookList;

    /**
     * Taken from ViewIds.rv_grade.
     */
    @NonNull
    public final RecyclerView gradeList;

    /**
     * Taken from ViewIds.rv_publish.
     */
    @NonNull
    public final RecyclerView publishList;

    /**
     * Taken from ViewIds.rv_subject.
     */
    @NonNull
    public final RecyclerView subjectList;

    /**
     * Taken from ViewIds.tv_book_tag. The other three tag texts follow the same pattern with
     * grade, publish and subject.
     */
    @NonNull
    public final TextView bookTagText;

    @NonNull
    public final TextView gradeTagText;

    @NonNull
    public final TextView publishTagText;

    @NonNull
    public final TextView subjectTagText;

    /**
     * Taken from ViewIds.tv_sure.
     */
    @NonNull
    public final TextView sureText;

    /**
     * The constructor is private; bind calls it only after all twelve lookups have returned
     * non-null views.
     */
    private FragmentShareSelectSchoolTextbookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout tipLayout, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull CommonHeaderView titleView, @NonNull RecyclerView bookList,
            @NonNull RecyclerView gradeList, @NonNull RecyclerView publishList,
            @NonNull RecyclerView subjectList, @NonNull TextView bookTagText,
            @NonNull TextView gradeTagText, @NonNull TextView publishTagText,
            @NonNull TextView subjectTagText, @NonNull TextView sureText) {
        this.rootView = rootView;
        this.tipLayout = tipLayout;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
        this.bookList = bookList;
        this.gradeList = gradeList;
        this.publishList = publishList;
        this.subjectList = subjectList;
        this.bookTagText = bookTagText;
        this.gradeTagText = gradeTagText;
        this.publishTagText = publishTagText;
        this.subjectTagText = subjectTagText;
        this.sureText = sureText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareSelectSchoolTextbookBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflateView(inflater, null,false);
    }

    @NonNull
    public static FragmentShareSelectSchoolTextbookBinding inflateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent, if given, supplies layout params only, because attachToRoot is false. When
        // attach is true the view is added below, and viewGroup must then be non-null.
        View view = inflater.inflate(LayoutIds.fragment_share_select_school_textbook, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentShareSelectSchoolTextbookBinding bind(@NonNull View rootView) {
        int id;
        // The lookups go header-area first, then the lists, then the tags, and tv_sure last. The
        // first one that returns null breaks out with id still set to it. For example, if rv_grade
        // and tv_sure are both absent, the message names rv_grade.
        missingId: {
            id = ViewIds.cl_tip;
            // The generic lookup is cast to the declared type, so a view of another class under
            // this id throws ClassCastException.
            ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = ViewIds.mSwipeRefreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            CommonHeaderView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.rv_book;
            RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
            if (bookList == null) {
                break missingId;
            }

            id = ViewIds.rv_grade;
            RecyclerView gradeList = ViewBindings.findChildViewById(rootView, id);
            if (gradeList == null) {
                break missingId;
            }

            id = ViewIds.rv_publish;
            RecyclerView publishList = ViewBindings.findChildViewById(rootView, id);
            if (publishList == null) {
                break missingId;
            }

            id = ViewIds.rv_subject;
            RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
            if (subjectList == null) {
                break missingId;
            }

            id = ViewIds.tv_book_tag;
            TextView bookTagText = ViewBindings.findChildViewById(rootView, id);
            if (bookTagText == null) {
                break missingId;
            }

            id = ViewIds.tv_grade_tag;
            TextView gradeTagText = ViewBindings.findChildViewById(rootView, id);
            if (gradeTagText == null) {
                break missingId;
            }

            id = ViewIds.tv_publish_tag;
            TextView publishTagText = ViewBindings.findChildViewById(rootView, id);
            if (publishTagText == null) {
                break missingId;
            }

            id = ViewIds.tv_subject_tag;
            TextView subjectTagText = ViewBindings.findChildViewById(rootView, id);
            if (subjectTagText == null) {
                break missingId;
            }

            id = ViewIds.tv_sure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this throws ClassCastException. The order of
            // the arguments has to match the constructor's parameter list.
            return new FragmentShareSelectSchoolTextbookBinding((ConstraintLayout) rootView,
                    tipLayout, swipeRefresh, titleView, bookList, gradeList, publishList,
                    subjectList, bookTagText, gradeTagText, publishTagText, subjectTagText,
                    sureText);
        }
        // getResourceName gives the readable name of the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
