/*
 * Binds the precision_exam_score_custom_text_view layout, whose RelativeLayout root must contain
 * an ImageView with id closeButton and a TextView with id textView. inflate creates the view tree
 * and passes its root to bind. bind verifies both children and only then constructs the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PrecisionExamScoreCustomTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Set once by bind and never null afterwards; the same holds for textView.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView textView;

  private PrecisionExamScoreCustomTextViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrecisionExamScoreCustomTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrecisionExamScoreCustomTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the inflated root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.precision_exam_score_custom_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecisionExamScoreCustomTextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The resource ids here are the camelCase entry names closeButton and textView, used as they
      // are in ViewIds.
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView,
          ViewIds.closeButton);
      if (closeButton == null) {
        id = ViewIds.closeButton;
        break missingId;
      }

      // Any TextView subclass with this id passes the cast; a view of any other class throws
      // ClassCastException.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.textView);
      if (textView == null) {
        id = ViewIds.textView;
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type fails only after both
      // children are found.
      return new PrecisionExamScoreCustomTextViewBinding((RelativeLayout) rootView, closeButton,
          textView);
    }
    // Only reached by break, with id naming the first child that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
