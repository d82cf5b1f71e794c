/*
 * Gives typed access to the views of the item_notice layout, whose root is a ShadowLayout from the
 * common view package. Inflation goes through inflate, which delegates to bind; bind looks up
 * twelve children in a fixed order and constructs the binding only once all of them are present.
 * Some field names differ from their resource ids: audioPlayView comes from mAudioPlayView,
 * imageGrid from ngv_image and fileList from rv_file. All fields are final and are set once in the
 * constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.view.ShadowLayout;
import com.brasavia.pptAssistant.widget.ExpandableTextView2;
import com.lzy.ninegrid.NineGridView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final ExpandableTextView2 etvContent;

  @NonNull
  public final ImageView ivNoticeAvatar;

  /**
   * Resolved from ViewIds.mAudioPlayView in bind.
   */
  @NonNull
  public final HorAudioPlayView audioPlayView;

  /**
   * Resolved from ViewIds.ngv_image in bind.
   */
  @NonNull
  public final NineGridView imageGrid;

  /**
   * Resolved from ViewIds.rv_file; the binding holds only the RecyclerView, so callers must set
   * its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final SuperTextView stvDate;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final SuperTextView stvToBeReleased;

  @NonNull
  public final TextView tvLink;

  /**
   * Declared as SuperTextView despite its tv prefix; the generic lookup casts to this declared
   * type, so the layout must hold a SuperTextView under tv_read_count or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView tvReadCount;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final View viewLine;

  private ItemNoticeBinding(@NonNull ShadowLayout root, @NonNull ExpandableTextView2 etvContent,
      @NonNull ImageView ivNoticeAvatar, @NonNull HorAudioPlayView audioPlayView,
      @NonNull NineGridView imageGrid, @NonNull RecyclerView fileList,
      @NonNull SuperTextView stvDate, @NonNull SuperTextView stvDelete,
      @NonNull SuperTextView stvToBeReleased, @NonNull TextView tvLink,
      @NonNull SuperTextView tvReadCount, @NonNull TextView tvTeacherName, @NonNull View viewLine) {
    this.root = root;
    this.etvContent = etvContent;
    this.ivNoticeAvatar = ivNoticeAvatar;
    this.audioPlayView = audioPlayView;
    this.imageGrid = imageGrid;
    this.fileList = fileList;
    this.stvDate = stvDate;
    this.stvDelete = stvDelete;
    this.stvToBeReleased = stvToBeReleased;
    this.tvLink = tvLink;
    this.tvReadCount = tvReadCount;
    this.tvTeacherName = tvTeacherName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(LayoutIds.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the id of the lookup that failed; for example, if ngv_image is
    // absent, the first three lookups have passed and the exception names ngv_image.
    missingId: {
      id = ViewIds.etv_content;
      ExpandableTextView2 etvContent = ViewBindings.findChildViewById(rootView, id);
      if (etvContent == null) {
        break missingId;
      }

      id = ViewIds.iv_notice_avatar;
      ImageView ivNoticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeAvatar == null) {
        break missingId;
      }

      id = ViewIds.mAudioPlayView;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.ngv_image;
      NineGridView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = ViewIds.rv_file;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = ViewIds.stv_date;
      SuperTextView stvDate = ViewBindings.findChildViewById(rootView, id);
      if (stvDate == null) {
        break missingId;
      }

      id = ViewIds.stv_delete;
      SuperTextView stvDelete = ViewBindings.findChildViewById(rootView, id);
      if (stvDelete == null) {
        break missingId;
      }

      id = ViewIds.stv_to_be_released;
      SuperTextView stvToBeReleased = ViewBindings.findChildViewById(rootView, id);
      if (stvToBeReleased == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = ViewIds.tv_read_count;
      SuperTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = ViewIds.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ShadowLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type.
      return new ItemNoticeBinding((ShadowLayout) rootView, etvContent, ivNoticeAvatar, audioPlayView,
          imageGrid, fileList, stvDate, stvDelete, stvToBeReleased, tvLink, tvReadCount,
          tvTeacherName, viewLine);
    }
    // Converts the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
