/*
 * Binds the homework comment dialog, with a ConstraintLayout root, to ten typed references: a
 * RecyclerView, an inner ConstraintLayout, a cancel image, two plain Views, a HorAudioPlayView, a
 * MaxHeightScrollView and two texts. Nine of them come from id lookups on the root, in declaration
 * order. container is the root itself, so it and getRoot return the same object. inflate builds
 * the tree from LayoutIds.dialog_hw_comment and then calls bind, which throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.view.MaxHeightScrollView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 批阅批语
 */
public final class DialogHwCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bigRecyclerView;

  @NonNull
  public final ConstraintLayout clChange;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching, so no missing-id
   * check covers it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up through the id constant iv_cancle, spelled differently from this field's name.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final View line;

  @NonNull
  public final HorAudioPlayView mAudioPlayView;

  @NonNull
  public final MaxHeightScrollView svWord;

  @NonNull
  public final TextView tvCommentWord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMarkHeader;

  private DialogHwCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bigRecyclerView, @NonNull ConstraintLayout clChange,
      @NonNull ConstraintLayout container, @NonNull ImageView ivCancel, @NonNull View line,
      @NonNull HorAudioPlayView mAudioPlayView, @NonNull MaxHeightScrollView svWord,
      @NonNull TextView tvCommentWord, @NonNull TextView tvTitle, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.clChange = clChange;
    this.container = container;
    this.ivCancel = ivCancel;
    this.line = line;
    this.mAudioPlayView = mAudioPlayView;
    this.svWord = svWord;
    this.tvCommentWord = tvCommentWord;
    this.tvTitle = tvTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHwCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHwCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent alone triggers addView, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_hw_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHwCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the first missing view; the order is
    // recycler, cl_change, cancel, line, player, scroll, comment text, title, mark header.
    missingId: {
      id = ViewIds.bigRecyclerView;
      RecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bigRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cl_change;
      ConstraintLayout clChange = ViewBindings.findChildViewById(rootView, id);
      if (clChange == null) {
        break missingId;
      }

      // The root is reused as container without updating id, so this step can never take the
      // missing-view path; a root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.iv_cancle;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.mAudioPlayView;
      HorAudioPlayView mAudioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mAudioPlayView == null) {
        break missingId;
      }

      id = ViewIds.sv_word;
      MaxHeightScrollView svWord = ViewBindings.findChildViewById(rootView, id);
      if (svWord == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_word;
      TextView tvCommentWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWord == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // rootView and container are passed as the same instance, cast once more to
      // ConstraintLayout.
      return new DialogHwCommentBinding((ConstraintLayout) rootView, bigRecyclerView, clChange,
          container, ivCancel, line, mAudioPlayView, svWord, tvCommentWord, tvTitle,
          viewMarkHeader);
    }
    // Resolves the last assigned id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
