/*
 * Binds seven child views of the fragment_register_main layout, including the module's InputView
 * and StepView, to typed fields. inflate builds the view tree and passes its root to bind; bind
 * looks up each child by id in order, recording the current id so that a missing view produces a
 * NullPointerException naming it. Instances are created only after every lookup succeeds, so
 * callers can use all the fields without null checks.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class FragmentRegisterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText found under edt_CheckCode; it is a separate view from the LinearLayout bound as
   * llCheckCode.
   */
  @NonNull
  public final EditText edtCheckCode;

  @NonNull
  public final LinearLayout llCheckCode;

  /**
   * The module's InputView found under ll_PhoneNum; bind requires the view there to be an
   * InputView.
   */
  @NonNull
  public final InputView llPhoneNum;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * The module's StepView found under sv_flow; the password-step binding uses the same id name and
   * type.
   */
  @NonNull
  public final StepView svFlow;

  @NonNull
  public final TextView tvGetCheckCode;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so the only path to an instance is bind after all seven lookups.
   */
  private FragmentRegisterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCheckCode, @NonNull LinearLayout llCheckCode,
      @NonNull InputView llPhoneNum, @NonNull CommonHeaderView rlTitle, @NonNull StepView svFlow,
      @NonNull TextView tvGetCheckCode, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCheckCode = edtCheckCode;
    this.llCheckCode = llCheckCode;
    this.llPhoneNum = llPhoneNum;
    this.rlTitle = rlTitle;
    this.svFlow = svFlow;
    this.tvGetCheckCode = tvGetCheckCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but leaves attaching to the caller, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_register_main, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The order here sets which id is reported. If edt_CheckCode and ll_CheckCode are found but
    // ll_PhoneNum is not, the break leaves id at ViewIds.ll_PhoneNum.
    missingId: {
      id = ViewIds.edt_CheckCode;
      EditText edtCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCheckCode == null) {
        break missingId;
      }

      id = ViewIds.ll_CheckCode;
      LinearLayout llCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (llCheckCode == null) {
        break missingId;
      }

      id = ViewIds.ll_PhoneNum;
      InputView llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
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

      id = ViewIds.tv_Get_CheckCode;
      TextView tvGetCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCheckCode == null) {
        break missingId;
      }

      id = ViewIds.tv_Next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegisterMainBinding((ConstraintLayout) rootView, edtCheckCode, llCheckCode,
          llPhoneNum, rlTitle, svFlow, tvGetCheckCode, tvNext);
    }
    // Reached only through a break; the recorded id is resolved to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
