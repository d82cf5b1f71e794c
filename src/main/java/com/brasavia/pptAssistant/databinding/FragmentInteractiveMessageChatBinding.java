/*
 * Wraps the inflated fragment_interactive_message_chat layout: a LinearLayout root plus
 * twenty-four required descendants, each held in a public final field typed to the class the code
 * expects. Both inflate overloads inflate the layout and pass the root to bind. bind looks the
 * descendants up one at a time in a fixed order and calls the private constructor only when every
 * one was found. The first lookup that comes back empty ends bind with a NullPointerException
 * naming that view's resource, so a partly filled object is never built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentInteractiveMessageChatBinding implements ViewBinding {
  /**
   * Holds the very view passed to bind, narrowed to LinearLayout by the cast there; it stays
   * private and reaches callers only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clBottomInputBar;

  @NonNull
  public final ConstraintLayout clMultiOption;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText edtDetailsInput;

  @NonNull
  public final ImageView imgDetailsAdd;

  @NonNull
  public final ImageView imgEmotion;

  @NonNull
  public final ImageView imgSwitchIcon;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up under the id mRecyclerView rather than an id matching this field's name, so renaming
   * either the field or the layout id must keep that pairing intact.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three PanelView fields share one class and are told apart only by their ids
   * panel_addition, panel_audio and panel_emotion; swapping those ids in the layout would swap
   * what these fields point at.
   */
  @NonNull
  public final PanelView panelAddition;

  @NonNull
  public final PanelView panelAudio;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final SuperTextView tvDeleteMessage;

  @NonNull
  public final SuperTextView tvForwardSend;

  @NonNull
  public final SuperTextView tvMsgSend;

  @NonNull
  public final TextView tvProhibit;

  @NonNull
  public final TextView tvStuName;

  /**
   * Typed as plain View, so any widget class under view_line1 or view_line2 satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private FragmentInteractiveMessageChatBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomInputBar, @NonNull ConstraintLayout clMultiOption,
      @NonNull LinearContentContainer contentView, @NonNull EditText edtDetailsInput,
      @NonNull ImageView imgDetailsAdd, @NonNull ImageView imgEmotion,
      @NonNull ImageView imgSwitchIcon, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull PanelView panelAddition,
      @NonNull PanelView panelAudio, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelEmotion, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvBlackList, @NonNull TextView tvClassName,
      @NonNull SuperTextView tvDeleteMessage, @NonNull SuperTextView tvForwardSend,
      @NonNull SuperTextView tvMsgSend, @NonNull TextView tvProhibit, @NonNull TextView tvStuName,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootLayout = rootView;
    this.clBottomInputBar = clBottomInputBar;
    this.clMultiOption = clMultiOption;
    this.contentView = contentView;
    this.edtDetailsInput = edtDetailsInput;
    this.imgDetailsAdd = imgDetailsAdd;
    this.imgEmotion = imgEmotion;
    this.imgSwitchIcon = imgSwitchIcon;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.panelAddition = panelAddition;
    this.panelAudio = panelAudio;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rlTitle = rlTitle;
    this.tvBlackList = tvBlackList;
    this.tvClassName = tvClassName;
    this.tvDeleteMessage = tvDeleteMessage;
    this.tvForwardSend = tvForwardSend;
    this.tvMsgSend = tvMsgSend;
    this.tvProhibit = tvProhibit;
    this.tvStuName = tvStuName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns LinearLayout rather than the View declared by ViewBinding, so callers get the root
   * with no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater has nothing to build the
   * root's layout params against, and nothing is attached.
   */
  @NonNull
  public static FragmentInteractiveMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller asked for it: the parent is passed only so
    // the root gets layout params from it, and the inflater then returns the layout's own root
    // instead of the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.fragment_interactive_message_chat, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent at this point, so if bind throws for a missing view
    // the inflated layout stays attached.
    return bind(root);
  }

  /**
   * Also usable on its own for a view inflated elsewhere, as long as rootView is a LinearLayout
   * and every required id sits under it.
   */
  @NonNull
  public static FragmentInteractiveMessageChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, while full success
    // returns from inside it, so the code after the block runs only for a missing view. Lookups
    // run top to bottom, so if cl_multi_option and view_line2 were both absent, the message would
    // name cl_multi_option.
    missingId: {
      id = ViewIds.cl_bottom_input_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself; assigning its
      // result to a typed local throws ClassCastException if the view under the id is of another
      // class.
      ConstraintLayout clBottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomInputBar == null) {
        break missingId;
      }

      id = ViewIds.cl_multi_option;
      ConstraintLayout clMultiOption = ViewBindings.findChildViewById(rootView, id);
      if (clMultiOption == null) {
        break missingId;
      }

      id = ViewIds.content_view;
      LinearContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = ViewIds.img_emotion;
      ImageView imgEmotion = ViewBindings.findChildViewById(rootView, id);
      if (imgEmotion == null) {
        break missingId;
      }

      id = ViewIds.img_switch_icon;
      ImageView imgSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.panel_addition;
      PanelView panelAddition = ViewBindings.findChildViewById(rootView, id);
      if (panelAddition == null) {
        break missingId;
      }

      id = ViewIds.panel_audio;
      PanelView panelAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAudio == null) {
        break missingId;
      }

      id = ViewIds.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = ViewIds.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = ViewIds.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_black_list;
      TextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_message;
      SuperTextView tvDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_forward_send;
      SuperTextView tvForwardSend = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardSend == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_send;
      SuperTextView tvMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSend == null) {
        break missingId;
      }

      id = ViewIds.tv_prohibit;
      TextView tvProhibit = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibit == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = ViewIds.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = ViewIds.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentInteractiveMessageChatBinding((LinearLayout) rootView, clBottomInputBar,
          clMultiOption, contentView, edtDetailsInput, imgDetailsAdd, imgEmotion, imgSwitchIcon,
          ivBack, recyclerView, panelAddition, panelAudio, panelContainer, panelEmotion,
          panelSwitchLayout, rlTitle, tvBlackList, tvClassName, tvDeleteMessage, tvForwardSend,
          tvMsgSend, tvProhibit, tvStuName, viewLine1, viewLine2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
