/*
 * Wraps a LinearLayout-rooted panel holding one RecyclerView, found by id rv_emotion and exposed
 * as emotionList. inflate creates the layout without attaching it, adds it to parent only on
 * request, then binds. bind throws a NullPointerException with the resource name when rv_emotion
 * is not among the root's children.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PanelEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id rv_emotion. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView emotionList;

  private PanelEmotionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emotionList) {
    this.rootView = rootView;
    this.emotionList = emotionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params, while the returned
    // view stays the layout's own root.
    View root = inflater.inflate(LayoutIds.panel_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelEmotionLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rv_emotion;
      RecyclerView emotionList = ViewBindings.findChildViewById(rootView, id);
      if (emotionList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PanelEmotionLayoutBinding((LinearLayout) rootView, emotionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
