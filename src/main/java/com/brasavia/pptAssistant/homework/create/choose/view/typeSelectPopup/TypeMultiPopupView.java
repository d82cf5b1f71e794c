/*
 * A two-list popup for picking a type from a fixed tree: a left item with children fills the right
 * list with them, while a left item without children or a right row is the final pick, which
 * dismisses the popup and goes to TypeSelectListener when one is set. Nothing is loaded over the
 * network, and no earlier pick is remembered or re-highlighted.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.view.MaxHeightRecyclerView;
import com.brasavia.common.utils.ScreenConfig;

import java.util.ArrayList;
import java.util.List;

import app.popup.model.NestedPopBean;
import app.res3.LayoutIds;
import app.res3.ViewIds;

import razerdp.basepopup.BasePopupWindow;

public class TypeMultiPopupView extends BasePopupWindow {
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;

    private Context context;
    private TypeSelectListener listener;
    private List<NestedPopBean> items;

    /**
     * initViews needs items and context, so both are assigned first.
     */
    public TypeMultiPopupView(Fragment fragment, List<NestedPopBean> items) {
        super(fragment);
        this.context = fragment.requireContext();
        this.items = items;
        initViews();
        setAlignBackground(true);
        setBackgroundColor(0x33000000);
    }

    private void initViews() {
        boolean hasChildren = false;
        for (NestedPopBean item : items) {
            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                hasChildren = true;
                break;
            }
        }
        // 初始化左侧RecyclerView
        MaxHeightRecyclerView leftRecyclerView = (MaxHeightRecyclerView) findViewById(ViewIds.leftRecyclerView);
        leftAdapter = new TypeSelectPopLeftAdapter(items, hasChildren ? LayoutIds.item_home_work_type_select_left : LayoutIds.item_home_work_tag_select);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(leftAdapter);
        leftRecyclerView.setMaxHeight((int) (ScreenConfig.getScreenHeight() *0.6));
        // 初始化右侧RecyclerView（初始为空）
        MaxHeightRecyclerView rightRecyclerView = (MaxHeightRecyclerView) findViewById(ViewIds.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.setMaxHeight((int) (ScreenConfig.getScreenHeight() *0.6));
        // 左侧菜单点击事件
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The right list is a local view, so it reaches the handler through this lambda rather
            // than a field.
            onLeftItemClick(rightRecyclerView, adapter, view, position);
        });
        // 右侧菜单点击事件
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            onRightItemClick(adapter, view, position);
        });
    }

    private void onLeftItemClick(MaxHeightRecyclerView rightRecyclerView, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NestedPopBean item = leftAdapter.getItem(position);
        if (item != null) {
            // A null or empty children list makes the left row a leaf, that is, a final pick.
            if (item.getChildren() == null || item.getChildren().isEmpty()) {
                // Without a listener a leaf click only hides and empties the right list; the left
                // highlight does not move.
                if (listener != null) {
                    dismiss();
                    leftAdapter.setSelectedPosition(position);
                    listener.onSelected(item);
                }
                rightRecyclerView.setVisibility(View.GONE);
                rightAdapter.replaceData(new ArrayList<>());
            } else {
                // For a parent the right highlight is cleared before the new children are shown,
                // so a row index picked under another parent is not carried over.
                leftAdapter.setSelectedPosition(position);
                rightRecyclerView.setVisibility(View.VISIBLE);
                // 设置右侧数据
                rightAdapter.setSelectedPosition(-1);
                rightAdapter.replaceData(item.getChildren());
            }
        }
    }

    private void onRightItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NestedPopBean item = rightAdapter.getItem(position);
        // The item comes straight from the right adapter and is passed on as is; row 0 has no
        // special meaning here.
        if (listener != null) {
            rightAdapter.setSelectedPosition(position);
            dismiss();
            listener.onSelected(item);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_middle_multi);
    }

    public void setOnSelectListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口
     */
    public interface TypeSelectListener {
        void onSelected(NestedPopBean item);
    }
}
