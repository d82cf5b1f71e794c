/*
 * Binds the fragment_home_work_report_que_analysis layout. It turns eight plain child views into
 * typed fields and wraps three included sub-layouts in ItemHomeWorkMarkTopViewBinding objects. The
 * inflate overloads lead into bind, which walks the ids in a fixed order. For each included
 * sub-layout, bind first finds its root view, then hands it to the nested bind. Any missing view
 * stops the walk, and bind throws with that view's resource name, so a constructed instance has
 * all eleven fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkReportQueAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This is a nested binding over the view found at layout_knowledge_point. Children inside that
   * included layout are reached through it, not through this class.
   */
  @NonNull
  public final ItemHomeWorkMarkTopViewBinding knowledgePointBinding;

  /**
   * This nested binding is built the same way as knowledgePointBinding, but from the view at
   * layout_small_analysis.
   */
  @NonNull
  public final ItemHomeWorkMarkTopViewBinding smallAnalysisBinding;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding wrongQuesBinding;

  /**
   * This LinearLayout is found by ll_knowledge_point, a different id from layout_knowledge_point
   * used for the nested binding above.
   */
  @NonNull
  public final LinearLayout knowledgePointLayout;

  @NonNull
  public final LinearLayout wrongQuesLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView knowledgePointRecycler;

  @NonNull
  public final RecyclerView smallAnalysisRecycler;

  @NonNull
  public final RecyclerView wrongQuesRecycler;

  @NonNull
  public final TextView showAllKnowledgePointText;

  @NonNull
  public final TextView showAllWrongQuesText;

  /**
   * The constructor is private and reached only from bind, once all three nested bindings and
   * eight views exist. The fields are assigned in parameter order.
   */
  private FragmentHomeWorkReportQueAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeWorkMarkTopViewBinding knowledgePointBinding,
      @NonNull ItemHomeWorkMarkTopViewBinding smallAnalysisBinding,
      @NonNull ItemHomeWorkMarkTopViewBinding wrongQuesBinding,
      @NonNull LinearLayout knowledgePointLayout, @NonNull LinearLayout wrongQuesLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView knowledgePointRecycler,
      @NonNull RecyclerView smallAnalysisRecycler, @NonNull RecyclerView wrongQuesRecycler,
      @NonNull TextView showAllKnowledgePointText, @NonNull TextView showAllWrongQuesText) {
    this.rootLayout = rootView;
    this.knowledgePointBinding = knowledgePointBinding;
    this.smallAnalysisBinding = smallAnalysisBinding;
    this.wrongQuesBinding = wrongQuesBinding;
    this.knowledgePointLayout = knowledgePointLayout;
    this.wrongQuesLayout = wrongQuesLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.knowledgePointRecycler = knowledgePointRecycler;
    this.smallAnalysisRecycler = smallAnalysisRecycler;
    this.wrongQuesRecycler = wrongQuesRecycler;
    this.showAllKnowledgePointText = showAllKnowledgePointText;
    this.showAllWrongQuesText = showAllWrongQuesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is done by addView,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_home_work_report_que_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      id = ViewIds.layout_knowledge_point;
      // An included sub-layout is found by its root view id as a plain View, because its concrete
      // type does not matter here.
      View knowledgePoint = ViewBindings.findChildViewById(rootView, id);
      if (knowledgePoint == null) {
        break missingId;
      }
      // The null check above covers only the included root. What the nested bind requires of that
      // root's children is decided by that class, not by this method.
      ItemHomeWorkMarkTopViewBinding knowledgePointBinding = ItemHomeWorkMarkTopViewBinding.bind(knowledgePoint);

      id = ViewIds.layout_small_analysis;
      View smallAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (smallAnalysis == null) {
        break missingId;
      }
      ItemHomeWorkMarkTopViewBinding smallAnalysisBinding = ItemHomeWorkMarkTopViewBinding.bind(smallAnalysis);

      // The id is set before each lookup, so a failure here reports layout_wrong_ques, even though
      // the two earlier nested bindings were already built.
      id = ViewIds.layout_wrong_ques;
      View wrongQues = ViewBindings.findChildViewById(rootView, id);
      if (wrongQues == null) {
        break missingId;
      }
      ItemHomeWorkMarkTopViewBinding wrongQuesBinding = ItemHomeWorkMarkTopViewBinding.bind(wrongQues);

      id = ViewIds.ll_knowledge_point;
      LinearLayout knowledgePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgePointLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_wrong_ques;
      LinearLayout wrongQuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesLayout == null) {
        break missingId;
      }

      // The same id names the refresh container in the grade-analysis layout. The lookup searches
      // only under this rootView, so each layout resolves its own view.
      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_knowledge_point;
      RecyclerView knowledgePointRecycler = ViewBindings.findChildViewById(rootView, id);
      if (knowledgePointRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_small_analysis;
      RecyclerView smallAnalysisRecycler = ViewBindings.findChildViewById(rootView, id);
      if (smallAnalysisRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_wrong_ques;
      RecyclerView wrongQuesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesRecycler == null) {
        break missingId;
      }

      // The two text views come last, so a layout missing both of them and nothing else reports
      // tv_show_all_knowledge_point.
      id = ViewIds.tv_show_all_knowledge_point;
      TextView showAllKnowledgePointText = ViewBindings.findChildViewById(rootView, id);
      if (showAllKnowledgePointText == null) {
        break missingId;
      }

      id = ViewIds.tv_show_all_wrong_ques;
      TextView showAllWrongQuesText = ViewBindings.findChildViewById(rootView, id);
      if (showAllWrongQuesText == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups and the three nested binds complete.
      // Casting the root to ConstraintLayout throws if the layout's top view has another type.
      return new FragmentHomeWorkReportQueAnalysisBinding((ConstraintLayout) rootView,
          knowledgePointBinding, smallAnalysisBinding, wrongQuesBinding, knowledgePointLayout,
          wrongQuesLayout, swipeRefreshLayout, knowledgePointRecycler, smallAnalysisRecycler,
          wrongQuesRecycler, showAllKnowledgePointText, showAllWrongQuesText);
    }
    // The id left by the failing step is turned into its resource name. For example, a missing
    // rv_wrong_ques gives a message ending in ":id/rv_wrong_ques".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
