/*
 * Binds the fragment_school_base_resource layout to sixteen final view fields under a
 * ConstraintLayout root: seven ConstraintLayout containers, a FrameLayout, two Guidelines, five
 * TextViews and a ResourceSearchView. inflate builds the tree and hands it to bind, which looks up
 * every child by id in a fixed order. The first id with no matching descendant ends the lookups
 * and bind throws with its name, so a returned binding has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.resource.utils.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSchoolBaseResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The cl fields are nested ConstraintLayouts inside the root; bind checks each one by its own
     * id.
     */
    @NonNull
    public final ConstraintLayout clBookType;

    @NonNull
    public final ConstraintLayout clGrade;

    @NonNull
    public final ConstraintLayout clSchoolHead;

    @NonNull
    public final ConstraintLayout clSchoolName;

    @NonNull
    public final ConstraintLayout clSchoolType;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clSubject;

    @NonNull
    public final FrameLayout flSchool;

    /**
     * Both Guidelines are required like any other view, so removing either one from the layout
     * makes bind throw, even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    /**
     * stvBookType through stvSubject are declared as TextView, so bind accepts a TextView or any
     * subclass at those ids.
     */
    @NonNull
    public final TextView stvBookType;

    @NonNull
    public final TextView stvGrade;

    @NonNull
    public final TextView stvSchoolName;

    @NonNull
    public final TextView stvSchoolType;

    @NonNull
    public final TextView stvSubject;

    /**
     * svSchool is a ResourceSearchView; a view of any other class at sv_school fails the lookup's
     * cast with ClassCastException.
     */
    @NonNull
    public final ResourceSearchView svSchool;

    /**
     * Only stores what bind found; the private constructor does no checks of its own, so every
     * argument must already be non-null.
     */
    private FragmentSchoolBaseResourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBookType, @NonNull ConstraintLayout clGrade,
            @NonNull ConstraintLayout clSchoolHead, @NonNull ConstraintLayout clSchoolName,
            @NonNull ConstraintLayout clSchoolType, @NonNull ConstraintLayout clSearch,
            @NonNull ConstraintLayout clSubject, @NonNull FrameLayout flSchool,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull TextView stvBookType, @NonNull TextView stvGrade, @NonNull TextView stvSchoolName,
            @NonNull TextView stvSchoolType, @NonNull TextView stvSubject,
            @NonNull ResourceSearchView svSchool) {
        this.rootView = rootView;
        this.clBookType = clBookType;
        this.clGrade = clGrade;
        this.clSchoolHead = clSchoolHead;
        this.clSchoolName = clSchoolName;
        this.clSchoolType = clSchoolType;
        this.clSearch = clSearch;
        this.clSubject = clSubject;
        this.flSchool = flSchool;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.stvBookType = stvBookType;
        this.stvGrade = stvGrade;
        this.stvSchoolName = stvSchoolName;
        this.stvSchoolType = stvSchoolType;
        this.stvSubject = stvSubject;
        this.svSchool = svSchool;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSchoolBaseResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSchoolBaseResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root; the parent only lets the
        // inflater build LayoutParams that match its type.
        View root = inflater.inflate(LayoutIds.fragment_school_base_resource, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing id throws after the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSchoolBaseResourceBinding bind(@NonNull View rootView) {
        // id is updated before each lookup and not changed on break, so it ends up holding the
        // first id that was not found.
        int id;
        // Every failed lookup breaks out of this block to the shared error code; only getting
        // through all sixteen checks reaches the return.
        missingId: {
            id = ViewIds.cl_book_type;
            // findChildViewById searches rootView's descendants and yields null when none has the
            // id. The order matters for reporting: if cl_grade and sv_school are both missing, the
            // break at cl_grade fires first and only cl_grade is named.
            ConstraintLayout clBookType = ViewBindings.findChildViewById(rootView, id);
            if (clBookType == null) {
                break missingId;
            }

            id = ViewIds.cl_grade;
            ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
            if (clGrade == null) {
                break missingId;
            }

            id = ViewIds.cl_school_head;
            ConstraintLayout clSchoolHead = ViewBindings.findChildViewById(rootView, id);
            if (clSchoolHead == null) {
                break missingId;
            }

            id = ViewIds.cl_school_name;
            ConstraintLayout clSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (clSchoolName == null) {
                break missingId;
            }

            id = ViewIds.cl_school_type;
            ConstraintLayout clSchoolType = ViewBindings.findChildViewById(rootView, id);
            if (clSchoolType == null) {
                break missingId;
            }

            id = ViewIds.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = ViewIds.cl_subject;
            ConstraintLayout clSubject = ViewBindings.findChildViewById(rootView, id);
            if (clSubject == null) {
                break missingId;
            }

            id = ViewIds.fl_school;
            FrameLayout flSchool = ViewBindings.findChildViewById(rootView, id);
            if (flSchool == null) {
                break missingId;
            }

            // guideline_1 and guideline_2 are looked up after the containers and before the text
            // views, so a missing guideline is reported ahead of any missing text view.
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

            id = ViewIds.stv_book_type;
            TextView stvBookType = ViewBindings.findChildViewById(rootView, id);
            if (stvBookType == null) {
                break missingId;
            }

            id = ViewIds.stv_grade;
            TextView stvGrade = ViewBindings.findChildViewById(rootView, id);
            if (stvGrade == null) {
                break missingId;
            }

            id = ViewIds.stv_school_name;
            TextView stvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (stvSchoolName == null) {
                break missingId;
            }

            id = ViewIds.stv_school_type;
            TextView stvSchoolType = ViewBindings.findChildViewById(rootView, id);
            if (stvSchoolType == null) {
                break missingId;
            }

            id = ViewIds.stv_subject;
            TextView stvSubject = ViewBindings.findChildViewById(rootView, id);
            if (stvSubject == null) {
                break missingId;
            }

            id = ViewIds.sv_school;
            ResourceSearchView svSchool = ViewBindings.findChildViewById(rootView, id);
            if (svSchool == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a root of another type with all
            // sixteen ids still fails here with ClassCastException.
            return new FragmentSchoolBaseResourceBinding((ConstraintLayout) rootView, clBookType,
                    clGrade, clSchoolHead, clSchoolName, clSchoolType, clSearch, clSubject,
                    flSchool, guideline1, guideline2, stvBookType, stvGrade, stvSchoolName,
                    stvSchoolType, stvSubject, svSchool);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps partly bound objects from reaching callers of
        // bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
