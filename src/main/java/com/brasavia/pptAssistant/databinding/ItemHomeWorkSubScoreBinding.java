/*
 * Binds a score item made of an EditText, an ImageView, a nested ConstraintLayout and a TextView.
 * inflate and inflateAttached inflate the layout without attaching it and pass its root to bind.
 * bind looks up the four children by id in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSubScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSubScore;

  @NonNull
  public final ImageView ivSubOk;

  /**
   * A nested ConstraintLayout, found by id among the root's descendants. It is a separate object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout llEachScore;

  @NonNull
  public final TextView tvSubScore;

  /**
   * The constructor is private, so bind is the only way to build an instance, and only after every
   * lookup has succeeded.
   */
  private ItemHomeWorkSubScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSubScore, @NonNull ImageView ivSubOk,
      @NonNull ConstraintLayout llEachScore, @NonNull TextView tvSubScore) {
    this.rootView = rootView;
    this.edtSubScore = edtSubScore;
    this.ivSubOk = ivSubOk;
    this.llEachScore = llEachScore;
    this.tvSubScore = tvSubScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSubScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSubScoreBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root. Attaching happens
    // afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_sub_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSubScoreBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, leaving id at the lookup that failed. The throw
    // below turns that id into a resource name.
    missingId: {
      id = ViewIds.edt_sub_score;
      EditText edtSubScore = ViewBindings.findChildViewById(rootView, id);
      if (edtSubScore == null) {
        break missingId;
      }

      id = ViewIds.iv_sub_ok;
      ImageView ivSubOk = ViewBindings.findChildViewById(rootView, id);
      if (ivSubOk == null) {
        break missingId;
      }

      id = ViewIds.ll_each_score;
      ConstraintLayout llEachScore = ViewBindings.findChildViewById(rootView, id);
      if (llEachScore == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_score;
      TextView tvSubScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSubScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ItemHomeWorkSubScoreBinding((ConstraintLayout) rootView, edtSubScore, ivSubOk,
          llEachScore, tvSubScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
