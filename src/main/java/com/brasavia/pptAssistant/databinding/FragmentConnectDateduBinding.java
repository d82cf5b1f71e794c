/*
 * Binds the fragment_connect_datedu layout to typed references for fourteen child views plus its
 * RelativeLayout root. It requires the same ViewIds, field types and lookup order as
 * FragmentConnectBinding, so both layouts must declare every one of those fourteen IDs with
 * matching view types. inflate builds the tree from LayoutIds.fragment_connect_datedu and passes
 * it to bind. bind resolves each ID in turn and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding never holds a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.widget.WaterRippleView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentConnectDateduBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout without checking, so
   * the layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivOpenDownloadScreen;

  @NonNull
  public final ImageView ivScanning;

  @NonNull
  public final WaterRippleView mWaterRippleView;

  @NonNull
  public final RelativeLayout rlNetwork;

  @NonNull
  public final RelativeLayout rlSearchRipple;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SuperTextView stvGetBigScreen;

  @NonNull
  public final TextView tvChangeNet;

  @NonNull
  public final TextView tvCurrentNet;

  @NonNull
  public final TextView tvDeviceScanTip1;

  @NonNull
  public final TextView tvDeviceScanTip2;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvNetName;

  private FragmentConnectDateduBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivOpenDownloadScreen, @NonNull ImageView ivScanning,
      @NonNull WaterRippleView mWaterRippleView, @NonNull RelativeLayout rlNetwork,
      @NonNull RelativeLayout rlSearchRipple, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvDeviceList, @NonNull SuperTextView stvGetBigScreen,
      @NonNull TextView tvChangeNet, @NonNull TextView tvCurrentNet,
      @NonNull TextView tvDeviceScanTip1, @NonNull TextView tvDeviceScanTip2,
      @NonNull TextView tvHowToUse, @NonNull TextView tvNetName) {
    this.root = root;
    this.ivOpenDownloadScreen = ivOpenDownloadScreen;
    this.ivScanning = ivScanning;
    this.mWaterRippleView = mWaterRippleView;
    this.rlNetwork = rlNetwork;
    this.rlSearchRipple = rlSearchRipple;
    this.rlTitle = rlTitle;
    this.rvDeviceList = rvDeviceList;
    this.stvGetBigScreen = stvGetBigScreen;
    this.tvChangeNet = tvChangeNet;
    this.tvCurrentNet = tvCurrentNet;
    this.tvDeviceScanTip1 = tvDeviceScanTip1;
    this.tvDeviceScanTip2 = tvDeviceScanTip2;
    this.tvHowToUse = tvHowToUse;
    this.tvNetName = tvNetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConnectDateduBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root is inflated with a null parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectDateduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so inflate returns the layout root rather than parent.
    // Attaching is done by the explicit addView below, and bind still receives the layout root.
    View root = inflater.inflate(LayoutIds.fragment_connect_datedu, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectDateduBinding bind(@NonNull View rootView) {
    // Scoped outside the labeled block so that, after any break, it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in this order, and the first null one jumps past the constructor call. For
      // example, if only rl_network is missing, id is ViewIds.rl_network when the block is left,
      // and the nine views after it are never searched.
      id = ViewIds.iv_open_download_screen;
      ImageView ivOpenDownloadScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDownloadScreen == null) {
        break missingId;
      }

      id = ViewIds.iv_scanning;
      ImageView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }

      id = ViewIds.mWaterRippleView;
      WaterRippleView mWaterRippleView = ViewBindings.findChildViewById(rootView, id);
      if (mWaterRippleView == null) {
        break missingId;
      }

      id = ViewIds.rl_network;
      RelativeLayout rlNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rlNetwork == null) {
        break missingId;
      }

      id = ViewIds.rl_SearchRipple;
      RelativeLayout rlSearchRipple = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchRipple == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = ViewIds.stv_get_big_screen;
      SuperTextView stvGetBigScreen = ViewBindings.findChildViewById(rootView, id);
      if (stvGetBigScreen == null) {
        break missingId;
      }

      id = ViewIds.tv_change_net;
      TextView tvChangeNet = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNet == null) {
        break missingId;
      }

      id = ViewIds.tv_current_net;
      TextView tvCurrentNet = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNet == null) {
        break missingId;
      }

      id = ViewIds.tv_device_scan_tip1;
      TextView tvDeviceScanTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceScanTip1 == null) {
        break missingId;
      }

      id = ViewIds.tv_device_scan_tip2;
      TextView tvDeviceScanTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceScanTip2 == null) {
        break missingId;
      }

      id = ViewIds.tv_how_to_use;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      // The final lookup. The constructor call after it is reached only if this lookup and all
      // thirteen before it returned a view.
      id = ViewIds.tv_net_name;
      TextView tvNetName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetName == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout makes this cast throw ClassCastException even
      // after all children were found.
      return new FragmentConnectDateduBinding((RelativeLayout) rootView, ivOpenDownloadScreen,
          ivScanning, mWaterRippleView, rlNetwork, rlSearchRipple, rlTitle, rvDeviceList,
          stvGetBigScreen, tvChangeNet, tvCurrentNet, tvDeviceScanTip1, tvDeviceScanTip2, tvHowToUse,
          tvNetName);
    }
    // id still holds the failing lookup's ID here. getResourceName converts it into its
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
