/*
 * Binds the find-password screen: a ConstraintLayout root holding an EditText, a LinearLayout, an
 * InputView, a CommonHeaderView header and two text views. bind resolves the six children by id.
 * It stops at the first one missing and throws a NullPointerException with that view's resource
 * name, and builds the binding only when all are found.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentFindPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCheckCode;

  @NonNull
  public final LinearLayout llCheckCode;

  @NonNull
  public final InputView llPhoneNum;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvGetCheckCode;

  @NonNull
  public final TextView tvNext;

  private FragmentFindPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCheckCode, @NonNull LinearLayout llCheckCode,
      @NonNull InputView llPhoneNum, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvGetCheckCode, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCheckCode = edtCheckCode;
    this.llCheckCode = llCheckCode;
    this.llPhoneNum = llPhoneNum;
    this.rlTitle = rlTitle;
    this.tvGetCheckCode = tvGetCheckCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater does not attach the root itself; addView runs only when addToParent is true, and
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentFindPasswordBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    View root = inflater.inflate(LayoutIds.fragment_find_password, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order edt_CheckCode, ll_CheckCode, ll_PhoneNum, rl_title, tv_Get_CheckCode,
   * tv_Next, with ids keeping the mixed case used in ViewIds.
   */
  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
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

      // rl_title is the header id BaseFullScreenFragment looks up by default when registering its
      // title bar.
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      return new FragmentFindPasswordBinding((ConstraintLayout) rootView, edtCheckCode,
          llCheckCode, llPhoneNum, rlTitle, tvGetCheckCode, tvNext);
    }
    // If only tv_Next is missing, the first five lookups succeed, id ends as tv_Next, and the
    // message carries that resource name; a root that is not a ConstraintLayout would instead fail
    // at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent, so the root is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
