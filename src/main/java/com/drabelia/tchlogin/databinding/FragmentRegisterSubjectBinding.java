/*
 * Binds the fragment_register_subject layout: a LinearLayout root with a RecyclerView, a
 * CommonHeaderView and a TextView beneath it. Inflating through either inflate overload always
 * ends in bind. bind creates the object only when all three children are found, which leaves every
 * public field non-null. If one is absent, bind throws a NullPointerException that names the
 * missing resource.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentRegisterSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final CommonHeaderView title;

  @NonNull
  public final TextView subjectSchool;

  private FragmentRegisterSubjectBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView subjectList, @NonNull CommonHeaderView title,
      @NonNull TextView subjectSchool) {
    this.root = root;
    this.subjectList = subjectList;
    this.title = title;
    this.subjectSchool = subjectSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRegisterSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_register_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if rl_subject_list exists but
    // rl_title does not, tv_subject_school is never searched and the error names rl_title.
    missingId: {
      id = ViewIds.rl_subject_list;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_subject_school;
      TextView subjectSchool = ViewBindings.findChildViewById(rootView, id);
      if (subjectSchool == null) {
        break missingId;
      }

      return new FragmentRegisterSubjectBinding((LinearLayout) rootView, subjectList, title,
          subjectSchool);
    }
    // getResourceName resolves the int id held at the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
