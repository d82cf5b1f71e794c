/*
 * Gives typed access to the views of the fragment_eva_create_edit layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds all twelve required children by id in
 * a fixed order and hands them, with the root, to the private constructor. If any lookup fails,
 * bind throws instead of returning, so every instance has all fields set. The binding only holds
 * references and does not configure the views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * use {@link #inflate(LayoutInflater,ViewGroup,boolean)}.
 */
public final class FragmentEvaCreateEditBinding implements ViewBinding {

  /**
   * Private and read through getRoot; it is the very view given to bind, so the layout's top
   * element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final CommonHeaderView cvTitle;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final LinearLayout llEvaClassify;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCriticism;

  @NonNull
  public final TextView tvEvaluationClassify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewCriticism;

  @NonNull
  public final View viewPraise;

  private FragmentEvaCreateEditBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clName,
      @NonNull CommonHeaderView cvTitle, @NonNull EditText edtName,
      @NonNull LinearLayout llEvaClassify, @NonNull RecyclerView rvList,
      @NonNull TextView tvCriticism, @NonNull TextView tvEvaluationClassify,
      @NonNull TextView tvName, @NonNull TextView tvPraise, @NonNull TextView tvSave,
      @NonNull View viewCriticism, @NonNull View viewPraise) {
    this.root = root;
    this.clName = clName;
    this.cvTitle = cvTitle;
    this.edtName = edtName;
    this.llEvaClassify = llEvaClassify;
    this.rvList = rvList;
    this.tvCriticism = tvCriticism;
    this.tvEvaluationClassify = tvEvaluationClassify;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvSave = tvSave;
    this.viewCriticism = viewCriticism;
    this.viewPraise = viewPraise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against anything and nothing
    // is attached; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent rather than the inflated root that bind needs; the parent is still passed so the root
    // gets layout parameters built from it.
    View root = inflater.inflate(LayoutIds.fragment_eva_create_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaCreateEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if cl_name and cv_title are found but edt_name is not, the break at the third check
    // leaves id equal to ViewIds.edt_name and skips the remaining nine lookups, so only the first
    // absent view is reported.
    missingId: {
      id = ViewIds.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = ViewIds.cv_title;
      CommonHeaderView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = ViewIds.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = ViewIds.ll_eva_classfiy;
      LinearLayout llEvaClassify = ViewBindings.findChildViewById(rootView, id);
      if (llEvaClassify == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.tv_criticism;
      TextView tvCriticism = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticism == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_classfiy;
      TextView tvEvaluationClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationClassify == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.view_criticism;
      View viewCriticism = ViewBindings.findChildViewById(rootView, id);
      if (viewCriticism == null) {
        break missingId;
      }

      id = ViewIds.view_praise;
      View viewPraise = ViewBindings.findChildViewById(rootView, id);
      if (viewPraise == null) {
        break missingId;
      }

      return new FragmentEvaCreateEditBinding((LinearLayout) rootView, clName, cvTitle, edtName,
          llEvaClassify, rvList, tvCriticism, tvEvaluationClassify, tvName, tvPraise, tvSave,
          viewCriticism, viewPraise);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
