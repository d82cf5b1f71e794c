/*
 * Wraps the inflated fragment_interactive_message_list layout: a ConstraintLayout root and seven
 * required descendants held in public final fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind finds the seven views in a fixed order and builds the object
 * only if all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentInteractiveMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clForbidden;

  /**
   * recyclerView and swipeRefreshLayout are found under the ids mRecyclerView and
   * mSwipeRefreshLayout, whose names differ from the fields' names.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A second RecyclerView in the same layout, distinguished from recyclerView only by the id
   * rv_letter.
   */
  @NonNull
  public final RecyclerView rvLetter;

  @NonNull
  public final SuperTextView stForbiddenWord;

  @NonNull
  public final SuperTextView stvBlackList;

  @NonNull
  public final TextView tvStudentMember;

  private FragmentInteractiveMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clForbidden, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvLetter,
      @NonNull SuperTextView stForbiddenWord, @NonNull SuperTextView stvBlackList,
      @NonNull TextView tvStudentMember) {
    this.rootLayout = rootView;
    this.clForbidden = clForbidden;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvLetter = rvLetter;
    this.stForbiddenWord = stForbiddenWord;
    this.stvBlackList = stvBlackList;
    this.tvStudentMember = tvStudentMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below with addView,
    // so the binding always wraps the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_interactive_message_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The first null lookup jumps past the return to the throw; with rv_letter and
    // tv_student_member both missing, rv_letter is the one reported, since it is checked first.
    missingId: {
      id = ViewIds.cl_forbidden;
      ConstraintLayout clForbidden = ViewBindings.findChildViewById(rootView, id);
      if (clForbidden == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_letter;
      RecyclerView rvLetter = ViewBindings.findChildViewById(rootView, id);
      if (rvLetter == null) {
        break missingId;
      }

      id = ViewIds.st_forbidden_word;
      SuperTextView stForbiddenWord = ViewBindings.findChildViewById(rootView, id);
      if (stForbiddenWord == null) {
        break missingId;
      }

      id = ViewIds.stv_black_list;
      SuperTextView stvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (stvBlackList == null) {
        break missingId;
      }

      id = ViewIds.tv_student_member;
      TextView tvStudentMember = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentMember == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups pass and throws
      // ClassCastException for a root of another class.
      return new FragmentInteractiveMessageListBinding((ConstraintLayout) rootView, clForbidden,
          recyclerView, swipeRefreshLayout, rvLetter, stForbiddenWord, stvBlackList,
          tvStudentMember);
    }
    // id holds the failed lookup's value, which getResourceName renders as package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
