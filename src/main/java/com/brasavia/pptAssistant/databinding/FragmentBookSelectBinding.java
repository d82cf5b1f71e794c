/*
 * Exposes the header, MagicIndicator and NoScrollViewPager of the fragment_book_select layout as
 * typed fields. The root is inflated by inflate or inflateAttached and checked by bind. bind needs
 * all three children present under a ConstraintLayout root before the private constructor runs.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentBookSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView chvBook;

  /**
   * Bound from the id mIndicator, so the field name omits the m; the view under that id must be a
   * MagicIndicator or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MagicIndicator indicator;

  /**
   * Bound from view_pager; the view there must be a NoScrollViewPager or a subclass of it.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentBookSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView chvBook, @NonNull MagicIndicator indicator,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.chvBook = chvBook;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added to the parent only when attachParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentBookSelectBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_book_select, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is header, indicator, pager. For example, a layout with the header but no mIndicator
   * breaks at the second step, and view_pager is left unchecked.
   */
  @NonNull
  public static FragmentBookSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.chv_book;
      CommonHeaderView chvBook = ViewBindings.findChildViewById(rootView, id);
      if (chvBook == null) {
        break missingId;
      }

      id = ViewIds.mIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBookSelectBinding((ConstraintLayout) rootView, chvBook, indicator,
          viewPager);
    }
    // id holds the first lookup that returned null, because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
