/*
 * A pager title whose text size, boldness and colour follow selection. During swipes, onEnter and
 * onLeave change only size and bold. onSelected and onDeselected also set the final colour, but
 * only when suppressStateChange is false. The normal size is captured by setTextSize and the
 * selected size by setSelectedTextSize, and applyState chooses between them.
 */
package com.brasavia.pptAssistant.homework.navigator;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 1. 动态改变TextView的大小
 * 2. 动态改变是否粗体显示
 * 3. 动态改变文本的颜色
 */
public class SizeChangePagerTitleView extends ColorTransitionPagerTitleView {

    private float selectedTextSize ;
    private float normalTextSize;

    /**
     * 选中时是否切换为粗体
     */
    private boolean changeBold = false ;

    private boolean suppressStateChange ;

    /**
     * Defaults to suppressing the state changes in onDeselected and onSelected; onEnter and onLeave still apply size and bold.
     */
    public SizeChangePagerTitleView(Context context) {
        this(context,true);
    }

    public SizeChangePagerTitleView(Context context, boolean suppressStateChange) {
        super(context);
        this.suppressStateChange = suppressStateChange ;
    }

    @Override
    public void onDeselected(int index, int totalCount){
        // Runs only when suppressStateChange is false, and unlike onEnter and onLeave it also updates the
        // colour.
        if ( ! suppressStateChange ) {
            applyState(false,true);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight){
        super.onEnter(index,totalCount,enterPercent,leftToRight);;
        // Only size and bold change here, never the colour, and only once enterPercent is above 0.
        if ( enterPercent > 0 ) {
            applyState(true,false);
        }
    }

    @Override
    public void onSelected(int index, int totalCount){
        if ( ! suppressStateChange ) {
            applyState(true,true);
        }

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight){
        super.onLeave(index,totalCount,leavePercent,leftToRight);
        if (leavePercent > 0) {
            applyState(false,false);
        }
    }


    /**
     * Size only changes once setSelectedTextSize has given a non-zero value. The normal size comes
     * from the last setTextSize call, so that call must come first or deselecting would apply 0
     * px. super.setTextSize is used here so the selected size never overwrites normalTextSize.
     */
    private void applyState(boolean selected,boolean changeColor) {

        if (selectedTextSize != 0) {
            float v = selected ? selectedTextSize : normalTextSize;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
        }
        if (changeBold) {
            getPaint().setFakeBoldText(selected);
        }

        if ( changeColor ) {
            setTextColor(selected ? mSelectedColor : mNormalColor);
        }

    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setChangeBold(boolean changeBold) {
        this.changeBold = changeBold;
    }

    /**
     * Converts any unit to pixels before keeping it as the normal size: 16 sp at a scale of 3
     * becomes 48 px, which applyState later sets back in pixels.
     */
    @Override
    public void setTextSize(int unit, float size) {
        float v = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
        normalTextSize = v;
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

}
