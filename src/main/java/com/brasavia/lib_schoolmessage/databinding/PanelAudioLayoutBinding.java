/*
 * Binds panel_audio_layout, whose LinearLayout root holds a single AudioRecordView, and exposes
 * that view as a typed field. Both inflate methods inflate the layout detached, optionally add the
 * root to the parent, then call bind, which fails with a NullPointerException naming the ID if the
 * view is absent.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.record.AudioRecordView;

import app.res2.ViewIds;
import app.res2.LayoutIds;

public final class PanelAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  private PanelAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AudioRecordView audioRecordView) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.panel_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block either returns the binding or falls through to the throw
    // with id set to the AudioRecordView's ID.
    missingId: {
      id = ViewIds.mAudioRecordView;
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new PanelAudioLayoutBinding((LinearLayout) rootView, audioRecordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
