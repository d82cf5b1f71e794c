/*
 * Binds the fragment_pen_home layout to twenty-six typed fields. Two of these are
 * LayoutBindPenMicroBinding objects built from found views, not plain views. inflate inflates the
 * layout against an optional parent, attaches it when asked and passes it to bind, which can also
 * be called on a view inflated elsewhere. bind looks the children up in a fixed order and wraps
 * the two tip views in their own bindings as it goes. It builds the object only after every lookup
 * succeeds, and the first missing id stops the search and is reported by name in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPenHomeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind fills it with the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout havePenLayout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final LinearLayout unBindPenLayout;

  @NonNull
  public final View tip1Line;

  @NonNull
  public final View tip2Line;

  /**
   * Not a view but a LayoutBindPenMicroBinding made from the view found under cl_un_bind_pen_tip3;
   * tip4Binding is made the same way from cl_un_bind_pen_tip4.
   */
  @NonNull
  public final LayoutBindPenMicroBinding tip3Binding;

  @NonNull
  public final LayoutBindPenMicroBinding tip4Binding;

  /**
   * A ConstraintLayout Group helper found by id like any child; setting its visibility affects the
   * views it references in the layout.
   */
  @NonNull
  public final Group tip2Group;

  @NonNull
  public final TextView homeworkText;

  @NonNull
  public final ImageView homeworkIcon;

  @NonNull
  public final ImageView hwIcon;

  @NonNull
  public final ImageView microWorkIcon;

  @NonNull
  public final ImageView penIcon;

  @NonNull
  public final ConstraintLayout penBindMicroLayout;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final ConstraintLayout homeworkLayout;

  @NonNull
  public final ConstraintLayout lessonLayout;

  @NonNull
  public final SuperTextView startSearchView;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView microHomeworkText;

  @NonNull
  public final TextView penMacText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  /**
   * Private; the only caller is bind, which passes each argument only after its lookup returned
   * non-null.
   */
  private FragmentPenHomeBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout havePenLayout, @NonNull CommonHeaderView headerView,
      @NonNull LinearLayout unBindPenLayout, @NonNull View tip1Line, @NonNull View tip2Line,
      @NonNull LayoutBindPenMicroBinding tip3Binding,
      @NonNull LayoutBindPenMicroBinding tip4Binding, @NonNull Group tip2Group,
      @NonNull TextView homeworkText, @NonNull ImageView homeworkIcon, @NonNull ImageView hwIcon,
      @NonNull ImageView microWorkIcon, @NonNull ImageView penIcon,
      @NonNull ConstraintLayout penBindMicroLayout, @NonNull TextView connectText,
      @NonNull ConstraintLayout homeworkLayout, @NonNull ConstraintLayout lessonLayout,
      @NonNull SuperTextView startSearchView, @NonNull TextView pageTitleText,
      @NonNull TextView batteryText, @NonNull TextView microHomeworkText,
      @NonNull TextView penMacText, @NonNull TextView headerTitleText,
      @NonNull TextView userNameText, @NonNull View firstLine, @NonNull View secondLine) {
    this.root = root;
    this.havePenLayout = havePenLayout;
    this.headerView = headerView;
    this.unBindPenLayout = unBindPenLayout;
    this.tip1Line = tip1Line;
    this.tip2Line = tip2Line;
    this.tip3Binding = tip3Binding;
    this.tip4Binding = tip4Binding;
    this.tip2Group = tip2Group;
    this.homeworkText = homeworkText;
    this.homeworkIcon = homeworkIcon;
    this.hwIcon = hwIcon;
    this.microWorkIcon = microWorkIcon;
    this.penIcon = penIcon;
    this.penBindMicroLayout = penBindMicroLayout;
    this.connectText = connectText;
    this.homeworkLayout = homeworkLayout;
    this.lessonLayout = lessonLayout;
    this.startSearchView = startSearchView;
    this.pageTitleText = pageTitleText;
    this.batteryText = batteryText;
    this.microHomeworkText = microHomeworkText;
    this.penMacText = penMacText;
    this.headerTitleText = headerTitleText;
    this.userNameText = userNameText;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent
    // without attaching it; attaching, if asked, follows.
    View root = inflater.inflate(LayoutIds.fragment_pen_home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPenHomeBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Success returns from inside the block; every break lands on the error path below with id
    // naming the view that was not found.
    missingId: {
      id = ViewIds.cl_have_pen;
      ConstraintLayout havePenLayout = ViewBindings.findChildViewById(rootView, id);
      if (havePenLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.cl_un_bind_pen;
      // The assignment casts the found view, so if cl_un_bind_pen is not a LinearLayout a
      // ClassCastException is thrown instead of the missing-view error.
      LinearLayout unBindPenLayout = ViewBindings.findChildViewById(rootView, id);
      if (unBindPenLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_un_bind_pen_tip1;
      // Typed as plain View, so any class of view with this id is accepted; firstLine and
      // secondLine are typed the same way.
      View tip1Line = ViewBindings.findChildViewById(rootView, id);
      if (tip1Line == null) {
        break missingId;
      }

      id = ViewIds.cl_un_bind_pen_tip2;
      View tip2Line = ViewBindings.findChildViewById(rootView, id);
      if (tip2Line == null) {
        break missingId;
      }

      id = ViewIds.cl_un_bind_pen_tip3;
      // Only the presence of the view is checked here; the null check comes before bind, so
      // LayoutBindPenMicroBinding.bind is never given null from this method.
      View tip3Line = ViewBindings.findChildViewById(rootView, id);
      if (tip3Line == null) {
        break missingId;
      }
      // The raw view is not stored; only the binding made from it reaches the constructor.
      LayoutBindPenMicroBinding tip3Binding = LayoutBindPenMicroBinding.bind(tip3Line);

      id = ViewIds.cl_un_bind_pen_tip4;
      View tip4Line = ViewBindings.findChildViewById(rootView, id);
      if (tip4Line == null) {
        break missingId;
      }
      // Built the same way as tip3Binding, but over the separate view found by
      // cl_un_bind_pen_tip4.
      LayoutBindPenMicroBinding tip4Binding = LayoutBindPenMicroBinding.bind(tip4Line);

      id = ViewIds.group_tip2;
      // If group_tip2 is absent, id is ViewIds.group_tip2 at the break; the seven results before
      // it, including both nested bindings, are discarded and the eighteen later ids are not
      // searched.
      Group tip2Group = ViewBindings.findChildViewById(rootView, id);
      if (tip2Group == null) {
        break missingId;
      }

      id = ViewIds.homework;
      TextView homeworkText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkText == null) {
        break missingId;
      }

      id = ViewIds.iv_home_work;
      ImageView homeworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeworkIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_hw;
      ImageView hwIcon = ViewBindings.findChildViewById(rootView, id);
      if (hwIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_micro_work;
      ImageView microWorkIcon = ViewBindings.findChildViewById(rootView, id);
      if (microWorkIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_pen_icon;
      ImageView penIcon = ViewBindings.findChildViewById(rootView, id);
      if (penIcon == null) {
        break missingId;
      }

      id = ViewIds.paper_pen_bind_micro;
      ConstraintLayout penBindMicroLayout = ViewBindings.findChildViewById(rootView, id);
      if (penBindMicroLayout == null) {
        break missingId;
      }

      id = ViewIds.stv_connect;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = ViewIds.stv_homework;
      // stv_homework and stv_lesson are assigned to ConstraintLayout variables, so those ids must
      // belong to ConstraintLayout views or the cast fails.
      ConstraintLayout homeworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkLayout == null) {
        break missingId;
      }

      id = ViewIds.stv_lesson;
      ConstraintLayout lessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonLayout == null) {
        break missingId;
      }

      id = ViewIds.stv_start_search;
      // stv_start_search must be a SuperTextView; the cast from the generic lookup fails with
      // ClassCastException for any other class.
      SuperTextView startSearchView = ViewBindings.findChildViewById(rootView, id);
      if (startSearchView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_battery;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_homework;
      TextView microHomeworkText = ViewBindings.findChildViewById(rootView, id);
      if (microHomeworkText == null) {
        break missingId;
      }

      id = ViewIds.tv_pen_mac;
      TextView penMacText = ViewBindings.findChildViewById(rootView, id);
      if (penMacText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = ViewIds.view_line1;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; by now all twenty-six lookups have passed.
      return new FragmentPenHomeBinding((LinearLayout) rootView, havePenLayout, headerView,
          unBindPenLayout, tip1Line, tip2Line, tip3Binding, tip4Binding, tip2Group, homeworkText,
          homeworkIcon, hwIcon, microWorkIcon, penIcon, penBindMicroLayout, connectText,
          homeworkLayout, lessonLayout, startSearchView, pageTitleText, batteryText,
          microHomeworkText, penMacText, headerTitleText, userNameText, firstLine, secondLine);
    }
    // getResourceName converts the id saved before the failed lookup into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }
}
