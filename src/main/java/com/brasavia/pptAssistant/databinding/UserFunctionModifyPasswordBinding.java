/*
 * Wraps the user_function_modify_password layout, whose root is the only view it exposes. bind
 * makes no child lookups: it checks the view for null and casts it, so rootView and rootLayout
 * refer to the same ConstraintLayout object. The inflate variants create the tree unattached and
 * can add it to the parent before binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class UserFunctionModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private UserFunctionModifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFunctionModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static UserFunctionModifyPasswordBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_function_modify_password, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFunctionModifyPasswordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException. The same
    // reference is then passed for both constructor arguments.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new UserFunctionModifyPasswordBinding((ConstraintLayout) rootView, rootLayout);
  }
}
