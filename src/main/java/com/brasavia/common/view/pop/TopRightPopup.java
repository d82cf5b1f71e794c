/*
 * Shows NestedPopBean rows through a PopupAdapter in the right-hand popup layout, dimmed and
 * capped at 80 percent of the screen height. Taps go straight to the caller's listener. The
 * highlighted row changes only when setSelectedPosition is called, since nothing here updates it
 * on click.
 */
package com.brasavia.common.view.pop;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.ScreenConfig;
import com.drabelia.mkbase.ext.ResourceExt;

import app.popup.model.NestedPopBean;
import resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopRightPopup extends BasePopupWindow {

    private PopupAdapter adapter;

    private List<NestedPopBean> items;
    private BaseQuickAdapter.OnItemClickListener listener;
    private RecyclerView recyclerView;


    public TopRightPopup(Fragment fragment, BaseQuickAdapter.OnItemClickListener listener, List<NestedPopBean> items) {
        super(fragment);
        initView(listener, items);
    }

    private void initView(BaseQuickAdapter.OnItemClickListener listener, List<NestedPopBean> items) {
        this.items = items;
        this.listener = listener;
        recyclerView = findViewById(ResourceIds.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows have wrapped width with 20dp side margins and 15dp icons, as PopupAdapter draws
        // them.
        adapter = new PopupAdapter(this.items, false);
        recyclerView.setAdapter(adapter);
        // 添加分割线
        PopItemDecoration decoration = new PopItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourceExt.getDrawable(Drawables.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setHideLastDivider(true);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(this.listener);
        // 半透明背景
        setBackgroundColor(0x33000000);
        // The cast truncates, so a 2340px screen gives 1872.0 and then 1872px.
        setMaxHeight((int)(ScreenConfig.getScreenHeight() * 0.8));
        setAlignBackground(true);
    }


    /**
     * Returns -1 until a position has been set.
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * Redraws all rows so only the new position shows the main colour.
     */
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_right);
    }
}
