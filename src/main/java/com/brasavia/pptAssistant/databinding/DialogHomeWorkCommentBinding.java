/*
 * Assembles the homework-comment dialog, a FrameLayout root, from four included sub-layouts: audio
 * complete, audio prepare, audio record and word input. bind finds each include's root view by id
 * and hands it to that sub-layout's own bind, so this class stores nested binding objects rather
 * than raw views. Lookups run in that fixed order, and the first include not found ends the search
 * with a NullPointerException naming its id. inflate builds the tree from
 * LayoutIds.dialog_home_work_comment and then calls bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogHomeWorkCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, so the children of this include are reached through its own fields instead
   * of further id lookups on the root.
   */
  @NonNull
  public final LayoutHomeWorkCommentAudioCompleteBinding layoutAudioComplete;

  @NonNull
  public final LayoutHomeWorkCommentAudioPrepareBinding layoutAudioPrepare;

  @NonNull
  public final LayoutHomeWorkCommentAudioRecordBinding layoutAudioRecord;

  @NonNull
  public final LayoutHomeWorkCommentWordInputBinding layoutWordInput;

  private DialogHomeWorkCommentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutHomeWorkCommentAudioCompleteBinding layoutAudioComplete,
      @NonNull LayoutHomeWorkCommentAudioPrepareBinding layoutAudioPrepare,
      @NonNull LayoutHomeWorkCommentAudioRecordBinding layoutAudioRecord,
      @NonNull LayoutHomeWorkCommentWordInputBinding layoutWordInput) {
    this.rootView = rootView;
    this.layoutAudioComplete = layoutAudioComplete;
    this.layoutAudioPrepare = layoutAudioPrepare;
    this.layoutAudioRecord = layoutAudioRecord;
    this.layoutWordInput = layoutWordInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching so only layout params come from parent; attachToParent
    // true then calls addView and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_home_work_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeWorkCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each include's id is stored before its lookup, so a break leaves id naming the include that
    // was not found.
    missingId: {
      id = ViewIds.layout_audio_complete;
      View layoutAudioComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioComplete == null) {
        break missingId;
      }
      // The nested bind runs before the next include is searched; any exception it raises
      // propagates from here and the later includes are never looked up.
      LayoutHomeWorkCommentAudioCompleteBinding binding_layoutAudioComplete = LayoutHomeWorkCommentAudioCompleteBinding.bind(layoutAudioComplete);

      id = ViewIds.layout_audio_prepare;
      View layoutAudioPrepare = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPrepare == null) {
        break missingId;
      }
      LayoutHomeWorkCommentAudioPrepareBinding binding_layoutAudioPrepare = LayoutHomeWorkCommentAudioPrepareBinding.bind(layoutAudioPrepare);

      id = ViewIds.layout_audio_record;
      View layoutAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioRecord == null) {
        break missingId;
      }
      LayoutHomeWorkCommentAudioRecordBinding binding_layoutAudioRecord = LayoutHomeWorkCommentAudioRecordBinding.bind(layoutAudioRecord);

      id = ViewIds.layout_word_input;
      View layoutWordInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutWordInput == null) {
        break missingId;
      }
      LayoutHomeWorkCommentWordInputBinding binding_layoutWordInput = LayoutHomeWorkCommentWordInputBinding.bind(layoutWordInput);

      // Built only after all four nested bindings exist; the cast requires a FrameLayout root.
      return new DialogHomeWorkCommentBinding((FrameLayout) rootView, binding_layoutAudioComplete,
          binding_layoutAudioPrepare, binding_layoutAudioRecord, binding_layoutWordInput);
    }
    // Resolves the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
