/*
 * Holds typed references to the child views of the fragment_edit_topic layout, so callers reach
 * each one through a non-null field instead of looking it up again. The two inflate overloads
 * build the view tree and pass its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind finds all twelve required children by ID and builds the instance only when every
 * one is present; otherwise it throws with the resource name of the first missing ID. All fields
 * are final and set once in the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEditTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gradleLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout subjectLayout;

  @NonNull
  public final ConstraintLayout upLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CommonHeaderView editHeader;

  @NonNull
  public final TextView coverText;

  @NonNull
  public final TextView gradleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView upText;

  /**
   * Private, so instances come only from bind, where every argument is a view already found in the
   * same tree. Arguments are positional and several share a type (four ConstraintLayout children
   * and five TextViews), so two swapped arguments in bind's call would still compile and put the
   * wrong view in a field.
   */
  private FragmentEditTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gradleLayout, @NonNull ConstraintLayout nameLayout,
      @NonNull ConstraintLayout subjectLayout, @NonNull ConstraintLayout upLayout,
      @NonNull EditText nameEdit, @NonNull ImageView coverImage,
      @NonNull CommonHeaderView editHeader, @NonNull TextView coverText,
      @NonNull TextView gradleText, @NonNull TextView nameText, @NonNull TextView subjectText,
      @NonNull TextView upText) {
    this.rootView = rootView;
    this.gradleLayout = gradleLayout;
    this.nameLayout = nameLayout;
    this.subjectLayout = subjectLayout;
    this.upLayout = upLayout;
    this.nameEdit = nameEdit;
    this.coverImage = coverImage;
    this.editHeader = editHeader;
    this.coverText = coverText;
    this.gradleText = gradleText;
    this.nameText = nameText;
    this.subjectText = subjectText;
    this.upText = upText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // only. The call then returns the layout's own root rather than the parent, which is the view
    // bind expects. Attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.fragment_edit_topic, parent, false);
    // When this is true the parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id set to the ID
    // just tried. For example, if cl_name is absent, id equals ViewIds.cl_name, the ten later
    // lookups never run, and the code after the block reports that view.
    missingId: {
      id = ViewIds.cl_gradle;
      ConstraintLayout gradleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradleLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_name;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_subject;
      ConstraintLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_up;
      ConstraintLayout upLayout = ViewBindings.findChildViewById(rootView, id);
      if (upLayout == null) {
        break missingId;
      }

      id = ViewIds.edt_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.mChv_edit;
      CommonHeaderView editHeader = ViewBindings.findChildViewById(rootView, id);
      if (editHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_cover;
      TextView coverText = ViewBindings.findChildViewById(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = ViewIds.tv_gradle;
      TextView gradleText = ViewBindings.findChildViewById(rootView, id);
      if (gradleText == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = ViewIds.tv_up;
      TextView upText = ViewBindings.findChildViewById(rootView, id);
      if (upText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed. Any other root type
      // throws ClassCastException here, even after all lookups have succeeded.
      return new FragmentEditTopicBinding((ConstraintLayout) rootView, gradleLayout, nameLayout,
          subjectLayout, upLayout, nameEdit, coverImage, editHeader, coverText, gradleText,
          nameText, subjectText, upText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in something like id/cl_name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent to take layout parameters
    // from.
    return inflate(inflater, null, false);
  }
}
