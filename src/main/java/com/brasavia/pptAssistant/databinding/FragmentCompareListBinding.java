/*
 * Binds the fragment_compare_list layout to typed references for nine child views plus its
 * RelativeLayout root. Either inflate overload builds the view tree from
 * LayoutIds.fragment_compare_list and passes it to bind. bind looks up each ViewIds entry in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that view. A returned binding therefore never holds a null field, and its final fields
 * keep pointing at the same views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.graffiti2.DrawView;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentCompareListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the top element of
   * the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final RecyclerView gvCompare;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llPackUp;

  @NonNull
  public final DrawView paintView;

  @NonNull
  public final WBPenToolBarView penToolBar;

  @NonNull
  public final RelativeLayout rlFunBar;

  @NonNull
  public final TextView tvBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCompareListBinding(@NonNull RelativeLayout root, @NonNull LinearLayout btnClose,
      @NonNull LinearLayout btnComment, @NonNull RecyclerView gvCompare,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llPackUp, @NonNull DrawView paintView,
      @NonNull WBPenToolBarView penToolBar, @NonNull RelativeLayout rlFunBar,
      @NonNull TextView tvBack) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnComment = btnComment;
    this.gvCompare = gvCompare;
    this.llExpand = llExpand;
    this.llPackUp = llPackUp;
    this.paintView = paintView;
    this.penToolBar = penToolBar;
    this.rlFunBar = rlFunBar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCompareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return parent
    // instead of the layout root, and bind would then search and cast the wrong view. Passing
    // parent still lets its layout params be generated for the root.
    View root = inflater.inflate(LayoutIds.fragment_compare_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource ID of
    // the lookup that failed.
    int id;
    missingId: {
      // The first null ends the search. For example, if btn_close exists but btn_comment does not,
      // the block is left with id equal to ViewIds.btn_comment, and the later seven views are
      // never looked up.
      id = ViewIds.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_comment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = ViewIds.gv_compare;
      RecyclerView gvCompare = ViewBindings.findChildViewById(rootView, id);
      if (gvCompare == null) {
        break missingId;
      }

      id = ViewIds.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = ViewIds.ll_pack_up;
      LinearLayout llPackUp = ViewBindings.findChildViewById(rootView, id);
      if (llPackUp == null) {
        break missingId;
      }

      id = ViewIds.paintView;
      DrawView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = ViewIds.pen_tool_bar;
      WBPenToolBarView penToolBar = ViewBindings.findChildViewById(rootView, id);
      if (penToolBar == null) {
        break missingId;
      }

      id = ViewIds.rl_fun_bar;
      RelativeLayout rlFunBar = ViewBindings.findChildViewById(rootView, id);
      if (rlFunBar == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new FragmentCompareListBinding((RelativeLayout) rootView, btnClose, btnComment,
          gvCompare, llExpand, llPackUp, paintView, penToolBar, rlFunBar, tvBack);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
