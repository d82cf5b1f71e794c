/*
 * Builds a typed holder for the fragment_specific_classlist layout, whose RelativeLayout root
 * contains seven required child views. inflate and inflateInParent create the view tree and pass
 * its root to bind. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. The holder keeps only final references, so it reflects the tree as it was when
 * bind ran and shares no other state.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSpecificClasslistBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; the cast to RelativeLayout happens only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ImageView ivSelectClass;

  @NonNull
  public final LinearLayout llSelectClass;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final ViewPager vpSpecific;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private FragmentSpecificClasslistBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout clTab, @NonNull ImageView ivSelectClass,
      @NonNull LinearLayout llSelectClass, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvSelectClass,
      @NonNull ViewPager vpSpecific) {
    this.root = root;
    this.clTab = clTab;
    this.ivSelectClass = ivSelectClass;
    this.llSelectClass = llSelectClass;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.tvSelectClass = tvSelectClass;
    this.vpSpecific = vpSpecific;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSpecificClasslistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into LayoutParams, and
    // the root is not attached to anything.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecificClasslistBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout root itself, not the parent
    // that inflate would return if it did the attaching.
    View root = inflater.inflate(LayoutIds.fragment_specific_classlist, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecificClasslistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id set to the view that was
    // not found; if every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = ViewIds.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = ViewIds.iv_select_class;
      ImageView ivSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectClass == null) {
        break missingId;
      }

      id = ViewIds.ll_select_class;
      LinearLayout llSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_select_class;
      TextView tvSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClass == null) {
        break missingId;
      }

      id = ViewIds.vp_specific;
      ViewPager vpSpecific = ViewBindings.findChildViewById(rootView, id);
      if (vpSpecific == null) {
        break missingId;
      }

      // A root of some other type fails here with ClassCastException, not with the missing-view
      // error, because the cast comes after all lookups.
      return new FragmentSpecificClasslistBinding((RelativeLayout) rootView, clTab, ivSelectClass,
          llSelectClass, magicIndicator, rlTitle, tvSelectClass, vpSpecific);
    }
    // For example, if cl_tab and iv_select_class resolve but ll_select_class does not, id still
    // holds ViewIds.ll_select_class, and its package:type/name string goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
