/*
 * Wraps the inflated fragment_interactive_notice layout: a ConstraintLayout root with a Group, a
 * RefreshRecyclerView, a TextView and a SuperTextView in public final fields. Both inflate
 * overloads end in bind, which resolves the four ids in a fixed order. bind returns a binding only
 * when each is found; the first id not found is reported by resource name in a
 * NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentInteractiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Group groupNotice;

  /**
   * Found under the id refreshView; its class comes from the shared common view package rather
   * than from RecyclerView directly.
   */
  @NonNull
  public final RefreshRecyclerView refreshView;

  /**
   * Typed as plain TextView despite the stv prefix, so the layout may put a TextView or any
   * subclass under stv_notice_count.
   */
  @NonNull
  public final TextView stvNoticeCount;

  @NonNull
  public final SuperTextView tvSendNotice;

  private FragmentInteractiveNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotice, @NonNull RefreshRecyclerView refreshView,
      @NonNull TextView stvNoticeCount, @NonNull SuperTextView tvSendNotice) {
    this.rootLayout = rootView;
    this.groupNotice = groupNotice;
    this.refreshView = refreshView;
    this.stvNoticeCount = stvNoticeCount;
    this.tvSendNotice = tvSendNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when requested, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_interactive_notice, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The group is checked first and the send button last, so a layout missing both group_notice
    // and tv_send_notice reports group_notice.
    missingId: {
      id = ViewIds.group_notice;
      Group groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      id = ViewIds.refreshView;
      RefreshRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.stv_notice_count;
      TextView stvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (stvNoticeCount == null) {
        break missingId;
      }

      id = ViewIds.tv_send_notice;
      SuperTextView tvSendNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNotice == null) {
        break missingId;
      }

      // Runs after all four lookups pass; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentInteractiveNoticeBinding((ConstraintLayout) rootView, groupNotice,
          refreshView, stvNoticeCount, tvSendNotice);
    }
    // id still carries the failed lookup's value, turned into package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
