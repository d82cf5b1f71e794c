/*
 * Gives typed access to the LayoutIds.fragment_smart_book_setting layout: a ConstraintLayout root
 * holding a header, a RecyclerView found by rv_receive_class, a text view found by tv_select_class
 * and a confirm button. inflate creates the view tree and bind fetches the four children,
 * producing a binding only when all exist and throwing otherwise. The instance just keeps
 * references and does no work of its own.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSmartBookSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final RecyclerView receiveClassList;

  @NonNull
  public final TextView selectClassText;

  private FragmentSmartBookSettingBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnSure, @NonNull CommonHeaderView header,
      @NonNull RecyclerView receiveClassList, @NonNull TextView selectClassText) {
    this.root = root;
    this.btnSure = btnSure;
    this.header = header;
    this.receiveClassList = receiveClassList;
    this.selectClassText = selectClassText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root detached, ready for the
    // caller to add or return.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_smart_book_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookSettingBinding bind(@NonNull View rootView) {
    // All four lookups share this one id variable; whichever value it was last set to before a
    // break is the view named in the error.
    int id;
    missingId: {
      // btn_sure and ch_header are the same ids the custom-report binding requires, and each
      // layout has to supply its own views for them.
      id = ViewIds.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = ViewIds.ch_header;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.rv_receive_class;
      RecyclerView receiveClassList = ViewBindings.findChildViewById(rootView, id);
      if (receiveClassList == null) {
        break missingId;
      }

      id = ViewIds.tv_select_class;
      TextView selectClassText = ViewBindings.findChildViewById(rootView, id);
      if (selectClassText == null) {
        break missingId;
      }

      // Reached only after all four checks pass.
      return new FragmentSmartBookSettingBinding((ConstraintLayout) rootView, btnSure, header,
          receiveClassList, selectClassText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
