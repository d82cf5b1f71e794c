/*
 * Binds the fragment_connect layout to typed references for fourteen child views plus its
 * RelativeLayout root. Either inflate overload builds the tree from LayoutIds.fragment_connect and
 * passes it to bind. bind can also be called directly on a view tree that already exists. bind
 * resolves each ViewIds entry in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it, so a returned binding never holds a null field. Apart from
 * these final view references the object keeps no state.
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

public final class FragmentConnectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It must be a RelativeLayout because bind casts the root view to
   * that type without checking it first.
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

  /**
   * Typed as CommonHeaderView, although it is looked up by ViewIds.rl_title. The type the layout
   * declares for that ID must match, or the assignment in bind fails.
   */
  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * Held as the library's SuperTextView type, so callers can use its API directly without casting.
   */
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

  private FragmentConnectBinding(@NonNull RelativeLayout root,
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
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the return value is the layout's own
    // root. With true, inflate would return parent, and bind would look for the children under the
    // wrong view.
    View root = inflater.inflate(LayoutIds.fragment_connect, parent, false);
    // A caller that asks to attach must also supply a non-null parent, since addView is called on
    // it unconditionally here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after the block can report which lookup broke
    // out.
    int id;
    missingId: {
      // Order matters only for error reporting: if both iv_scanning and tv_net_name are absent, id
      // ends as ViewIds.iv_scanning because that lookup runs first and the search stops there.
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

      // The ID constant carries the same name as the field it fills.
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

      // This is the last lookup, so a layout that has the other thirteen views but lacks this one
      // still fails with this ID named in the message.
      id = ViewIds.tv_net_name;
      TextView tvNetName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetName == null) {
        break missingId;
      }

      // Runs only when no break occurred, that is, after all fourteen lookups have succeeded.
      // Argument order must match the private constructor's parameter list.
      return new FragmentConnectBinding((RelativeLayout) rootView, ivOpenDownloadScreen, ivScanning,
          mWaterRippleView, rlNetwork, rlSearchRipple, rlTitle, rvDeviceList, stvGetBigScreen,
          tvChangeNet, tvCurrentNet, tvDeviceScanTip1, tvDeviceScanTip2, tvHowToUse, tvNetName);
    }
    // Reached only through a break. id then holds the ID of the first missing view, and
    // getResourceName resolves it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
