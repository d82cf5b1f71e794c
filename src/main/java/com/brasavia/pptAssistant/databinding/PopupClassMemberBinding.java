/*
 * Binds a popup layout with a close icon, a member RecyclerView, several TextView labels, two
 * SuperTextViews and two plain views. inflate builds the layout and defers to bind, which looks up
 * all eleven children in a fixed order and stops at the first one that is absent, reporting it by
 * resource name. A binding therefore exists only when every child is present, and its fields are
 * final and non-null. Field names do not always follow the ids: headerText is found under
 * textView8 and closeIcon under iv_close.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PopupClassMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView className;

  @NonNull
  public final SuperTextView closeStuOnScreen;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final TextView onlinePeople;

  @NonNull
  public final TextView onlineTitle;

  @NonNull
  public final SuperTextView stuOnScreen;

  /**
   * Typed only as View, like lineView, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  private PopupClassMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView memberList, @NonNull TextView headerText, @NonNull TextView className,
      @NonNull SuperTextView closeStuOnScreen, @NonNull TextView onlineCount,
      @NonNull TextView onlinePeople, @NonNull TextView onlineTitle,
      @NonNull SuperTextView stuOnScreen, @NonNull View bgView, @NonNull View lineView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.memberList = memberList;
    this.headerText = headerText;
    this.className = className;
    this.closeStuOnScreen = closeStuOnScreen;
    this.onlineCount = onlineCount;
    this.onlinePeople = onlinePeople;
    this.onlineTitle = onlineTitle;
    this.stuOnScreen = stuOnScreen;
    this.bgView = bgView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is a separate step below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.popup_class_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      // Lookups run in constructor-parameter order; when several ids are missing, the error names
      // only the first of them in this order.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = ViewIds.textView8;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = ViewIds.tv_close_stu_on_screen;
      // The lookup is generically typed, so a view with this id but another class throws
      // ClassCastException at this assignment instead of giving null.
      SuperTextView closeStuOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeStuOnScreen == null) {
        break missingId;
      }

      id = ViewIds.tv_online_count;
      TextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      id = ViewIds.tv_online_people;
      TextView onlinePeople = ViewBindings.findChildViewById(rootView, id);
      if (onlinePeople == null) {
        break missingId;
      }

      id = ViewIds.tv_online_title;
      TextView onlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_on_screen;
      SuperTextView stuOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (stuOnScreen == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PopupClassMemberBinding((ConstraintLayout) rootView, closeIcon, memberList,
          headerText, className, closeStuOnScreen, onlineCount, onlinePeople, onlineTitle,
          stuOnScreen, bgView, lineView);
    }
    // getResourceName turns the failing id into its package:id/entry name; an id with no resource
    // entry would throw Resources.NotFoundException here instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
