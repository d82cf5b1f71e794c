/*
 * Binds the word-catalogue layout to four typed child views plus its LinearLayout root. inflate
 * creates the view tree and delegates to bind, which looks up each child by id. The lookups stop
 * at the first child not found and throw a NullPointerException that names it. When all four are
 * present, the private constructor stores them. getRoot returns the root as a LinearLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWordCatalogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout selectsLayout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RecyclerView catalogList;

  /**
   * The lookup result is cast to SuperTextView on assignment, so the view with id tv_book_name
   * must be of that type or bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView bookNameText;

  private FragmentWordCatalogueBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout selectsLayout, @NonNull CommonHeaderView headerView,
      @NonNull RecyclerView catalogList, @NonNull SuperTextView bookNameText) {
    this.rootLayout = rootLayout;
    this.selectsLayout = selectsLayout;
    this.headerView = headerView;
    this.catalogList = catalogList;
    this.bookNameText = bookNameText;
  }

  @NonNull
  public static FragmentWordCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the inflated root itself, with layout params
    // taken from parent when one is given.
    View root = inflater.inflate(LayoutIds.fragment_word_catalogue, parent, false);
    // A true flag needs a non-null parent, since addView runs on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordCatalogueBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step records its id before searching, so a break leaves id on the first absent view.
    // Example: if ll_selects resolves but mCommonHeaderView does not, id equals
    // ViewIds.mCommonHeaderView.
    missingId: {
      id = ViewIds.ll_selects;
      RelativeLayout selectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectsLayout == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rv_catalog;
      RecyclerView catalogList = ViewBindings.findChildViewById(rootView, id);
      if (catalogList == null) {
        break missingId;
      }

      id = ViewIds.tv_book_name;
      SuperTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentWordCatalogueBinding((LinearLayout) rootView, selectsLayout, headerView,
          catalogList, bookNameText);
    }
    // Resolves the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWordCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
