/*
 * Inflates the view_layout_home_work_judgment layout into a required parent and binds its two
 * option views, stv_option_false and stv_option_true. Because inflate then binds the parent
 * itself, getRoot returns the parent. Callers who already hold such a view can call bind directly.
 * The binding is built only once both SuperTextViews are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewLayoutHomeWorkJudgmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView falseOption;

  @NonNull
  public final SuperTextView trueOption;

  private ViewLayoutHomeWorkJudgmentBinding(@NonNull View rootView,
      @NonNull SuperTextView falseOption, @NonNull SuperTextView trueOption) {
    this.rootView = rootView;
    this.falseOption = falseOption;
    this.trueOption = trueOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutHomeWorkJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a message naming the parameter, before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_layout_home_work_judgment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLayoutHomeWorkJudgmentBinding bind(@NonNull View rootView) {
    int id;
    // The false option is searched first. If it is present and the true option is missing, id is
    // stv_option_true when the block is left, and that is the name reported.
    missingId: {
      id = ViewIds.stv_option_false;
      SuperTextView falseOption = ViewBindings.findChildViewById(rootView, id);
      if (falseOption == null) {
        break missingId;
      }

      id = ViewIds.stv_option_true;
      SuperTextView trueOption = ViewBindings.findChildViewById(rootView, id);
      if (trueOption == null) {
        break missingId;
      }

      return new ViewLayoutHomeWorkJudgmentBinding(rootView, falseOption, trueOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
