/*
 * Binds ten named views, including a RecyclerView and three SuperTextViews, that the
 * view_book_select layout places inside a caller-supplied parent. inflate adds the layout's views
 * straight into the parent and then binds the parent itself, so the parent becomes the root that
 * getRoot returns. bind checks the ten ids in a fixed order and stops at the first one it cannot
 * find, reporting that id. The instance is created only after all ten lookups succeed.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewBookSelectBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent, not a view created by the
   * inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView catalogueList;

  @NonNull
  public final ImageView squareMark;

  @NonNull
  public final SuperTextView stvMyNetDisc;

  @NonNull
  public final SuperTextView stvSelectBook;

  @NonNull
  public final SuperTextView stvStudyTopic;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bookVolume;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final ConstraintLayout clTopBook;

  @NonNull
  public final View line;

  private ViewBookSelectBinding(@NonNull View rootView, @NonNull ConstraintLayout clTopBook,
      @NonNull RecyclerView catalogueList, @NonNull ImageView squareMark,
      @NonNull SuperTextView stvMyNetDisc, @NonNull SuperTextView stvSelectBook,
      @NonNull SuperTextView stvStudyTopic, @NonNull TextView bookTitle,
      @NonNull TextView bookVolume, @NonNull View viewLeftLine, @NonNull View line) {
    this.rootView = rootView;
    this.catalogueList = catalogueList;
    this.squareMark = squareMark;
    this.stvMyNetDisc = stvMyNetDisc;
    this.stvSelectBook = stvSelectBook;
    this.stvStudyTopic = stvStudyTopic;
    this.bookTitle = bookTitle;
    this.bookVolume = bookVolume;
    this.viewLeftLine = viewLeftLine;
    this.clTopBook = clTopBook;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached to it and the binding is
    // built from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so its return value is not needed.
    // bind then searches the parent for the new children.
    inflater.inflate(LayoutIds.view_book_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBookSelectBinding bind(@NonNull View rootView) {
    // Lookups run from cl_top_book to view_line. If, for example, the first eight are found but
    // view_left_line is not, id holds view_left_line at the break and the exception names that
    // resource.
    int id;
    missingId: {
      id = ViewIds.cl_top_book;
      ConstraintLayout clTopBook = ViewBindings.findChildViewById(rootView, id);
      if (clTopBook == null) {
        break missingId;
      }

      id = ViewIds.rv_catalogue;
      RecyclerView catalogueList = ViewBindings.findChildViewById(rootView, id);
      if (catalogueList == null) {
        break missingId;
      }

      id = ViewIds.shape_square_mark;
      ImageView squareMark = ViewBindings.findChildViewById(rootView, id);
      if (squareMark == null) {
        break missingId;
      }

      id = ViewIds.stv_my_net_disc;
      SuperTextView stvMyNetDisc = ViewBindings.findChildViewById(rootView, id);
      if (stvMyNetDisc == null) {
        break missingId;
      }

      id = ViewIds.stv_select_book;
      SuperTextView stvSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (stvSelectBook == null) {
        break missingId;
      }

      id = ViewIds.stv_study_topic;
      SuperTextView stvStudyTopic = ViewBindings.findChildViewById(rootView, id);
      if (stvStudyTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_book_volume;
      TextView bookVolume = ViewBindings.findChildViewById(rootView, id);
      if (bookVolume == null) {
        break missingId;
      }

      id = ViewIds.view_left_line;
      View viewLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which puts clTopBook second,
      // unlike the field order.
      return new ViewBookSelectBinding(rootView, clTopBook, catalogueList, squareMark,
          stvMyNetDisc, stvSelectBook, stvStudyTopic, bookTitle, bookVolume, viewLeftLine,
          line);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
