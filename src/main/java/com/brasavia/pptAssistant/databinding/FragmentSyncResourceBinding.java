/*
 * Creates a holder for the fragment_sync_resource layout, giving typed access to its
 * ConstraintLayout root and its single ResourceFileView child. inflate and inflateInParent build
 * the tree, and bind looks up the child and throws if it is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.courseware.view.ResourceFileView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSyncResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ResourceFileView mResourceFileView;

  private FragmentSyncResourceBinding(@NonNull ConstraintLayout root,
      @NonNull ResourceFileView mResourceFileView) {
    this.root = root;
    this.mResourceFileView = mResourceFileView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSyncResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a hierarchy.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncResourceBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The explicit addView below attaches instead, so bind always
    // receives the layout root.
    View root = inflater.inflate(LayoutIds.fragment_sync_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncResourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the found view is not a ResourceFileView, the assignment throws ClassCastException
      // instead of breaking out.
      id = ViewIds.mResourceFileView;
      ResourceFileView mResourceFileView = ViewBindings.findChildViewById(rootView, id);
      if (mResourceFileView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSyncResourceBinding((ConstraintLayout) rootView, mResourceFileView);
    }
    // id still holds ViewIds.mResourceFileView here, because that is the only lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
