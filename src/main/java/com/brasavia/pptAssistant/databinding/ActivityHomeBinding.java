/*
 * Binds the activity_home layout. inflate builds the RelativeLayout tree, and bind fetches seven
 * required children by ViewIds: a RelativeLayout, a FrameLayout, a ConstraintLayout, two
 * LinearLayouts, a TextView and a plain View. A missing child aborts with a NullPointerException
 * that names it, so a returned binding has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under ViewIds.fl_class; the field name does not follow the id name.
   */
  @NonNull
  public final RelativeLayout classLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ConstraintLayout llClass;

  @NonNull
  public final LinearLayout llTeach;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView text;

  /**
   * Typed as a plain View, so using anything beyond View methods needs a cast.
   */
  @NonNull
  public final View vClass;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout classLayout,
      @NonNull FrameLayout fragmentContent, @NonNull ConstraintLayout llClass,
      @NonNull LinearLayout llTeach, @NonNull LinearLayout llUser, @NonNull TextView text,
      @NonNull View vClass) {
    this.rootView = rootView;
    this.classLayout = classLayout;
    this.fragmentContent = fragmentContent;
    this.llClass = llClass;
    this.llTeach = llTeach;
    this.llUser = llUser;
    this.text = text;
    this.vClass = vClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing one ends the block with id set to it. For
    // example, if ll_teach is absent, id is ViewIds.ll_teach, and ll_user, text and v_class are
    // never searched.
    missingId: {
      id = ViewIds.fl_class;
      RelativeLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = ViewIds.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = ViewIds.ll_class;
      ConstraintLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = ViewIds.ll_teach;
      LinearLayout llTeach = ViewBindings.findChildViewById(rootView, id);
      if (llTeach == null) {
        break missingId;
      }

      id = ViewIds.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.v_class;
      View vClass = ViewBindings.findChildViewById(rootView, id);
      if (vClass == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityHomeBinding((RelativeLayout) rootView, classLayout, fragmentContent,
          llClass, llTeach, llUser, text, vClass);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
