/*
 * Binds the edit-password screen: a ConstraintLayout root with two InputView fields, a
 * CommonHeaderView header and a finish text view. bind looks up the four children by id and throws
 * a NullPointerException naming the first missing one, so a returned binding has all fields set.
 * The inflate methods only inflate the layout and pass its root to bind.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputView llPasswordOne;

  @NonNull
  public final InputView llPasswordTwo;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvFinish;

  private FragmentEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView llPasswordOne, @NonNull InputView llPasswordTwo,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.llPasswordOne = llPasswordOne;
    this.llPasswordTwo = llPasswordTwo;
    this.rlTitle = rlTitle;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is left to the addView call below, which runs only when addToParent is true and
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentEditPasswordBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    View root = inflater.inflate(LayoutIds.fragment_edit_password, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all four lookups succeed, so a missing child
   * is reported before a wrong root type.
   */
  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Both password fields are InputView instances told apart only by the ids ll_Password_One
      // and ll_Password_Two.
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

      id = ViewIds.tv_Finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      return new FragmentEditPasswordBinding((ConstraintLayout) rootView, llPasswordOne,
          llPasswordTwo, rlTitle, tvFinish);
    }
    // For instance, if ll_Password_Two is missing, id was last set to it before the break, so the
    // message names that field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
