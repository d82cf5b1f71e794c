/*
 * PagerTitleAdapter whose getIndicator returns null instead of building the line indicator. Both
 * constructors take a ViewPager, so suppressScroll is always true.
 */
package app.pager2;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class TitleNavigatorAdapter extends PagerTitleAdapter {

    public TitleNavigatorAdapter(@Nullable ViewPager viewPager,
            String[] titles) {
        super(viewPager, titles);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public TitleNavigatorAdapter(@Nullable ViewPager viewPager,
            String[] titles, float textSize) {
        super(viewPager, titles, textSize);
    }
}
