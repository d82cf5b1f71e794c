/*
 * Gives typed access to the six TextViews of the item_precision_correct_process layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout unattached and hand its root to
 * bind. The three-argument form can then add the root to a parent, so a caller gets layout params
 * from that parent while keeping control of attachment. bind resolves the six children in a fixed
 * order and either returns a complete holder or throws with the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemPrecisionCorrectProcessBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts whatever view it receives to LinearLayout, so a different
   * root type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAver;

  @NonNull
  public final TextView tvTotalMyAver;

  @NonNull
  public final TextView tvType;

  private ItemPrecisionCorrectProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNum, @NonNull TextView tvOpen, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalAver, @NonNull TextView tvTotalMyAver, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvOpen = tvOpen;
    this.tvTotal = tvTotal;
    this.tvTotalAver = tvTotalAver;
    this.tvTotalMyAver = tvTotalMyAver;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecisionCorrectProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionCorrectProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_precision_correct_process, parent, false);
    // attachToParent with a null parent throws a NullPointerException at addView, after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionCorrectProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the single throw after it, with
    // id left on the first id that was not found.
    missingId: {
      id = ViewIds.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = ViewIds.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_total_aver;
      TextView tvTotalAver = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAver == null) {
        break missingId;
      }

      id = ViewIds.tv_total_my_aver;
      TextView tvTotalMyAver = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMyAver == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views, which is what lets every field
      // be marked NonNull.
      return new ItemPrecisionCorrectProcessBinding((LinearLayout) rootView, tvNum, tvOpen,
          tvTotal, tvTotalAver, tvTotalMyAver, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
