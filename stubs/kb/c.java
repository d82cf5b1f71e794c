// Stands in for MagicIndicator's pager indicator interface (IPagerIndicator), under its obfuscated name kb.c.
package kb;

import android.view.View;

import java.util.List;

public interface c {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The navigator hands over its title views, in page order, whenever it lays them out. */
    void onPositionDataProvide(List<View> titleViews);
}
