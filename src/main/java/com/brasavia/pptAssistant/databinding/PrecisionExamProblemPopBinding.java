/*
 * Binds the precision_exam_problem_pop layout, whose ConstraintLayout root must contain seventeen
 * required children: two nested ConstraintLayouts, an EditText, a GridLayout, a plain TextView and
 * twelve SuperTextViews. inflate inflates the layout and passes the root to bind. bind looks up
 * each child in a fixed order and builds the binding only when all of them exist. The fields are
 * final and assigned once in the private constructor, so a binding always reflects the view tree
 * it was created from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PrecisionExamProblemPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final GridLayout glProcode;

  @NonNull
  public final ConstraintLayout popMore;

  /**
   * stv1 through stv8 are eight separate fields, not an array, so code that treats them as a group
   * has to name each one.
   */
  @NonNull
  public final SuperTextView stv1;

  @NonNull
  public final SuperTextView stv2;

  @NonNull
  public final SuperTextView stv3;

  @NonNull
  public final SuperTextView stv4;

  @NonNull
  public final SuperTextView stv5;

  @NonNull
  public final SuperTextView stv6;

  @NonNull
  public final SuperTextView stv7;

  @NonNull
  public final SuperTextView stv8;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final SuperTextView stvTips;

  /**
   * Declared as a plain TextView, unlike tvTitle and the other text fields, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvAbDesc;

  @NonNull
  public final SuperTextView tvTitle;

  /**
   * Twelve parameters share the SuperTextView type, so swapping two arguments in the bind call
   * still compiles but binds the wrong views; keep the argument order matched to the field order.
   */
  private PrecisionExamProblemPopBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clType, @NonNull EditText etDesc, @NonNull GridLayout glProcode,
      @NonNull ConstraintLayout popMore, @NonNull SuperTextView stv1, @NonNull SuperTextView stv2,
      @NonNull SuperTextView stv3, @NonNull SuperTextView stv4, @NonNull SuperTextView stv5,
      @NonNull SuperTextView stv6, @NonNull SuperTextView stv7, @NonNull SuperTextView stv8,
      @NonNull SuperTextView stvCancel, @NonNull SuperTextView stvSubmit,
      @NonNull SuperTextView stvTips, @NonNull TextView tvAbDesc, @NonNull SuperTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.clType = clType;
    this.etDesc = etDesc;
    this.glProcode = glProcode;
    this.popMore = popMore;
    this.stv1 = stv1;
    this.stv2 = stv2;
    this.stv3 = stv3;
    this.stv4 = stv4;
    this.stv5 = stv5;
    this.stv6 = stv6;
    this.stv7 = stv7;
    this.stv8 = stv8;
    this.stvCancel = stvCancel;
    this.stvSubmit = stvSubmit;
    this.stvTips = stvTips;
    this.tvAbDesc = tvAbDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrecisionExamProblemPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrecisionExamProblemPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root; attaching,
    // when requested, is done by addView below.
    View root = inflater.inflate(LayoutIds.precision_exam_problem_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecisionExamProblemPopBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run from cl_type down to tv_title. If two children are missing, only the earlier
      // one is reported; for example, with both stv_3 and tv_title absent the message names stv_3
      // and tv_title is never searched.
      ConstraintLayout clType = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          ViewIds.cl_type);
      if (clType == null) {
        id = ViewIds.cl_type;
        break missingId;
      }

      EditText etDesc = (EditText) ViewBindings.findChildViewById(rootView, ViewIds.et_desc);
      if (etDesc == null) {
        id = ViewIds.et_desc;
        break missingId;
      }

      GridLayout glProcode = (GridLayout) ViewBindings.findChildViewById(rootView,
          ViewIds.gl_procode);
      if (glProcode == null) {
        id = ViewIds.gl_procode;
        break missingId;
      }

      ConstraintLayout popMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          ViewIds.pop_more);
      if (popMore == null) {
        id = ViewIds.pop_more;
        break missingId;
      }

      // The SuperTextView cast means the layout must use that class or a subclass for stv_1; a
      // plain TextView there throws ClassCastException, not the missing-view error.
      SuperTextView stv1 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_1);
      if (stv1 == null) {
        id = ViewIds.stv_1;
        break missingId;
      }

      SuperTextView stv2 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_2);
      if (stv2 == null) {
        id = ViewIds.stv_2;
        break missingId;
      }

      SuperTextView stv3 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_3);
      if (stv3 == null) {
        id = ViewIds.stv_3;
        break missingId;
      }

      SuperTextView stv4 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_4);
      if (stv4 == null) {
        id = ViewIds.stv_4;
        break missingId;
      }

      SuperTextView stv5 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_5);
      if (stv5 == null) {
        id = ViewIds.stv_5;
        break missingId;
      }

      SuperTextView stv6 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_6);
      if (stv6 == null) {
        id = ViewIds.stv_6;
        break missingId;
      }

      SuperTextView stv7 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_7);
      if (stv7 == null) {
        id = ViewIds.stv_7;
        break missingId;
      }

      SuperTextView stv8 = (SuperTextView) ViewBindings.findChildViewById(rootView, ViewIds.stv_8);
      if (stv8 == null) {
        id = ViewIds.stv_8;
        break missingId;
      }

      SuperTextView stvCancel = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_cancel);
      if (stvCancel == null) {
        id = ViewIds.stv_cancel;
        break missingId;
      }

      SuperTextView stvSubmit = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_submit);
      if (stvSubmit == null) {
        id = ViewIds.stv_submit;
        break missingId;
      }

      SuperTextView stvTips = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_tips);
      if (stvTips == null) {
        id = ViewIds.stv_tips;
        break missingId;
      }

      TextView tvAbDesc = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_ab_desc);
      if (tvAbDesc == null) {
        id = ViewIds.tv_ab_desc;
        break missingId;
      }

      // tv_title must also be a SuperTextView, even though its name matches tvAbDesc, which is a
      // plain TextView.
      SuperTextView tvTitle = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.tv_title);
      if (tvTitle == null) {
        id = ViewIds.tv_title;
        break missingId;
      }

      // The root is cast only here, after all seventeen lookups succeed, so a non-ConstraintLayout
      // root fails with ClassCastException.
      return new PrecisionExamProblemPopBinding((ConstraintLayout) rootView, clType, etDesc,
          glProcode, popMore, stv1, stv2, stv3, stv4, stv5, stv6, stv7, stv8, stvCancel, stvSubmit,
          stvTips, tvAbDesc, tvTitle);
    }
    // Reached only through a break, where id already holds the first missing child;
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
