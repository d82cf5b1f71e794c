/*
 * Gives typed access to the views of the fragment_evaluation_create layout, whose top element is a
 * LinearLayout. Both inflate overloads inflate the layout and then call bind on its root. bind
 * looks up fourteen required children by id in a fixed order and hands them to the private
 * constructor only when none is missing. The first missing id ends the search and bind throws a
 * NullPointerException naming it, so a returned binding never has a null field.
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
public final class FragmentEvaluationCreateBinding implements ViewBinding {

  /**
   * Private and exposed through getRoot; it is the view given to bind, cast to LinearLayout, so
   * the layout must start with one.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Holds a LinearLayout even though its name starts with cl; clPage below is likewise a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final LinearLayout clPage;

  @NonNull
  public final CommonHeaderView cvTitle;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvNow;

  @NonNull
  public final TextView tvAllOverview;

  @NonNull
  public final TextView tvCriticism;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewAllHeader;

  /**
   * Private so only bind builds instances, and bind calls it only after all fourteen lookups
   * returned views.
   */
  private FragmentEvaluationCreateBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout clBottom, @NonNull ConstraintLayout clName,
      @NonNull LinearLayout clPage, @NonNull CommonHeaderView cvTitle, @NonNull EditText edtName,
      @NonNull RecyclerView rvAll, @NonNull RecyclerView rvNow, @NonNull TextView tvAllOverview,
      @NonNull TextView tvCriticism, @NonNull TextView tvDelete, @NonNull TextView tvName,
      @NonNull TextView tvPraise, @NonNull TextView tvSave, @NonNull View viewAllHeader) {
    this.root = root;
    this.clBottom = clBottom;
    this.clName = clName;
    this.clPage = clPage;
    this.cvTitle = cvTitle;
    this.edtName = edtName;
    this.rvAll = rvAll;
    this.rvNow = rvNow;
    this.tvAllOverview = tvAllOverview;
    this.tvCriticism = tvCriticism;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvSave = tvSave;
    this.viewAllHeader = viewAllHeader;
  }

  /**
   * Returns LinearLayout instead of View, so callers skip a cast; this is always the inflated
   * root, not any parent it joined.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // and placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent, and bind
    // needs the inflated root; the parent still supplies layout parameters for the root.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_create, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if cl_bottom, cl_name, cl_page, cv_title and edt_name are found but rv_all is not,
    // the sixth check breaks with id equal to ViewIds.rv_all. The remaining eight lookups never
    // run, so later missing views go unreported until this one exists.
    missingId: {
      id = ViewIds.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = ViewIds.cl_page;
      LinearLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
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

      id = ViewIds.rv_all;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = ViewIds.rv_now;
      RecyclerView rvNow = ViewBindings.findChildViewById(rootView, id);
      if (rvNow == null) {
        break missingId;
      }

      id = ViewIds.tv_all_overview;
      TextView tvAllOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOverview == null) {
        break missingId;
      }

      id = ViewIds.tv_criticism;
      TextView tvCriticism = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticism == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = ViewIds.view_all_header;
      View viewAllHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewAllHeader == null) {
        break missingId;
      }

      // Runs only if every lookup succeeded; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentEvaluationCreateBinding((LinearLayout) rootView, clBottom, clName, clPage,
          cvTitle, edtName, rvAll, rvNow, tvAllOverview, tvCriticism, tvDelete, tvName, tvPraise,
          tvSave, viewAllHeader);
    }
    // Only a break reaches this; the stored id becomes a resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
