/*
 * Lists PopBeanProvider items in a dimmed popup. Each item is turned into a NestedPopBean through
 * createPopBean for a PopupAdapter, while the typed items stay in a list owned by the popup. The
 * selected index lives only in the adapter, and getSelectedItem maps it back onto that list. A
 * click first marks the row as selected, then dismisses the popup, then notifies the listener.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabelia.mkbase.ext.ResourceExt;

import app.popup.model.NestedPopBean;
import app.popup.model.PopBeanProvider;
import resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopMiddlePopup<T extends PopBeanProvider> extends BasePopupWindow {
    private PopupAdapter adapter;
    private List<T> items = new ArrayList<>();
    /**
     * initView reads this when it creates the adapter, so it must be set before initView runs; the
     * Fragment constructor keeps the default, true.
     */
    private Boolean fullWidth = true;

    public TopMiddlePopup(Fragment fragment, OnPopupItemClickListener listener) {
        super(fragment);
        initView(listener);
    }

    public TopMiddlePopup(Context context, boolean fullWidth, OnPopupItemClickListener listener) {
        super(context);
        // Assigned before initView so the adapter is built with the caller's width mode.
        this.fullWidth = fullWidth;
        initView(listener);
    }

    private void initView(OnPopupItemClickListener listener) {
        RecyclerView rv = findViewById(ResourceIds.popup_lv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data; setItems or refreshItems fill it.
        adapter = new PopupAdapter(null, fullWidth);
        rv.setAdapter(adapter);

        //добавляем разделитель
        PopItemDecoration decoration = new PopItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourceExt.getDrawable(Drawables.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setHideLastDivider(true);
        rv.addItemDecoration(decoration);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(listener, adapter1, view, position));

        setAlignBackground(true);


        // An alpha of 0x33 is 51 of 255, about 20 percent black over the background.
        setBackgroundColor(0x33000000);
    }

    private void onItemClick(OnPopupItemClickListener listener, BaseQuickAdapter adapter, View view, int position) {
        // Selection is stored before the callback, so the listener can call getSelectedItem and
        // get the clicked item.
        setSelectedPosition(position);
        dismiss();
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    /**
     * Rebuilds the row beans from the current items without touching the selection; use it after
     * changing the list returned by getItems.
     */
    public void refreshItems() {
        List<NestedPopBean> list = new ArrayList<>(items.size());
        for (T item : items) {
            list.add(item.createPopBean());
        }
        adapter.replaceData(list);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 获取选中项
     */
    @Nullable
    public T getSelectedItem() {
        int position = adapter.getSelectedPosition();
        // Out-of-range selections return null: with 3 items, positions -1 and 3 both give null.
        if (null != items && items.size() > 0 && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_middle);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }

    public void setItems(List<T> items, int currentPosition) {
        // Clears and refills the list rather than reassigning it, so the list handed out by
        // getItems stays the live one; a null argument throws.
        this.items.clear();
        this.items.addAll(items);

        List<NestedPopBean> list = new ArrayList<>(items.size());
        for (T item : items) {
            list.add(item.createPopBean());
        }
        adapter.replaceData(list);
        adapter.setSelectedPosition(currentPosition);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }
}
