/*
 * Binds the word-book selection layout to typed fields so callers can reach its views without
 * their own lookups. inflate builds the view tree from the layout resource and delegates to bind.
 * bind checks nine children in the order listed and then stores them with the root through the
 * private constructor. Because every lookup must succeed first, a returned binding never holds a
 * null view. When a lookup fails, a NullPointerException names the missing resource instead.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWordBookSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * gradeTag and pressTag share the TagView type and differ only by the ids ll_grade and ll_press
   * that they are bound from.
   */
  @NonNull
  public final TagView gradeTag;

  @NonNull
  public final TagView pressTag;

  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Bound from mRefreshView, though its type is RecyclerView; the swipe container is the separate
   * swipeRefreshLayout field.
   */
  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  private FragmentWordBookSelectBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull LinearLayout selectLayout,
      @NonNull ImageView imageView, @NonNull TagView gradeTag, @NonNull TagView pressTag,
      @NonNull CommonHeaderView headerView, @NonNull RecyclerView refreshView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.selectLayout = selectLayout;
    this.imageView = imageView;
    this.gradeTag = gradeTag;
    this.pressTag = pressTag;
    this.headerView = headerView;
    this.refreshView = refreshView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentWordBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root while letting
    // parent supply layout params.
    View root = inflater.inflate(LayoutIds.fragment_word_book_select, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordBookSelectBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each lookup first assigns its id, so a break carries the failing id out of the block.
    // Example: if cl_empty, cl_select and imageView2 resolve but ll_grade does not, id equals
    // ViewIds.ll_grade and the five later lookups never run.
    missingId: {
      id = ViewIds.cl_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_select;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      // The field is named imageView but is matched by the resource id imageView2; bind matches by
      // id, so renaming the field does not affect the lookup.
      id = ViewIds.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.ll_grade;
      TagView gradeTag = ViewBindings.findChildViewById(rootView, id);
      if (gradeTag == null) {
        break missingId;
      }

      id = ViewIds.ll_press;
      TagView pressTag = ViewBindings.findChildViewById(rootView, id);
      if (pressTag == null) {
        break missingId;
      }

      id = ViewIds.mHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRefreshView;
      RecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // titleText is bound from the id textView6; renaming that id in the layout requires changing
      // this lookup.
      id = ViewIds.textView6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentWordBookSelectBinding((ConstraintLayout) rootView, emptyLayout,
          selectLayout, imageView, gradeTag, pressTag, headerView, refreshView, swipeRefreshLayout,
          titleText);
    }
    // getResourceName gives the package:type/entry form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWordBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
