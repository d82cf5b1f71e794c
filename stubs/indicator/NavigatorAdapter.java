// Stands in for MagicIndicator's CommonNavigatorAdapter under the name the tree's adapters use.
package indicator;

import android.content.Context;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class NavigatorAdapter extends CommonNavigatorAdapter {
    @Override
    public abstract PagerIndicator getIndicator(Context context);

    @Override
    public abstract PagerTitleView getTitleView(Context context, int index);
}
