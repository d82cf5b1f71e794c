/*
 * Binds a row whose whole layout is one TextView, so the root and the single textView field are
 * the same view and no child lookup is needed. Both inflate variants delegate to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemShareSelectSchoolTextbookBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemShareSelectSchoolTextbookBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException. Otherwise
    // the view is only added here, never by the inflater.
    View root = inflater.inflate(LayoutIds.item_share_select_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding bind(@NonNull View rootView) {
    // Unlike the bindings that search for children, the only check here is for a null root. The
    // cast below throws ClassCastException if the layout root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemShareSelectSchoolTextbookBinding((TextView) rootView, textView);
  }
}
