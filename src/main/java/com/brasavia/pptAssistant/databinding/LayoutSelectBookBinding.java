/*
 * Holds typed references to fourteen views that the select-book layout places under a
 * caller-supplied parent: a Group, five RecyclerViews, two SuperTextViews and six plain Views.
 * inflate adds the layout's content into parent and then binds against parent, so getRoot returns
 * that parent rather than a view the layout created. bind checks each id in turn and throws a
 * NullPointerException naming the first one not found, so a returned instance always has every
 * field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * The root is typed only as View because it is whatever container was passed in, so bind needs no
 * cast.
 */
public final class LayoutSelectBookBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupBook;

  /**
   * Bound from id rv_book. In the same way, gradeList comes from rv_grade, publishList from
   * rv_publish and subjectList from rv_subject.
   */
  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final RecyclerView rvChapterSearch;

  @NonNull
  public final RecyclerView gradeList;

  @NonNull
  public final RecyclerView publishList;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final SuperTextView stvSelectBookResult;

  @NonNull
  public final SuperTextView stvSelectChapterResult;

  /**
   * lineView1 to lineView5 are bound from ids view_line1 to view_line5, and lineBookBottomView
   * from view_line_book_bottom.
   */
  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  @NonNull
  public final View lineView4;

  @NonNull
  public final View lineView5;

  @NonNull
  public final View lineBookBottomView;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private LayoutSelectBookBinding(@NonNull View rootView, @NonNull Group groupBook,
      @NonNull RecyclerView bookList, @NonNull RecyclerView rvChapterSearch,
      @NonNull RecyclerView gradeList, @NonNull RecyclerView publishList,
      @NonNull RecyclerView subjectList, @NonNull SuperTextView stvSelectBookResult,
      @NonNull SuperTextView stvSelectChapterResult, @NonNull View lineView1,
      @NonNull View lineView2, @NonNull View lineView3, @NonNull View lineView4,
      @NonNull View lineView5, @NonNull View lineBookBottomView) {
    this.rootView = rootView;
    this.groupBook = groupBook;
    this.bookList = bookList;
    this.rvChapterSearch = rvChapterSearch;
    this.gradeList = gradeList;
    this.publishList = publishList;
    this.subjectList = subjectList;
    this.stvSelectBookResult = stvSelectBookResult;
    this.stvSelectChapterResult = stvSelectChapterResult;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.lineBookBottomView = lineBookBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. A null parent fails here with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind is given parent itself.
    inflater.inflate(LayoutIds.layout_select_book, parent);
    // Calling this twice on one parent adds a second copy of the views. bind then takes, for each
    // id, the first child in order that contains it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectBookBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out to the throw. For example, a
    // missing rv_chapter_search is reported even if later ids are also missing.
    missingId: {
      id = ViewIds.group_book;
      Group groupBook = ViewBindings.findChildViewById(rootView, id);
      if (groupBook == null) {
        break missingId;
      }

      id = ViewIds.rv_book;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = ViewIds.rv_chapter_search;
      RecyclerView rvChapterSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterSearch == null) {
        break missingId;
      }

      id = ViewIds.rv_grade;
      RecyclerView gradeList = ViewBindings.findChildViewById(rootView, id);
      if (gradeList == null) {
        break missingId;
      }

      id = ViewIds.rv_publish;
      RecyclerView publishList = ViewBindings.findChildViewById(rootView, id);
      if (publishList == null) {
        break missingId;
      }

      id = ViewIds.rv_subject;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = ViewIds.stv_select_book_result;
      SuperTextView stvSelectBookResult = ViewBindings.findChildViewById(rootView, id);
      if (stvSelectBookResult == null) {
        break missingId;
      }

      id = ViewIds.stv_select_chapter_result;
      SuperTextView stvSelectChapterResult = ViewBindings.findChildViewById(rootView, id);
      if (stvSelectChapterResult == null) {
        break missingId;
      }

      id = ViewIds.view_line1;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = ViewIds.view_line2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = ViewIds.view_line3;
      View lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = ViewIds.view_line4;
      View lineView4 = ViewBindings.findChildViewById(rootView, id);
      if (lineView4 == null) {
        break missingId;
      }

      id = ViewIds.view_line5;
      View lineView5 = ViewBindings.findChildViewById(rootView, id);
      if (lineView5 == null) {
        break missingId;
      }

      id = ViewIds.view_line_book_bottom;
      View lineBookBottomView = ViewBindings.findChildViewById(rootView, id);
      if (lineBookBottomView == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found.
      return new LayoutSelectBookBinding(rootView, groupBook, bookList, rvChapterSearch, gradeList,
          publishList, subjectList, stvSelectBookResult, stvSelectChapterResult, lineView1,
          lineView2, lineView3, lineView4, lineView5, lineBookBottomView);
    }
    // getResourceName resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
