/*
 * Binds the views of the fragment_login_xhwl layout to typed fields so callers reach them without
 * their own id lookups. An instance comes either from inflate, which builds the view tree from the
 * layout and passes it to bind, or from bind on a tree the caller already has. bind looks up
 * fourteen child views in a fixed order and stops at the first one that is absent, turning its id
 * into a NullPointerException message. The private constructor runs only after every lookup has
 * found a view, so each public field of a returned instance is non-null.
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

public final class FragmentLoginXhwlBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ViewIds.guideline2, so the field name does not match its id name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final InputView llNameInput;

  @NonNull
  public final LinearLayout llPsd;

  @NonNull
  public final InputView llPsdInput;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  /**
   * Typed as AppCompatTextView, so the view under tv_LoginTitle must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterTip;

  @NonNull
  public final ConstraintLayout viewInputBg;

  /**
   * Private, so instances come only from bind once all lookups have succeeded; it only stores the
   * references and checks nothing itself.
   */
  private FragmentLoginXhwlBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivIcon, @NonNull ImageView ivOpenClose, @NonNull InputView llNameInput,
      @NonNull LinearLayout llPsd, @NonNull InputView llPsdInput, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView textView, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin,
      @NonNull AppCompatTextView tvLoginTitle, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterTip, @NonNull ConstraintLayout viewInputBg) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.ivOpenClose = ivOpenClose;
    this.llNameInput = llNameInput;
    this.llPsd = llPsd;
    this.llPsdInput = llPsdInput;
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

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout_ attributes on
   * the layout's root element are not applied and the root stays detached.
   */
  @NonNull
  public static FragmentLoginXhwlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginXhwlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Passing false
    // keeps the return value as the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(LayoutIds.fragment_login_xhwl, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginXhwlBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it holds the id that was not found. For example,
    // with guideline2 present and iv_icon absent, the second check breaks with id equal to
    // ViewIds.iv_icon, and the remaining lookups are skipped.
    missingId: {
      id = ViewIds.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_open_close;
      ImageView ivOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenClose == null) {
        break missingId;
      }

      id = ViewIds.ll_NameInput;
      InputView llNameInput = ViewBindings.findChildViewById(rootView, id);
      if (llNameInput == null) {
        break missingId;
      }

      id = ViewIds.ll_Psd;
      LinearLayout llPsd = ViewBindings.findChildViewById(rootView, id);
      if (llPsd == null) {
        break missingId;
      }

      id = ViewIds.ll_PsdInput;
      InputView llPsdInput = ViewBindings.findChildViewById(rootView, id);
      if (llPsdInput == null) {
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

      // The passed root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException, and that happens only after all lookups have succeeded.
      return new FragmentLoginXhwlBinding((ConstraintLayout) rootView, guideline, ivIcon,
          ivOpenClose, llNameInput, llPsd, llPsdInput, rlTitle, textView, tvForgetPassword,
          tvLogin, tvLoginTitle, tvRegister, tvRegisterTip, viewInputBg);
    }
    // Reached only through a break. The message carries the resource name of the missing id in the
    // package:type/entry form that Resources returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
