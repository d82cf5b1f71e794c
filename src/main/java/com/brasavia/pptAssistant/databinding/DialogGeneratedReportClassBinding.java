/*
 * Binds the generated-report class dialog layout, with a ConstraintLayout root, to a close image,
 * a RecyclerView for the class list, a look-report text and a plain View. inflate builds the tree
 * from LayoutIds.dialog_generated_report_class and hands it to bind. bind resolves the four
 * children in declaration order and throws if any one is missing, naming it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogGeneratedReportClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final TextView tvLookReport;

  /**
   * Typed only as View, so bind accepts whatever widget carries the view_driver id.
   */
  @NonNull
  public final View viewDriver;

  private DialogGeneratedReportClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvClassList,
      @NonNull TextView tvLookReport, @NonNull View viewDriver) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvClassList = rvClassList;
    this.tvLookReport = tvLookReport;
    this.viewDriver = viewDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneratedReportClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent params, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratedReportClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attachToParent then decides
    // whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_generated_report_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratedReportClassBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after any break it names the view that was not
    // found; the checks run close button, list, text, then view_driver.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rv_class_list;
      RecyclerView rvClassList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassList == null) {
        break missingId;
      }

      id = ViewIds.tv_look_report;
      TextView tvLookReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLookReport == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View viewDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a ConstraintLayout root.
      return new DialogGeneratedReportClassBinding((ConstraintLayout) rootView, ivClose,
          rvClassList, tvLookReport, viewDriver);
    }
    // getResourceName gives the readable name of the id left over from the failed step, which goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
