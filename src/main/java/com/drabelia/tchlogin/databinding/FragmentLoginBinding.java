/*
 * Gives typed, non-null references to the views of the fragment_login layout. Both inflate methods
 * inflate that layout and pass its root to bind. bind looks up each required child by id and
 * builds an instance only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. The constructor is private, so every instance comes
 * through bind.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.tchlogin.view.InputView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id guideline2. Several fields are named apart from their ids: icon comes from
   * iv_icon, nameInput from ll_NameInput and psdInput from ll_PsdInput.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final InputView nameInput;

  @NonNull
  public final InputView psdInput;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterTip;

  /**
   * Stores the references without checking them, because bind calls it only after every view has
   * been found non-null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView icon, @NonNull InputView nameInput, @NonNull InputView psdInput,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView textView,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvRegister, @NonNull TextView tvRegisterTip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.nameInput = nameInput;
    this.psdInput = psdInput;
    this.rlTitle = rlTitle;
    this.textView = textView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegister = tvRegister;
    this.tvRegisterTip = tvRegisterTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built, so the root's layout_ attributes from the XML
    // are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of the
    // layout root. The parent is still passed so that the layout params fit it, and a null parent
    // with attachToParent true throws on the next step.
    View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id still set to that lookup, so the report after the block
    // names the first missing view in this order. The return inside runs only once all eleven
    // views are found.
    missingId: {
      id = ViewIds.guideline2;
      // The lookup is cast to the variable's type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of the missing-view error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.ll_NameInput;
      InputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.ll_PsdInput;
      InputView psdInput = ViewBindings.findChildViewById(rootView, id);
      if (psdInput == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_Login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_LoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = ViewIds.tv_register_tip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, guideline, icon, nameInput,
          psdInput, rlTitle, textView, tvForgetPassword, tvLogin, tvLoginTitle, tvRegister,
          tvRegisterTip);
    }
    // Example: if guideline2 is found but iv_icon is not, id holds iv_icon and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
