/*
 * Shows a list of items in a popup: each T is turned into a pop bean, and the beans go into a
 * PopupAdapter inside a vertical RecyclerView with list dividers. The adapter keeps the selected
 * position. items is kept in the same order as the adapter's beans, so getSelectedItem can map
 * that position back to the original T. A row click stores the new position, closes the popup and
 * then reports the position to the listener.
 */
package com.brasavia.pptAssistant.evaluation.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.view.pop.PopItemDecoration;
import com.brasavia.common.view.pop.PopupAdapter;
import com.drabelia.mkbase.ext.ResourceExt;

import java.util.ArrayList;
import java.util.List;

import app.popup.model.PopBeanProvider;
import app.res3.DrawableRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

import razerdp.basepopup.BasePopupWindow;

public class TopPopup<T extends PopBeanProvider> extends BasePopupWindow {

    private PopupAdapter adapter;
    private List<T> items = new ArrayList<>();
    /**
     * Read only when the view is built and passed to PopupAdapter there, so changing it afterwards
     * does not alter the list.
     */
    private Boolean checkable;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public TopPopup(Context context, Boolean checkable, ItemSelectListener listener) {
        super(context);
        this.checkable = checkable;
        initView(listener);
    }

    private void initView(ItemSelectListener listener) {
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PopupAdapter(null, checkable);
        recyclerView.setAdapter(adapter);
        PopItemDecoration decoration = new PopItemDecoration(getContext(), LinearLayoutManager.VERTICAL);

        // If the divider drawable cannot be loaded, the decoration keeps its own default instead
        // of receiving null.
        Drawable drawable = ResourceExt.getDrawable(DrawableRes2.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setShowLastDivider(true);

        recyclerView.addItemDecoration(decoration);
        // The listener passed to the constructor is captured here; it may be null, and
        // onItemClicked checks for that.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClicked(listener, quickAdapter, itemView, position));
        setAlignBackground(true);
        // ARGB value: black with alpha 0x33 out of 0xFF, giving a translucent dark background.
        setBackgroundColor(0x33000000);
    }

    private void onItemClicked(ItemSelectListener listener, BaseQuickAdapter quickAdapter, View itemView, int position) {
        // The selection is stored before dismiss() and the listener run, so the listener already sees
        // the new position through getSelectedItem.
        selectPosition(position);
        dismiss();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Nullable
    public T getSelectedItem() {
        int selectedPosition = adapter.getSelectedPosition();
        // Returns null when no items are set or the adapter's position is past the end, for
        // example position 3 with three items.
        if (items != null && items.size() > 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition);
        }
        return null;
    }

    public void setItems(List<T> items, int selectedPos) {
        // The caller's list is copied rather than kept, so later changes to it do not reach the
        // popup; the beans are built in the same order, so indices line up.
        this.items.clear();
        this.items.addAll(items);
        List beans = new ArrayList<>(items.size());
        for (T item : items) {
            beans.add(item.createPopBean());
        }
        adapter.replaceData(beans);
        adapter.setSelectedPosition(selectedPos);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_middle_top);
    }

    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }
}
