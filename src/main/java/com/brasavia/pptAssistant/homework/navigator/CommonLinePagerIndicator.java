/*
 * A line pager indicator that by default ignores page selection. With suppressScroll false,
 * selecting a page moves the line there at once by reporting a scroll to that position with zero
 * offset.
 */
package com.brasavia.pptAssistant.homework.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonLinePagerIndicator extends LinePagerIndicator {

    private boolean suppressScroll ;

    public CommonLinePagerIndicator(Context context) {
        this(context, true);
    }

    public CommonLinePagerIndicator(Context context, boolean suppressScroll) {
        super(context);
        this.suppressScroll = suppressScroll ;
    }

    @Override
    public void onPageSelected(int position) {

        if ( ! suppressScroll ) {
            super.onPageScrolled(position, 0, 0);
        }

    }

}
