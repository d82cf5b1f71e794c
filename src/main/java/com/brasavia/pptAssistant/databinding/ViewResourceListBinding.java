/*
 * Binds the view_resource_list layout directly into a parent supplied by the caller. inflate adds
 * the layout's views to that parent and then binds parent itself, so the holder's root is the
 * parent rather than a newly created view. bind finds eleven children. Four of them are included
 * sub-layouts, and each is wrapped by calling its own binding class's bind on the found view. The
 * rest are plain typed views, such as the nav bar, the swipe-refresh container, the RecyclerView
 * and the TopicView. Any missing id ends the lookup with a NullPointerException that names it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.courseware.view.TopicView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewResourceListBinding implements ViewBinding {
  /**
   * A plain View because bind accepts any root. When reached through inflate, this is the parent
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final TopicView mTopicView;

  /**
   * Holder for an included layout, built by that binding's own bind before this holder is
   * constructed.
   */
  @NonNull
  public final LayoutResourceEmptyNoDataBinding layoutEmptyContent;

  @NonNull
  public final LayoutResourceEmptyNetErrorBinding layoutEmptyNetError;

  @NonNull
  public final LayoutResourceEmptySelectBookBinding layoutEmptySelectBook;

  @NonNull
  public final LayoutSchoolResTopFuncBinding layoutTopFunc;

  @NonNull
  public final LinearLayout llResource;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvNavBack;

  @NonNull
  public final TextView tvNavTitle;

  /**
   * Parameter order follows bind's lookup order, not field declaration order. For example,
   * mTopicView is ninth here even though it is declared second, so any call must match this order.
   */
  private ViewResourceListBinding(@NonNull View rootView, @NonNull ConstraintLayout clNav,
      @NonNull LayoutResourceEmptyNoDataBinding layoutEmptyContent,
      @NonNull LayoutResourceEmptyNetErrorBinding layoutEmptyNetError,
      @NonNull LayoutResourceEmptySelectBookBinding layoutEmptySelectBook,
      @NonNull LayoutSchoolResTopFuncBinding layoutTopFunc, @NonNull LinearLayout llResource,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull TopicView mTopicView,
      @NonNull RecyclerView rvFile, @NonNull TextView tvNavBack, @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.clNav = clNav;
    this.mTopicView = mTopicView;
    this.layoutEmptyContent = layoutEmptyContent;
    this.layoutEmptyNetError = layoutEmptyNetError;
    this.layoutEmptySelectBook = layoutEmptySelectBook;
    this.layoutTopFunc = layoutTopFunc;
    this.llResource = llResource;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvFile = rvFile;
    this.tvNavBack = tvNavBack;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the layout's views to parent.
    // parent is then searched and kept as root, so the required children must end up among its
    // descendants.
    inflater.inflate(LayoutIds.view_resource_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewResourceListBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = ViewIds.cl_nav;
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, id);
      if (clNav == null) {
        break missingId;
      }

      id = ViewIds.layout_empty_content;
      // Found as a plain View and then wrapped. If the include itself is absent, its own id is
      // what the exception names.
      View layoutEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyContent == null) {
        break missingId;
      }
      // Wrapping happens right after each include is found, before any later sibling is searched,
      // so the work on the nested layout comes ahead of lookups such as rv_file.
      LayoutResourceEmptyNoDataBinding binding_layoutEmptyContent = LayoutResourceEmptyNoDataBinding.bind(layoutEmptyContent);

      id = ViewIds.layout_empty_net_error;
      View layoutEmptyNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNetError == null) {
        break missingId;
      }
      LayoutResourceEmptyNetErrorBinding binding_layoutEmptyNetError = LayoutResourceEmptyNetErrorBinding.bind(layoutEmptyNetError);

      id = ViewIds.layout_empty_select_book;
      View layoutEmptySelectBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptySelectBook == null) {
        break missingId;
      }
      LayoutResourceEmptySelectBookBinding binding_layoutEmptySelectBook = LayoutResourceEmptySelectBookBinding.bind(layoutEmptySelectBook);

      id = ViewIds.layout_top_func;
      View layoutTopFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopFunc == null) {
        break missingId;
      }
      LayoutSchoolResTopFuncBinding binding_layoutTopFunc = LayoutSchoolResTopFuncBinding.bind(layoutTopFunc);

      id = ViewIds.ll_resource;
      LinearLayout llResource = ViewBindings.findChildViewById(rootView, id);
      if (llResource == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.mTopicView;
      TopicView mTopicView = ViewBindings.findChildViewById(rootView, id);
      if (mTopicView == null) {
        break missingId;
      }

      id = ViewIds.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = ViewIds.tv_nav_back;
      TextView tvNavBack = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBack == null) {
        break missingId;
      }

      id = ViewIds.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      return new ViewResourceListBinding(rootView, clNav, binding_layoutEmptyContent,
          binding_layoutEmptyNetError, binding_layoutEmptySelectBook, binding_layoutTopFunc,
          llResource, mSwipeRefreshLayout, mTopicView, rvFile, tvNavBack, tvNavTitle);
    }
    // At this point id holds the first id that was not found. Earlier lookups succeeded and later
    // ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
