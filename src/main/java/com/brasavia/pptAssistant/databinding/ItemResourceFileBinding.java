/*
 * Binds the tree inflated from LayoutIds.item_resource_file, whose root is a ConstraintLayout, and
 * exposes fourteen of its descendants as final typed fields, five of them SuperTextView. inflate
 * creates the tree and passes it to bind. bind can also be given a tree that already exists. bind
 * resolves every id in order and constructs the binding only after the last one is found. The
 * first id with no matching view ends the process with a NullPointerException carrying that id's
 * resource name, so every field of a returned binding is usable without null checks.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResourceFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Set from the view with id ViewIds.mProgressBar. Renaming the field does not change which view
   * is found, because the lookup goes by the id constant.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The SuperTextView fields are assigned from generic lookups in bind, so the views under these
   * ids must actually be SuperTextView instances or the assignment throws ClassCastException.
   */
  @NonNull
  public final SuperTextView stvCancelShare;

  @NonNull
  public final SuperTextView stvDownload;

  @NonNull
  public final SuperTextView stvJoinBook;

  @NonNull
  public final SuperTextView stvOpen;

  @NonNull
  public final SuperTextView stvShare;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so instances exist only through bind, which has already rejected every null argument.
   */
  private ItemResourceFileBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMore,
      @NonNull ImageView ivResourceIcon, @NonNull ImageView ivSelect,
      @NonNull ProgressBar progressBar, @NonNull SuperTextView stvCancelShare,
      @NonNull SuperTextView stvDownload, @NonNull SuperTextView stvJoinBook,
      @NonNull SuperTextView stvOpen, @NonNull SuperTextView stvShare, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvResourceName,
      @NonNull View viewBottomLine) {
    this.root = root;
    this.ivMore = ivMore;
    this.ivResourceIcon = ivResourceIcon;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.stvCancelShare = stvCancelShare;
    this.stvDownload = stvDownload;
    this.stvJoinBook = stvJoinBook;
    this.stvOpen = stvOpen;
    this.stvShare = stvShare;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvResourceName = tvResourceName;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes the root's layout params, and
    // the addView below does the attaching. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.item_resource_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Control leaves this block early only through a break, which skips the constructor and lands
    // on the error path with id set to the lookup that failed. For example, if iv_more,
    // iv_ResourceIcon and iv_select resolve but mProgressBar does not, the exception names
    // mProgressBar and none of the later ids are looked up.
    missingId: {
      id = ViewIds.iv_more;
      // The lookup result is cast to the type of the receiving variable, so a view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_ResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.mProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.stv_cancel_share;
      SuperTextView stvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (stvCancelShare == null) {
        break missingId;
      }

      id = ViewIds.stv_download;
      SuperTextView stvDownload = ViewBindings.findChildViewById(rootView, id);
      if (stvDownload == null) {
        break missingId;
      }

      id = ViewIds.stv_join_book;
      SuperTextView stvJoinBook = ViewBindings.findChildViewById(rootView, id);
      if (stvJoinBook == null) {
        break missingId;
      }

      id = ViewIds.stv_open;
      SuperTextView stvOpen = ViewBindings.findChildViewById(rootView, id);
      if (stvOpen == null) {
        break missingId;
      }

      id = ViewIds.stv_share;
      SuperTextView stvShare = ViewBindings.findChildViewById(rootView, id);
      if (stvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = ViewIds.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = ViewIds.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ItemResourceFileBinding((ConstraintLayout) rootView, ivMore, ivResourceIcon,
          ivSelect, progressBar, stvCancelShare, stvDownload, stvJoinBook, stvOpen, stvShare,
          tvContent1, tvContent2, tvContent3, tvResourceName, viewBottomLine);
    }
    // id still holds the lookup that broke out of the block. getResourceName maps that number to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
