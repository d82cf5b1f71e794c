/*
 * Holds typed references to the root ConstraintLayout and the seven required views of the
 * item_cloud_exam_analyze layout, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child by id in a fixed
 * order, and only a complete set yields an instance through the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemCloudExamAnalyzeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final TextView tvWorkClassNames;

  @NonNull
  public final TextView tvWorkCreateTime;

  @NonNull
  public final TextView tvWorkEndTime;

  @NonNull
  public final TextView tvWorkStartTime;

  @NonNull
  public final TextView tvWorkTitle;

  private ItemCloudExamAnalyzeBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull SuperTextView tvHwType, @NonNull TextView tvWorkClassNames,
      @NonNull TextView tvWorkCreateTime, @NonNull TextView tvWorkEndTime,
      @NonNull TextView tvWorkStartTime, @NonNull TextView tvWorkTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvHwType = tvHwType;
    this.tvWorkClassNames = tvWorkClassNames;
    this.tvWorkCreateTime = tvWorkCreateTime;
    this.tvWorkEndTime = tvWorkEndTime;
    this.tvWorkStartTime = tvWorkStartTime;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudExamAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudExamAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's own root, which bind needs. Passing the parent still sizes the
    // root's layout parameters for that container.
    View root = inflater.inflate(LayoutIds.item_cloud_exam_analyze, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudExamAnalyzeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a failed lookup breaks out with id naming
    // exactly that view. For example, if line is found but the tv_hw_type view is absent, id stays
    // ViewIds.tv_hw_type and the later views are never searched.
    missingId: {
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_hw_type;
      SuperTextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = ViewIds.tv_work_class_names;
      TextView tvWorkClassNames = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkClassNames == null) {
        break missingId;
      }

      id = ViewIds.tv_work_create_time;
      TextView tvWorkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_end_time;
      TextView tvWorkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_start_time;
      TextView tvWorkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      return new ItemCloudExamAnalyzeBinding((ConstraintLayout) rootView, line, tvHwType,
          tvWorkClassNames, tvWorkCreateTime, tvWorkEndTime, tvWorkStartTime, tvWorkTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
