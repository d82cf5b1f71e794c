/*
 * Gives typed access to the item_smart_book_list layout, whose root is a LinearLayout. Seven
 * required children are found by id, among them a RecyclerView, a NestedScrollView and two
 * SuperTextView instances. inflate creates the views and then calls bind. bind resolves the
 * children in order and throws naming the first id absent, otherwise it builds the binding through
 * the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookRecyclerview;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * stvReport and tvTitle are SuperTextView from the com.coorchice library, so the views under
   * stv_report and tv_title must be that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView stvReport;

  @NonNull
  public final SuperTextView tvTitle;

  private ItemSmartBookListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookRecyclerview, @NonNull ImageView imgMore, @NonNull View line,
      @NonNull View line1, @NonNull NestedScrollView nestedScrollView,
      @NonNull SuperTextView stvReport, @NonNull SuperTextView tvTitle) {
    this.rootView = rootView;
    this.bookRecyclerview = bookRecyclerview;
    this.imgMore = imgMore;
    this.line = line;
    this.line1 = line1;
    this.nestedScrollView = nestedScrollView;
    this.stvReport = stvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment happens through addView, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(LayoutIds.item_smart_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the one that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.book_recyclerview;
      RecyclerView bookRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.stv_report;
      SuperTextView stvReport = ViewBindings.findChildViewById(rootView, id);
      if (stvReport == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; the root must be a LinearLayout or
      // the cast throws.
      return new ItemSmartBookListBinding((LinearLayout) rootView, bookRecyclerview, imgMore, line,
          line1, nestedScrollView, stvReport, tvTitle);
    }
    // With book_recyclerview and img_more present but line absent, id is ViewIds.line and the
    // message shows that resource name; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
