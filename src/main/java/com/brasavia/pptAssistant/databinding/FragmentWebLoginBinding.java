/*
 * Binds the login-fragment layout to typed view fields. Both inflate overloads build the view tree
 * from the layout resource and hand it to bind. bind looks up eight required children by id in a
 * fixed order, and the private constructor then stores them together with the root. Every instance
 * that is returned therefore holds nine non-null references. A missing child aborts with a
 * NullPointerException that names its resource, and a root that is not a RelativeLayout fails at
 * the cast.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWebLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CommonHeaderView titleHeader;

  @NonNull
  public final TextView userInfoText;

  private FragmentWebLoginBinding(@NonNull RelativeLayout rootLayout, @NonNull Button loginButton,
      @NonNull LinearLayout titleLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull LinearLayout refreshLayout, @NonNull TextView loginTip,
      @NonNull RelativeLayout contentLayout, @NonNull CommonHeaderView titleHeader,
      @NonNull TextView userInfoText) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.titleLayout = titleLayout;
    this.infoLayout = infoLayout;
    this.refreshLayout = refreshLayout;
    this.loginTip = loginTip;
    this.contentLayout = contentLayout;
    this.titleHeader = titleHeader;
    this.userInfoText = userInfoText;
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from parent
    // and still return the layout's own root view rather than parent; attaching is then done by
    // hand.
    View root = inflater.inflate(LayoutIds.fragment_web_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebLoginBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the view that was not
    // found. Example: if btn_login resolves but fl_title does not, id equals ViewIds.fl_title
    // after the break, and the later lookups never run.
    missingId: {
      id = ViewIds.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_refresh;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_user_info;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentWebLoginBinding((RelativeLayout) rootView, loginButton, titleLayout,
          infoLayout, refreshLayout, loginTip, contentLayout, titleHeader, userInfoText);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
