/*
 * Wraps an item layout with a RelativeLayout root and a single text view, option. The inflate
 * overloads produce the root and then call bind. bind resolves that one id and either returns the
 * binding or throws, naming option.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomChoiceChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView option;

  private ItemHomeWorkCustomChoiceChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_choice_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the labeled block has a single exit: option is either found and returned,
      // or its name goes into the exception.
      id = ViewIds.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemHomeWorkCustomChoiceChildBinding((RelativeLayout) rootView, option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
