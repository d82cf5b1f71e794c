/*
 * Binds a RelativeLayout item with two FrameLayouts, two TextViews and one plain View. inflate
 * routes through inflateAndAttach to bind. bind checks each child in turn and builds the holder
 * only when all five are found; otherwise it throws with the missing id's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * No public constructor exists, so a holder always comes from bind with all five references
 * resolved.
 */
public final class ItemHomeWorkTikuSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkTikuSubBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flWebview, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerTitle, @NonNull View viewMarkHeader) {
    this.root = root;
    this.flContainer = flContainer;
    this.flWebview = flWebview;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTitle = tvAnswerTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkTikuSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuSubBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the item root itself, which bind needs. The
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_sub, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuSubBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; the break leaves it pointing at the absent view for the
    // message below.
    int id;
    // Lookups run fl_container, fl_webview, tv_answer, tv_answer_title, view_mark_header in that
    // order. A layout lacking tv_answer breaks at the third and never checks the last two.
    missingId: {
      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_webview;
      FrameLayout flWebview = ViewBindings.findChildViewById(rootView, id);
      if (flWebview == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the inflated layout's root is of that type; any other
      // root throws ClassCastException.
      return new ItemHomeWorkTikuSubBinding((RelativeLayout) rootView, flContainer, flWebview,
          tvAnswer, tvAnswerTitle, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
