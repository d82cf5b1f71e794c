/*
 * Gives typed access to the views of the layout_homework_template_dialog layout so callers need no
 * id lookups of their own. Both inflate overloads build that layout and pass its root to bind.
 * bind looks up eight required child views in a fixed order, stops at the first one that is
 * absent, and otherwise stores them all in one instance. On success every public field refers into
 * the same tree that getRoot returns; on failure a NullPointerException names the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeworkTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, and every field comes from a single lookup pass
   * that fully succeeded.
   */
  private LayoutHomeworkTemplateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull EditText edtInput,
      @NonNull View line, @NonNull View line1, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edtInput = edtInput;
    this.line = line;
    this.line1 = line1;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeworkTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
   * parent, while parent can still supply layout params; attaching, when asked, is done separately
   * by addView. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static LayoutHomeworkTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_homework_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeworkTemplateDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried, so after a break it identifies exactly which view was
    // not found.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    // Example: cancel found, confirm not, so id equals ViewIds.confirm at the break and the
    // message names confirm's resource.
    missingId: {
      id = ViewIds.cancel;
      // The generic result is cast to TextView on assignment, so a view with this id but of
      // another class fails with ClassCastException instead of being skipped.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root that is not a FrameLayout
      // then throws ClassCastException.
      return new LayoutHomeworkTemplateDialogBinding((FrameLayout) rootView, cancel, confirm,
          edtInput, line, line1, tvTip, tvTitle, view);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
