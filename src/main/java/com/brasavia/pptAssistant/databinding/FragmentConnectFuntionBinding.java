/*
 * Binds the fragment_connect_funtion layout to typed references for its header view and a
 * RecyclerView, together with its RelativeLayout root. inflate builds the tree from
 * LayoutIds.fragment_connect_funtion and passes it to bind. bind looks up the two IDs in order and
 * throws a NullPointerException naming the first one that is absent, so a returned binding always
 * holds both views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentConnectFuntionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * Filled from ViewIds.rv_connect_function, so the field name differs from the layout ID it comes
   * from.
   */
  @NonNull
  public final RecyclerView connectFunctionList;

  private FragmentConnectFuntionBinding(@NonNull RelativeLayout root,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView connectFunctionList) {
    this.root = root;
    this.rlTitle = rlTitle;
    this.connectFunctionList = connectFunctionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConnectFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectFuntionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, is what reaches bind.
    // Attaching is left to the addView call below.
    View root = inflater.inflate(LayoutIds.fragment_connect_funtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectFuntionBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the break leaves this block with id set to the ID that was not found.
    missingId: {
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Runs only after rl_title was found. If both views are absent, the error names rl_title,
      // because its lookup runs first.
      id = ViewIds.rv_connect_function;
      RecyclerView connectFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (connectFunctionList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentConnectFuntionBinding((RelativeLayout) rootView, rlTitle,
          connectFunctionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
