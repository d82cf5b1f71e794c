/*
 * Binds the answer-sheet setup screen's views. inflate adds the layout's children directly to a
 * caller-supplied parent and then binds that parent, so the parent becomes the root that getRoot
 * returns. bind looks up the header view and then the list by id, in a fixed order, and fails on
 * the first one that is absent. Because the constructor is only reached after every check passes,
 * each field of a built instance is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateSetAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SetAnswerSheetHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomeWorkCreateSetAnswerSheetBinding(@NonNull View rootView,
      @NonNull SetAnswerSheetHeaderView headerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each id is stored in id before its lookup, so when a lookup returns null the break leaves id
   * naming exactly that view. For example, if the header is found but the list is not, the message
   * names rv_set_answer_sheet. A view of the wrong class fails at the cast with a
   * ClassCastException instead.
   */
  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.headerview;
      SetAnswerSheetHeaderView headerView = (SetAnswerSheetHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rv_set_answer_sheet;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetAnswerSheetBinding(rootView, headerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_home_work_create_set_answer_sheet, parent);
    return bind(parent);
  }
}
