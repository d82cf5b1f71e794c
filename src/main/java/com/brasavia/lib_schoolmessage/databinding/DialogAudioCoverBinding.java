/*
 * Binds the dialog_audio_cover layout and exposes only its LinearLayout root. inflate and
 * inflateAttached inflate the view and pass it to bind, which checks for null and casts.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutIds;

public final class DialogAudioCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private DialogAudioCoverBinding(@NonNull LinearLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAudioCoverBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_audio_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioCoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogAudioCoverBinding((LinearLayout) rootView);
  }

  @NonNull
  public static DialogAudioCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not generated.
    return inflateAttached(inflater, null, false);
  }
}
