/*
 * Binds the answer-type setup screen: a list of types, a guide label, three texts and two
 * dividers. inflate adds the layout to the given parent and binds the parent as root. bind
 * resolves seven ids in order and throws naming the first one that is absent, so a built instance
 * always holds every view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateSetAnswerTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound from the id view, while secondDivider below comes from view1. The first and second in
   * the names follow those two ids.
   */
  @NonNull
  public final View firstDivider;

  /**
   * A SuperTextView from the com.coorchice library rather than a plain TextView, so the cast in
   * bind requires that class under stv_guide.
   */
  @NonNull
  public final SuperTextView guideText;

  @NonNull
  public final TextView changeTipText;

  @NonNull
  public final TextView setAnswerTypeText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView typeRecyclerView;

  private LayoutHomeWorkCreateSetAnswerTypeBinding(@NonNull View rootView,
      @NonNull RecyclerView typeRecyclerView, @NonNull SuperTextView guideText,
      @NonNull TextView changeTipText, @NonNull TextView setAnswerTypeText,
      @NonNull TextView tipText, @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.typeRecyclerView = typeRecyclerView;
    this.guideText = guideText;
    this.changeTipText = changeTipText;
    this.setAnswerTypeText = setAnswerTypeText;
    this.tipText = tipText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerTypeBinding bind(@NonNull View rootView) {
    // Lookups run in the order rv_type, stv_guide, tv_change_tip, tv_set_answer_type, tv_tip,
    // view, view1. If both dividers are missing, for example, the message names only view, because
    // the block exits at the first null.
    int id;
    missingId: {
      id = ViewIds.rv_type;
      RecyclerView typeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.stv_guide;
      SuperTextView guideText = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = ViewIds.tv_change_tip;
      TextView changeTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeTipText == null) {
        break missingId;
      }

      id = ViewIds.tv_set_answer_type;
      TextView setAnswerTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAnswerTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.view;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetAnswerTypeBinding(rootView, typeRecyclerView, guideText,
          changeTipText, setAnswerTypeText, tipText, firstDivider, secondDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check still runs at runtime despite the annotation, since a caller can pass null anyway.
    // The exception message is just the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_home_work_create_set_answer_type, parent);
    return bind(parent);
  }
}
