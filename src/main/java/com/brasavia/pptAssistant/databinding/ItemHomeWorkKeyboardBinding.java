/*
 * Binds a keyboard panel layout that is inflated directly into a caller-supplied parent, whose
 * fields span three ConstraintLayout Groups, a Guideline, a RecyclerView and nine SuperTextView
 * buttons. inflate adds the layout's views to parent and then binds against parent itself, so
 * getRoot is the caller's parent. bind performs thirteen lookups in declaration order and stops at
 * the first missing one. The holder is created only after every required view has been found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardBinding implements ViewBinding {
  /**
   * Set to the parent given to inflate, or to whatever view was handed to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * ConstraintLayout Groups apply their visibility to every view they reference, so changing
   * group, groupInPaper or groupInWork shows or hides a set of views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupInPaper;

  @NonNull
  public final Group groupInWork;

  /**
   * A Guideline is a positioning aid for constraints and is not drawn. It is still a required
   * lookup, so the layout must contain it for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Filled from the view with id mRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvMarkExcellent;

  @NonNull
  public final SuperTextView tvMarkRevise;

  @NonNull
  public final SuperTextView tvMarkWrong;

  @NonNull
  public final SuperTextView tvPaperMarkExcellent;

  @NonNull
  public final SuperTextView tvPaperMarkWrong;

  @NonNull
  public final SuperTextView tvPaperMicro;

  @NonNull
  public final SuperTextView tvPaperSpeak;

  @NonNull
  public final SuperTextView tvReturnHw;

  /**
   * Private, so instances exist only through bind, after all thirteen views were found.
   */
  private ItemHomeWorkKeyboardBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull Group groupInPaper, @NonNull Group groupInWork, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView tvMarkExcellent,
      @NonNull SuperTextView tvMarkRevise, @NonNull SuperTextView tvMarkWrong,
      @NonNull SuperTextView tvPaperMarkExcellent, @NonNull SuperTextView tvPaperMarkWrong,
      @NonNull SuperTextView tvPaperMicro, @NonNull SuperTextView tvPaperSpeak,
      @NonNull SuperTextView tvReturnHw) {
    this.rootView = rootView;
    this.group = group;
    this.groupInPaper = groupInPaper;
    this.groupInWork = groupInWork;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.tvMarkExcellent = tvMarkExcellent;
    this.tvMarkRevise = tvMarkRevise;
    this.tvMarkWrong = tvMarkWrong;
    this.tvPaperMarkExcellent = tvPaperMarkExcellent;
    this.tvPaperMarkWrong = tvPaperMarkWrong;
    this.tvPaperMicro = tvPaperMicro;
    this.tvPaperSpeak = tvPaperSpeak;
    this.tvReturnHw = tvReturnHw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, because the @NonNull annotation does not itself
    // reject one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the layout's views to it directly. The returned
    // view is ignored in favour of binding parent.
    inflater.inflate(LayoutIds.item_home_work_keyboard, parent);
    // Because binding runs on parent, a view already in parent that shares one of these ids can be
    // found before the layout's own view.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkKeyboardBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    // The lookup order here fixes which id is reported when several are missing.
    missingId: {
      id = ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.group_in_paper;
      Group groupInPaper = ViewBindings.findChildViewById(rootView, id);
      if (groupInPaper == null) {
        break missingId;
      }

      id = ViewIds.group_in_work;
      Group groupInWork = ViewBindings.findChildViewById(rootView, id);
      if (groupInWork == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_excellent;
      SuperTextView tvMarkExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_revise;
      SuperTextView tvMarkRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_wrong;
      SuperTextView tvMarkWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkWrong == null) {
        break missingId;
      }

      id = ViewIds.tv_paper_mark_excellent;
      SuperTextView tvPaperMarkExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperMarkExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_paper_mark_wrong;
      SuperTextView tvPaperMarkWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperMarkWrong == null) {
        break missingId;
      }

      id = ViewIds.tv_paper_micro;
      SuperTextView tvPaperMicro = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperMicro == null) {
        break missingId;
      }

      id = ViewIds.tv_paper_speak;
      SuperTextView tvPaperSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSpeak == null) {
        break missingId;
      }

      id = ViewIds.tv_return_hw;
      SuperTextView tvReturnHw = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHw == null) {
        break missingId;
      }

      // rootView is passed without a cast, so the root may be any View.
      return new ItemHomeWorkKeyboardBinding(rootView, group, groupInPaper, groupInWork, guideline,
          recyclerView, tvMarkExcellent, tvMarkRevise, tvMarkWrong, tvPaperMarkExcellent,
          tvPaperMarkWrong, tvPaperMicro, tvPaperSpeak, tvReturnHw);
    }
    // Suppose group through tv_paper_micro are present but tv_paper_speak is absent: the block is
    // left with id holding tv_paper_speak's id, and tv_return_hw is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
