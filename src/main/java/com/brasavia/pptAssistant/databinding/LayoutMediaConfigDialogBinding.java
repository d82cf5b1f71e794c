/*
 * Binds the layout_media_config_dialog layout, whose root is a RelativeLayout, to typed fields for
 * its two option rows, two radio buttons, a list, three texts, a title and a plain view. inflate
 * creates the layout from LayoutIds and delegates to bind. bind resolves ten required views in
 * declaration order, ll_encoding first and view last, and constructs the binding only when all ten
 * exist. The first missing one ends the search, and its resource name is put in a
 * NullPointerException; later ids are not checked.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutMediaConfigDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEncoding;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final RadioButton rbEncodingCpu;

  @NonNull
  public final RadioButton rbEncodingGpu;

  @NonNull
  public final RecyclerView rvRate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller, so all ten references come from one successful pass over a
   * single root.
   */
  private LayoutMediaConfigDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEncoding, @NonNull LinearLayout llRate,
      @NonNull RadioButton rbEncodingCpu, @NonNull RadioButton rbEncodingGpu,
      @NonNull RecyclerView rvRate, @NonNull TextView tvCancel, @NonNull TextView tvRate,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.llEncoding = llEncoding;
    this.llRate = llRate;
    this.rbEncodingCpu = rbEncodingCpu;
    this.rbEncodingGpu = rbEncodingGpu;
    this.rvRate = rvRate;
    this.tvCancel = tvCancel;
    this.tvRate = tvRate;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static LayoutMediaConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so inflate returns the layout root and not parent; a separate
   * addView attaches it when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutMediaConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_media_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaConfigDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; it is the only state the failure path reads.
    int id;
    // Each null check breaks to the throw after this block. Example: if rb_encoding_gpu is absent,
    // the two layouts and the CPU button have already been found, id is ViewIds.rb_encoding_gpu,
    // and only that name is reported.
    missingId: {
      id = ViewIds.ll_encoding;
      LinearLayout llEncoding = ViewBindings.findChildViewById(rootView, id);
      if (llEncoding == null) {
        break missingId;
      }

      id = ViewIds.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = ViewIds.rb_encoding_cpu;
      // The generic result is cast to RadioButton on assignment, so a view with this id of a
      // different class throws ClassCastException before the null check.
      RadioButton rbEncodingCpu = ViewBindings.findChildViewById(rootView, id);
      if (rbEncodingCpu == null) {
        break missingId;
      }

      id = ViewIds.rb_encoding_gpu;
      RadioButton rbEncodingGpu = ViewBindings.findChildViewById(rootView, id);
      if (rbEncodingGpu == null) {
        break missingId;
      }

      id = ViewIds.rv_rate;
      // The same implicit cast applies to RecyclerView.
      RecyclerView rvRate = ViewBindings.findChildViewById(rootView, id);
      if (rvRate == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded; the cast then requires the root to be a
      // RelativeLayout.
      return new LayoutMediaConfigDialogBinding((RelativeLayout) rootView, llEncoding, llRate,
          rbEncodingCpu, rbEncodingGpu, rvRate, tvCancel, tvRate, tvSure, tvTitle, view);
    }
    // getResourceName turns the last tried id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
