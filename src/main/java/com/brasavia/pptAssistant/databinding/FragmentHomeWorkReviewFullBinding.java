/*
 * Binds the view tree of the fragment_home_work_review_full layout, a LinearLayout root, to
 * fifteen final fields: two layouts, an arrow image, a RecyclerView and a MaxHeightRecyclerView, a
 * header, four TextViews, three SuperTextViews and two plain Views. The inflate overloads end in
 * bind, which resolves the children one by one in the order of the constructor's parameters. It
 * builds the instance only when all of them are present. A caller gets either every field filled
 * or an exception naming the first absent ID; the object holds nothing else.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.MaxHeightRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Файл View Binding для разметки fragment_home_work_review_full.
 */
public final class FragmentHomeWorkReviewFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clQuestionType;

  @NonNull
  public final ImageView ivSelectClassArrow;

  @NonNull
  public final LinearLayout llSelectClass;

  /**
   * Looked up under ViewIds.mRecyclerView, the same ID name the other list bindings here use; each
   * binding searches only below its own root.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * Typed as MaxHeightRecyclerView, so the view found under rv_right_answer must be that class or
   * a subclass, not only a RecyclerView.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRightAnswer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final SuperTextView tvQuestionTypeAll;

  @NonNull
  public final SuperTextView tvQuestionTypeError;

  @NonNull
  public final SuperTextView tvQuestionTypeRight;

  /**
   * Held as plain View, so any widget class under view_mark_header satisfies the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View viewMarkHeader;

  @NonNull
  public final View viewMarkHeaderStu;

  /**
   * Private and reached only from bind, which passes each argument after its own null check. The
   * argument order must match the call in bind: four TextViews and three SuperTextViews share
   * types, so a swap would still compile.
   */
  private FragmentHomeWorkReviewFullBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clQuestionType, @NonNull ImageView ivSelectClassArrow,
      @NonNull LinearLayout llSelectClass, @NonNull RecyclerView mRecyclerView,
      @NonNull CommonHeaderView rlTitle, @NonNull MaxHeightRecyclerView rvRightAnswer,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView textView1,
      @NonNull TextView tvClassName, @NonNull SuperTextView tvQuestionTypeAll,
      @NonNull SuperTextView tvQuestionTypeError, @NonNull SuperTextView tvQuestionTypeRight,
      @NonNull View viewMarkHeader, @NonNull View viewMarkHeaderStu) {
    this.rootView = rootView;
    this.clQuestionType = clQuestionType;
    this.ivSelectClassArrow = ivSelectClassArrow;
    this.llSelectClass = llSelectClass;
    this.mRecyclerView = mRecyclerView;
    this.rlTitle = rlTitle;
    this.rvRightAnswer = rvRightAnswer;
    this.text1 = text1;
    this.text2 = text2;
    this.textView1 = textView1;
    this.tvClassName = tvClassName;
    this.tvQuestionTypeAll = tvQuestionTypeAll;
    this.tvQuestionTypeError = tvQuestionTypeError;
    this.tvQuestionTypeRight = tvQuestionTypeRight;
    this.viewMarkHeader = viewMarkHeader;
    this.viewMarkHeaderStu = viewMarkHeaderStu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkReviewFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root, not parent, so bind receives the
    // LinearLayout; parent, when given, only supplies LayoutParams before addView. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_review_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReviewFullBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in it. With only text2 absent,
    // cl_question_type through text1 are found, id holds text2, and the seven later IDs are never
    // searched.
    missingId: {
      id = ViewIds.cl_question_type;
      ConstraintLayout clQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionType == null) {
        break missingId;
      }

      id = ViewIds.iv_select_class_arrow;
      ImageView ivSelectClassArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectClassArrow == null) {
        break missingId;
      }

      id = ViewIds.ll_select_class;
      LinearLayout llSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_right_answer;
      MaxHeightRecyclerView rvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvRightAnswer == null) {
        break missingId;
      }

      id = ViewIds.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_question_type_all;
      SuperTextView tvQuestionTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTypeAll == null) {
        break missingId;
      }

      id = ViewIds.tv_question_type_error;
      SuperTextView tvQuestionTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTypeError == null) {
        break missingId;
      }

      id = ViewIds.tv_question_type_right;
      SuperTextView tvQuestionTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTypeRight == null) {
        break missingId;
      }

      // These are the last two lookups. A layout missing either one still fails after all thirteen
      // earlier children were found, so nothing is constructed.
      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header_stu;
      View viewMarkHeaderStu = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeaderStu == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all fifteen lookups succeed; a root of another
      // class throws ClassCastException here.
      return new FragmentHomeWorkReviewFullBinding((LinearLayout) rootView, clQuestionType,
          ivSelectClassArrow, llSelectClass, mRecyclerView, rlTitle, rvRightAnswer, text1, text2,
          textView1, tvClassName, tvQuestionTypeAll, tvQuestionTypeError, tvQuestionTypeRight,
          viewMarkHeader, viewMarkHeaderStu);
    }
    // The message carries the full resource name from getResourceName, a package prefix followed
    // by an entry such as id/view_mark_header_stu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
