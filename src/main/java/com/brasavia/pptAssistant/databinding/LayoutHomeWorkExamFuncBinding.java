/*
 * Binds the exam function panel: a layout holding all the buttons, a ConstraintLayout Group, six
 * SuperTextView buttons and a divider line. inflate attaches the layout to the supplied parent and
 * binds that parent as root. bind resolves nine ids in a fixed order and throws on the first
 * missing one, naming it from the resources. Callers get an instance only when every view exists
 * and has the expected class.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 考试功能布局
 */
public final class LayoutHomeWorkExamFuncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout allButtonsLayout;

  /**
   * A ConstraintLayout Group is a helper, not a container. Visibility or elevation set on it is
   * applied to the views it references by id.
   */
  @NonNull
  public final Group functionGroup;

  /**
   * Bound from view_line, the same id the exam mask binding uses for its own divider. The two
   * lookups are independent because each one searches only under its own root.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SuperTextView stuErrorButton;

  @NonNull
  public final SuperTextView stuGoodButton;

  @NonNull
  public final SuperTextView stuProblemButton;

  @NonNull
  public final SuperTextView stuProblemSingleButton;

  @NonNull
  public final SuperTextView stuVoiceButton;

  @NonNull
  public final SuperTextView toggleButton;

  /**
   * Argument order matches the lookup order in bind, with the divider last, not the field order.
   * Many arguments share the SuperTextView type, so swapping two of them still compiles and
   * silently mislabels buttons.
   */
  private LayoutHomeWorkExamFuncBinding(@NonNull View rootView,
      @NonNull ConstraintLayout allButtonsLayout, @NonNull Group functionGroup,
      @NonNull SuperTextView stuErrorButton, @NonNull SuperTextView stuGoodButton,
      @NonNull SuperTextView stuProblemButton, @NonNull SuperTextView stuProblemSingleButton,
      @NonNull SuperTextView stuVoiceButton, @NonNull SuperTextView toggleButton,
      @NonNull View divider) {
    this.rootView = rootView;
    this.allButtonsLayout = allButtonsLayout;
    this.functionGroup = functionGroup;
    this.stuErrorButton = stuErrorButton;
    this.stuGoodButton = stuGoodButton;
    this.stuProblemButton = stuProblemButton;
    this.stuProblemSingleButton = stuProblemSingleButton;
    this.stuVoiceButton = stuVoiceButton;
    this.toggleButton = toggleButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkExamFuncBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. For example, if cl_all_bth and group_function resolve but
    // stv_stu_error does not, the break leaves id at stv_stu_error and the remaining six lookups
    // are skipped.
    int id;
    missingId: {
      id = ViewIds.cl_all_bth;
      ConstraintLayout allButtonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (allButtonsLayout == null) {
        break missingId;
      }

      id = ViewIds.group_function;
      Group functionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (functionGroup == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_error;
      SuperTextView stuErrorButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stuErrorButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_good;
      SuperTextView stuGoodButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stuGoodButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_problem;
      SuperTextView stuProblemButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stuProblemButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_problem_single;
      SuperTextView stuProblemSingleButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stuProblemSingleButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_voice;
      SuperTextView stuVoiceButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stuVoiceButton == null) {
        break missingId;
      }

      id = ViewIds.stv_toggle;
      SuperTextView toggleButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutHomeWorkExamFuncBinding(rootView, allButtonsLayout, functionGroup,
          stuErrorButton, stuGoodButton, stuProblemButton, stuProblemSingleButton, stuVoiceButton,
          toggleButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkExamFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, so nothing is added to any view tree when the argument is
    // missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_home_work_exam_func, parent);
    return bind(parent);
  }
}
