// Stands in for MagicIndicator's CommonNavigatorAdapter: supplies CommonNavigator with its titles and indicator.
// The navigator reads a(), b() and c(); they fall back to getCount(), getIndicator() and getTitleView().
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public int a() {
        return getCount();
    }

    public kb.c b(Context context) {
        return getIndicator(context);
    }

    public kb.d_2 c(Context context, int index) {
        return getTitleView(context, index);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
