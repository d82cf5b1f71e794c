/*
 * Binds the dialog_share_smart_book layout, giving typed access to a share container, share option
 * SuperTextViews for link, qq and weixin, cancel, content and title texts, and a View bound to
 * view_driver2. Both inflate overloads funnel into bind, which searches eight ids in a fixed order
 * under the root. A complete set yields a binding whose root is cast to ConstraintLayout.
 * Otherwise the first id that resolves to null is reported by resource name in a
 * NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogShareSmartBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inner ConstraintLayout found under cl_share; distinct from rootView, which is the layout
     * root.
     */
    @NonNull
    public final ConstraintLayout shareLayout;

    @NonNull
    public final SuperTextView linkShareText;

    @NonNull
    public final SuperTextView qqShareText;

    /**
     * The three share options are all SuperTextView, so the constructor tells them apart only by
     * argument position.
     */
    @NonNull
    public final SuperTextView weixinShareText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView shareContentText;

    @NonNull
    public final TextView titleText;

    /**
     * Plain View bound to the view_driver2 id; only its presence is checked.
     */
    @NonNull
    public final View view;

    private DialogShareSmartBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout shareLayout, @NonNull SuperTextView linkShareText,
            @NonNull SuperTextView qqShareText, @NonNull SuperTextView weixinShareText,
            @NonNull TextView cancelText, @NonNull TextView shareContentText,
            @NonNull TextView titleText, @NonNull View view) {
        this.rootView = rootView;
        this.shareLayout = shareLayout;
        this.linkShareText = linkShareText;
        this.qqShareText = qqShareText;
        this.weixinShareText = weixinShareText;
        this.cancelText = cancelText;
        this.shareContentText = shareContentText;
        this.titleText = titleText;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareSmartBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareSmartBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so root is the layout's own root. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.dialog_share_smart_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareSmartBookBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id first, so a break leaves the failing id there for the
        // message after the block.
        missingId: {
            id = ViewIds.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = ViewIds.stv_link_share;
            SuperTextView stvLinkShare = ViewBindings.findChildViewById(rootView, id);
            if (stvLinkShare == null) {
                break missingId;
            }

            id = ViewIds.stv_qq_share;
            SuperTextView stvQqShare = ViewBindings.findChildViewById(rootView, id);
            if (stvQqShare == null) {
                break missingId;
            }

            id = ViewIds.stv_weixin_share;
            SuperTextView stvWeixinShare = ViewBindings.findChildViewById(rootView, id);
            if (stvWeixinShare == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_share_content;
            TextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
            if (tvShareContent == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; reaching it means the seven views before it were all found.
            id = ViewIds.view_driver2;
            View viewDriver2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDriver2 == null) {
                break missingId;
            }

            // The order here has to follow the constructor's parameters; for example, stvQqShare
            // must come third to land in qqShareText.
            return new DialogShareSmartBookBinding((ConstraintLayout) rootView, clShare, stvLinkShare,
                    stvQqShare, stvWeixinShare, tvCancel, tvShareContent, tvTitle, viewDriver2);
        }
        // getResourceName turns the stored id into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
