/*
 * Holds typed references to the eight child views of the fragment_home_work_photo_search layout
 * under a LinearLayout root: an image, a header, a list, a score row, three text views and a plain
 * View. inflate builds the tree and calls bind. bind tries each id in turn and returns a binding
 * only when all eight are present; otherwise it throws naming the first missing one. The
 * references are final, so a binding always points at the tree it was bound from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkPhotoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final CommonHeaderView commonHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSumScore;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSum;

  /**
   * Declared as a plain View, so bind accepts any view type under the view_line id.
   */
  @NonNull
  public final View viewLine;

  private FragmentHomeWorkPhotoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull CommonHeaderView commonHeaderView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSumScore,
      @NonNull TextView tvChosen, @NonNull TextView tvPhoto, @NonNull TextView tvSum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.commonHeaderView = commonHeaderView;
    this.recyclerView = recyclerView;
    this.rlSumScore = rlSumScore;
    this.tvChosen = tvChosen;
    this.tvPhoto = tvPhoto;
    this.tvSum = tvSum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_photo_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // commonHeaderView and recyclerView come from the mCommonHeaderView and mRecyclerView ids.
      // The other fields follow their snake_case ids in camelCase.
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_sum_score;
      RelativeLayout rlSumScore = ViewBindings.findChildViewById(rootView, id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = ViewIds.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = ViewIds.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Three TextView parameters sit in a row, so tvChosen, tvPhoto and tvSum must stay in this
      // order to match the constructor.
      return new FragmentHomeWorkPhotoSearchBinding((LinearLayout) rootView, ivPic,
          commonHeaderView, recyclerView, rlSumScore, tvChosen, tvPhoto, tvSum, viewLine);
    }
    // If view_line is the only absent id, the seven earlier lookups pass and the thrown message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
