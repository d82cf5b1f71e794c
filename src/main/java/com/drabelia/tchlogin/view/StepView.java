/*
 * Shows registration progress over three steps. Each constructor inflates the step layout into
 * this view and caches its step boxes, labels, icons and two lines; setStep then restyles them for
 * the current step. Steps before the current one get the complete background, with the label
 * hidden and the icon shown. The current step gets the selected background and a green label, and
 * lines up to it take the complete color.
 */
package com.drabelia.tchlogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ColorRes2;
import app.resources.DrawableRes2;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * @description 注册-步骤视图
 */
public class StepView extends ConstraintLayout {
    private Context context;
    /**
     * Step boxes, switched between the selected and complete backgrounds by setStep.
     */
    private RelativeLayout stepOneLayout;
    private RelativeLayout stepTwoLayout;
    private RelativeLayout stepThreeLayout;

    /**
     * Step labels; the current one turns green and earlier ones are hidden.
     */
    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;

    /**
     * Icons made visible in place of the labels of finished steps.
     */
    private ImageView stepOneIcon;
    private ImageView stepTwoIcon;
    private ImageView stepThreeIcon;

    /**
     * Recolored to the complete color from step 2 on, with lineView2 following from step 3.
     */
    private View lineView;
    private View lineView2;

    public StepView(Context context) {
        super(context);
        initViews(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, the layout is attached as children and this view is returned, so view
        // and this are the same object.
        View view = inflater.inflate(LayoutIds.register_setp_view, this);

        stepOneLayout = view.findViewById(ViewIds.fl_step_one);
        stepTwoLayout = view.findViewById(ViewIds.fl_step_two);
        stepThreeLayout = view.findViewById(ViewIds.fl_step_three);

        stepOneText = view.findViewById(ViewIds.tv_step_one);
        stepTwoText = view.findViewById(ViewIds.tv_step_two);
        stepThreeText = view.findViewById(ViewIds.tv_step_three);

        stepOneIcon = view.findViewById(ViewIds.img_step_one);
        stepTwoIcon = view.findViewById(ViewIds.img_step_two);
        stepThreeIcon = view.findViewById(ViewIds.img_step_three);

        lineView = view.findViewById(ViewIds.line_view);
        lineView2 = view.findViewById(ViewIds.line_view2);
    }

    /**
     * Each case sets only what its step needs and resets nothing, so the look is right only when
     * steps increase; with 1 after 3, step one's icon stays shown and step two stays complete.
     * Values other than 1 to 3 change nothing.
     */
    public void setStep(int index) {
        switch (index) {
            case 1:
                stepOneLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_selected);
                stepOneText.setTextColor(getResources().getColor(ColorRes2.text_green));
                break;
            // Step one is marked finished: complete background, icon instead of label, and the
            // first line recolored.
            case 2:
                stepOneLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_complete);
                stepTwoLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_selected);
                stepOneText.setVisibility(GONE);
                stepOneIcon.setVisibility(VISIBLE);
                stepTwoText.setTextColor(getResources().getColor(ColorRes2.text_green));
                lineView.setBackgroundColor(getResources().getColor(ColorRes2.line_complete));
                break;
            case 3:
                stepOneLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_complete);
                stepTwoLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_complete);
                stepThreeLayout.setBackgroundResource(DrawableRes2.item_step_view_shape_selected);
                stepOneText.setVisibility(GONE);
                stepTwoText.setVisibility(GONE);
                stepOneIcon.setVisibility(VISIBLE);
                stepTwoIcon.setVisibility(VISIBLE);
                stepThreeText.setTextColor(getResources().getColor(ColorRes2.text_green));
                lineView.setBackgroundColor(getResources().getColor(ColorRes2.line_complete));
                lineView2.setBackgroundColor(getResources().getColor(ColorRes2.line_complete));
                break;
        }
    }
}
