/*
 * Binds the dialog_class_member layout: a FrameLayout root with eleven children, among them a
 * RecyclerView, two SuperTextViews from an external library, several text views and two plain
 * views. Both inflate overloads produce a root and pass it to bind, which looks up the eleven ids
 * in one fixed sequence under that root. Only when every lookup succeeds does bind call the
 * private constructor; the first failure ends the search and raises an exception naming that id.
 * The resulting fields are final, so list adapters and click listeners are attached by callers to
 * these references after binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogClassMemberBinding implements ViewBinding {
  /**
   * Held privately and typed FrameLayout to match the cast in bind; getRoot hands out this same
   * reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the widget is bound here; no adapter or layout manager is set, so the caller must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvClassName;

  /**
   * SuperTextView is a library class; the lookup assigns to it directly, so the layout must
   * declare this id with that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvCloseStuOnScreen;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOnlinePeople;

  @NonNull
  public final TextView tvOnlineTitle;

  @NonNull
  public final SuperTextView tvStuOnScreen;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  private DialogClassMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvMemberList, @NonNull TextView textView8,
      @NonNull TextView tvClassName, @NonNull SuperTextView tvCloseStuOnScreen,
      @NonNull TextView tvOnlineCount, @NonNull TextView tvOnlinePeople,
      @NonNull TextView tvOnlineTitle, @NonNull SuperTextView tvStuOnScreen, @NonNull View viewBg,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvMemberList = rvMemberList;
    this.textView8 = textView8;
    this.tvClassName = tvClassName;
    this.tvCloseStuOnScreen = tvCloseStuOnScreen;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlinePeople = tvOnlinePeople;
    this.tvOnlineTitle = tvOnlineTitle;
    this.tvStuOnScreen = tvStuOnScreen;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent params and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true; the manual addView below does the
    // attaching so the flag and parent are handled in one place.
    View root = inflater.inflate(LayoutIds.dialog_class_member, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws, so a parent is required
      // whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each step writes id before searching, so after a break id names the failing child; if both
    // tv_online_count and view_line are absent, the message names tv_online_count, the earlier
    // check.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = ViewIds.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_close_stu_on_screen;
      SuperTextView tvCloseStuOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseStuOnScreen == null) {
        break missingId;
      }

      id = ViewIds.tv_online_count;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = ViewIds.tv_online_people;
      TextView tvOnlinePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlinePeople == null) {
        break missingId;
      }

      id = ViewIds.tv_online_title;
      TextView tvOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_on_screen;
      SuperTextView tvStuOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvStuOnScreen == null) {
        break missingId;
      }

      // viewBg and viewLine are bound as plain View, so any widget class with these ids passes the
      // assignment.
      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogClassMemberBinding((FrameLayout) rootView, ivClose, rvMemberList, textView8,
          tvClassName, tvCloseStuOnScreen, tvOnlineCount, tvOnlinePeople, tvOnlineTitle,
          tvStuOnScreen, viewBg, viewLine);
    }
    // getResourceName gives the package:type/entry form of id; an id missing from resources would
    // instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
