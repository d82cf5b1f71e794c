// Stands in for zhy's TagAdapter: supplies TagFlowLayout with one view per item and hears about selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Unlike zhy's TagAdapter, this stub has no preset selection (setSelectedList), so every tag
 * starts unselected after setAdapter.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
