/*
 * Binds a small dialog layout with a LinearLayout root to its one required child, a SuperTextView
 * for copying a download. inflate builds the tree from LayoutIds.dialog_get_big_screen_package and
 * passes it to bind, which looks the button up by id and throws a NullPointerException naming the
 * id if it is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogGetBigScreenPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView stvCopyDownload;

  private DialogGetBigScreenPackageBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView stvCopyDownload) {
    this.rootView = rootView;
    this.stvCopyDownload = stvCopyDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; a true attachToParent then
    // adds the root and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_get_big_screen_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the block has two outcomes: the button is found and returned,
    // or the break leads to the error path with id set to stv_copy_download.
    missingId: {
      id = ViewIds.stv_copy_download;
      SuperTextView stvCopyDownload = ViewBindings.findChildViewById(rootView, id);
      if (stvCopyDownload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new DialogGetBigScreenPackageBinding((LinearLayout) rootView, stvCopyDownload);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
