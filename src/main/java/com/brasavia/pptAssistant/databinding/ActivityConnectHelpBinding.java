/*
 * Binds the activity_connect_help layout, a LinearLayout root with a BigImageView, a header, a
 * ScrollView and a TextView. bind checks the four children in a fixed order and stops at the first
 * one it cannot find, reporting that child's resource name in a NullPointerException. inflate only
 * produces the tree and hands it to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.github.piasy.biv.view.BigImageView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityConnectHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigImageView image;

  /**
   * Found by the ID mCommonHeaderView, not headerView, so renaming the field does not change which
   * view it binds.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Found by the ID scrollView2; the field name and the ID differ.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvToUse;

  /**
   * The parameter order of this private constructor must match the argument order used in bind.
   */
  private ActivityConnectHelpBinding(@NonNull LinearLayout rootView, @NonNull BigImageView image,
      @NonNull CommonHeaderView headerView, @NonNull ScrollView scrollView,
      @NonNull TextView tvToUse) {
    this.rootView = rootView;
    this.image = image;
    this.headerView = headerView;
    this.scrollView = scrollView;
    this.tvToUse = tvToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided after inflating, so the same bind path runs whether or not the root is
    // added to parent.
    View root = inflater.inflate(LayoutIds.activity_connect_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      BigImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_to_use;
      TextView tvToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvToUse == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new ActivityConnectHelpBinding((LinearLayout) rootView, image, headerView, scrollView,
          tvToUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
