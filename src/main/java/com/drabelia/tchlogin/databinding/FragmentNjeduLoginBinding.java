/*
 * Binds the views of the fragment_njedu_login layout to typed fields. An instance comes from
 * inflate, which inflates the layout and passes its root to bind, or from bind called directly.
 * bind looks up eight child views in order and throws a NullPointerException naming the first id
 * it cannot find. The constructor runs only after every lookup has succeeded, so no public field
 * is ever null.
 */
package com.drabelia.tchlogin.databinding;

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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentNjeduLoginBinding implements ViewBinding {
  /**
   * Root of this layout is a RelativeLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout flTitle;

  /**
   * Typed as ConstraintLayout even though its name has the same prefix as the LinearLayout fields.
   */
  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView loginTip;

  /**
   * A separate RelativeLayout found under rl_content, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Reachable only from bind, after all eight views have been found.
   */
  private FragmentNjeduLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout flTitle, @NonNull ConstraintLayout llInfo,
      @NonNull LinearLayout llRefresh, @NonNull TextView loginTip, @NonNull RelativeLayout rlContent,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.flTitle = flTitle;
    this.llInfo = llInfo;
    this.llRefresh = llRefresh;
    this.loginTip = loginTip;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNjeduLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNjeduLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; false keeps root as the inflated layout's own root
    // for bind.
    View root = inflater.inflate(LayoutIds.fragment_njedu_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNjeduLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported. If btn_login and fl_title both exist but ll_info
    // does not, id is ViewIds.ll_info at the break, even if later views are also missing.
    missingId: {
      id = ViewIds.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      LinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = ViewIds.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = ViewIds.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new FragmentNjeduLoginBinding((RelativeLayout) rootView, btnLogin, flTitle, llInfo,
          llRefresh, loginTip, rlContent, rlTitle, tvUserInfo);
    }
    // Reached only through a break; turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
