package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Binding for layout_school_res_top_func. It holds the root and fourteen required child views, all
 * resolved once in bind(), so every field is non-null once an instance exists.
 */
public final class LayoutSchoolResTopFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupFuncEdit;

  @NonNull
  public final Group groupFuncFilter;

  @NonNull
  public final Group groupFuncNormal;

  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final SuperTextView addFolderText;

  @NonNull
  public final SuperTextView cancelText;

  @NonNull
  public final SuperTextView downloadText;

  @NonNull
  public final SuperTextView editText;

  @NonNull
  public final SuperTextView joinBookText;

  @NonNull
  public final SuperTextView moreText;

  @NonNull
  public final SuperTextView resGradeText;

  @NonNull
  public final SuperTextView resSubjectText;

  @NonNull
  public final SuperTextView typeFilterText;

  @NonNull
  public final SuperTextView uploadText;

  private LayoutSchoolResTopFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFuncEdit, @NonNull Group groupFuncFilter, @NonNull Group groupFuncNormal,
      @NonNull ResourceSearchView searchView, @NonNull SuperTextView addFolderText,
      @NonNull SuperTextView cancelText, @NonNull SuperTextView downloadText,
      @NonNull SuperTextView editText, @NonNull SuperTextView joinBookText,
      @NonNull SuperTextView moreText, @NonNull SuperTextView resGradeText,
      @NonNull SuperTextView resSubjectText, @NonNull SuperTextView typeFilterText,
      @NonNull SuperTextView uploadText) {
    this.rootView = rootView;
    this.groupFuncEdit = groupFuncEdit;
    this.groupFuncFilter = groupFuncFilter;
    this.groupFuncNormal = groupFuncNormal;
    this.searchView = searchView;
    this.addFolderText = addFolderText;
    this.cancelText = cancelText;
    this.downloadText = downloadText;
    this.editText = editText;
    this.joinBookText = joinBookText;
    this.moreText = moreText;
    this.resGradeText = resGradeText;
    this.resSubjectText = resSubjectText;
    this.typeFilterText = typeFilterText;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout's own root layout parameters, so the caller
    // supplies them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned rather than parent.
    // Parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(LayoutIds.layout_school_res_top_func, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below, and the constructor is reached only when
    // all fourteen views are found. Lookups run in field order, so when several views are missing
    // only the first one is reported.
    missingId: {
      id = ViewIds.group_func_edit;
      Group groupFuncEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupFuncEdit == null) {
        break missingId;
      }

      id = ViewIds.group_func_filter;
      Group groupFuncFilter = ViewBindings.findChildViewById(rootView, id);
      if (groupFuncFilter == null) {
        break missingId;
      }

      id = ViewIds.group_func_normal;
      Group groupFuncNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupFuncNormal == null) {
        break missingId;
      }

      id = ViewIds.mSearchView;
      ResourceSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.stv_add_folder;
      SuperTextView addFolderText = ViewBindings.findChildViewById(rootView, id);
      if (addFolderText == null) {
        break missingId;
      }

      id = ViewIds.stv_cancel;
      SuperTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.stv_download;
      SuperTextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = ViewIds.stv_edit;
      SuperTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.stv_join_book;
      SuperTextView joinBookText = ViewBindings.findChildViewById(rootView, id);
      if (joinBookText == null) {
        break missingId;
      }

      id = ViewIds.stv_more;
      SuperTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = ViewIds.stv_res_grade;
      SuperTextView resGradeText = ViewBindings.findChildViewById(rootView, id);
      if (resGradeText == null) {
        break missingId;
      }

      id = ViewIds.stv_res_subject;
      SuperTextView resSubjectText = ViewBindings.findChildViewById(rootView, id);
      if (resSubjectText == null) {
        break missingId;
      }

      id = ViewIds.stv_type_filter;
      SuperTextView typeFilterText = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterText == null) {
        break missingId;
      }

      id = ViewIds.stv_upload;
      SuperTextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. Binding any other view type fails
      // with ClassCastException, but only after every lookup has succeeded.
      return new LayoutSchoolResTopFuncBinding((ConstraintLayout) rootView, groupFuncEdit,
          groupFuncFilter, groupFuncNormal, searchView, addFolderText, cancelText, downloadText,
          editText, joinBookText, moreText, resGradeText, resSubjectText, typeFilterText,
          uploadText);
    }
    // The message carries the full resource name in package:type/entry form rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
