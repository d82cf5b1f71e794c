/*
 * Binds a statistics row layout with a ConstraintLayout root: a constraint Group, an arrow image,
 * three text views and three plain views. The inflate overloads inflate the layout against the
 * parent for layout params, add it to the parent only on request, and hand it to bind. bind
 * resolves the eight children by ID in field order and stores them through the private
 * constructor. On the first lookup that returns null, it throws a NullPointerException naming that
 * ID's resource.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStatisticsDetailsAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is looked up by ID like any view. Changing its visibility changes the
   * visibility of the widgets it references in the layout, so the score views can be shown or
   * hidden together.
   */
  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView memberNumber;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final View line;

  /**
   * A plain View bound from view_margin. Only generic View operations such as visibility or layout
   * params are available on it.
   */
  @NonNull
  public final View margin;

  /**
   * Bound from view_mark_header, the last ID checked. It is named in an error only when all seven
   * earlier children were found.
   */
  @NonNull
  public final View markHeader;

  private ItemHomeWorkStatisticsDetailsAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group scoreGroup, @NonNull ImageView arrow, @NonNull TextView memberNumber,
      @NonNull TextView option, @NonNull TextView scoreTitle, @NonNull View line,
      @NonNull View margin, @NonNull View markHeader) {
    this.rootView = rootView;
    this.scoreGroup = scoreGroup;
    this.arrow = arrow;
    this.memberNumber = memberNumber;
    this.option = option;
    this.scoreTitle = scoreTitle;
    this.line = line;
    this.margin = margin;
    this.markHeader = markHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place the returned root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. That step happens only in the branch below.
    View root = inflater.inflate(LayoutIds.item_home_work_statistics_details_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The Group is looked up first, so a layout missing it is reported under group_score even if
      // later children are also missing.
      id = ViewIds.group_score;
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = ViewIds.img_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.tv_member_number;
      TextView memberNumber = ViewBindings.findChildViewById(rootView, id);
      if (memberNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = ViewIds.tv_score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // Example: if the Group, arrow and three text views are found but view_line is not, id holds
      // ViewIds.view_line at the break. The error names view_line, and view_margin and
      // view_mark_header are never looked up.
      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.view_margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View markHeader = ViewBindings.findChildViewById(rootView, id);
      if (markHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed, so a missing child is
      // reported before any ClassCastException for a wrong root type.
      return new ItemHomeWorkStatisticsDetailsAnswerBinding((ConstraintLayout) rootView, scoreGroup,
          arrow, memberNumber, option, scoreTitle, line, margin, markHeader);
    }
    // getResourceName maps the failing numeric ID back to its resource name, and concat appends it
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
