/*
 * Binds the view tree of the fragment_home_work_res_full layout, a LinearLayout root, to final
 * fields for its list, its header and two text views. Both inflate overloads end in bind. bind
 * looks up every child by ID before it calls the private constructor, so a caller receives either
 * a fully filled instance or an exception.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Файл View Binding для разметки fragment_home_work_res_full.
 */
public final class FragmentHomeWorkResFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvQueScore;

  @NonNull
  public final TextView tvQueTitle;

  private FragmentHomeWorkResFullBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvQueScore, @NonNull TextView tvQueTitle) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.rlTitle = rlTitle;
    this.tvQueScore = tvQueScore;
    this.tvQueTitle = tvQueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkResFullBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root without parent LayoutParams and not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkResFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root, which bind needs, while
    // parent still supplies LayoutParams. So attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_res_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkResFullBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried: if rl_title is absent,
    // the message names it and tv_que_score is never searched.
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_que_score;
      TextView tvQueScore = ViewBindings.findChildViewById(rootView, id);
      if (tvQueScore == null) {
        break missingId;
      }

      id = ViewIds.tv_que_title;
      TextView tvQueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQueTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root of another class throws
      // ClassCastException.
      return new FragmentHomeWorkResFullBinding((LinearLayout) rootView, mRecyclerView, rlTitle,
          tvQueScore, tvQueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
