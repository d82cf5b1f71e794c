/*
 * This tag popup adds a highlightInfo flag, which tints the popup's own view_line divider and is
 * passed on to the adapter for the rows. A tap moves the highlight, dismisses the popup, then
 * calls the registered listener. Callers can also read or change the selection directly and read
 * back the listener. The adapter outlives a dismiss, so the selection is kept between showings of
 * the same instance.
 */
package com.brasavia.pptAssistant.homework.word.tagSelectPopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.MaxHeightRecyclerView;
import com.drabelia.mkbase.utils.GsonUtil;

import java.util.List;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import app.popup.model.NestedPopBean;

import razerdp.basepopup.BasePopupWindow;

public class TagSelectPopupView extends BasePopupWindow {
    private TagSelectPopAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public TagSelectPopupView(Fragment fragment, @Nullable List<NestedPopBean> data, int selectedIndex, boolean highlightInfo) {
        super(fragment);
        initView(fragment.requireContext(), data, selectedIndex, highlightInfo);
    }

    private void initView(Context context, @Nullable List<NestedPopBean> data, int selectedIndex, boolean highlightInfo) {
        // Dims the area behind the popup with black at about 20% opacity (alpha 0x33 of 0xFF).
        setBackgroundColor(0x33000000);
        if(highlightInfo){
            // This view_line lives in the popup's own layout; the adapter tints the view_line
            // inside each row separately.
            findViewById(ViewIds.view_line).setBackgroundColor(Color.parseColor("#e0f1ee"));
        }
        setAlignBackground(true);
        MaxHeightRecyclerView mRecyclerView = (MaxHeightRecyclerView) findViewById(ViewIds.mRecyclerView);
        // Limits the list to 60% of the screen height; a 1600 px screen gives 960 px.
        mRecyclerView.setMaxHeight((int) (ScreenConfig.getScreenHeight() * 0.6));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TagSelectPopAdapter(data, highlightInfo);
        // Sets the selection before the adapter is attached, so the first draw already has the
        // right row highlighted.
        adapter.setSelectedPosition(selectedIndex);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.popup_home_work_tag_view);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The highlight moves before dismiss; the listener then runs after the popup has started
        // closing.
        this.adapter.setSelectedPosition(position);
        dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position);
        }

    }

    public int findSelectedIndex(List<NestedPopBean> data) {
        // Equal JSON text of both lists means the same tags, so the stored selection still
        // applies; otherwise -1 is returned.
        if (adapter != null && GsonUtil.toJson(data).equals(GsonUtil.toJson(adapter.getData()))) {
            return adapter.getSelectedPosition();
        } else {
            return -1;
        }
    }

    public int getSelectedPosition() {
        // initView always assigns adapter during construction, so this is usable right after the
        // constructor returns.
        return adapter.getSelectedPosition();
    }

    public void setSelectedPosition(int position){
        // Unlike a tap, this only moves the highlight: the popup stays open and no listener is
        // called.
        adapter.setSelectedPosition(position);
    }

    public BaseQuickAdapter.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
