/*
 * Binds the add-evaluation layout, a form with a name EditText, add and drop-down ImageViews,
 * name, score and classify rows, an icon RecyclerView, a header and several TextViews, all under a
 * RelativeLayout root. inflate delegates to inflateAttached, which inflates and optionally
 * attaches the root and then calls bind. bind finds the twelve views in a fixed order and passes
 * them to the private constructor, or throws naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEditEvaluationAddBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast requires the layout's root element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText evaluationNameEdit;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView dropDownIcon;

  /**
   * Found under ViewIds.rl_evaluation_classfiy but declared as LinearLayout; the field type, not
   * the id, decides the cast in bind, so the view under that id must really be a LinearLayout.
   */
  @NonNull
  public final LinearLayout classifyLayout;

  @NonNull
  public final RecyclerView iconList;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Found under ViewIds.rl_title, the same id FragmentEditEvaluationMainBinding uses for its
   * header; each binding searches only its own root, so the shared id does not mix them up.
   */
  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final TextView classifyText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView selectIconText;

  @NonNull
  public final TextView saveText;

  /**
   * Private so that only bind, after finding all twelve views, can create an instance.
   */
  private FragmentEditEvaluationAddBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText evaluationNameEdit, @NonNull ImageView addIcon,
      @NonNull ImageView dropDownIcon, @NonNull LinearLayout classifyLayout,
      @NonNull RecyclerView iconList, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout scoreLayout, @NonNull CommonHeaderView header,
      @NonNull TextView classifyText, @NonNull TextView scoreText,
      @NonNull TextView selectIconText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.evaluationNameEdit = evaluationNameEdit;
    this.addIcon = addIcon;
    this.dropDownIcon = dropDownIcon;
    this.classifyLayout = classifyLayout;
    this.iconList = iconList;
    this.nameLayout = nameLayout;
    this.scoreLayout = scoreLayout;
    this.header = header;
    this.classifyText = classifyText;
    this.scoreText = scoreText;
    this.selectIconText = selectIconText;
    this.saveText = saveText;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout so callers get the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root LayoutParams from its layout
    // attributes while returning the root itself; attaching follows as a separate step.
    final View view = inflater.inflate((LayoutIds.fragment_edit_evaluation_add), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return FragmentEditEvaluationAddBinding.bind(view);
  }

  @NonNull
  public static FragmentEditEvaluationAddBinding bind(@NonNull View view) {
    int viewId;
    // Each lookup sets viewId first, and a null result breaks out of the block with that id still
    // held, so the failure message names the view that is missing.
    missingView: {
      viewId = ViewIds.edt_evaluation_name;
      EditText evaluationNameEdit = ViewBindings.findChildViewById(view, viewId);
      if (evaluationNameEdit == null) {
        break missingView;
      }
      viewId = ViewIds.img_evaluation_add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(view, viewId);
      if (addIcon == null) {
        break missingView;
      }
      viewId = ViewIds.iv_drop_down;
      ImageView dropDownIcon = ViewBindings.findChildViewById(view, viewId);
      if (dropDownIcon == null) {
        break missingView;
      }
      viewId = ViewIds.rl_evaluation_classfiy;
      LinearLayout classifyLayout = ViewBindings.findChildViewById(view, viewId);
      if (classifyLayout == null) {
        break missingView;
      }
      // rl_evaluation_icon_list is bound as a RecyclerView; as with the other lookups, a view of a
      // different type under the id fails at this assignment with a ClassCastException.
      viewId = ViewIds.rl_evaluation_icon_list;
      RecyclerView iconList = ViewBindings.findChildViewById(view, viewId);
      if (iconList == null) {
        break missingView;
      }
      viewId = ViewIds.rl_evaluation_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(view, viewId);
      if (nameLayout == null) {
        break missingView;
      }
      viewId = ViewIds.rl_evaluation_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(view, viewId);
      if (scoreLayout == null) {
        break missingView;
      }
      viewId = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(view, viewId);
      if (header == null) {
        break missingView;
      }
      viewId = ViewIds.tv_evaluation_classfiy;
      TextView classifyText = ViewBindings.findChildViewById(view, viewId);
      if (classifyText == null) {
        break missingView;
      }
      viewId = ViewIds.tv_evaluation_score;
      TextView scoreText = ViewBindings.findChildViewById(view, viewId);
      if (scoreText == null) {
        break missingView;
      }
      viewId = ViewIds.tv_evaluation_select_icon;
      TextView selectIconText = ViewBindings.findChildViewById(view, viewId);
      if (selectIconText == null) {
        break missingView;
      }
      viewId = ViewIds.tv_save;
      TextView saveText = ViewBindings.findChildViewById(view, viewId);
      if (saveText == null) {
        break missingView;
      }
      // Reached only when none of the twelve lookups broke out of the block.
      return new FragmentEditEvaluationAddBinding((RelativeLayout) view, evaluationNameEdit,
          addIcon, dropDownIcon, classifyLayout, iconList, nameLayout, scoreLayout, header,
          classifyText, scoreText, selectIconText, saveText);
    }
    // Example: if every view up to scoreText is found but tv_evaluation_select_icon is missing,
    // viewId holds ViewIds.tv_evaluation_select_icon and the message ends with its full resource
    // name; tv_save is never looked up.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
