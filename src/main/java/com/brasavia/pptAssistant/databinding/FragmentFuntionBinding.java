/*
 * Binds the fragment_funtion layout, a RelativeLayout root with five required children, to typed
 * final fields. inflate and inflateView build the view tree and hand its root to bind. bind is the
 * only caller of the private constructor and throws if any child is absent, so every field of a
 * built binding is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentFuntionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlNetLink;

  /**
   * Holds a CommonHeaderView resolved from the rl_title id.
   */
  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvConnectFunction;

  @NonNull
  public final TextView tvDisconnectLink;

  @NonNull
  public final TextView tvLink;

  private FragmentFuntionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlNetLink, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvConnectFunction, @NonNull TextView tvDisconnectLink,
      @NonNull TextView tvLink) {
    this.rootLayout = rootLayout;
    this.rlNetLink = rlNetLink;
    this.rlTitle = rlTitle;
    this.rvConnectFunction = rvConnectFunction;
    this.tvDisconnectLink = tvDisconnectLink;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentFuntionBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, because it would then return the parent; this way
    // bind always receives the layout root.
    View root = inflater.inflate(LayoutIds.fragment_funtion, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the five children in declaration order; rootView must be a RelativeLayout for the
   * final cast.
   */
  @NonNull
  public static FragmentFuntionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The first null lookup leaves the block with id still set to the failing view; for example, a
    // missing tv_link after four successful lookups leaves id equal to ViewIds.tv_link.
    missingId: {
      id = ViewIds.rl_net_link;
      RelativeLayout rlNetLink = ViewBindings.findChildViewById(rootView, id);
      if (rlNetLink == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_connect_function;
      RecyclerView rvConnectFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectFunction == null) {
        break missingId;
      }

      id = ViewIds.tv_disconnect_link;
      TextView tvDisconnectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectLink == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      return new FragmentFuntionBinding((RelativeLayout) rootView, rlNetLink, rlTitle,
          rvConnectFunction, tvDisconnectLink, tvLink);
    }
    // Converts the failing id to its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
