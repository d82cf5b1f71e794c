/*
 * Binds the item_city_select layout: a ConstraintLayout root with three required TextViews. Both
 * inflate overloads finish in bind, which finds the three children by id and builds the binding
 * only if all exist, so cityName, cityPinyin and phaseName are never null. A missing child makes
 * bind throw a NullPointerException that names it.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView cityPinyin;

  @NonNull
  public final TextView phaseName;

  private ItemCitySelectBinding(@NonNull ConstraintLayout root, @NonNull TextView cityName,
      @NonNull TextView cityPinyin, @NonNull TextView phaseName) {
    this.root = root;
    this.cityName = cityName;
    this.cityPinyin = cityPinyin;
    this.phaseName = phaseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment, if requested, happens in the next step.
    View root = inflater.inflate(LayoutIds.item_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Checked in the order tv_city_name, tv_city_pinyin, tv_phase_name; if only the first two
    // exist, id ends as ViewIds.tv_phase_name and no binding is built.
    missingId: {
      id = ViewIds.tv_city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = ViewIds.tv_city_pinyin;
      TextView cityPinyin = ViewBindings.findChildViewById(rootView, id);
      if (cityPinyin == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_name;
      TextView phaseName = ViewBindings.findChildViewById(rootView, id);
      if (phaseName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ItemCitySelectBinding((ConstraintLayout) rootView, cityName, cityPinyin,
          phaseName);
    }
    // The message is formed from the resource name, not the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
