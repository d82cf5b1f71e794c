/*
 * Binds the fragment_register_user_name layout, whose root is a ConstraintLayout holding eight
 * required children: an InputView, two RelativeLayouts, a CommonHeaderView, a StepView and three
 * TextViews. The inflate overloads build the view tree and pass its root to bind, and bind may
 * also be called on an existing tree. Each child is looked up by id in a fixed order, and the
 * binding exists only if all eight are found, so the public fields are always non-null. The first
 * missing child ends the lookup with a NullPointerException naming that child's resource.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class FragmentRegisterUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final InputView userName;

  @NonNull
  public final RelativeLayout selectSchool;

  @NonNull
  public final RelativeLayout selectSubject;

  @NonNull
  public final CommonHeaderView title;

  @NonNull
  public final StepView stepFlow;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView subjectName;

  /**
   * Private, so every instance comes from bind after all eight views have been checked.
   */
  private FragmentRegisterUserNameBinding(@NonNull ConstraintLayout root,
      @NonNull InputView userName, @NonNull RelativeLayout selectSchool,
      @NonNull RelativeLayout selectSubject, @NonNull CommonHeaderView title,
      @NonNull StepView stepFlow, @NonNull TextView complete, @NonNull TextView schoolName,
      @NonNull TextView subjectName) {
    this.root = root;
    this.userName = userName;
    this.selectSchool = selectSchool;
    this.selectSubject = selectSubject;
    this.title = title;
    this.stepFlow = stepFlow;
    this.complete = complete;
    this.schoolName = schoolName;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Attaching is done here rather than by
   * the inflater, so bind always receives the ConstraintLayout root itself.
   */
  @NonNull
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_register_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block lets one exit point handle any of the eight misses. For instance, if
    // sv_flow is absent, the lookups for tv_Complete, tv_school_name and tv_subject_name never run
    // and id holds ViewIds.sv_flow.
    missingId: {
      id = ViewIds.ll_user_name;
      InputView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIds.rl_select_school;
      RelativeLayout selectSchool = ViewBindings.findChildViewById(rootView, id);
      if (selectSchool == null) {
        break missingId;
      }

      id = ViewIds.rl_select_subject;
      RelativeLayout selectSubject = ViewBindings.findChildViewById(rootView, id);
      if (selectSubject == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.sv_flow;
      StepView stepFlow = ViewBindings.findChildViewById(rootView, id);
      if (stepFlow == null) {
        break missingId;
      }

      id = ViewIds.tv_Complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = ViewIds.tv_school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = ViewIds.tv_subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      // All eight children were found; the cast needs rootView to be a ConstraintLayout and throws
      // ClassCastException if it is not.
      return new FragmentRegisterUserNameBinding((ConstraintLayout) rootView, userName,
          selectSchool, selectSubject, title, stepFlow, complete, schoolName, subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
