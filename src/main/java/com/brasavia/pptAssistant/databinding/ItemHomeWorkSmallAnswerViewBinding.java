/*
 * Binds an answer-view layout whose children are inflated straight into a parent the caller
 * supplies, not under a root of their own. inflate requires that parent, inflates the layout into
 * it and binds against it, so rootView is the parent container and getRoot() returns a plain View.
 * There is no one-argument inflate and no attach flag. bind resolves ten children in field order:
 * a ConstraintLayout, a RecyclerView, a SuperTextView, six text views and a plain view. It throws
 * naming the first ID it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSmallAnswerViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because bind never casts the root and accepts any
   * container that holds the children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout functionLayout;

  @NonNull
  public final RecyclerView answerBody;

  @NonNull
  public final SuperTextView microLesson;

  @NonNull
  public final TextView unanswered;

  @NonNull
  public final TextView commentMark;

  @NonNull
  public final TextView historyAnswer;

  @NonNull
  public final TextView microLessonLabel;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView source;

  @NonNull
  public final View line;

  private ItemHomeWorkSmallAnswerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout functionLayout, @NonNull RecyclerView answerBody,
      @NonNull SuperTextView microLesson, @NonNull TextView unanswered,
      @NonNull TextView commentMark, @NonNull TextView historyAnswer,
      @NonNull TextView microLessonLabel, @NonNull TextView order, @NonNull TextView source,
      @NonNull View line) {
    this.rootView = rootView;
    this.functionLayout = functionLayout;
    this.answerBody = answerBody;
    this.microLesson = microLesson;
    this.unanswered = unanswered;
    this.commentMark = commentMark;
    this.historyAnswer = historyAnswer;
    this.microLessonLabel = microLessonLabel;
    this.order = order;
    this.source = source;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSmallAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check fails fast with the message "parent" before inflation, instead of
    // letting a null reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // the layout's views become descendants of parent itself.
    inflater.inflate(LayoutIds.item_home_work_small_answer_view, parent);
    // Lookups search below the given root, and the children now live under parent, so parent is
    // what must be bound.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkSmallAnswerViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = ViewIds.cl_function;
      ConstraintLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_answer_body;
      RecyclerView answerBody = ViewBindings.findChildViewById(rootView, id);
      if (answerBody == null) {
        break missingId;
      }

      // stv_micro_lesson and tv_micro_lesson are two separate views, bound to microLesson and
      // microLessonLabel respectively.
      id = ViewIds.stv_micro_lesson;
      SuperTextView microLesson = ViewBindings.findChildViewById(rootView, id);
      if (microLesson == null) {
        break missingId;
      }

      // The field unanswered comes from the ID tv_answer_unanswered, and that ID is what an error
      // names if the view is missing.
      id = ViewIds.tv_answer_unanswered;
      TextView unanswered = ViewBindings.findChildViewById(rootView, id);
      if (unanswered == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_mark;
      TextView commentMark = ViewBindings.findChildViewById(rootView, id);
      if (commentMark == null) {
        break missingId;
      }

      id = ViewIds.tv_history_answer;
      TextView historyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (historyAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_lesson;
      TextView microLessonLabel = ViewBindings.findChildViewById(rootView, id);
      if (microLessonLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // This is the last of the ten lookups. Reaching the constructor means every child was found
      // under rootView.
      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View works as the root as long as all ten
      // children exist beneath it.
      return new ItemHomeWorkSmallAnswerViewBinding(rootView, functionLayout, answerBody,
          microLesson, unanswered, commentMark, historyAnswer, microLessonLabel, order, source,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
