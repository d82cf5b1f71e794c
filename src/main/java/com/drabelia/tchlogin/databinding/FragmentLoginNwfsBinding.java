/*
 * Offers typed, non-null fields for the views of the fragment_login_nwfs layout. This layout needs
 * fourteen views: the eleven of the other login layouts plus loginBg, psd and viewInputBg. Either
 * inflate method inflates the layout and passes its root to bind. bind finds each child by id in a
 * fixed sequence and constructs the binding only when all fourteen exist; otherwise it throws a
 * NullPointerException naming the first id it could not resolve. The constructor is private, so
 * instances arise only from bind.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.tchlogin.view.InputView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentLoginNwfsBinding implements ViewBinding {
  /**
   * Available through getRoot. bind casts the supplied root to ConstraintLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from id guideline2. In the same way icon maps to iv_icon, nameInput to ll_NameInput and
   * psdInput to ll_PsdInput.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  /**
   * Resolved from id iv_login_bg, checked right after iv_icon.
   */
  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final InputView nameInput;

  /**
   * Comes from id ll_Psd, a LinearLayout, and is a separate view from psdInput, which comes from
   * ll_PsdInput.
   */
  @NonNull
  public final LinearLayout psd;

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

  /**
   * Typed as AppCompatTextView, so the view with id tv_LoginTitle must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterTip;

  /**
   * Resolved from id view_input_bg as a ConstraintLayout. It is the last lookup, so it is reported
   * missing only when the other thirteen exist.
   */
  @NonNull
  public final ConstraintLayout viewInputBg;

  /**
   * Only assigns the fourteen references, relying on bind to have checked every one for null.
   */
  private FragmentLoginNwfsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView loginBg,
      @NonNull InputView nameInput, @NonNull LinearLayout psd, @NonNull InputView psdInput,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView textView,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin,
      @NonNull AppCompatTextView tvLoginTitle, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterTip, @NonNull ConstraintLayout viewInputBg) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.loginBg = loginBg;
    this.nameInput = nameInput;
    this.psd = psd;
    this.psdInput = psdInput;
    this.rlTitle = rlTitle;
    this.textView = textView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegister = tvRegister;
    this.tvRegisterTip = tvRegisterTip;
    this.viewInputBg = viewInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginNwfsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated, so the root's layout_ attributes from the
    // XML are discarded until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginNwfsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the call returns the inflated root, not the
    // parent. The parent still supplies layout params, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_login_nwfs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginNwfsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out with id set to that lookup, so the error names the first missing
    // view in the order below. The return runs only when all fourteen were found.
    missingId: {
      id = ViewIds.guideline2;
      // Assigning the generic result casts it to the local's type, so a matching id on a view of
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

      id = ViewIds.iv_login_bg;
      ImageView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = ViewIds.ll_NameInput;
      InputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.ll_Psd;
      LinearLayout psd = ViewBindings.findChildViewById(rootView, id);
      if (psd == null) {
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
      AppCompatTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.view_input_bg;
      ConstraintLayout viewInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBg == null) {
        break missingId;
      }

      return new FragmentLoginNwfsBinding((ConstraintLayout) rootView, guideline, icon, loginBg,
          nameInput, psd, psdInput, rlTitle, textView, tvForgetPassword, tvLogin, tvLoginTitle,
          tvRegister, tvRegisterTip, viewInputBg);
    }
    // Example: if every view up to tv_register_tip exists but view_input_bg does not, id is
    // view_input_bg and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
