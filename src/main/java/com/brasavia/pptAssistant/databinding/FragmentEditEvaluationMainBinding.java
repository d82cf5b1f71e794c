/*
 * Binds the evaluation editing main layout: a MagicIndicator, a RecyclerView of evaluations, a
 * header, tip and save TextViews and a notice container, under a RelativeLayout root. inflate and
 * inflateAttached produce the root and pass it to bind, which finds the six views in a fixed order
 * and calls the private constructor, or throws naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEditEvaluationMainBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's root element must have that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final TextView editTipText;

  /**
   * Found under ViewIds.tv_notice yet typed as ConstraintLayout, so the view carrying that id must
   * be a ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final TextView saveText;

  private FragmentEditEvaluationMainBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView evaluationList,
      @NonNull CommonHeaderView header, @NonNull TextView editTipText,
      @NonNull ConstraintLayout noticeLayout, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.evaluationList = evaluationList;
    this.header = header;
    this.editTipText = editTipText;
    this.noticeLayout = noticeLayout;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies LayoutParams for the root while the inflater still
    // returns the root; attachment happens afterwards.
    final View view = inflater.inflate((LayoutIds.fragment_edit_evaluation_main), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return FragmentEditEvaluationMainBinding.bind(view);
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding bind(@NonNull View view) {
    int viewId;
    // The labeled block exits early on the first null lookup, leaving viewId as the id of that
    // missing view for the message after the block.
    missingView: {
      viewId = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, viewId);
      if (magicIndicator == null) {
        break missingView;
      }
      viewId = ViewIds.rl_evaluation_list;
      RecyclerView evaluationList = ViewBindings.findChildViewById(view, viewId);
      if (evaluationList == null) {
        break missingView;
      }
      // Same rl_title id as in the add-evaluation binding; the lookup only searches this binding's
      // own root.
      viewId = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(view, viewId);
      if (header == null) {
        break missingView;
      }
      viewId = ViewIds.tv_edit_tip;
      TextView editTipText = ViewBindings.findChildViewById(view, viewId);
      if (editTipText == null) {
        break missingView;
      }
      viewId = ViewIds.tv_notice;
      ConstraintLayout noticeLayout = ViewBindings.findChildViewById(view, viewId);
      if (noticeLayout == null) {
        break missingView;
      }
      viewId = ViewIds.tv_save;
      TextView saveText = ViewBindings.findChildViewById(view, viewId);
      if (saveText == null) {
        break missingView;
      }
      // Reached only when all six views were found; the root is cast to RelativeLayout here.
      return new FragmentEditEvaluationMainBinding((RelativeLayout) view, magicIndicator,
          evaluationList, header, editTipText, noticeLayout, saveText);
    }
    // Example: if mMagicIndicator and rl_evaluation_list are found but rl_title is missing, viewId
    // holds ViewIds.rl_title and the NullPointerException message carries its full resource name.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
