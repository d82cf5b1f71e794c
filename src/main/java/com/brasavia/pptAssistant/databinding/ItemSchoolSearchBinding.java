/*
 * Binds a two-text school search row, one text for the phase name and one for the school name,
 * each held as a final field. Either inflate overload inflates the row, adds it to the parent on
 * request and passes it to bind. bind checks both ids in order and throws with the first missing
 * id's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSchoolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView phaseNameText;

  @NonNull
  public final TextView schoolNameText;

  /**
   * Reached only from bind, once both text views have been found.
   */
  private ItemSchoolSearchBinding(@NonNull ConstraintLayout rootView,
          @NonNull TextView phaseNameText, @NonNull TextView schoolNameText) {
    this.rootView = rootView;
    this.phaseNameText = phaseNameText;
    this.schoolNameText = schoolNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent set to true with a null
    // parent fails on the addView call.
    View root = inflater.inflate(LayoutIds.item_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolSearchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = ViewIds.tv_phase_name;
      TextView phaseNameText = ViewBindings.findChildViewById(rootView, id);
      if (phaseNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_school_name;
      TextView schoolNameText = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameText == null) {
        break missingId;
      }

      return new ItemSchoolSearchBinding((ConstraintLayout) rootView, phaseNameText,
          schoolNameText);
    }
    // For example, if tv_phase_name resolves but tv_school_name does not, id holds tv_school_name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
