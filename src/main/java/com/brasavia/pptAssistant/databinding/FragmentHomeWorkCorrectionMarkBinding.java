/*
 * Binds the fragment_home_work_correction_mark layout, a ConstraintLayout screen holding a
 * RecyclerView, a ViewPager2, a CorrectKeyBoardView, previous and next images, title texts, nine
 * SuperTextView fields and several container layouts. The inflate overloads create the root, and
 * bind resolves its twenty-eight children by id in a fixed order, stopping with a
 * NullPointerException naming the first one it cannot find. One child, group_revise_top_name, is
 * not kept as a raw view but wrapped in a LayoutHomeWorkCorrectionReviseNameCountBinding, so that
 * nested layout's views are reached through reviseNameCount.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCorrectionMarkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bigRecyclerView;

  @NonNull
  public final ConstraintLayout bigSmallLayout;

  @NonNull
  public final ConstraintLayout bottomPhotoLayout;

  @NonNull
  public final ConstraintLayout reviseLayout;

  @NonNull
  public final FrameLayout bottomFunctionLayout;

  /**
   * Holds a nested binding, not a View. Its root is the view found under group_revise_top_name,
   * and its inner fields come from that binding's own bind.
   */
  @NonNull
  public final LayoutHomeWorkCorrectionReviseNameCountBinding reviseNameCount;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final ImageView selectTitleIcon;

  /**
   * A project view type found under the keyBoardView id. It must really be a CorrectKeyBoardView
   * in the layout, or the typed assignment in bind fails.
   */
  @NonNull
  public final CorrectKeyBoardView keyBoard;

  @NonNull
  public final LinearLayout selectTitleLayout;

  @NonNull
  public final CommonHeaderView titleBar;

  /**
   * Every field named with Button in this class is a SuperTextView, not an android.widget.Button,
   * so Button-specific APIs do not apply to them.
   */
  @NonNull
  public final SuperTextView goodAnswerButton;

  @NonNull
  public final SuperTextView photoCommentButton;

  @NonNull
  public final SuperTextView photoConfirmButton;

  @NonNull
  public final SuperTextView returnHomeworkButton;

  @NonNull
  public final SuperTextView wrongAnswerButton;

  @NonNull
  public final SuperTextView commentInReviseButton;

  @NonNull
  public final SuperTextView eligibilityButton;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final SuperTextView looksHistoryButton;

  /**
   * A plain TextView under tv_return_hw. It is separate from returnHomeworkButton, the
   * SuperTextView under stv_return_hw, so the two ids must not be swapped in the layout.
   */
  @NonNull
  public final TextView returnHomeworkText;

  @NonNull
  public final SuperTextView reviseButton;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView selectTitleText;

  /**
   * Plain View handles for view_driver1 and view_driver3, so any widget type with those ids is
   * accepted.
   */
  @NonNull
  public final View driver1;

  @NonNull
  public final View driver3;

  /**
   * ViewPager2 takes a RecyclerView.Adapter, unlike the PagerAdapter-based ViewPager in the main
   * binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances only come from bind, after every argument has been found. The parameter
   * order matches the lookup order in bind, which keeps the final constructor call aligned with
   * the lookups.
   */
  private FragmentHomeWorkCorrectionMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bigRecyclerView, @NonNull ConstraintLayout bigSmallLayout,
      @NonNull ConstraintLayout bottomPhotoLayout, @NonNull ConstraintLayout reviseLayout,
      @NonNull FrameLayout bottomFunctionLayout,
      @NonNull LayoutHomeWorkCorrectionReviseNameCountBinding reviseNameCount,
      @NonNull ImageView nextImage, @NonNull ImageView preImage, @NonNull ImageView selectTitleIcon,
      @NonNull CorrectKeyBoardView keyBoard, @NonNull LinearLayout selectTitleLayout,
      @NonNull CommonHeaderView titleBar, @NonNull SuperTextView goodAnswerButton,
      @NonNull SuperTextView photoCommentButton, @NonNull SuperTextView photoConfirmButton,
      @NonNull SuperTextView returnHomeworkButton, @NonNull SuperTextView wrongAnswerButton,
      @NonNull SuperTextView commentInReviseButton, @NonNull SuperTextView eligibilityButton,
      @NonNull TextView leftTitle, @NonNull SuperTextView looksHistoryButton,
      @NonNull TextView returnHomeworkText, @NonNull SuperTextView reviseButton,
      @NonNull TextView rightTitle, @NonNull TextView selectTitleText, @NonNull View driver1,
      @NonNull View driver3, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.bigSmallLayout = bigSmallLayout;
    this.bottomPhotoLayout = bottomPhotoLayout;
    this.reviseLayout = reviseLayout;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.reviseNameCount = reviseNameCount;
    this.nextImage = nextImage;
    this.preImage = preImage;
    this.selectTitleIcon = selectTitleIcon;
    this.keyBoard = keyBoard;
    this.selectTitleLayout = selectTitleLayout;
    this.titleBar = titleBar;
    this.goodAnswerButton = goodAnswerButton;
    this.photoCommentButton = photoCommentButton;
    this.photoConfirmButton = photoConfirmButton;
    this.returnHomeworkButton = returnHomeworkButton;
    this.wrongAnswerButton = wrongAnswerButton;
    this.commentInReviseButton = commentInReviseButton;
    this.eligibilityButton = eligibilityButton;
    this.leftTitle = leftTitle;
    this.looksHistoryButton = looksHistoryButton;
    this.returnHomeworkText = returnHomeworkText;
    this.reviseButton = reviseButton;
    this.rightTitle = rightTitle;
    this.selectTitleText = selectTitleText;
    this.driver1 = driver1;
    this.driver3 = driver3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the attach below is explicit. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The generic result of findChildViewById is cast to the local's declared type on
      // assignment. An id present on a view of a different type throws ClassCastException here
      // instead of reaching the missing-id message.
      id = ViewIds.bigRecyclerView;
      RecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bigRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cl_big_small;
      ConstraintLayout bigSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigSmallLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom_photo;
      ConstraintLayout bottomPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhotoLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_revise;
      ConstraintLayout reviseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviseLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom_function;
      FrameLayout bottomFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFunctionLayout == null) {
        break missingId;
      }

      id = ViewIds.group_revise_top_name;
      // Looked up as a plain View, because the nested binding, not this class, decides what type
      // its root must be.
      View reviseNameCount = ViewBindings.findChildViewById(rootView, id);
      if (reviseNameCount == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, so any exception from that bind
      // propagates before later lookups such as img_next run. Only null lookups in this block are
      // turned into the missing-id message.
      LayoutHomeWorkCorrectionReviseNameCountBinding binding_reviseNameCount = LayoutHomeWorkCorrectionReviseNameCountBinding.bind(reviseNameCount);

      id = ViewIds.img_next;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = ViewIds.img_pre;
      ImageView preImage = ViewBindings.findChildViewById(rootView, id);
      if (preImage == null) {
        break missingId;
      }

      id = ViewIds.iv_select_title;
      ImageView selectTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleIcon == null) {
        break missingId;
      }

      id = ViewIds.keyBoardView;
      CorrectKeyBoardView keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = ViewIds.ll_select_title;
      LinearLayout selectTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      // The rl_title id is also bound as a CommonHeaderView by the main binding. Each binding
      // checks only the layout it was given.
      CommonHeaderView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.stv_good_answer;
      SuperTextView goodAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (goodAnswerButton == null) {
        break missingId;
      }

      id = ViewIds.stv_photo_comment;
      SuperTextView photoCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (photoCommentButton == null) {
        break missingId;
      }

      id = ViewIds.stv_photo_confirm;
      SuperTextView photoConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (photoConfirmButton == null) {
        break missingId;
      }

      id = ViewIds.stv_return_hw;
      SuperTextView returnHomeworkButton = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeworkButton == null) {
        break missingId;
      }

      id = ViewIds.stv_wrong_answer;
      SuperTextView wrongAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnswerButton == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_in_revise;
      SuperTextView commentInReviseButton = ViewBindings.findChildViewById(rootView, id);
      if (commentInReviseButton == null) {
        break missingId;
      }

      id = ViewIds.tv_eligibility;
      SuperTextView eligibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityButton == null) {
        break missingId;
      }

      id = ViewIds.tv_left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_looks_history;
      SuperTextView looksHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (looksHistoryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_return_hw;
      TextView returnHomeworkText = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeworkText == null) {
        break missingId;
      }

      id = ViewIds.tv_revise;
      SuperTextView reviseButton = ViewBindings.findChildViewById(rootView, id);
      if (reviseButton == null) {
        break missingId;
      }

      id = ViewIds.tv_right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_select_title;
      TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = ViewIds.view_driver1;
      View driver1 = ViewBindings.findChildViewById(rootView, id);
      if (driver1 == null) {
        break missingId;
      }

      id = ViewIds.view_driver3;
      View driver3 = ViewBindings.findChildViewById(rootView, id);
      if (driver3 == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      // The view_pager id name also appears in the main binding, where it must be a ViewPager.
      // Here the same id must resolve to a ViewPager2 within this layout.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twenty-eight lookups have succeeded.
      return new FragmentHomeWorkCorrectionMarkBinding((ConstraintLayout) rootView, bigRecyclerView,
          bigSmallLayout, bottomPhotoLayout, reviseLayout, bottomFunctionLayout,
          binding_reviseNameCount, nextImage, preImage, selectTitleIcon, keyBoard, selectTitleLayout,
          titleBar, goodAnswerButton, photoCommentButton, photoConfirmButton, returnHomeworkButton,
          wrongAnswerButton, commentInReviseButton, eligibilityButton, leftTitle,
          looksHistoryButton, returnHomeworkText, reviseButton, rightTitle, selectTitleText,
          driver1, driver3, viewPager);
    }
    // Only a break reaches this line, so id is the first null lookup in order. For example, a
    // layout missing both img_pre and tv_revise reports img_pre. getResourceName expands the id to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
