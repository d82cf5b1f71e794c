/*
 * Binds the item_notification_child layout, giving typed access to its header, text, audio, list
 * and link views. Both inflate methods end in bind, which resolves every child by ID in one fixed
 * order and stops at the first required one that is missing. Two children, cl_content and view,
 * are optional: their lookups have no null check, so those fields stay null when the layout lacks
 * them and callers must test them before use. rootContent is the root view itself, not a separate
 * child.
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
public final class ItemNotificationChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the cl_content lookup returns without checking it.
   */
  @Nullable
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNet;

  @NonNull
  public final ExpandableTextView etvContent;

  @NonNull
  public final ImageView ivTeacherHeader;

  @NonNull
  public final HorAudioPlayView mAudioPlayView;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rootView rather than by
   * searching.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final SuperTextView stvLink;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final SuperTextView tvMessageType;

  /**
   * Optional like clContent: it is null when the inflated layout has no child with the view ID.
   */
  @Nullable
  public final View view;

  /**
   * Only bind calls this, after checking every argument marked NonNull.
   */
  private ItemNotificationChildBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clContent, @NonNull ConstraintLayout clNet,
      @NonNull ExpandableTextView etvContent, @NonNull ImageView ivTeacherHeader,
      @NonNull HorAudioPlayView mAudioPlayView, @NonNull ConstraintLayout rootContent,
      @NonNull RecyclerView rvFile, @NonNull RecyclerView rvImage, @NonNull SuperTextView stvLink,
      @NonNull TextView tvBrowser, @NonNull TextView tvLink, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull SuperTextView tvMessageType,
      @Nullable View view) {
    this.rootView = rootView;
    this.clContent = clContent;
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
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only supplies layout parameters; because of
    // the manual addView below, attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_notification_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the failed view; for
    // instance, if etv_content is missing, the thrown message names etv_content even though cl_net
    // was found.
    missingId: {
      id = ViewIds.cl_content;
      // No break follows this lookup, so a missing cl_content is accepted; id is overwritten by
      // the next step, and cl_content therefore never appears in the error message.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);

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

      // The root is cast rather than searched for, since findChildViewById looks only among the
      // root's descendants.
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
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.view;
      // Like cl_content, this result is passed on even when null, so a layout without the view ID
      // still binds.
      View view = ViewBindings.findChildViewById(rootView, id);

      // The first argument and rootContent come from the same rootView; a root that is not a
      // ConstraintLayout would already have failed at the earlier cast.
      return new ItemNotificationChildBinding((ConstraintLayout) rootView, clContent, clNet,
          etvContent, ivTeacherHeader, mAudioPlayView, rootContent, rvFile, rvImage, stvLink,
          tvBrowser, tvLink, tvMessageTime, tvMessageTitle, tvMessageType, view);
    }
    // Reached only by a break out of the block; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
