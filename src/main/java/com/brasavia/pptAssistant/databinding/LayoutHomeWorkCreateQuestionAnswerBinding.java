/*
 * Binds a layout inflated directly into a caller-supplied parent: a tip input, a title row, a
 * RecyclerView, two labels and a plain view. Unlike bindings that own a root, inflate adds the
 * layout's views to parent and then binds parent itself, so getRoot returns that parent. bind
 * looks up six ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateQuestionAnswerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind received, not one created by this
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText edtTip;

  @NonNull
  public final LinearLayout llAddQuestionTitle;

  @NonNull
  public final RecyclerView rvAddQuestion;

  @NonNull
  public final TextView tvAddQuestion;

  @NonNull
  public final TextView tvQuestionTip;

  /**
   * Bound to ViewIds.view as a bare View, so a view of any class with that id satisfies it.
   */
  @NonNull
  public final View view;

  private LayoutHomeWorkCreateQuestionAnswerBinding(@NonNull View rootView,
      @NonNull AppCompatEditText edtTip, @NonNull LinearLayout llAddQuestionTitle,
      @NonNull RecyclerView rvAddQuestion, @NonNull TextView tvAddQuestion,
      @NonNull TextView tvQuestionTip, @NonNull View view) {
    this.rootView = rootView;
    this.edtTip = edtTip;
    this.llAddQuestionTitle = llAddQuestionTitle;
    this.rvAddQuestion = rvAddQuestion;
    this.tvAddQuestion = tvAddQuestion;
    this.tvQuestionTip = tvQuestionTip;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateQuestionAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit guard so a null parent fails with a clear message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form of inflate: the views become children of parent, which is why bind is then
    // given parent.
    inflater.inflate(LayoutIds.layout_home_work_create_question_answer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateQuestionAnswerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id tracks the current lookup; with rv_add_question absent, edt_tip and ll_add_question_title
    // are found, id becomes ViewIds.rv_add_question, and that name reaches the message.
    missingId: {
      id = ViewIds.edt_tip;
      AppCompatEditText edtTip = ViewBindings.findChildViewById(rootView, id);
      if (edtTip == null) {
        break missingId;
      }

      id = ViewIds.ll_add_question_title;
      LinearLayout llAddQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAddQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_add_question;
      RecyclerView rvAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvAddQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_add_question;
      TextView tvAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAddQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_question_tip;
      TextView tvQuestionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTip == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateQuestionAnswerBinding(rootView, edtTip, llAddQuestionTitle,
          rvAddQuestion, tvAddQuestion, tvQuestionTip, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
