/*
 * Binds the ten required children of the item_home_work_recycler_list layout to final fields on a
 * ConstraintLayout root. The children are an ImageView, two SuperTextViews, six TextViews and one
 * plain View. The inflate overloads create the view tree and call bind. bind looks each child up
 * by id in field order, builds the binding in a single constructor call once all ten are found,
 * and otherwise throws a NullPointerException naming the first missing id. Because every field is
 * final, a binding keeps the views it found at bind time and does not follow later changes to the
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field it
 * exposes is non-null.
 */
public final class ItemHomeWorkRecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  /**
   * Bound from id tv_hw_type. Like tvSubject, it is typed SuperTextView, so a plain TextView under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final SuperTextView tvSubject;

  @NonNull
  public final TextView tvWorkClassNames;

  @NonNull
  public final TextView tvWorkDeleteTime;

  @NonNull
  public final TextView tvWorkSendTime;

  @NonNull
  public final TextView tvWorkSentTeaName;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkTitleTime;

  /**
   * Declared as plain View, so any view class with id view_unified_mark binds without a cast
   * failure.
   */
  @NonNull
  public final View viewUnifiedMark;

  /**
   * Only assigns the ten views and the root; no checks are done here because bind has already done
   * them.
   */
  private ItemHomeWorkRecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMore, @NonNull SuperTextView tvHwType, @NonNull SuperTextView tvSubject,
      @NonNull TextView tvWorkClassNames, @NonNull TextView tvWorkDeleteTime,
      @NonNull TextView tvWorkSendTime, @NonNull TextView tvWorkSentTeaName,
      @NonNull TextView tvWorkTitle, @NonNull TextView tvWorkTitleTime,
      @NonNull View viewUnifiedMark) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.tvHwType = tvHwType;
    this.tvSubject = tvSubject;
    this.tvWorkClassNames = tvWorkClassNames;
    this.tvWorkDeleteTime = tvWorkDeleteTime;
    this.tvWorkSendTime = tvWorkSendTime;
    this.tvWorkSentTeaName = tvWorkSentTeaName;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkTitleTime = tvWorkTitleTime;
    this.viewUnifiedMark = viewUnifiedMark;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ConstraintLayout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the addView below does, so attachToParent true needs
    // a non-null parent. Passing parent still lets the root's LayoutParams be built for that
    // parent type.
    View root = inflater.inflate(LayoutIds.item_home_work_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkRecyclerListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The order of these checks decides the error. With tv_work_send_time and view_unified_mark
      // both missing, tv_work_send_time is reported, because it is checked sixth and
      // view_unified_mark tenth.
      id = ViewIds.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = ViewIds.tv_hw_type;
      SuperTextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      SuperTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_work_class_names;
      TextView tvWorkClassNames = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkClassNames == null) {
        break missingId;
      }

      id = ViewIds.tv_work_delete_time;
      TextView tvWorkDeleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDeleteTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_send_time;
      TextView tvWorkSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSendTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_sent_tea_name;
      TextView tvWorkSentTeaName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSentTeaName == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title_time;
      TextView tvWorkTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitleTime == null) {
        break missingId;
      }

      id = ViewIds.view_unified_mark;
      View viewUnifiedMark = ViewBindings.findChildViewById(rootView, id);
      if (viewUnifiedMark == null) {
        break missingId;
      }

      // The root cast comes only after all ten lookups succeed, so a missing child is reported
      // before a wrong root class.
      return new ItemHomeWorkRecyclerListBinding((ConstraintLayout) rootView, imgMore, tvHwType,
          tvSubject, tvWorkClassNames, tvWorkDeleteTime, tvWorkSendTime, tvWorkSentTeaName,
          tvWorkTitle, tvWorkTitleTime, viewUnifiedMark);
    }
    // getResourceName maps the id to a name such as one ending in id/tv_work_title, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
