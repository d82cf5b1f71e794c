/*
 * Binds the item_home_work_question_details_popup layout, whose root is a LinearLayout, to typed
 * fields for a RecyclerView, a ConstraintLayout, a SuperTextView and a ScrollView. The root itself
 * is exposed twice, as getRoot() and as the container field. bind fills these by id lookup in
 * field order and throws a NullPointerException naming the first required id it cannot find.
 * inflate only creates the view tree and defers to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkQuestionDetailsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bigRecyclerView;

  @NonNull
  public final ConstraintLayout clBigPhotoSmall;

  /**
   * Same object as rootView, not a separate child; changes made through container apply to
   * getRoot() as well.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SuperTextView stvTopicTitle;

  @NonNull
  public final ScrollView svContainer;

  private ItemHomeWorkQuestionDetailsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bigRecyclerView, @NonNull ConstraintLayout clBigPhotoSmall,
      @NonNull LinearLayout container, @NonNull SuperTextView stvTopicTitle,
      @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.clBigPhotoSmall = clBigPhotoSmall;
    this.container = container;
    this.stvTopicTitle = stvTopicTitle;
    this.svContainer = svContainer;
  }

  /**
   * Returns LinearLayout, not ConstraintLayout as the other bindings here do, because this
   * layout's root is a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no LayoutParams until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. The manual addView attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_question_details_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkQuestionDetailsPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Checked first: if both bigRecyclerView and sv_container are missing, the error names
      // bigRecyclerView.
      id = ViewIds.bigRecyclerView;
      RecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bigRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cl_big_photo_small;
      ConstraintLayout clBigPhotoSmall = ViewBindings.findChildViewById(rootView, id);
      if (clBigPhotoSmall == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById searches only the root's children.
      // The cast runs before the stv_topic_title and sv_container checks, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.stv_topic_title;
      SuperTextView stvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvTopicTitle == null) {
        break missingId;
      }

      id = ViewIds.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as container.
      return new ItemHomeWorkQuestionDetailsPopupBinding((LinearLayout) rootView, bigRecyclerView,
          clBigPhotoSmall, container, stvTopicTitle, svContainer);
    }
    // Turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
