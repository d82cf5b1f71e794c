/*
 * Binds the item_mirco_lesson layout, a row with two icons, three text labels and a divider under
 * a ConstraintLayout root, to typed fields. inflate builds the tree and calls bind. bind looks up
 * each child by id and stores them in an object whose fields are final. Every child is required.
 * The first id that cannot be found ends binding with an exception that names it, and callers get
 * the row's root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMircoLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView whoCanLookText;

  @NonNull
  public final TextView workTitle;

  @NonNull
  public final View line;

  private ItemMircoLessonBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView moreIcon, @NonNull TextView createTime,
      @NonNull TextView whoCanLookText, @NonNull TextView workTitle, @NonNull View line) {
    this.root = root;
    this.icon = icon;
    this.moreIcon = moreIcon;
    this.createTime = createTime;
    this.whoCanLookText = whoCanLookText;
    this.workTitle = workTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMircoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMircoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for LayoutParams and never attaches to it. The attach step
    // below runs just for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mirco_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMircoLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id is reported: iv_icon first and view_line last. If
      // both iv_more and tv_work_title are absent, the message names iv_more.
      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = ViewIds.tv_who_can_look;
      TextView whoCanLookText = ViewBindings.findChildViewById(rootView, id);
      if (whoCanLookText == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView workTitle = ViewBindings.findChildViewById(rootView, id);
      if (workTitle == null) {
        break missingId;
      }

      // The divider is a plain View and is still required. A layout that drops it makes bind
      // throw, even if nothing draws through the line field.
      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is not found by id but cast from the view given to bind. It must be a
      // ConstraintLayout, or this throws ClassCastException.
      return new ItemMircoLessonBinding((ConstraintLayout) rootView, icon, moreIcon, createTime,
          whoCanLookText, workTitle, line);
    }
    // id still holds the value set just before the failed lookup, so its resource name identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
