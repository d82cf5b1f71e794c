/*
 * Binds fragment_school_teaching_topics to a holder with its root ConstraintLayout and the
 * rrv_topic RefreshRecyclerView. The constructor is private, so the only way to get an instance is
 * to create the view through inflate or inflateWithParent, or to pass an existing one to bind.
 * bind checks the single child before building the holder.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSchoolTeachingTopicsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RefreshRecyclerView rrvTopic;

    private FragmentSchoolTeachingTopicsBinding(@NonNull ConstraintLayout root,
                                                @NonNull RefreshRecyclerView rrvTopic) {
        this.root = root;
        this.rrvTopic = rrvTopic;
    }

    @NonNull
    public static FragmentSchoolTeachingTopicsBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view itself, so it is added to the
        // parent at most once, by the addView call below.
        View view = inflater.inflate(LayoutIds.fragment_school_teaching_topics, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSchoolTeachingTopicsBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            id = ViewIds.rrv_topic;
            // findChildViewById searches the root's descendants and not the root itself, so
            // rrv_topic must sit inside the root view.
            RefreshRecyclerView rrvTopic = ViewBindings.findChildViewById(view, id);
            if (rrvTopic == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException here rather than the missing-view error below.
            return new FragmentSchoolTeachingTopicsBinding((ConstraintLayout) view,
                    rrvTopic);
        }
        // Reached only after the break, with id set to rrv_topic, the single lookup in this block.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentSchoolTeachingTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
