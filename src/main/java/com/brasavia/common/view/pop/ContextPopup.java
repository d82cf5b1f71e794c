/*
 * Shows a list of NestedPopBean entries in a vertical RecyclerView popup with dividers. Tapping a
 * row passes its position to the listener set through setListener, then dismisses the popup. The
 * adapter is local to initView and is never given a selection, so no row is highlighted.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.popup.model.NestedPopBean;
import resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ContextPopup extends BasePopupWindow {
    private Context context;
    private List<NestedPopBean> items;
    private OnPopupItemClickListener listener;


    public ContextPopup(Context context, List<NestedPopBean> items) {
        super(context);
        this.context = context;
        this.items = items;
        // initView looks up popup_lv in the layout returned by onCreateContentView, so it runs
        // after the super constructor.
        initView();
    }

    private void initView() {
        RecyclerView rv = findViewById(ResourceIds.popup_lv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        PopupAdapter adapter = new PopupAdapter(items, false);
        rv.setAdapter(adapter);
        //添加分割线
        PopItemDecoration decoration = new PopItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(Drawables.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setHideLastDivider(true);
        rv.addItemDecoration(decoration);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        // This popup uses top gravity and a transparent background, unlike the other popups here,
        // which dim the screen with 0x33000000.
        setPopupGravity(Gravity.TOP);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null listener is allowed, and the popup still dismisses.
        if (null != listener) {
            listener.onItemClick(position);
        }
        // Dismissal comes after the callback, so the listener runs before the popup is closed.
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_context_popup);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }
}
