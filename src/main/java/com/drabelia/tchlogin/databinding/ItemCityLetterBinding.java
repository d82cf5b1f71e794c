/*
 * Binds the item_city_letter layout, a LinearLayout root with one required TextView; the inflate
 * overloads feed bind, which throws a NullPointerException naming tv_city_letter if that view is
 * missing.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemCityLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cityLetter;

  private ItemCityLetterBinding(@NonNull LinearLayout root, @NonNull TextView cityLetter) {
    this.root = root;
    this.cityLetter = cityLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the LinearLayout root, then adds it to
    // parent by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.item_city_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLetterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // With a single lookup, the only way to leave the block by break is a missing tv_city_letter,
    // so the error always names that resource.
    missingId: {
      id = ViewIds.tv_city_letter;
      TextView cityLetter = ViewBindings.findChildViewById(rootView, id);
      if (cityLetter == null) {
        break missingId;
      }

      return new ItemCityLetterBinding((LinearLayout) rootView, cityLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
