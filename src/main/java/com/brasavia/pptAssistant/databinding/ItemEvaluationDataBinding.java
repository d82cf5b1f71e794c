/*
 * Holds direct references to the views of the item_evaluation_data layout, so callers can fill the
 * card's labels, guidelines and nested list without repeated lookups. Instances come only from the
 * static factories. inflate builds the view tree and hands its root to bind. bind finds all 24
 * child views by id and passes them to the private constructor. If any child is missing, bind
 * throws an exception that names its id, so a finished binding never holds a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationDataBinding implements ViewBinding {
  /**
   * The root View given to bind, stored as ConstraintLayout. It stays private and is reached
   * through getRoot, for example to use as a list item view or to add to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundWhite;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clClassInfo;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final LinearLayout container;

  /**
   * The guidelines are required like every other child, so removing or renaming one in the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final View line1;

  /**
   * A list nested inside the item. This class sets neither its adapter nor its layout manager, so
   * the caller must supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView mFirstRecyclerView;

  /**
   * The layout's view with this id must really be this type, because bind assigns the lookup
   * result to it and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final SuperTextView tvAttention;

  @NonNull
  public final TextView tvEvaluateClass;

  @NonNull
  public final SuperTextView tvExcellentStu;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final SuperTextView tvMaximumPoints;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final SuperTextView tvProgressiveStu;

  @NonNull
  public final TextView tvStuClass;

  @NonNull
  public final TextView tvTheWeek;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewMarkHeader;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only caller, and bind checks every argument for null first. The
   * parameter order must match the argument list in bind's return statement.
   */
  private ItemEvaluationDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundWhite, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clClassInfo, @NonNull ConstraintLayout clSelect,
      @NonNull LinearLayout container, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull View line1, @NonNull RecyclerView mFirstRecyclerView,
      @NonNull SuperTextView tvAttention, @NonNull TextView tvEvaluateClass,
      @NonNull SuperTextView tvExcellentStu, @NonNull TextView tvLastWeek,
      @NonNull SuperTextView tvMaximumPoints, @NonNull TextView tvMore,
      @NonNull SuperTextView tvProgressiveStu, @NonNull TextView tvStuClass,
      @NonNull TextView tvTheWeek, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull View viewMarkHeader, @NonNull View viewTop) {
    this.rootView = rootView;
    this.backgroundWhite = backgroundWhite;
    this.clCard = clCard;
    this.clClassInfo = clClassInfo;
    this.clSelect = clSelect;
    this.container = container;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.line1 = line1;
    this.mFirstRecyclerView = mFirstRecyclerView;
    this.tvAttention = tvAttention;
    this.tvEvaluateClass = tvEvaluateClass;
    this.tvExcellentStu = tvExcellentStu;
    this.tvLastWeek = tvLastWeek;
    this.tvMaximumPoints = tvMaximumPoints;
    this.tvMore = tvMore;
    this.tvProgressiveStu = tvProgressiveStu;
    this.tvStuClass = tvStuClass;
    this.tvTheWeek = tvTheWeek;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewMarkHeader = viewMarkHeader;
    this.viewTop = viewTop;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams.
    // Use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false means the parent only supplies LayoutParams for the
    // new root. inflate then returns the inflated root rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(LayoutIds.item_evaluation_data, parent, false);
    // A true flag needs a non-null parent, because addView is called on it. RecyclerView adapters
    // pass false, since RecyclerView attaches item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id is assigned before each lookup, so after a break it holds the first id that was not
    // found. The checks run in field order: if both cl_card and tv_time are missing, cl_card is
    // reported.
    missingId: {
      id = ViewIds.background_white;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWhite == null) {
        break missingId;
      }

      id = ViewIds.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = ViewIds.cl_class_info;
      ConstraintLayout clClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (clClassInfo == null) {
        break missingId;
      }

      id = ViewIds.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.mFirstRecyclerView;
      RecyclerView mFirstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mFirstRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_attention;
      SuperTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluate_class;
      TextView tvEvaluateClass = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateClass == null) {
        break missingId;
      }

      id = ViewIds.tv_excellent_stu;
      SuperTextView tvExcellentStu = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellentStu == null) {
        break missingId;
      }

      id = ViewIds.tv_last_week;
      TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = ViewIds.tv_maximum_points;
      SuperTextView tvMaximumPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tv_progressive_stu;
      SuperTextView tvProgressiveStu = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressiveStu == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_class;
      TextView tvStuClass = ViewBindings.findChildViewById(rootView, id);
      if (tvStuClass == null) {
        break missingId;
      }

      id = ViewIds.tv_the_week;
      TextView tvTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTheWeek == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast requires the bound view to be the
      // layout's ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemEvaluationDataBinding((ConstraintLayout) rootView, backgroundWhite, clCard,
          clClassInfo, clSelect, container, guideline1, guideline2, guideline3, line1,
          mFirstRecyclerView, tvAttention, tvEvaluateClass, tvExcellentStu, tvLastWeek,
          tvMaximumPoints, tvMore, tvProgressiveStu, tvStuClass, tvTheWeek, tvTime, tvTitle, tvType,
          viewMarkHeader, viewTop);
    }
    // Reached only by a break. getResourceName turns the int id into text of the form
    // package:id/entry, for example ending in id/tv_time. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the @NonNull contract: the missing view would have become a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
