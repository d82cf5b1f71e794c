/*
 * Gives typed access to the nine required LinearLayout children of the ppt_control_bottom_layout
 * layout. Callers get an instance either from inflate, which inflates the layout and passes its
 * root to bind, or from bind on a view that is already inflated. Only bind calls the private
 * constructor, and only after every child has been found. All references are final, so the fields
 * and getRoot stay tied to one view tree for the object's whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PptControlBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout explain;

  @NonNull
  public final LinearLayout fold;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final LinearLayout physicaPlatform;

  @NonNull
  public final LinearLayout pizhu;

  @NonNull
  public final LinearLayout resource;

  @NonNull
  public final LinearLayout whiteBoard;

  private PptControlBottomLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout close, @NonNull LinearLayout explain,
      @NonNull LinearLayout fold, @NonNull LinearLayout input,
      @NonNull LinearLayout mark, @NonNull LinearLayout physicaPlatform,
      @NonNull LinearLayout pizhu, @NonNull LinearLayout resource,
      @NonNull LinearLayout whiteBoard) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.explain = explain;
    this.fold = fold;
    this.input = input;
    this.mark = mark;
    this.physicaPlatform = physicaPlatform;
    this.pizhu = pizhu;
    this.resource = resource;
    this.whiteBoard = whiteBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // while parent is still used to build the root's layout params.
    View root = inflater.inflate(LayoutIds.ppt_control_bottom_layout, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptControlBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Here id is set before each lookup, so at any break it already names the view that came
      // back null.
      id = ViewIds.close;
      // findChildViewById searches the descendants of rootView but not rootView itself; a view
      // with the right id but another class fails this cast with ClassCastException and never
      // reaches the null check.
      LinearLayout close = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.explain;
      LinearLayout explain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = ViewIds.fold;
      LinearLayout fold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fold == null) {
        break missingId;
      }

      id = ViewIds.input;
      LinearLayout input = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.mark;
      LinearLayout mark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = ViewIds.physica_platform;
      LinearLayout physicaPlatform = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (physicaPlatform == null) {
        break missingId;
      }

      id = ViewIds.pizhu;
      LinearLayout pizhu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pizhu == null) {
        break missingId;
      }

      id = ViewIds.resource;
      LinearLayout resource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resource == null) {
        break missingId;
      }

      id = ViewIds.white_board;
      LinearLayout whiteBoard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteBoard == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found, so a root of the wrong type
      // shows up as ClassCastException, not as a missing-view error.
      return new PptControlBottomLayoutBinding((LinearLayout) rootView, close, explain,
          fold, input, mark, physicaPlatform, pizhu, resource,
          whiteBoard);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing white_board child is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
