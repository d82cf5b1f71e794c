/*
 * Binds the item_mine_share layout to typed fields. The row holds five ConstraintLayout
 * Guidelines, seven text labels and a divider under a ConstraintLayout root. inflate builds the
 * tree and calls bind. bind looks up all thirteen children by id in a fixed order and stores them
 * in an object whose fields are final. The Guidelines are bound and required just like the visible
 * labels, so removing one from the layout makes bind throw, even if no caller reads that field.
 * The exception names the first id in lookup order that was not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMineShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guidelineLookEd;

  @NonNull
  public final Guideline guidelineName;

  @NonNull
  public final Guideline guidelineNotLook;

  @NonNull
  public final Guideline guidelineObject;

  @NonNull
  public final Guideline guidelineTime;

  @NonNull
  public final TextView lookedText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView notLookText;

  @NonNull
  public final TextView reviewLearningText;

  @NonNull
  public final TextView shareNameText;

  @NonNull
  public final TextView shareObjectText;

  @NonNull
  public final TextView shareTimeText;

  @NonNull
  public final View line;

  private ItemMineShareBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guidelineLookEd, @NonNull Guideline guidelineName,
      @NonNull Guideline guidelineNotLook, @NonNull Guideline guidelineObject,
      @NonNull Guideline guidelineTime, @NonNull TextView lookedText, @NonNull TextView moreText,
      @NonNull TextView notLookText, @NonNull TextView reviewLearningText,
      @NonNull TextView shareNameText, @NonNull TextView shareObjectText,
      @NonNull TextView shareTimeText, @NonNull View line) {
    this.root = root;
    this.guidelineLookEd = guidelineLookEd;
    this.guidelineName = guidelineName;
    this.guidelineNotLook = guidelineNotLook;
    this.guidelineObject = guidelineObject;
    this.guidelineTime = guidelineTime;
    this.lookedText = lookedText;
    this.moreText = moreText;
    this.notLookText = notLookText;
    this.reviewLearningText = reviewLearningText;
    this.shareNameText = shareNameText;
    this.shareObjectText = shareObjectText;
    this.shareTimeText = shareTimeText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives LayoutParams built for that parent, while
    // attaching is left to the check below. When attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(LayoutIds.item_mine_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five Guidelines are checked first, then the texts, then the divider. A missing
      // Guideline is therefore reported before any missing text. For example, if guideline_time
      // and tv_more are both absent, only guideline_time appears in the message.
      id = ViewIds.guideline_look_ed;
      Guideline guidelineLookEd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLookEd == null) {
        break missingId;
      }

      id = ViewIds.guideline_name;
      Guideline guidelineName = ViewBindings.findChildViewById(rootView, id);
      if (guidelineName == null) {
        break missingId;
      }

      id = ViewIds.guideline_not_look;
      Guideline guidelineNotLook = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotLook == null) {
        break missingId;
      }

      id = ViewIds.guideline_object;
      Guideline guidelineObject = ViewBindings.findChildViewById(rootView, id);
      if (guidelineObject == null) {
        break missingId;
      }

      id = ViewIds.guideline_time;
      Guideline guidelineTime = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTime == null) {
        break missingId;
      }

      // Each lookup reuses the shared id variable, so after a break it holds exactly the id whose
      // lookup returned null.
      id = ViewIds.tv_look_ed;
      TextView lookedText = ViewBindings.findChildViewById(rootView, id);
      if (lookedText == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = ViewIds.tv_not_look;
      TextView notLookText = ViewBindings.findChildViewById(rootView, id);
      if (notLookText == null) {
        break missingId;
      }

      id = ViewIds.tv_review_learning;
      TextView reviewLearningText = ViewBindings.findChildViewById(rootView, id);
      if (reviewLearningText == null) {
        break missingId;
      }

      id = ViewIds.tv_share_name;
      TextView shareNameText = ViewBindings.findChildViewById(rootView, id);
      if (shareNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_share_object;
      TextView shareObjectText = ViewBindings.findChildViewById(rootView, id);
      if (shareObjectText == null) {
        break missingId;
      }

      id = ViewIds.tv_share_time;
      TextView shareTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeText == null) {
        break missingId;
      }

      // view_line is the last check, so it is reported only when every other child was found.
      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups have succeeded. A root that is not
      // a ConstraintLayout therefore fails late, with ClassCastException rather than the
      // missing-view exception.
      return new ItemMineShareBinding((ConstraintLayout) rootView, guidelineLookEd, guidelineName,
          guidelineNotLook, guidelineObject, guidelineTime, lookedText, moreText, notLookText,
          reviewLearningText, shareNameText, shareObjectText, shareTimeText, line);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
