/*
 * Binds the views of the fragment_evaluation_dialog layout, whose root is a CardView, to typed
 * final fields. inflate inflates the layout, attaches it only on request and passes it to bind.
 * bind looks up eleven child ids in order and constructs the object only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CustomRadioGroup;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    /**
     * Bound from the id crg_switch; a view of a class other than CustomRadioGroup under that id
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final CustomRadioGroup radioGroupSwitch;

    @NonNull
    public final ImageView ivClose1;

    @NonNull
    public final ImageView ivClose2;

    @NonNull
    public final ImageView ivSelectType;

    @NonNull
    public final LinearLayout llSelectType;

    /**
     * Typed RecyclerView, while rlTitle, which has the same prefix, is a RelativeLayout, so go by
     * the declared type rather than the prefix when using either.
     */
    @NonNull
    public final RecyclerView rlEvaluationList;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvSelectType;

    @NonNull
    public final TextView tvStudentReport;

    @NonNull
    public final TextView tvTitle;

    /**
     * Bound from the id view_driver and typed as a plain View.
     */
    @NonNull
    public final View viewDriver;

    /**
     * Private and reached only from bind after all eleven lookups succeed. Arguments must follow
     * this parameter order, since the three ImageViews and the three TextViews could be swapped
     * without a compile error.
     */
    private FragmentEvaluationDialogBinding(
            @NonNull CardView rootCard,
            @NonNull CustomRadioGroup radioGroupSwitch,
            @NonNull ImageView ivClose1,
            @NonNull ImageView ivClose2,
            @NonNull ImageView ivSelectType,
            @NonNull LinearLayout llSelectType,
            @NonNull RecyclerView rlEvaluationList,
            @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvSelectType,
            @NonNull TextView tvStudentReport,
            @NonNull TextView tvTitle,
            @NonNull View viewDriver) {
        this.rootCard = rootCard;
        this.radioGroupSwitch = radioGroupSwitch;
        this.ivClose1 = ivClose1;
        this.ivClose2 = ivClose2;
        this.ivSelectType = ivSelectType;
        this.llSelectType = llSelectType;
        this.rlEvaluationList = rlEvaluationList;
        this.rlTitle = rlTitle;
        this.tvSelectType = tvSelectType;
        this.tvStudentReport = tvStudentReport;
        this.tvTitle = tvTitle;
        this.viewDriver = viewDriver;
    }

    /**
     * Returns the CardView that was given to bind.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static FragmentEvaluationDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvaluationDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_evaluation_dialog, parent, false);
        // A true attachToParent requires a non-null parent; attaching happens before bind, so a
        // failing bind leaves the view in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentEvaluationDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Assigning id before each lookup keeps the reported id in step with the failing
            // lookup. Example: if only iv_close_2 is missing, crg_switch and iv_close_1 pass, and
            // the message names iv_close_2.
            id = ViewIds.crg_switch;
            CustomRadioGroup radioGroupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSwitch == null) {
                break missingId;
            }

            id = ViewIds.iv_close_1;
            ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose1 == null) {
                break missingId;
            }

            id = ViewIds.iv_close_2;
            ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose2 == null) {
                break missingId;
            }

            id = ViewIds.iv_select_type;
            ImageView ivSelectType = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectType == null) {
                break missingId;
            }

            id = ViewIds.ll_select_type;
            LinearLayout llSelectType = ViewBindings.findChildViewById(rootView, id);
            if (llSelectType == null) {
                break missingId;
            }

            id = ViewIds.rl_evaluation_list;
            RecyclerView rlEvaluationList = ViewBindings.findChildViewById(rootView, id);
            if (rlEvaluationList == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_select_type;
            TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectType == null) {
                break missingId;
            }

            id = ViewIds.tv_student_report;
            TextView tvStudentReport = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentReport == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.view_driver;
            View viewDriver = ViewBindings.findChildViewById(rootView, id);
            if (viewDriver == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a CardView, or it throws
            // ClassCastException after all lookups have passed.
            return new FragmentEvaluationDialogBinding((CardView) rootView, radioGroupSwitch,
                    ivClose1, ivClose2, ivSelectType, llSelectType, rlEvaluationList, rlTitle,
                    tvSelectType, tvStudentReport, tvTitle, viewDriver);
        }
        // Reached only by a break; the message carries the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
