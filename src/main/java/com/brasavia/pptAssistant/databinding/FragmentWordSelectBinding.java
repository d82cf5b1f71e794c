/*
 * Wraps the inflated word-selection layout, whose root is a LinearLayout, and gives callers typed
 * references to thirteen of its descendant views. Callers can call inflate, which loads the layout
 * resource and then delegates to bind. They can also call bind directly on a view tree they
 * already have. Both paths end in the private constructor, so each public field is set once and
 * never reassigned. bind resolves the views in a fixed order and stops at the first absent one, so
 * a binding exists only when all of its views are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.FlowLayout.TagFlowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWordSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot, which meets
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonHeaderView chvHead;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final ScrollView wordScroll;

  /**
   * Typed as the project's TagFlowLayout, so the layout must declare tfl_word with that class.
   * Otherwise the implicit cast at the assignment in bind throws ClassCastException instead of
   * reaching the missing-ID message.
   */
  @NonNull
  public final TagFlowLayout wordTags;

  @NonNull
  public final TextView selectLabel;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView wordLabel;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView wordSelectCount;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentWordSelectBinding(@NonNull LinearLayout root, @NonNull CommonHeaderView chvHead,
      @NonNull ImageView selectAllIcon, @NonNull RecyclerView typeList,
      @NonNull ScrollView wordScroll, @NonNull TagFlowLayout wordTags,
      @NonNull TextView selectLabel, @NonNull TextView typeLabel, @NonNull TextView wordLabel,
      @NonNull TextView previewText, @NonNull TextView selectAllText,
      @NonNull TextView selectCount, @NonNull TextView selectTitle,
      @NonNull TextView wordSelectCount) {
    this.root = root;
    this.chvHead = chvHead;
    this.selectAllIcon = selectAllIcon;
    this.typeList = typeList;
    this.wordScroll = wordScroll;
    this.wordTags = wordTags;
    this.selectLabel = selectLabel;
    this.typeLabel = typeLabel;
    this.wordLabel = wordLabel;
    this.previewText = previewText;
    this.selectAllText = selectAllText;
    this.selectCount = selectCount;
    this.selectTitle = selectTitle;
    this.wordSelectCount = wordSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Convenience overload with no parent. Layout attributes on the XML root are not resolved
   * against any parent, and nothing is attached.
   */
  @NonNull
  public static FragmentWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then attaches by hand when asked. attachToParent
   * true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type. Passing false
    // keeps the returned view as the layout root rather than the parent, which bind needs so it
    // can cast it to LinearLayout.
    View root = inflater.inflate(LayoutIds.fragment_word_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be a LinearLayout. findChildViewById searches only the
   * views below rootView, and each result is cast to its field type, so a view of another class
   * under one of these IDs throws ClassCastException.
   */
  @NonNull
  public static FragmentWordSelectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that just
      // failed. For example, if chv_head and tv_preview are both absent, the search stops at
      // chv_head and only that name is reported.
      id = ViewIds.chv_head;
      CommonHeaderView chvHead = ViewBindings.findChildViewById(rootView, id);
      if (chvHead == null) {
        break missingId;
      }

      id = ViewIds.iv_select_all;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = ViewIds.sv_word;
      ScrollView wordScroll = ViewBindings.findChildViewById(rootView, id);
      if (wordScroll == null) {
        break missingId;
      }

      id = ViewIds.tfl_word;
      TagFlowLayout wordTags = ViewBindings.findChildViewById(rootView, id);
      if (wordTags == null) {
        break missingId;
      }

      id = ViewIds.tv_label_select;
      TextView selectLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_label_type;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_label_word;
      TextView wordLabel = ViewBindings.findChildViewById(rootView, id);
      if (wordLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_preview;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_count;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = ViewIds.tv_select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_word_select_count;
      TextView wordSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (wordSelectCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentWordSelectBinding((LinearLayout) rootView, chvHead, selectAllIcon,
          typeList, wordScroll, wordTags, selectLabel, typeLabel, wordLabel, previewText,
          selectAllText, selectCount, selectTitle, wordSelectCount);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, when bind is called, rather than later as a null field when a
    // view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
