/*
 * Binds views that are inflated straight into a caller-supplied parent rather than under a root of
 * their own, so the binding's root is that parent. inflate adds the layout's views to parent and
 * then binds against parent. bind can also be called on any view that already contains these
 * children. Seven children are required: two Groups, one RecyclerView and four SuperTextViews, and
 * a binding is built only after all of them are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemLandHomeWorkKeyboardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so whatever view is passed to bind becomes the root as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupInWork;

  @NonNull
  public final Group groupManager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvMarkExcellent;

  @NonNull
  public final SuperTextView tvMarkRevise;

  @NonNull
  public final SuperTextView tvMarkWrong;

  @NonNull
  public final SuperTextView tvReturnHw;

  private ItemLandHomeWorkKeyboardBinding(@NonNull View rootView, @NonNull Group groupInWork,
      @NonNull Group groupManager, @NonNull RecyclerView recyclerView,
      @NonNull SuperTextView tvMarkExcellent, @NonNull SuperTextView tvMarkRevise,
      @NonNull SuperTextView tvMarkWrong, @NonNull SuperTextView tvReturnHw) {
    this.rootView = rootView;
    this.groupInWork = groupInWork;
    this.groupManager = groupManager;
    this.recyclerView = recyclerView;
    this.tvMarkExcellent = tvMarkExcellent;
    this.tvMarkRevise = tvMarkRevise;
    this.tvMarkWrong = tvMarkWrong;
    this.tvReturnHw = tvReturnHw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the views need a parent to be inflated into.
   */
  @NonNull
  public static ItemLandHomeWorkKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, since without a parent there is nothing to inflate into
    // or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent; the returned view is not used.
    inflater.inflate(LayoutIds.item_land_home_work_keyboard, parent);
    // Binding against parent makes getRoot() return the caller's own view group.
    return bind(parent);
  }

  @NonNull
  public static ItemLandHomeWorkKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.group_in_work;
      Group groupInWork = ViewBindings.findChildViewById(rootView, id);
      if (groupInWork == null) {
        break missingId;
      }

      id = ViewIds.group_manager;
      Group groupManager = ViewBindings.findChildViewById(rootView, id);
      if (groupManager == null) {
        break missingId;
      }

      // The field recyclerView is filled from the id mRecyclerView; the names differ, so searching
      // for either one finds only that side.
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_excellent;
      SuperTextView tvMarkExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_revise;
      SuperTextView tvMarkRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_wrong;
      SuperTextView tvMarkWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkWrong == null) {
        break missingId;
      }

      id = ViewIds.tv_return_hw;
      SuperTextView tvReturnHw = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHw == null) {
        break missingId;
      }

      // rootView is stored uncast, unlike the bindings that require a specific root class.
      return new ItemLandHomeWorkKeyboardBinding(rootView, groupInWork, groupManager, recyclerView,
          tvMarkExcellent, tvMarkRevise, tvMarkWrong, tvReturnHw);
    }
    // For example, if only tv_return_hw is missing, all six earlier lookups pass and the message
    // names tv_return_hw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
