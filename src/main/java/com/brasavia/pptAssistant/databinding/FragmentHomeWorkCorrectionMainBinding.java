/*
 * Builds a typed holder for the fragment_home_work_correction_main layout. Its ConstraintLayout
 * root contains a CommonHeaderView, a class-selection icon, text and container, a SuperTextView, a
 * MagicIndicator, a ViewPager and a few plain text and View children. The inflate overloads
 * produce the root, and bind resolves all nine children by id in a fixed order, creating the
 * instance only after every one is found. If any child is missing, binding stops at that point
 * with a NullPointerException that names the resource, so every public field of a returned binding
 * is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCorrectionMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectClassIcon;

  @NonNull
  public final LinearLayout selectClassLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView titleBar;

  @NonNull
  public final SuperTextView showFilter;

  @NonNull
  public final TextView photoAnswerTip;

  @NonNull
  public final TextView selectClassText;

  /**
   * Looked up as a plain View, so a widget of any type carrying the view_driver id satisfies the
   * binding.
   */
  @NonNull
  public final View driver;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkCorrectionMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectClassIcon, @NonNull LinearLayout selectClassLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeaderView titleBar,
      @NonNull SuperTextView showFilter, @NonNull TextView photoAnswerTip,
      @NonNull TextView selectClassText, @NonNull View driver, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.selectClassIcon = selectClassIcon;
    this.selectClassLayout = selectClassLayout;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.showFilter = showFilter;
    this.photoAnswerTip = photoAnswerTip;
    this.selectClassText = selectClassText;
    this.driver = driver;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The caller then places getRoot
    // into a container, for example by returning it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done explicitly afterwards.
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both rl_title
      // and view_pager are missing, the break at rl_title fires first, so only rl_title appears in
      // the exception.
      id = ViewIds.iv_select_class;
      ImageView selectClassIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectClassIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_select_class;
      LinearLayout selectClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectClassLayout == null) {
        break missingId;
      }

      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.stv_show_filter;
      SuperTextView showFilter = ViewBindings.findChildViewById(rootView, id);
      if (showFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_photo_answer_tip;
      TextView photoAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (photoAnswerTip == null) {
        break missingId;
      }

      id = ViewIds.tv_select_class;
      TextView selectClassText = ViewBindings.findChildViewById(rootView, id);
      if (selectClassText == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      // This is the androidx.viewpager ViewPager, which takes a PagerAdapter. The mark binding
      // instead uses ViewPager2, which takes a RecyclerView.Adapter.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentHomeWorkCorrectionMainBinding((ConstraintLayout) rootView, selectClassIcon,
          selectClassLayout, magicIndicator, titleBar, showFilter, photoAnswerTip, selectClassText,
          driver, viewPager);
    }
    // Only a break reaches this line, so id is the first null lookup. getResourceName gives the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
