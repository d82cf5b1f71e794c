/*
 * Binds the six views of a record layout: an outer LinearLayout, a ConstraintLayout, a
 * RecyclerView, two SuperTextViews and a TextView. inflate attaches the layout into a caller's
 * parent and binds that parent, so the binding's root is the parent. bind looks the ids up in a
 * fixed order and throws on the first one that finds no view. Because the private constructor is
 * reached only after all six lookups succeed, every public field is non-null on a returned
 * binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPrecisionCorrectRecordBinding implements ViewBinding {
  /**
   * Whatever bind received; after inflate this is the caller's parent, not the
   * layout_record_parent view, which is held separately in parentLayout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up by id under the root like the other views, so it is a descendant of rootView even
   * though its id suggests the layout's top level.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Although named relativeLayout to follow its id, this view is a ConstraintLayout, and the
   * lookup's declared type must stay ConstraintLayout to match the layout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RecyclerView markRecordList;

  @NonNull
  public final SuperTextView stuNameView;

  @NonNull
  public final SuperTextView stuScoreView;

  /**
   * A plain TextView, unlike the name and score views, so SuperTextView methods are not available
   * on it.
   */
  @NonNull
  public final TextView stuTimeView;

  private LayoutPrecisionCorrectRecordBinding(@NonNull View rootView,
      @NonNull LinearLayout parentLayout, @NonNull ConstraintLayout relativeLayout,
      @NonNull RecyclerView markRecordList, @NonNull SuperTextView stuNameView,
      @NonNull SuperTextView stuScoreView, @NonNull TextView stuTimeView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.relativeLayout = relativeLayout;
    this.markRecordList = markRecordList;
    this.stuNameView = stuNameView;
    this.stuScoreView = stuScoreView;
    this.stuTimeView = stuTimeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrecisionCorrectRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException named parent before inflating, because
    // @NonNull is only advisory.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the record layout into parent, so parent is then searched
    // for the ids.
    inflater.inflate(LayoutIds.layout_precision_correct_record, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrecisionCorrectRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still naming it; if tv_stu_score and tv_stu_time are
    // both absent, the break comes at tv_stu_score and only that id is reported.
    missingId: {
      id = ViewIds.layout_record_parent;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds.relativeLayout2;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_mark_record_list;
      RecyclerView markRecordList = ViewBindings.findChildViewById(rootView, id);
      if (markRecordList == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_name;
      SuperTextView stuNameView = ViewBindings.findChildViewById(rootView, id);
      if (stuNameView == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_score;
      SuperTextView stuScoreView = ViewBindings.findChildViewById(rootView, id);
      if (stuScoreView == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_time;
      TextView stuTimeView = ViewBindings.findChildViewById(rootView, id);
      if (stuTimeView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, so the constructor gets no null.
      return new LayoutPrecisionCorrectRecordBinding(rootView, parentLayout, relativeLayout,
          markRecordList, stuNameView, stuScoreView, stuTimeView);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
