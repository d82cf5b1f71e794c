/*
 * Binds the eleven named views of the view_vertical_pen_tool_bar layout to final fields: nine
 * SuperTextViews, one TextView and the LinearLayout that holds them. Either call bind on an
 * existing view, or call inflate, which adds the layout's views into a parent and binds that
 * parent. bind looks up each ID in a fixed order. It stops at the first missing one and throws
 * with that ID's resource name, so a binding exists only when every toolbar view is present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewVerticalPenToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView imgArrow;

  @NonNull
  public final SuperTextView imgCusAnswer;

  @NonNull
  public final SuperTextView imgCusQuestion;

  @NonNull
  public final SuperTextView imgEraser;

  @NonNull
  public final SuperTextView imgMaterial;

  @NonNull
  public final SuperTextView imgPaperpenConnect;

  @NonNull
  public final SuperTextView imgPen;

  @NonNull
  public final SuperTextView imgStuAnswer;

  @NonNull
  public final SuperTextView imgTikuQuestion;

  /**
   * Held as a plain TextView while the other img views are SuperTextViews. The view at img_toggle
   * must be a TextView or a subclass, or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final TextView imgToggle;

  @NonNull
  public final LinearLayout llToolBar;

  /**
   * Private, so only bind creates instances, and it does so after every view has been found.
   */
  private ViewVerticalPenToolBarBinding(@NonNull View rootView, @NonNull SuperTextView imgArrow,
      @NonNull SuperTextView imgCusAnswer, @NonNull SuperTextView imgCusQuestion,
      @NonNull SuperTextView imgEraser, @NonNull SuperTextView imgMaterial,
      @NonNull SuperTextView imgPaperpenConnect, @NonNull SuperTextView imgPen,
      @NonNull SuperTextView imgStuAnswer, @NonNull SuperTextView imgTikuQuestion,
      @NonNull TextView imgToggle, @NonNull LinearLayout llToolBar) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgCusAnswer = imgCusAnswer;
    this.imgCusQuestion = imgCusQuestion;
    this.imgEraser = imgEraser;
    this.imgMaterial = imgMaterial;
    this.imgPaperpenConnect = imgPaperpenConnect;
    this.imgPen = imgPen;
    this.imgStuAnswer = imgStuAnswer;
    this.imgTikuQuestion = imgTikuQuestion;
    this.imgToggle = imgToggle;
    this.llToolBar = llToolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalPenToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the ID before searching, so a break leaves id on the view not found. For
      // example, if img_arrow and img_cus_answer exist but img_cus_question does not, the
      // exception names img_cus_question.
      id = ViewIds.img_arrow;
      SuperTextView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = ViewIds.img_cus_answer;
      SuperTextView imgCusAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgCusAnswer == null) {
        break missingId;
      }

      id = ViewIds.img_cus_question;
      SuperTextView imgCusQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgCusQuestion == null) {
        break missingId;
      }

      id = ViewIds.img_eraser;
      SuperTextView imgEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgEraser == null) {
        break missingId;
      }

      id = ViewIds.img_material;
      SuperTextView imgMaterial = ViewBindings.findChildViewById(rootView, id);
      if (imgMaterial == null) {
        break missingId;
      }

      id = ViewIds.img_paperpen_connect;
      SuperTextView imgPaperpenConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgPaperpenConnect == null) {
        break missingId;
      }

      id = ViewIds.img_pen;
      SuperTextView imgPen = ViewBindings.findChildViewById(rootView, id);
      if (imgPen == null) {
        break missingId;
      }

      id = ViewIds.img_stu_answer;
      SuperTextView imgStuAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgStuAnswer == null) {
        break missingId;
      }

      id = ViewIds.img_tiku_question;
      SuperTextView imgTikuQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgTikuQuestion == null) {
        break missingId;
      }

      id = ViewIds.img_toggle;
      TextView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      id = ViewIds.ll_tool_bar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      // Reached when all eleven lookups succeed. Nine of the arguments share the SuperTextView
      // type, so their order must follow the constructor exactly, as any swap would compile and
      // bind the wrong buttons.
      return new ViewVerticalPenToolBarBinding(rootView, imgArrow, imgCusAnswer,
          imgCusQuestion, imgEraser, imgMaterial, imgPaperpenConnect, imgPen, imgStuAnswer,
          imgTikuQuestion, imgToggle, llToolBar);
    }
    // Only a break leads here. getResourceName gives the package:type/name form of the ID. If
    // several views are missing, only the first in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVerticalPenToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops a null parent before inflating, since @NonNull is only an annotation and is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the layout's views to it. bind then searches
    // parent, which becomes the root returned by getRoot.
    inflater.inflate(LayoutIds.view_vertical_pen_tool_bar, parent);
    return bind(parent);
  }
}
