/*
 * Gives typed access to the LayoutIds.fragment_smart_teach_assistant layout, whose LinearLayout
 * root holds one RefreshRecyclerView found by ViewIds.ta_recyclerview. inflate builds the tree and
 * passes the root to bind, which either returns the binding or throws an exception naming the
 * missing id.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSmartTeachAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentSmartTeachAssistantBinding(@NonNull LinearLayout root,
      @NonNull RefreshRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartTeachAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartTeachAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. If attachToParent is true, parent must be non-null, because
    // the addView call below dereferences it.
    View root = inflater.inflate(LayoutIds.fragment_smart_teach_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartTeachAssistantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ta_recyclerview;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; the binding keeps it private and exposes it only
      // through getRoot.
      return new FragmentSmartTeachAssistantBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
