/*
 * Binds the LayoutIds.item_custom_keyboard_view layout: six TextViews, three SuperTextViews, three
 * RecyclerViews, an EditText and two plain Views under a ConstraintLayout root. Both inflate
 * methods delegate to bind. bind resolves the fourteen children by ID in declaration order and
 * throws a NullPointerException naming the first ID it cannot find. On success every field refers
 * to a distinct child of the root.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemCustomKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyApostrophe;

  @NonNull
  public final TextView keyDash;

  /**
   * The type is SuperTextView from com.coorchice.library, so the view with this ID must be of that
   * class or a subclass.
   */
  @NonNull
  public final SuperTextView keyDelete;

  @NonNull
  public final TextView keyDone;

  @NonNull
  public final SuperTextView keyShift;

  @NonNull
  public final TextView keySpace;

  @NonNull
  public final TextView keyToggle;

  /**
   * rvLevel1, rvLevel2 and rvLevel3 are three separate RecyclerViews, each looked up by its own
   * ID. This binding only exposes them and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvLevel1;

  @NonNull
  public final RecyclerView rvLevel2;

  @NonNull
  public final RecyclerView rvLevel3;

  @NonNull
  public final SuperTextView stvHideBoard;

  /**
   * This field is an EditText, even though its name starts with tv.
   */
  @NonNull
  public final EditText tvInput;

  @NonNull
  public final View viewLineV;

  @NonNull
  public final View viewTopBg;

  private ItemCustomKeyboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyApostrophe, @NonNull TextView keyDash, @NonNull SuperTextView keyDelete,
      @NonNull TextView keyDone, @NonNull SuperTextView keyShift, @NonNull TextView keySpace,
      @NonNull TextView keyToggle, @NonNull RecyclerView rvLevel1, @NonNull RecyclerView rvLevel2,
      @NonNull RecyclerView rvLevel3, @NonNull SuperTextView stvHideBoard,
      @NonNull EditText tvInput, @NonNull View viewLineV, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.keyApostrophe = keyApostrophe;
    this.keyDash = keyDash;
    this.keyDelete = keyDelete;
    this.keyDone = keyDone;
    this.keyShift = keyShift;
    this.keySpace = keySpace;
    this.keyToggle = keyToggle;
    this.rvLevel1 = rvLevel1;
    this.rvLevel2 = rvLevel2;
    this.rvLevel3 = rvLevel3;
    this.stvHideBoard = stvHideBoard;
    this.tvInput = tvInput;
    this.viewLineV = viewLineV;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root detached, so it has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so its layout params apply, while attaching is
    // left to addView. addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_custom_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomKeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID is written to id. When a lookup returns null, the break leaves id
    // on that ID, so the report names the first missing view in the order below.
    missingId: {
      id = ResourceIds.key_apostrophe;
      TextView keyApostrophe = ViewBindings.findChildViewById(rootView, id);
      if (keyApostrophe == null) {
        break missingId;
      }

      id = ResourceIds.key_dash;
      TextView keyDash = ViewBindings.findChildViewById(rootView, id);
      if (keyDash == null) {
        break missingId;
      }

      id = ResourceIds.key_delete;
      // findChildViewById returns a generic type. A view with this ID that is not a SuperTextView
      // therefore throws ClassCastException here rather than producing null.
      SuperTextView keyDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyDelete == null) {
        break missingId;
      }

      id = ResourceIds.key_done;
      TextView keyDone = ViewBindings.findChildViewById(rootView, id);
      if (keyDone == null) {
        break missingId;
      }

      id = ResourceIds.key_shift;
      SuperTextView keyShift = ViewBindings.findChildViewById(rootView, id);
      if (keyShift == null) {
        break missingId;
      }

      id = ResourceIds.key_space;
      TextView keySpace = ViewBindings.findChildViewById(rootView, id);
      if (keySpace == null) {
        break missingId;
      }

      id = ResourceIds.key_toggle;
      TextView keyToggle = ViewBindings.findChildViewById(rootView, id);
      if (keyToggle == null) {
        break missingId;
      }

      id = ResourceIds.rv_level_1;
      RecyclerView rvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel1 == null) {
        break missingId;
      }

      id = ResourceIds.rv_level_2;
      RecyclerView rvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel2 == null) {
        break missingId;
      }

      id = ResourceIds.rv_level_3;
      RecyclerView rvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel3 == null) {
        break missingId;
      }

      id = ResourceIds.stv_hide_board;
      SuperTextView stvHideBoard = ViewBindings.findChildViewById(rootView, id);
      if (stvHideBoard == null) {
        break missingId;
      }

      id = ResourceIds.tv_input;
      // An ID that belongs to a TextView that is not an EditText would fail the cast at this
      // assignment.
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = ResourceIds.view_line_v;
      View viewLineV = ViewBindings.findChildViewById(rootView, id);
      if (viewLineV == null) {
        break missingId;
      }

      id = ResourceIds.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A wrong root type therefore
      // shows up as a ClassCastException and only when no ID is missing.
      return new ItemCustomKeyboardViewBinding((ConstraintLayout) rootView, keyApostrophe, keyDash,
          keyDelete, keyDone, keyShift, keySpace, keyToggle, rvLevel1, rvLevel2, rvLevel3,
          stvHideBoard, tvInput, viewLineV, viewTopBg);
    }
    // This is reached only by a break. The resource name of id makes the message identify the
    // layout child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
