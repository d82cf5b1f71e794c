/*
 * Gives typed access to six children of a ConstraintLayout item, among them a RecyclerView, a
 * FrameLayout and a SuperTextView. inflateAndAttach inflates the layout and passes the root to
 * bind. bind finds each child by id in declaration order and throws on the first one absent,
 * naming it by resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Every field is final and checked non-null in bind before the private constructor runs, so a
 * built holder never has gaps.
 */
public final class ItemHomeWorkTikuStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBigPhotoSmall;

  @NonNull
  public final RecyclerView eeRecyclerView;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final SuperTextView stvTopicTitle;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkTikuStatisticsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBigPhotoSmall, @NonNull RecyclerView eeRecyclerView,
      @NonNull FrameLayout flWebview, @NonNull SuperTextView stvTopicTitle,
      @NonNull TextView tvAnswerTitle, @NonNull View viewMarkHeader) {
    this.root = root;
    this.clBigPhotoSmall = clBigPhotoSmall;
    this.eeRecyclerView = eeRecyclerView;
    this.flWebview = flWebview;
    this.stvTopicTitle = stvTopicTitle;
    this.tvAnswerTitle = tvAnswerTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkTikuStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment: the root receives no layout params
    // from a container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuStatisticsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false regardless of the flag, then attaches by hand. Because of
    // that, bind always receives the item root itself rather than the parent.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_statistics, parent, false);
    // A true flag with a null parent would call addView on null, so callers must pass a parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuStatisticsBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it is the id of the view not found.
    int id;
    // With eeRecyclerView and view_mark_header both absent, the break at eeRecyclerView leaves the
    // block first, so only that id appears in the exception.
    missingId: {
      id = ViewIds.cl_big_photo_small;
      ConstraintLayout clBigPhotoSmall = ViewBindings.findChildViewById(rootView, id);
      if (clBigPhotoSmall == null) {
        break missingId;
      }

      id = ViewIds.eeRecyclerView;
      RecyclerView eeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.fl_webview;
      FrameLayout flWebview = ViewBindings.findChildViewById(rootView, id);
      if (flWebview == null) {
        break missingId;
      }

      id = ViewIds.stv_topic_title;
      SuperTextView stvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvTopicTitle == null) {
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

      // Requires the root to be a ConstraintLayout; otherwise this cast throws even though all
      // children were found.
      return new ItemHomeWorkTikuStatisticsBinding((ConstraintLayout) rootView, clBigPhotoSmall,
          eeRecyclerView, flWebview, stvTopicTitle, tvAnswerTitle, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
