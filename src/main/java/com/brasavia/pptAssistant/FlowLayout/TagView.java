/*
 * Wraps one tag view in a FrameLayout that can be checked, so drawables on this view can react to
 * the checked state. setChecked and toggle update the flag and refresh the drawable state.
 * onCreateDrawableState adds state_checked while the view is checked.
 */
package com.brasavia.pptAssistant.FlowLayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public TagView(Context context) {
        super(context);
    }

    //第一个子控件就是标签View
    public View getTagView(){
        // Returns null when no child has been added yet.
        return getChildAt(0);
    }

    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the array has room to merge state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()){
            mergeDrawableStates(drawableState,CHECKED_STATE_SET);
        }
        return  drawableState;
    }

    @Override
    public void setChecked(boolean b) {
        // Refreshing only on a real change avoids rebuilding the drawable state for nothing.
        if (checked != b) {
            checked = b;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
