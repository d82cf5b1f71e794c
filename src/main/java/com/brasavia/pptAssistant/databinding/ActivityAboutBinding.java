/*
 * Wraps the activity_about layout so its views can be reached as typed fields. A caller either
 * inflates the layout through inflate, which may attach it to a parent, or hands an already
 * inflated view to bind. Both paths end in bind, which looks up each required child by ID and
 * builds the binding only when all ten are found. The first missing child stops the lookup and
 * becomes an exception naming that ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; bind casts it to LinearLayout, so a layout
   * with another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIntroduction;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFiling;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIntroduction, @NonNull ConstraintLayout clLogout,
      @NonNull CommonHeaderView headerView, @NonNull ImageView image, @NonNull TextView textView,
      @NonNull TextView tvFiling, @NonNull TextView tvItem, @NonNull TextView tvPhone,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.clIntroduction = clIntroduction;
    this.clLogout = clLogout;
    this.headerView = headerView;
    this.image = image;
    this.textView = textView;
    this.tvFiling = tvFiling;
    this.tvItem = tvItem;
    this.tvPhone = tvPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout parameters; attaching
    // is done separately below, and a true flag with a null parent would fail on addView.
    View root = inflater.inflate(LayoutIds.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a break out of the labeled block the
    // error message names exactly the missing one.
    int id;
    missingId: {
      id = ViewIds.cl_introduction;
      ConstraintLayout clIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduction == null) {
        break missingId;
      }

      id = ViewIds.cl_logout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = ViewIds.headerView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.tv_filing;
      TextView tvFiling = ViewBindings.findChildViewById(rootView, id);
      if (tvFiling == null) {
        break missingId;
      }

      id = ViewIds.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = ViewIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, clIntroduction, clLogout,
          headerView, image, textView, tvFiling, tvItem, tvPhone, tvPrivacyPolicy,
          tvUserAgreement);
    }
    // Converts the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
