/*
 * Binds the word-preview layout to seven typed child views and its LinearLayout root. Either
 * inflate overload builds the tree and calls bind. bind resolves a header, a ConstraintLayout, a
 * list, a scroll view and three text views by id, in order, and passes them to the private
 * constructor. A binding is returned only when every lookup succeeds. The first miss throws a
 * NullPointerException whose message carries that view's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWordPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ScrollView wordScrollView;

  @NonNull
  public final TextView editTipText;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSendToStudent;

  private FragmentWordPreviewBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonHeaderView headerView, @NonNull ConstraintLayout clBottom,
      @NonNull RecyclerView listView, @NonNull ScrollView wordScrollView,
      @NonNull TextView editTipText, @NonNull TextView tvSaveToDraft,
      @NonNull TextView tvSendToStudent) {
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.clBottom = clBottom;
    this.listView = listView;
    this.wordScrollView = wordScrollView;
    this.editTipText = editTipText;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSendToStudent = tvSendToStudent;
  }

  @NonNull
  public static FragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root while parent
    // supplies the layout params.
    View root = inflater.inflate(LayoutIds.fragment_word_preview, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each lookup assigns its id first, so the break carries the failing id out of the block.
    // Example: if chv_head and cl_bottom resolve but rv_list does not, id holds ViewIds.rv_list
    // and the four later lookups are skipped.
    missingId: {
      id = ViewIds.chv_head;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.sv_word;
      ScrollView wordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wordScrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView editTipText = ViewBindings.findChildViewById(rootView, id);
      if (editTipText == null) {
        break missingId;
      }

      id = ViewIds.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = ViewIds.tv_send_to_student;
      TextView tvSendToStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToStudent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new FragmentWordPreviewBinding((LinearLayout) rootView, headerView, clBottom,
          listView, wordScrollView, editTipText, tvSaveToDraft, tvSendToStudent);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the one cast and stored by bind.
    return rootLayout;
  }
}
