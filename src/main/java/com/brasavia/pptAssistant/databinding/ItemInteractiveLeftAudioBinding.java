/*
 * Holds the avatar, select icon, audio label and time views of a left-side audio chat item.
 * inflate turns the layout resource into a view tree and passes its root to bind, which resolves
 * the four children in a fixed order. The first one it cannot find aborts the lookup with a
 * NullPointerException carrying that view's resource name. Because bind is the only caller of the
 * private constructor, every public field of a returned binding is set and non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveLeftAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as SuperTextView, so a view of another class under tv_audio makes bind throw
   * ClassCastException at this assignment.
   */
  @NonNull
  public final SuperTextView tvAudio;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveLeftAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect, @NonNull SuperTextView tvAudio,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.tvAudio = tvAudio;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is left detached; the caller adds it to a container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_interactive_left_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run avatar, select, audio, time; if both iv_select and tv_time are missing, the
    // exception names iv_select, the first one reached.
    missingId: {
      id = ViewIds.img_tea_avatar;
      ImageView imgTeaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_audio;
      SuperTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemInteractiveLeftAudioBinding((ConstraintLayout) rootView, imgTeaAvatar,
          ivSelect, tvAudio, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
