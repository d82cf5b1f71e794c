/*
 * Wraps the view tree of the fragment_share_to_school layout, holding typed references to its root
 * and eighteen child views. These include three RecyclerViews, a SwipeRefreshLayout, four
 * ConstraintLayout sections and six TextViews. inflate and inflateAttach inflate the layout and
 * hand its root to bind, which looks up each child by id in declaration order. The instance is
 * built only when all eighteen lookups succeed; otherwise the first absent id is reported by name
 * in a NullPointerException, so no field is ever null on a built instance.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Holds references only and keeps no selection or list state; all nineteen fields are final and
 * set once by the private constructor called from bind.
 */
public final class FragmentShareToSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChoosePlatform;

  @NonNull
  public final ConstraintLayout clChooseTextbook;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llOpen;

  /**
   * Taken from the id ViewIds.mSwipeRefreshLayout, the one lookup whose id name does not follow
   * the field name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final RecyclerView rvFirstType;

  @NonNull
  public final RecyclerView rvSecondType;

  @NonNull
  public final TextView tvChangePlatform;

  @NonNull
  public final TextView tvChangeTextbook;

  @NonNull
  public final TextView tvSelectPlatform;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBottom and viewBottom2 are typed as plain View, so the layout may use any view class under
   * view_bottom and view_bottom2.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottom2;

  /**
   * Nineteen positional parameters match the field order, and bind must pass them in exactly this
   * order, since several neighbours share a type and a swap would still compile.
   */
  private FragmentShareToSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChoosePlatform, @NonNull ConstraintLayout clChooseTextbook,
      @NonNull ConstraintLayout clTip, @NonNull ConstraintLayout clType,
      @NonNull ImageView ivOpen, @NonNull LinearLayout llOpen,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvCatalogue,
      @NonNull RecyclerView rvFirstType, @NonNull RecyclerView rvSecondType,
      @NonNull TextView tvChangePlatform, @NonNull TextView tvChangeTextbook,
      @NonNull TextView tvSelectPlatform, @NonNull TextView tvSend,
      @NonNull TextView tvTextbookName, @NonNull TextView tvTitle, @NonNull View viewBottom,
      @NonNull View viewBottom2) {
    this.rootView = rootView;
    this.clChoosePlatform = clChoosePlatform;
    this.clChooseTextbook = clChooseTextbook;
    this.clTip = clTip;
    this.clType = clType;
    this.ivOpen = ivOpen;
    this.llOpen = llOpen;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvCatalogue = rvCatalogue;
    this.rvFirstType = rvFirstType;
    this.rvSecondType = rvSecondType;
    this.tvChangePlatform = tvChangePlatform;
    this.tvChangeTextbook = tvChangeTextbook;
    this.tvSelectPlatform = tvSelectPlatform;
    this.tvSend = tvSend;
    this.tvTextbookName = tvTextbookName;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewBottom2 = viewBottom2;
  }

  /**
   * Returns the same view that was passed to bind, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflateAttach(inflater, null, false); the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static FragmentShareToSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  /**
   * attachToRoot set to true requires a non-null root, since the tree is added with root.addView
   * after inflation.
   */
  @NonNull
  public static FragmentShareToSchoolBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot) {
    // Attachment is never left to the inflater, so this always returns the layout's own root,
    // ready for bind.
    View root2 = inflater.inflate(LayoutIds.fragment_share_to_school, root, false);
    if (attachToRoot) {
      root.addView(root2);
    }
    // bind follows any addView, so a missing view throws after the tree has already joined the
    // parent.
    return bind(root2);
  }

  /**
   * findChildViewById searches rootView's descendants only; rootView is matched by no id and is
   * only cast.
   */
  @NonNull
  public static FragmentShareToSchoolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return at the block's end and falls to the throw, with id naming the
    // lookup that failed.
    missingId: {
      id = ViewIds.cl_choose_platform;
      ConstraintLayout clChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (clChoosePlatform == null) {
        break missingId;
      }

      id = ViewIds.cl_choose_textbook;
      ConstraintLayout clChooseTextbook = ViewBindings.findChildViewById(rootView, id);
      if (clChooseTextbook == null) {
        break missingId;
      }

      id = ViewIds.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = ViewIds.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = ViewIds.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = ViewIds.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Example: with rv_catalogue absent, the seven lookups above it succeeded, id holds
      // rv_catalogue, and the ten later lookups never run.
      id = ViewIds.rv_catalogue;
      RecyclerView rvCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = ViewIds.rv_first_type;
      RecyclerView rvFirstType = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstType == null) {
        break missingId;
      }

      id = ViewIds.rv_second_type;
      RecyclerView rvSecondType = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondType == null) {
        break missingId;
      }

      id = ViewIds.tv_change_platform;
      TextView tvChangePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePlatform == null) {
        break missingId;
      }

      id = ViewIds.tv_change_textbook;
      TextView tvChangeTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTextbook == null) {
        break missingId;
      }

      id = ViewIds.tv_select_platform;
      TextView tvSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPlatform == null) {
        break missingId;
      }

      id = ViewIds.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = ViewIds.tv_textbook_name;
      TextView tvTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = ViewIds.view_bottom2;
      View viewBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom2 == null) {
        break missingId;
      }

      // The cast raises ClassCastException if rootView is not a ConstraintLayout, even after all
      // eighteen children were found.
      return new FragmentShareToSchoolBinding((ConstraintLayout) rootView, clChoosePlatform,
          clChooseTextbook, clTip, clType, ivOpen, llOpen, swipeRefreshLayout, rvCatalogue,
          rvFirstType, rvSecondType, tvChangePlatform, tvChangeTextbook, tvSelectPlatform, tvSend,
          tvTextbookName, tvTitle, viewBottom, viewBottom2);
    }
    // getResourceName converts the int id into its package-qualified resource name for the
    // message, and throws Resources.NotFoundException if there is none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
