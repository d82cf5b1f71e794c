// Stands in for MagicIndicator's IPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The navigator hands over its title views, in page order, whenever it lays them out. */
    void onPositionDataProvide(List<View> titleViews);
}
