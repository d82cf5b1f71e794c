/*
 * Binds five child views of the fragment_register_password layout, under a ConstraintLayout root,
 * to typed fields. inflate creates the tree and passes its root to bind, which looks up each child
 * by id and throws a NullPointerException naming the first id it cannot find. A returned binding
 * always holds non-null views, two of them InputViews found under distinct ids.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.tchlogin.view.InputView;
import com.drabelia.tchlogin.view.StepView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentRegisterPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of two InputViews. The two are told apart only by their ids, ll_Password_One and
   * ll_Password_Two.
   */
  @NonNull
  public final InputView llPasswordOne;

  @NonNull
  public final InputView llPasswordTwo;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final StepView svFlow;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so bind is the only caller, and only after all five lookups have succeeded.
   */
  private FragmentRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView llPasswordOne, @NonNull InputView llPasswordTwo,
      @NonNull CommonHeaderView rlTitle, @NonNull StepView svFlow, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llPasswordOne = llPasswordOne;
    this.llPasswordTwo = llPasswordTwo;
    this.rlTitle = rlTitle;
    this.svFlow = svFlow;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, which bind needs for its
    // lookups.
    View root = inflater.inflate(LayoutIds.fragment_register_password, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If ll_Password_One exists but ll_Password_Two does not, the second check breaks with id
    // equal to ViewIds.ll_Password_Two and the remaining three lookups are skipped.
    missingId: {
      id = ViewIds.ll_Password_One;
      InputView llPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordOne == null) {
        break missingId;
      }

      id = ViewIds.ll_Password_Two;
      InputView llPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordTwo == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.sv_flow;
      StepView svFlow = ViewBindings.findChildViewById(rootView, id);
      if (svFlow == null) {
        break missingId;
      }

      id = ViewIds.tv_Next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentRegisterPasswordBinding((ConstraintLayout) rootView, llPasswordOne,
          llPasswordTwo, rlTitle, svFlow, tvNext);
    }
    // Reached only through a break; the missing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
