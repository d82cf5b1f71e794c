/*
 * Binds fragment_send_select_student, whose root is a LinearLayout rather than a ConstraintLayout.
 * It exposes the rl_student_list RecyclerView, the rl_title CommonHeaderView and the tv_count
 * TextView. Both inflate methods end in bind, which finds all three children or throws naming the
 * first ID it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSendSelectStudentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView studentList;

    @NonNull
    public final CommonHeaderView titleHeader;

    @NonNull
    public final TextView countText;

    /**
     * Only bind calls this, so each field refers to a view already found under root.
     */
    private FragmentSendSelectStudentBinding(@NonNull LinearLayout root,
                                             @NonNull RecyclerView studentList,
                                             @NonNull CommonHeaderView titleHeader,
                                             @NonNull TextView countText) {
        this.root = root;
        this.studentList = studentList;
        this.titleHeader = titleHeader;
        this.countText = countText;
    }

    @NonNull
    public static FragmentSendSelectStudentBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params at this point; attaching is decided by
        // attachToParent just below.
        View view = inflater.inflate(LayoutIds.fragment_send_select_student, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSendSelectStudentBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            id = ViewIds.rl_student_list;
            // The field studentList comes from rl_student_list, and titleHeader comes from
            // rl_title, which is looked up as a CommonHeaderView.
            RecyclerView studentList = ViewBindings.findChildViewById(view, id);
            if (studentList == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            CommonHeaderView titleHeader = ViewBindings.findChildViewById(view, id);
            if (titleHeader == null) {
                break missingId;
            }

            id = ViewIds.tv_count;
            TextView countText = ViewBindings.findChildViewById(view, id);
            if (countText == null) {
                break missingId;
            }

            // Because the root is cast to LinearLayout, handing bind the root of a layout based on
            // ConstraintLayout throws ClassCastException here.
            return new FragmentSendSelectStudentBinding((LinearLayout) view, studentList,
                    titleHeader, countText);
        }
        // Example: with rl_student_list and rl_title present but tv_count absent, id is tv_count
        // when control arrives here, so the message names tv_count.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentSendSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
