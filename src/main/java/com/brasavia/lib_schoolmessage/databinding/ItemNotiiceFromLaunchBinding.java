/*
 * Binds the item_notiice_from_launch layout, whose children match those of the notification child
 * binding except for the two optional ones. Here every field is non-null: bind checks all twelve
 * searched children in a fixed order and throws on the first one missing. The root is reused as
 * rootContent instead of being searched for. Both inflate methods route through bind, so any way
 * of building this binding applies the same checks.
 */
package com.brasavia.lib_schoolmessage.databinding;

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

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.lib_schoolmessage.view.ExpandableTextView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * Class of view binding.
 */
public final class ItemNotiiceFromLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNet;

  @NonNull
  public final ExpandableTextView etvContent;

  @NonNull
  public final ImageView ivTeacherHeader;

  @NonNull
  public final HorAudioPlayView mAudioPlayView;

  /**
   * Alias of rootView: bind casts the root into this field instead of searching, since the child
   * search skips the root.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final SuperTextView stvLink;

  /**
   * Declared as SuperTextView, while the notification child binding types tv_browser as TextView;
   * the lookup returns whatever class the layout declares, and a mismatch raises
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SuperTextView tvBrowser;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final SuperTextView tvMessageType;

  /**
   * Reached only from bind, so every argument has either passed a null check or is the root
   * itself.
   */
  private ItemNotiiceFromLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNet, @NonNull ExpandableTextView etvContent,
      @NonNull ImageView ivTeacherHeader, @NonNull HorAudioPlayView mAudioPlayView,
      @NonNull ConstraintLayout rootContent, @NonNull RecyclerView rvFile,
      @NonNull RecyclerView rvImage, @NonNull SuperTextView stvLink,
      @NonNull SuperTextView tvBrowser, @NonNull TextView tvLink, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull SuperTextView tvMessageType) {
    this.rootView = rootView;
    this.clNet = clNet;
    this.etvContent = etvContent;
    this.ivTeacherHeader = ivTeacherHeader;
    this.mAudioPlayView = mAudioPlayView;
    this.rootContent = rootContent;
    this.rvFile = rvFile;
    this.rvImage = rvImage;
    this.stvLink = stvLink;
    this.tvBrowser = tvBrowser;
    this.tvLink = tvLink;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageType = tvMessageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotiiceFromLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotiiceFromLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes the inflater return the item root, not the parent; the
    // parent is still used for layout parameters, and attachToParent true requires it to be
    // non-null for the addView below.
    View root = inflater.inflate(LayoutIds.item_notiice_from_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotiiceFromLaunchBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records the current step, so a break carries the missing view's ID out; if
    // stv_link is absent, the first six lookups succeed and the message names stv_link.
    missingId: {
      id = ViewIds.cl_net;
      ConstraintLayout clNet = ViewBindings.findChildViewById(rootView, id);
      if (clNet == null) {
        break missingId;
      }

      id = ViewIds.etv_content;
      ExpandableTextView etvContent = ViewBindings.findChildViewById(rootView, id);
      if (etvContent == null) {
        break missingId;
      }

      id = ViewIds.iv_teacher_header;
      ImageView ivTeacherHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHeader == null) {
        break missingId;
      }

      id = ViewIds.mAudioPlayView;
      HorAudioPlayView mAudioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mAudioPlayView == null) {
        break missingId;
      }

      // This cast does not change id, so a ClassCastException here is not reported through the
      // missing-ID message.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = ViewIds.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = ViewIds.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = ViewIds.stv_link;
      SuperTextView stvLink = ViewBindings.findChildViewById(rootView, id);
      if (stvLink == null) {
        break missingId;
      }

      id = ViewIds.tv_browser;
      SuperTextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = ViewIds.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = ViewIds.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_message_type;
      SuperTextView tvMessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageType == null) {
        break missingId;
      }

      // All twelve searched views are non-null at this point, which matches the NonNull
      // annotations on every field.
      return new ItemNotiiceFromLaunchBinding((ConstraintLayout) rootView, clNet, etvContent,
          ivTeacherHeader, mAudioPlayView, rootContent, rvFile, rvImage, stvLink, tvBrowser, tvLink,
          tvMessageTime, tvMessageTitle, tvMessageType);
    }
    // Only reachable through a break, which happens after id was set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
