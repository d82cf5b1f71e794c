/*
 * Binds fragment_send_select_student_with_group, exposing eight views under its root
 * ConstraintLayout: an empty-state layout, an icon, a header, a SwipeRefreshLayout, the student
 * RecyclerView and three TextViews. inflate and inflateWithParent create the view and pass it to
 * bind. bind looks up the children in a fixed order, stops at the first missing one and throws
 * with its resource name. Only when all eight are found does it call the private constructor, so
 * every public field of an instance is non-null and final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSendSelectStudentWithGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CommonHeaderView header;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView studentList;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView managerText;

    /**
     * The parameter order must match the argument order in bind, since several parameters share a
     * type.
     */
    private FragmentSendSelectStudentWithGroupBinding(@NonNull ConstraintLayout root,
                                                      @NonNull ConstraintLayout emptyLayout,
                                                      @NonNull ImageView icon,
                                                      @NonNull CommonHeaderView header,
                                                      @NonNull SwipeRefreshLayout refreshLayout,
                                                      @NonNull RecyclerView studentList,
                                                      @NonNull TextView label,
                                                      @NonNull TextView countText,
                                                      @NonNull TextView managerText) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.icon = icon;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.studentList = studentList;
        this.label = label;
        this.countText = countText;
        this.managerText = managerText;
    }

    @NonNull
    public static FragmentSendSelectStudentWithGroupBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the view stays detached, and the caller adds it to a container
        // later.
        View view = inflater.inflate(LayoutIds.fragment_send_select_student_with_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSendSelectStudentWithGroupBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            // findChildViewById casts without a check, so if the view under cl_empty is not a
            // ConstraintLayout, this assignment throws ClassCastException instead of breaking out.
            id = ViewIds.cl_empty;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(view, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The fields icon and label take their views from the IDs imageView2 and textView6,
            // kept as the layout names them.
            id = ViewIds.imageView2;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.mCommonHeaderView;
            CommonHeaderView header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            // refreshLayout is an androidx SwipeRefreshLayout, found by mSwipeRefreshLayout,
            // rather than the RefreshRecyclerView the other bindings use.
            id = ViewIds.mSwipeRefreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.rl_student_list;
            RecyclerView studentList = ViewBindings.findChildViewById(view, id);
            if (studentList == null) {
                break missingId;
            }

            id = ViewIds.textView6;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.tv_count;
            TextView countText = ViewBindings.findChildViewById(view, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.tv_group_manager;
            TextView managerText = ViewBindings.findChildViewById(view, id);
            if (managerText == null) {
                break missingId;
            }

            // Three TextViews and two ConstraintLayouts, counting root, are passed by position, so
            // swapping two arguments of the same type would compile and bind the wrong view to a
            // field.
            return new FragmentSendSelectStudentWithGroupBinding((ConstraintLayout) view,
                    emptyLayout, icon, header, refreshLayout, studentList, label, countText,
                    managerText);
        }
        // Example: a layout lacking only tv_group_manager passes the first seven checks, leaves
        // the block with id set to tv_group_manager, and the message ends with that entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentSendSelectStudentWithGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
