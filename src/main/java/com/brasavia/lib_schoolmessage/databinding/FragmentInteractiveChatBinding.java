/*
 * Binds the fragment_interactive_chat layout. bind resolves fourteen child views under a
 * LinearLayout root in a fixed order and passes them to the private constructor, so a binding
 * exists only when every one of them is present. The first lookup that returns null ends the
 * search, and the resource name of its id is thrown in a NullPointerException. Several fields are
 * named differently from their ids, so the id is noted on each field where it differs.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentInteractiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Looked up from cl_bottom_input_bar.
   */
  @NonNull
  public final ConstraintLayout bottomInputBar;

  /**
   * Looked up from content_view.
   */
  @NonNull
  public final LinearContentContainer contentContainer;

  @NonNull
  public final EditText edtDetailsInput;

  @NonNull
  public final ImageView imgDetailsAdd;

  /**
   * Looked up from img_switch_icon.
   */
  @NonNull
  public final ImageView switchIcon;

  /**
   * Looked up from mCommonHeaderView.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Looked up from mRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up from panel_audio.
   */
  @NonNull
  public final PanelView audioPanel;

  /**
   * Looked up from panel_container.
   */
  @NonNull
  public final PanelContainer panelContainer;

  /**
   * Looked up from panel_switch_layout.
   */
  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final SuperTextView tvMsgSend;

  /**
   * Looked up from view_line1. divider2 below comes from view_line2. Both are typed as plain View,
   * so any view class is accepted for them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check.
   */
  private FragmentInteractiveChatBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomInputBar, @NonNull LinearContentContainer contentContainer,
      @NonNull EditText edtDetailsInput, @NonNull ImageView imgDetailsAdd, @NonNull ImageView switchIcon,
      @NonNull CommonHeaderView headerView, @NonNull RecyclerView recyclerView,
      @NonNull PanelView audioPanel, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull TextView tvBottomTip,
      @NonNull SuperTextView tvMsgSend, @NonNull View divider1, @NonNull View divider2) {
    this.rootLayout = rootView;
    this.bottomInputBar = bottomInputBar;
    this.contentContainer = contentContainer;
    this.edtDetailsInput = edtDetailsInput;
    this.imgDetailsAdd = imgDetailsAdd;
    this.switchIcon = switchIcon;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.audioPanel = audioPanel;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.tvBottomTip = tvBottomTip;
    this.tvMsgSend = tvMsgSend;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInteractiveChatBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is what bind receives. Attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_interactive_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if img_details_add is missing, the
    // first three lookups succeed, id stays ViewIds.img_details_add and the remaining ten lookups
    // never run.
    int id;
    missingId:
    {
      id = ViewIds.cl_bottom_input_bar;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      ConstraintLayout bottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputBar == null) {
        break missingId;
      }

      id = ViewIds.content_view;
      LinearContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.edt_details_input;
      EditText edtDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailsInput == null) {
        break missingId;
      }

      id = ViewIds.img_details_add;
      ImageView imgDetailsAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsAdd == null) {
        break missingId;
      }

      id = ViewIds.img_switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.panel_audio;
      PanelView audioPanel = ViewBindings.findChildViewById(rootView, id);
      if (audioPanel == null) {
        break missingId;
      }

      id = ViewIds.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = ViewIds.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_send;
      SuperTextView tvMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSend == null) {
        break missingId;
      }

      id = ViewIds.view_line1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.view_line2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentInteractiveChatBinding((LinearLayout) rootView, bottomInputBar,
          contentContainer, edtDetailsInput, imgDetailsAdd, switchIcon, headerView, recyclerView, audioPanel,
          panelContainer, panelSwitchLayout, tvBottomTip, tvMsgSend, divider1, divider2);
    }
    // Reports the first missing view as its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInteractiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no parent-generated layout parameters.
    return inflateAttached(inflater, null, false);
  }
}
