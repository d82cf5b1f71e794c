/*
 * Wraps the student-selection dialog layout in typed fields: a ConstraintLayout root holding a
 * ConstraintLayout, a ResourceSearchView, two RecyclerViews, two SuperTextViews and a TextView.
 * inflate hands off to inflateWithParent, which inflates the layout and passes the new root to
 * bind. bind looks up each child by ID in a fixed order and either builds the binding with all
 * seven views or throws. All fields are final and set once in the private constructor, so
 * instances come only from these static methods.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogStudentSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout searchContainer;

    @NonNull
    public final ResourceSearchView searchView;

    @NonNull
    public final RecyclerView studentListView;

    @NonNull
    public final RecyclerView selectedStudentView;

    @NonNull
    public final SuperTextView completeButton;

    @NonNull
    public final TextView studentCountView;

    @NonNull
    public final SuperTextView topTitleView;

    private DialogStudentSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout searchContainer, @NonNull ResourceSearchView searchView,
            @NonNull RecyclerView studentListView, @NonNull RecyclerView selectedStudentView,
            @NonNull SuperTextView completeButton, @NonNull TextView studentCountView,
            @NonNull SuperTextView topTitleView) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.studentListView = studentListView;
        this.selectedStudentView = selectedStudentView;
        this.completeButton = completeButton;
        this.studentCountView = studentCountView;
        this.topTitleView = topTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStudentSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent without adding it, and makes inflate return the root itself rather
        // than the parent, which is what bind expects.
        View root = inflater.inflate(LayoutIds.dialog_student_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStudentSelectBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and left alone once one fails, so the nested ifs
        // fall through with id naming the first missing view; for example, if tv_student_count is
        // absent, cl_search through stv_complete are found and the exception names
        // tv_student_count.
        int id;
        id = ViewIds.cl_search;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself, and returns null when nothing under the root has the ID.
        ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
        if (searchContainer != null) {
            id = ViewIds.mSearchView;
            ResourceSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView != null) {
                id = ViewIds.rv_student_list;
                RecyclerView studentListView = ViewBindings.findChildViewById(rootView, id);
                if (studentListView != null) {
                    id = ViewIds.rv_student_select;
                    RecyclerView selectedStudentView = ViewBindings.findChildViewById(rootView, id);
                    if (selectedStudentView != null) {
                        id = ViewIds.stv_complete;
                        SuperTextView completeButton = ViewBindings.findChildViewById(rootView, id);
                        if (completeButton != null) {
                            id = ViewIds.tv_student_count;
                            TextView studentCountView = ViewBindings.findChildViewById(rootView, id);
                            if (studentCountView != null) {
                                id = ViewIds.tv_top_title;
                                SuperTextView topTitleView = ViewBindings.findChildViewById(rootView, id);
                                if (topTitleView != null) {
                                    // The cast requires the layout's root element to be a
                                    // ConstraintLayout; any other root type fails here with a
                                    // ClassCastException.
                                    return new DialogStudentSelectBinding((ConstraintLayout) rootView, searchContainer, searchView, studentListView, selectedStudentView, completeButton, studentCountView, topTitleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogStudentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached; the
        // caller places it wherever the dialog shows it.
        return inflateWithParent(inflater, null, false);
    }
}
