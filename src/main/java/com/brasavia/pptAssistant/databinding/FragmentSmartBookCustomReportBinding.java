/*
 * Gives typed access to six child views under the ConstraintLayout root of the
 * LayoutIds.fragment_smart_book_custom_report layout. inflate creates the view tree and bind
 * resolves each id in turn, constructing the binding only once all six are found. Callers read the
 * public final fields directly and use getRoot to place the tree.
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

public final class FragmentSmartBookCustomReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final RecyclerView answerSheet;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView total;

  private FragmentSmartBookCustomReportBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnSure, @NonNull CommonHeaderView header,
      @NonNull ConstraintLayout totalLayout, @NonNull RecyclerView answerSheet,
      @NonNull TextView tip, @NonNull TextView total) {
    this.root = root;
    this.btnSure = btnSure;
    this.header = header;
    this.totalLayout = totalLayout;
    this.answerSheet = answerSheet;
    this.tip = tip;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookCustomReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookCustomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_smart_book_custom_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookCustomReportBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, which lets the message after the block name that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. When several views are absent,
      // only the first is reported: btn_sure before ch_header, and so on.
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

      id = ViewIds.cl_total;
      ConstraintLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_answer_sheet;
      RecyclerView answerSheet = ViewBindings.findChildViewById(rootView, id);
      if (answerSheet == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout; any other root
      // type raises ClassCastException here.
      return new FragmentSmartBookCustomReportBinding((ConstraintLayout) rootView, btnSure, header,
          totalLayout, answerSheet, tip, total);
    }
    // getResourceName yields the full package:type/entry name, so a missing tv_total appears in
    // the exception message as a name ending in :id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
