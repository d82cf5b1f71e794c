/*
 * Binds the views of the activity_image_browse_new layout to typed fields. inflate turns the
 * LayoutIds id into a view tree and hands its root to bind. bind looks up twelve child views by
 * ViewIds id and passes them, with the root, to the private constructor. Callers either inflate
 * through this class or call bind on a root they already hold. Either way every field is filled or
 * bind throws, so a returned binding never holds a null view.
 */
package com.renmenex.mango.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.renmenex.mango.LayoutIds;
import app.res3.ViewIds;

public final class ActivityImageBrowseNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView rotate;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityImageBrowseNewBinding(@NonNull RelativeLayout root, @NonNull TextView hint,
      @NonNull ImageView ivBack, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull ViewPager2 viewPager, @NonNull ImageView next, @NonNull ImageView pre,
      @NonNull TextView refresh, @NonNull ConstraintLayout rlTitle, @NonNull TextView rotate,
      @NonNull TextView save, @NonNull TextView tvTitle) {
    this.root = root;
    this.hint = hint;
    this.ivBack = ivBack;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.viewPager = viewPager;
    this.next = next;
    this.pre = pre;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.rotate = rotate;
    this.save = save;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's getRoot to RelativeLayout, so callers get the concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageBrowseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // left to addView below, so the value returned here is the layout root, not the parent, and
    // bind can cast it.
    View root = inflater.inflate(LayoutIds.activity_image_browse_new, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowseNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks to the error path after this block; only the return at its end
    // produces a binding. Lookups run in a fixed order and stop at the first miss. For example, if
    // hint and iv_back are found but ll_left is not, id holds ViewIds.ll_left and the other nine
    // views are never searched.
    missingId: {
      id = ViewIds.hint;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A null result means no view below the root has this id.
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = ViewIds.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = ViewIds.mViewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ViewIds.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = ViewIds.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rotate;
      TextView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = ViewIds.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView, the layout's top view, is a
      // RelativeLayout.
      return new ActivityImageBrowseNewBinding((RelativeLayout) rootView, hint, ivBack, llLeft,
          llRight, viewPager, next, pre, refresh, rlTitle, rotate, save, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
