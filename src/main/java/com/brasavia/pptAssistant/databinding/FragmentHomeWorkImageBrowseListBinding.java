/*
 * Binds the fragment_home_work_image_browse_list layout, whose root is a ConstraintLayout, to six
 * typed fields. inflate builds the view tree and passes it to bind, which looks up each view in
 * turn. The binding is built only when all six views are found; otherwise a NullPointerException
 * names the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkImageBrowseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRotate;

  /**
   * Filled from ViewIds.mRecyclerView, so the field and ID names differ.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvResCount;

  @NonNull
  public final TextView tvStudentScore;

  @NonNull
  public final TextView tvStudentScoreTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private; reached only through bind after every lookup has succeeded.
   */
  private FragmentHomeWorkImageBrowseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRotate, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvResCount, @NonNull TextView tvStudentScore,
      @NonNull TextView tvStudentScoreTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRotate = ivRotate;
    this.recyclerView = recyclerView;
    this.tvResCount = tvResCount;
    this.tvStudentScore = tvStudentScore;
    this.tvStudentScoreTitle = tvStudentScoreTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which contains all six bound views.
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_image_browse_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name the missing view.
    int id;
    // Any null lookup breaks to the exception below; the return inside the block is reached only
    // when every view is present.
    missingId: {
      id = ViewIds.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_res_count;
      TextView tvResCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResCount == null) {
        break missingId;
      }

      id = ViewIds.tv_student_score;
      TextView tvStudentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentScore == null) {
        break missingId;
      }

      id = ViewIds.tv_student_score_title;
      TextView tvStudentScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentScoreTitle == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that to be the root of this layout.
      return new FragmentHomeWorkImageBrowseListBinding((ConstraintLayout) rootView, ivRotate,
          recyclerView, tvResCount, tvStudentScore, tvStudentScoreTitle, viewLine);
    }
    // Example: if view_line is absent, every earlier lookup succeeds, id ends as
    // ViewIds.view_line, and that resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
