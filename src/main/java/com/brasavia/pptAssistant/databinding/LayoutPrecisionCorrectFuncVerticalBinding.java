/*
 * Binds the vertical variant of the button-panel layout: a container, a ConstraintLayout Group,
 * eleven SuperTextView buttons and a line view, each looked up once by id. Its fields, ids and
 * lookup order match LayoutPrecisionCorrectFuncBinding, so code can reach the same controls under
 * the same names whichever orientation was inflated. inflate adds the vertical layout into a
 * caller's parent and binds that parent. bind stops at the first missing id and reports it by
 * resource name. An instance therefore exists only when all fourteen views were found.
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

public final class LayoutPrecisionCorrectFuncVerticalBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, because the
   * layout's views were attached into it rather than returned as a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group: a visibility change on it is applied to all views it references,
   * giving one switch for showing or hiding them together.
   */
  @NonNull
  public final Group functionGroup;

  @NonNull
  public final SuperTextView checkButton;

  @NonNull
  public final SuperTextView circleButton;

  @NonNull
  public final SuperTextView crossButton;

  @NonNull
  public final SuperTextView deleteButton;

  @NonNull
  public final SuperTextView penButton;

  @NonNull
  public final SuperTextView stuErrorButton;

  @NonNull
  public final SuperTextView stuGoodButton;

  @NonNull
  public final SuperTextView stuProblemButton;

  @NonNull
  public final SuperTextView stuVoiceButton;

  @NonNull
  public final SuperTextView toggleButton;

  @NonNull
  public final SuperTextView undoButton;

  @NonNull
  public final View lineView;

  private LayoutPrecisionCorrectFuncVerticalBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group functionGroup,
      @NonNull SuperTextView checkButton, @NonNull SuperTextView circleButton,
      @NonNull SuperTextView crossButton, @NonNull SuperTextView deleteButton,
      @NonNull SuperTextView penButton, @NonNull SuperTextView stuErrorButton,
      @NonNull SuperTextView stuGoodButton, @NonNull SuperTextView stuProblemButton,
      @NonNull SuperTextView stuVoiceButton, @NonNull SuperTextView toggleButton,
      @NonNull SuperTextView undoButton, @NonNull View lineView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.functionGroup = functionGroup;
    this.checkButton = checkButton;
    this.circleButton = circleButton;
    this.crossButton = crossButton;
    this.deleteButton = deleteButton;
    this.penButton = penButton;
    this.stuErrorButton = stuErrorButton;
    this.stuGoodButton = stuGoodButton;
    this.stuProblemButton = stuProblemButton;
    this.stuVoiceButton = stuVoiceButton;
    this.toggleButton = toggleButton;
    this.undoButton = undoButton;
    this.lineView = lineView;
  }

  /**
   * Gives back the view bind was called with, which for an inflated binding is the parent
   * container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the vertical layout's views straight to parent, so a parent
   * is mandatory and no parentless overload exists.
   */
  @NonNull
  public static LayoutPrecisionCorrectFuncVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime; this check makes a null parent fail with a
    // NullPointerException named parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_precision_correct_func_vertical, parent);
    // Binding parent works because the attached views now sit in parent's subtree, where the id
    // lookups search.
    return bind(parent);
  }

  /**
   * Performs the same ordered lookup as the horizontal binding; the first id with no matching view
   * ends the search and is named in the exception.
   */
  @NonNull
  public static LayoutPrecisionCorrectFuncVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, which the code
    // after the block turns into the error message.
    missingId: {
      id = ViewIds.cl_all_bth;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.group_function;
      Group functionGroup = ViewBindings.findChildViewById(rootView, id);
      if (functionGroup == null) {
        break missingId;
      }

      id = ViewIds.stv_check;
      SuperTextView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = ViewIds.stv_circle;
      SuperTextView circleButton = ViewBindings.findChildViewById(rootView, id);
      if (circleButton == null) {
        break missingId;
      }

      id = ViewIds.stv_cross;
      SuperTextView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = ViewIds.stv_delete;
      SuperTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.stv_pen;
      SuperTextView penButton = ViewBindings.findChildViewById(rootView, id);
      if (penButton == null) {
        break missingId;
      }

      // Earlier ids win when several are missing: with stv_stu_error and stv_undo both absent, the
      // break happens here and only stv_stu_error is reported.
      id = ViewIds.stv_stu_error;
      SuperTextView stuErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (stuErrorButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_good;
      SuperTextView stuGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (stuGoodButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_problem;
      SuperTextView stuProblemButton = ViewBindings.findChildViewById(rootView, id);
      if (stuProblemButton == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_voice;
      SuperTextView stuVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (stuVoiceButton == null) {
        break missingId;
      }

      id = ViewIds.stv_toggle;
      SuperTextView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.stv_undo;
      SuperTextView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Only reachable after all fourteen lookups found views, so no null reaches the constructor.
      return new LayoutPrecisionCorrectFuncVerticalBinding(rootView, contentLayout, functionGroup,
          checkButton, circleButton, crossButton, deleteButton, penButton, stuErrorButton,
          stuGoodButton, stuProblemButton, stuVoiceButton, toggleButton, undoButton, lineView);
    }
    // getResourceName converts the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a missing view from appearing later as a null public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
