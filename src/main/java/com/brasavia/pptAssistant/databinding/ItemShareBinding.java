/*
 * Wraps the item_share layout, a LinearLayout root with thirteen required children: one ImageView,
 * three LinearLayouts, eight TextViews and one plain View. inflate builds the hierarchy and passes
 * its root to bind. bind looks each child up by id in declaration order and keeps the most recent
 * id, so a failure can report which child is missing. The private constructor runs only when all
 * thirteen lookups succeed, and it yields a holder whose public fields give direct access to each
 * view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivMore;

  /**
   * The three LinearLayout fields are typed as that class, so changing one of these containers to
   * another class in the layout makes its cast in bind fail.
   */
  @NonNull
  public final LinearLayout llNoSee;

  @NonNull
  public final LinearLayout llNoUnderstand;

  @NonNull
  public final LinearLayout llUnderstand;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLookTime;

  @NonNull
  public final TextView tvNoSeeNum;

  @NonNull
  public final TextView tvNoUnderstandNum;

  @NonNull
  public final TextView tvShareClass;

  @NonNull
  public final TextView tvShareFrom;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvUnderstandNum;

  /**
   * A plain View, so any view class with the view id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are stored without checks, because the constructor is private and bind, its only
   * caller, passes it only children that were found.
   */
  private ItemShareBinding(@NonNull LinearLayout root, @NonNull ImageView ivMore,
      @NonNull LinearLayout llNoSee, @NonNull LinearLayout llNoUnderstand,
      @NonNull LinearLayout llUnderstand, @NonNull TextView tvDate, @NonNull TextView tvLookTime,
      @NonNull TextView tvNoSeeNum, @NonNull TextView tvNoUnderstandNum,
      @NonNull TextView tvShareClass, @NonNull TextView tvShareFrom, @NonNull TextView tvShareName,
      @NonNull TextView tvUnderstandNum, @NonNull View view) {
    this.root = root;
    this.ivMore = ivMore;
    this.llNoSee = llNoSee;
    this.llNoUnderstand = llNoUnderstand;
    this.llUnderstand = llUnderstand;
    this.tvDate = tvDate;
    this.tvLookTime = tvLookTime;
    this.tvNoSeeNum = tvNoSeeNum;
    this.tvNoUnderstandNum = tvNoUnderstandNum;
    this.tvShareClass = tvShareClass;
    this.tvShareFrom = tvShareFrom;
    this.tvShareName = tvShareName;
    this.tvUnderstandNum = tvUnderstandNum;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation while false keeps the root
    // unattached; the explicit addView below attaches it, so bind always gets the item root.
    View root = inflater.inflate(LayoutIds.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Children are checked in the same order as the fields. If tv_date and view are both
      // missing, the error names tv_date because it is reached first.
      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.ll_no_see;
      LinearLayout llNoSee = ViewBindings.findChildViewById(rootView, id);
      if (llNoSee == null) {
        break missingId;
      }

      id = ViewIds.ll_no_understand;
      LinearLayout llNoUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (llNoUnderstand == null) {
        break missingId;
      }

      id = ViewIds.ll_understand;
      LinearLayout llUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (llUnderstand == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_look_time;
      TextView tvLookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLookTime == null) {
        break missingId;
      }

      id = ViewIds.tv_no_see_num;
      TextView tvNoSeeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSeeNum == null) {
        break missingId;
      }

      id = ViewIds.tv_no_understand_num;
      TextView tvNoUnderstandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUnderstandNum == null) {
        break missingId;
      }

      id = ViewIds.tv_share_class;
      TextView tvShareClass = ViewBindings.findChildViewById(rootView, id);
      if (tvShareClass == null) {
        break missingId;
      }

      id = ViewIds.tv_share_from;
      TextView tvShareFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFrom == null) {
        break missingId;
      }

      id = ViewIds.tv_share_name;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = ViewIds.tv_understand_num;
      TextView tvUnderstandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstandNum == null) {
        break missingId;
      }

      // Checked last, so it appears in the error only when all twelve earlier children were found.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after every child has resolved; a root other than LinearLayout
      // throws ClassCastException here.
      return new ItemShareBinding((LinearLayout) rootView, ivMore, llNoSee, llNoUnderstand,
          llUnderstand, tvDate, tvLookTime, tvNoSeeNum, tvNoUnderstandNum, tvShareClass, tvShareFrom,
          tvShareName, tvUnderstandNum, view);
    }
    // id keeps the value of the lookup that broke out, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached item with no parent, so layout parameters on the item's root are
    // not applied.
    return inflate(inflater, null, false);
  }
}
