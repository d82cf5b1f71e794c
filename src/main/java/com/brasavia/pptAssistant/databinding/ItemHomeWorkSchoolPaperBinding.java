/*
 * Binds item_home_work_school_paper, with ten views under a ConstraintLayout root: two images,
 * seven text views and a plain view. inflate creates the tree, and bind looks up every view by id
 * in a fixed sequence and keeps each in a final public field. If a layout change drops or renames
 * any of these ids, bind throws at runtime with that id's resource name, so the fields and the
 * layout ids must be kept in step.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSchoolPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView boutiqueIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView shareTeacherText;

  @NonNull
  public final TextView shareTimeText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView teacherText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Held as a plain View, so a view of any class with the view_top id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  private ItemHomeWorkSchoolPaperBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView boutiqueIcon, @NonNull ImageView moreIcon, @NonNull TextView gradeText,
      @NonNull TextView shareTeacherText, @NonNull TextView shareTimeText,
      @NonNull TextView subjectText, @NonNull TextView teacherText, @NonNull TextView titleText,
      @NonNull TextView typeText, @NonNull View topView) {
    this.root = root;
    this.boutiqueIcon = boutiqueIcon;
    this.moreIcon = moreIcon;
    this.gradeText = gradeText;
    this.shareTeacherText = shareTeacherText;
    this.shareTimeText = shareTimeText;
    this.subjectText = subjectText;
    this.teacherText = teacherText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. If attachToParent is true the parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.item_home_work_school_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Checks run iv_boutique, iv_more, tv_grade, tv_share_teacher, tv_share_time, tv_subject,
    // tv_teacher, tv_title, tv_type, view_top. If tv_grade and view_top were both missing, the
    // block is left at tv_grade, the third check, and that is the id reported.
    missingId: {
      id = ViewIds.iv_boutique;
      // Each assignment casts the generic lookup result to the declared type. An id that belongs
      // to a view of the wrong class therefore throws ClassCastException rather than the
      // missing-view error.
      ImageView boutiqueIcon = ViewBindings.findChildViewById(rootView, id);
      if (boutiqueIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_grade;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = ViewIds.tv_share_teacher;
      TextView shareTeacherText = ViewBindings.findChildViewById(rootView, id);
      if (shareTeacherText == null) {
        break missingId;
      }

      id = ViewIds.tv_share_time;
      TextView shareTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = ViewIds.tv_teacher;
      TextView teacherText = ViewBindings.findChildViewById(rootView, id);
      if (teacherText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All ten views were found at this point. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ItemHomeWorkSchoolPaperBinding((ConstraintLayout) rootView, boutiqueIcon, moreIcon,
          gradeText, shareTeacherText, shareTimeText, subjectText, teacherText, titleText, typeText,
          topView);
    }
    // This line is reached only through a break, with id holding the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
