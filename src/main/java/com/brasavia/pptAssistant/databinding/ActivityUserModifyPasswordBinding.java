/*
 * Binds the activity_user_modify_password layout under a LinearLayout root: three password
 * EditText fields, their three TextView labels, a header, and a TextView used as the confirm
 * control. Both inflate overloads funnel into bind, which looks up the eight children in turn and
 * throws NullPointerException at the first one absent, so a returned binding holds every view.
 * Field names do not follow the resource ids (newPasswordInput comes from ll_Password_One), so the
 * pairing in bind is the reference when the layout changes.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * ActivityUserModifyPassword 的 ViewBinding 类
 */
public final class ActivityUserModifyPasswordBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from ll_Password_Old. The two inputs below come from ll_Password_One and
     * ll_Password_Two, in that order.
     */
    @NonNull
    public final EditText oldPasswordInput;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final CommonHeaderView titleHeader;

    /**
     * The labels come from the generic ids textView2, textView3 and textView4, paired with the
     * old, new and confirm inputs respectively.
     */
    @NonNull
    public final TextView oldPasswordLabel;

    @NonNull
    public final TextView newPasswordLabel;

    @NonNull
    public final TextView confirmPasswordLabel;

    /**
     * Declared as a TextView and bound from tv_Sure, so only TextView members are available on it
     * without a cast.
     */
    @NonNull
    public final TextView sureButton;

    /**
     * Private. bind is the only caller and passes views already checked for null, in field order.
     */
    private ActivityUserModifyPasswordBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText oldPasswordInput,
            @NonNull EditText newPasswordInput,
            @NonNull EditText confirmPasswordInput,
            @NonNull CommonHeaderView titleHeader,
            @NonNull TextView oldPasswordLabel,
            @NonNull TextView newPasswordLabel,
            @NonNull TextView confirmPasswordLabel,
            @NonNull TextView sureButton) {
        this.rootView = rootView;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.titleHeader = titleHeader;
        this.oldPasswordLabel = oldPasswordLabel;
        this.newPasswordLabel = newPasswordLabel;
        this.confirmPasswordLabel = confirmPasswordLabel;
        this.sureButton = sureButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserModifyPasswordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(LayoutIds.activity_user_modify_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserModifyPasswordBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each lookup, so whichever check fails reports that
        // id's resource name through getResourceName.
        int id;

        id = ViewIds.ll_Password_Old;
        EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (oldPasswordInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_Password_One;
        EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ll_Password_Two;
        EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The header uses the id rl_title, the same id name ActivityUnifiedShareBinding binds, but
        // here it is exposed as titleHeader.
        id = ViewIds.rl_title;
        CommonHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
        if (titleHeader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.textView2;
        TextView oldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
        if (oldPasswordLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.textView3;
        TextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.textView4;
        TextView confirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_Sure;
        TextView sureButton = ViewBindings.findChildViewById(rootView, id);
        if (sureButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
        // throws ClassCastException here.
        return new ActivityUserModifyPasswordBinding(
                (LinearLayout) rootView,
                oldPasswordInput,
                newPasswordInput,
                confirmPasswordInput,
                titleHeader,
                oldPasswordLabel,
                newPasswordLabel,
                confirmPasswordLabel,
                sureButton);
    }
}
