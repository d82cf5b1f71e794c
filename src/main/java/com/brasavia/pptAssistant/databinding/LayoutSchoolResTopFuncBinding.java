/*
 * Gives typed access to fourteen child views of one inflated layout: three ConstraintLayout
 * groups, a ResourceSearchView and ten SuperTextViews. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or hand an already inflated tree to
 * bind directly. bind looks up each child by id in a fixed order and builds the instance only when
 * all of them are found. The first missing id aborts with a NullPointerException that names that
 * resource, so a returned instance has every field set.
 */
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
 * The root is typed as ConstraintLayout because bind casts the passed view to it. The Group fields
 * are ConstraintLayout helpers that change the visibility of the views they reference as one unit.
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

  /**
   * Bound from the view with id mSearchView. The other fields are bound from ids that match their
   * names.
   */
  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final SuperTextView stvAddFolder;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvDownload;

  @NonNull
  public final SuperTextView stvEdit;

  @NonNull
  public final SuperTextView stvJoinBook;

  @NonNull
  public final SuperTextView stvMore;

  @NonNull
  public final SuperTextView stvResGrade;

  @NonNull
  public final SuperTextView stvResSubject;

  @NonNull
  public final SuperTextView stvTypeFilter;

  @NonNull
  public final SuperTextView stvUpload;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. It stores the references without checking them again.
   */
  private LayoutSchoolResTopFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFuncEdit, @NonNull Group groupFuncFilter, @NonNull Group groupFuncNormal,
      @NonNull ResourceSearchView searchView, @NonNull SuperTextView stvAddFolder,
      @NonNull SuperTextView stvCancel, @NonNull SuperTextView stvDownload,
      @NonNull SuperTextView stvEdit, @NonNull SuperTextView stvJoinBook,
      @NonNull SuperTextView stvMore, @NonNull SuperTextView stvResGrade,
      @NonNull SuperTextView stvResSubject, @NonNull SuperTextView stvTypeFilter,
      @NonNull SuperTextView stvUpload) {
    this.rootView = rootView;
    this.groupFuncEdit = groupFuncEdit;
    this.groupFuncFilter = groupFuncFilter;
    this.groupFuncNormal = groupFuncNormal;
    this.searchView = searchView;
    this.stvAddFolder = stvAddFolder;
    this.stvCancel = stvCancel;
    this.stvDownload = stvDownload;
    this.stvEdit = stvEdit;
    this.stvJoinBook = stvJoinBook;
    this.stvMore = stvMore;
    this.stvResGrade = stvResGrade;
    this.stvResSubject = stvResSubject;
    this.stvTypeFilter = stvTypeFilter;
    this.stvUpload = stvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout
    // root itself. When parent is non-null it supplies layout params, and any attaching happens
    // separately below.
    View root = inflater.inflate(LayoutIds.layout_school_res_top_func, parent, false);
    // A true attachToParent needs a non-null parent. Otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the
    // remaining lookups. For example, if group_func_filter is absent, id holds that value and no
    // later view is looked up.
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
      SuperTextView stvAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (stvAddFolder == null) {
        break missingId;
      }

      id = ViewIds.stv_cancel;
      SuperTextView stvCancel = ViewBindings.findChildViewById(rootView, id);
      if (stvCancel == null) {
        break missingId;
      }

      id = ViewIds.stv_download;
      SuperTextView stvDownload = ViewBindings.findChildViewById(rootView, id);
      if (stvDownload == null) {
        break missingId;
      }

      id = ViewIds.stv_edit;
      SuperTextView stvEdit = ViewBindings.findChildViewById(rootView, id);
      if (stvEdit == null) {
        break missingId;
      }

      id = ViewIds.stv_join_book;
      SuperTextView stvJoinBook = ViewBindings.findChildViewById(rootView, id);
      if (stvJoinBook == null) {
        break missingId;
      }

      id = ViewIds.stv_more;
      SuperTextView stvMore = ViewBindings.findChildViewById(rootView, id);
      if (stvMore == null) {
        break missingId;
      }

      id = ViewIds.stv_res_grade;
      SuperTextView stvResGrade = ViewBindings.findChildViewById(rootView, id);
      if (stvResGrade == null) {
        break missingId;
      }

      id = ViewIds.stv_res_subject;
      SuperTextView stvResSubject = ViewBindings.findChildViewById(rootView, id);
      if (stvResSubject == null) {
        break missingId;
      }

      id = ViewIds.stv_type_filter;
      SuperTextView stvTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (stvTypeFilter == null) {
        break missingId;
      }

      id = ViewIds.stv_upload;
      SuperTextView stvUpload = ViewBindings.findChildViewById(rootView, id);
      if (stvUpload == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new LayoutSchoolResTopFuncBinding((ConstraintLayout) rootView, groupFuncEdit,
          groupFuncFilter, groupFuncNormal, searchView, stvAddFolder, stvCancel, stvDownload,
          stvEdit, stvJoinBook, stvMore, stvResGrade, stvResSubject, stvTypeFilter,
          stvUpload);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
