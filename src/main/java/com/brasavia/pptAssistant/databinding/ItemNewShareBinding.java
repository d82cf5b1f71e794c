/*
 * Holds typed references to the views of the item_new_share layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * fifteen children by id in a fixed order and only then builds the instance through the private
 * constructor, so each public field is set once and is never null afterwards. A missing child ends
 * binding with a NullPointerException that names that child's resource.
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

public final class ItemNewShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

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
  public final TextView tvShareName;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvUnderstandNum;

  /**
   * Resolved from ViewIds.view in bind, so the field name alone does not tell which id it holds.
   */
  @NonNull
  public final View viewTop;

  /**
   * Resolved from ViewIds.view1 in bind.
   */
  @NonNull
  public final View viewBottom;

  private ItemNewShareBinding(@NonNull LinearLayout root, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMore, @NonNull LinearLayout llNoSee, @NonNull LinearLayout llNoUnderstand,
      @NonNull LinearLayout llUnderstand, @NonNull TextView tvDate, @NonNull TextView tvLookTime,
      @NonNull TextView tvNoSeeNum, @NonNull TextView tvNoUnderstandNum,
      @NonNull TextView tvShareClass, @NonNull TextView tvShareName, @NonNull TextView tvShowMore,
      @NonNull TextView tvUnderstandNum, @NonNull View viewTop, @NonNull View viewBottom) {
    this.root = root;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.llNoSee = llNoSee;
    this.llNoUnderstand = llNoUnderstand;
    this.llUnderstand = llUnderstand;
    this.tvDate = tvDate;
    this.tvLookTime = tvLookTime;
    this.tvNoSeeNum = tvNoSeeNum;
    this.tvNoUnderstandNum = tvNoUnderstandNum;
    this.tvShareClass = tvShareClass;
    this.tvShareName = tvShareName;
    this.tvShowMore = tvShowMore;
    this.tvUnderstandNum = tvUnderstandNum;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; the caller must
   * attach or size the view itself.
   */
  @NonNull
  public static ItemNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent while leaving the view detached; the attach, when requested, happens in the next step
    // instead.
    View root = inflater.inflate(LayoutIds.item_new_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, and it searches the same inflated tree
    // either way.
    return bind(root);
  }

  @NonNull
  public static ItemNewShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before searching, so after a break id holds the id that
    // failed; for example, if tv_date is absent, the lookups from iv_delete through ll_understand
    // have passed and the exception names tv_date.
    missingId: {
      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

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

      id = ViewIds.tv_share_name;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = ViewIds.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = ViewIds.tv_understand_num;
      TextView tvUnderstandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstandNum == null) {
        break missingId;
      }

      id = ViewIds.view;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a root of another type shows up as
      // a ClassCastException and not as a missing-view message.
      return new ItemNewShareBinding((LinearLayout) rootView, ivDelete, ivMore, llNoSee,
          llNoUnderstand, llUnderstand, tvDate, tvLookTime, tvNoSeeNum, tvNoUnderstandNum,
          tvShareClass, tvShareName, tvShowMore, tvUnderstandNum, viewTop, viewBottom);
    }
    // getResourceName returns the full package:type/entry name of the failed id, which makes the
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
