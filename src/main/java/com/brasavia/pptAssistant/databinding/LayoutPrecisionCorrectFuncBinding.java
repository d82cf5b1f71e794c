/*
 * Binds one layout's fourteen views (a container, a ConstraintLayout Group, eleven SuperTextView
 * buttons and a line view) to typed fields, looking each up by id once and failing at once if any
 * is absent. inflate adds the layout's views directly into a caller-given parent and then passes
 * that parent to bind, so the binding's root is the parent itself. bind walks the ids in a fixed
 * order inside a labeled block. The constructor runs only after every lookup has succeeded, so
 * each public field is non-null on any instance returned.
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

public final class LayoutPrecisionCorrectFuncBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding is built through inflate this is the caller's
   * parent, which now holds the inflated views, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Setting this Group's visibility applies it to every view the Group references, so those views
   * can be shown or hidden together through one call.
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

  /**
   * Private, so instances come only from bind, which supplies a view for every parameter only
   * after checking that none is null.
   */
  private LayoutPrecisionCorrectFuncBinding(@NonNull View rootView,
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
   * Returns exactly the view given to bind, so after inflate this is the parent container, not a
   * separate layout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the inflated views to parent, so
   * a real container is required and there is no overload without one.
   */
  @NonNull
  public static LayoutPrecisionCorrectFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what turns a null parent into a
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_precision_correct_func, parent);
    // The parent is bound, not a returned child, because the layout's views were added under
    // parent; the lookups therefore search parent's subtree.
    return bind(parent);
  }

  /**
   * Looks up the fourteen ids in a fixed order and builds the binding from them; the first id that
   * finds no view stops the search and is the one named in the error.
   */
  @NonNull
  public static LayoutPrecisionCorrectFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block knows which view was missing without any extra flag.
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

      // Order matters for the message: if both stv_pen and view_line are absent, the break happens
      // here with id equal to stv_pen, and only stv_pen is reported.
      id = ViewIds.stv_pen;
      SuperTextView penButton = ViewBindings.findChildViewById(rootView, id);
      if (penButton == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned a view, so the constructor never receives null.
      return new LayoutPrecisionCorrectFuncBinding(rootView, contentLayout, functionGroup,
          checkButton, circleButton, crossButton, deleteButton, penButton, stuErrorButton,
          stuGoodButton, stuProblemButton, stuVoiceButton, toggleButton, undoButton, lineView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a missing view fails immediately instead of surfacing later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
