/*
 * Binds the activity_notice layout. bind looks up four required child views by id under a
 * LinearLayout root and builds the binding only when all of them are found. At the first missing
 * view it stops and throws a NullPointerException that names that view's resource. inflate and
 * inflateAttached both pass their result through bind.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.lib_schoolmessage.home.notice.view.NoticeReadPopView;
import com.brasavia.lib_schoolmessage.home.notice.view.SubjectPopView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The four fields come from ids ch_header, read_pop_view, refreshView and subject_pop_view,
   * looked up in that order.
   */
  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final NoticeReadPopView readPopView;

  @NonNull
  public final RefreshRecyclerView refreshView;

  @NonNull
  public final SubjectPopView subjectPopView;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull CommonHeaderView header,
                                @NonNull NoticeReadPopView readPopView,
                                @NonNull RefreshRecyclerView refreshView,
                                @NonNull SubjectPopView subjectPopView) {
    this.rootLayout = rootView;
    this.header = header;
    this.readPopView = readPopView;
    this.refreshView = refreshView;
    this.subjectPopView = subjectPopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNoticeBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and goes straight to the throw below.
    // Only a complete set of lookups reaches the constructor.
    missingId:
    {
      id = ViewIds.ch_header;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.read_pop_view;
      NoticeReadPopView readPopView = ViewBindings.findChildViewById(rootView, id);
      if (readPopView == null) {
        break missingId;
      }

      id = ViewIds.refreshView;
      RefreshRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.subject_pop_view;
      SubjectPopView subjectPopView = ViewBindings.findChildViewById(rootView, id);
      if (subjectPopView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNoticeBinding((LinearLayout) rootView, header, readPopView, refreshView,
          subjectPopView);
    }
    // getResourceName gives the package-qualified form package:id/entry. For example, a missing
    // read_pop_view yields a message ending in id/read_pop_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so XML layout parameters on the root are not generated.
    return inflateAttached(inflater, null, false);
  }
}
