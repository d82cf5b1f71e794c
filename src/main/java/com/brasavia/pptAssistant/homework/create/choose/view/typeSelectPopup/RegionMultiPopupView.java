/*
 * A two-list popup for picking a region: the left list shows the given items and, when multiSelect
 * is on, clicking one with a non-empty value loads its sub-regions over HTTP into the right list
 * and caches them as that item's children. With a listener set, a final left pick or a right-row
 * click dismisses the popup and reports a NestedPopBean through RegionSelectListener. selectedItem
 * remembers the last choice so it can be highlighted again, and selectCity rebuilds that state
 * from a saved city, loading its sub-regions when asked. Both loads go through requestRegions.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.MaxHeightRecyclerView;
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.RegionModel;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.utils.RxSchedulers;
import com.drabelia.mkbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import api.ApiUrls;
import app.popup.model.NestedPopBean;
import app.res3.LayoutIds;
import app.res3.ViewIds;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.Observable;

public class RegionMultiPopupView extends BasePopupWindow {
    /**
     * When false, each left click is a final choice and the right list stays hidden.
     */
    private boolean multiSelect;
    private TypeSelectPopLeftAdapter leftAdapter;
    private TypeSelectPopRightAdapter rightAdapter;
    private Context context;
    private List<NestedPopBean> items;
    private RegionSelectListener listener;
    /**
     * Last choice; for sub-region rows and for selectCity its tag holds the parent id (pid or
     * parentCode), which is how a left row recognizes that the choice lies under it.
     */
    private NestedPopBean selectedItem;
    private MaxHeightRecyclerView leftRecyclerView;
    private MaxHeightRecyclerView rightRecyclerView;

    public RegionMultiPopupView(Fragment fragment, List<NestedPopBean> items, boolean multiSelect) {
        super(fragment);
        this.context = fragment.requireContext();
        this.items = items;
        this.multiSelect = multiSelect;
        // initViews reads items and context, so it must run after both are assigned.
        initViews();
        setAlignBackground(true);
        setBackgroundColor(0x33000000);
    }

    private static void logLoadError(Throwable throwable) {
        ToastUtils.show("获取地区失败 " + throwable.getMessage());
    }

    /**
     * Rebuilds the right list for a parent: row 0 is a "全部" entry carrying the parent's own value,
     * followed by one row per RegionModel with its name, id and pid as tag. The list is stored as
     * the parent's children, so later clicks on the same parent reuse it without a new request.
     */
    private void applyRegionChildren(NestedPopBean item, List<RegionModel> list) {
        List<NestedPopBean> children = new ArrayList<>();
        children.add(new NestedPopBean("全部", item.getValue()));
        for (RegionModel regionModel : list) {
            NestedPopBean nested = new NestedPopBean(regionModel.getRegionName(), regionModel.getId());
            nested.setTag(regionModel.getPid());
            children.add(nested);
        }
        item.setChildren(children);
        rightAdapter.replaceData(item.getChildren());
        // Re-highlights the previous choice only when it is the parent itself or lies under it by
        // tag; otherwise clears the highlight. Example: selectedItem with value "C" and tag "P"
        // under parent "P" makes selectItem look for the row with value "C".
        if (selectedItem != null && (item.getValue().equals(selectedItem.getValue()) || item.getValue().equals(selectedItem.getTag()))) {
            rightAdapter.selectItem(selectedItem);
        } else {
            rightAdapter.setSelectedPosition(-1);
        }
    }

    private Observable<List<RegionModel>> requestRegions(String str) {
        return MkHttp.get(ApiUrls.getRegionInfo())
                .checkParam("regionId", str)
                .asList(RegionModel.class)
                .compose(RxSchedulers.applySchedulers());
    }

    private void onLeftItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NestedPopBean item = leftAdapter.getItem(position);
        if (item != null) {
            // Within left clicks, only this branch shows the right list; an item with an empty
            // value counts as a final choice even in multiSelect mode.
            if (multiSelect && !TextUtils.isEmpty(item.getValue())) {
                if (item.getChildren() == null || item.getChildren().isEmpty()) {
                    requestRegions(item.getValue()).subscribe(list -> {
                        // The reply is applied only if this same object is still the selected left
                        // row, so a late reply for a row the user has left does not overwrite the
                        // right list.
                        if (leftAdapter.getItem(leftAdapter.getSelectedPosition()) == item) {
                            applyRegionChildren(item, list);
                        }
                    }, e -> {
                        logLoadError(e);
                    }).isDisposed();
                } else {
                    rightAdapter.replaceData(item.getChildren());
                }
                leftAdapter.setSelectedPosition(position);
                rightRecyclerView.setVisibility(View.VISIBLE);
                // Runs against what the right adapter holds now; while a load is pending that is
                // still the previous list, and applyRegionChildren repeats this check once the new
                // rows arrive.
                if (selectedItem != null && (item.getValue().equals(selectedItem.getValue()) || item.getValue().equals(selectedItem.getTag()))) {
                    rightAdapter.selectItem(selectedItem);
                } else {
                    rightAdapter.setSelectedPosition(-1);
                }
            } else {
                // Without a listener the click neither dismisses nor moves the selection, but the
                // right list is still hidden and emptied.
                if (listener != null) {
                    dismiss();
                    leftAdapter.setSelectedPosition(position);
                    selectedItem = item;
                    listener.onSelected(item);
                }
                rightRecyclerView.setVisibility(View.GONE);
                rightAdapter.replaceData(new ArrayList<>());
            }
        }
    }

    private void onRightItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NestedPopBean item = rightAdapter.getItem(position);
        if (listener != null && item != null) {
            // Row 0 is the "全部" entry, so the parent from the left list is reported and becomes
            // selectedItem instead of that synthetic bean.
            if (position == 0) {
                item = leftAdapter.getItem(leftAdapter.getSelectedPosition());
            }
            rightAdapter.setSelectedPosition(position);
            dismiss();
            selectedItem = item;
            listener.onSelected(item);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_middle_multi);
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
        leftRecyclerView = (MaxHeightRecyclerView) findViewById(ViewIds.leftRecyclerView);
        // The layout is chosen once here, from whether any item already has children, so children
        // loaded later do not change it.
        leftAdapter = new TypeSelectPopLeftAdapter(items, hasChildren ? LayoutIds.item_home_work_type_select_left : LayoutIds.item_home_work_tag_select);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(leftAdapter);
        // Caps the list at 60% of screen height, for example 1200 px on a 2000 px screen; the cast
        // drops any fraction.
        leftRecyclerView.setMaxHeight((int) (ScreenConfig.getScreenHeight() * 0.6));
        // 初始化右侧RecyclerView（初始为空）
        rightRecyclerView = (MaxHeightRecyclerView) findViewById(ViewIds.rightRecyclerView);
        rightAdapter = new TypeSelectPopRightAdapter(new ArrayList<>());
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.setMaxHeight((int) (ScreenConfig.getScreenHeight() * 0.6));
        // 左侧菜单点击事件
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLeftItemClick(adapter, view, position);
        });
        // 右侧菜单点击事件
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            onRightItemClick(adapter, view, position);
        });
    }

    public void setOnSelectListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Errors from selectCity's load are dropped without a toast, unlike the left-click path, which
     * reports through logLoadError.
     */
    private static void ignoreError(Throwable throwable) {
    }

    private void applyCityRegions(JyeooConfigSaveBean.CityBean cityBean, List<RegionModel> list) {
        List<NestedPopBean> children = new ArrayList<>();
        NestedPopBean parent = null;
        // The "全部" row and the caching happen only when a left row other than index 0 is selected;
        // with index 0 the right list keeps its previous contents.
        if (leftAdapter.getSelectedPosition() > 0) {
            parent = leftAdapter.getItem(leftAdapter.getSelectedPosition());
            if (parent != null) {
                children.add(new NestedPopBean("全部", parent.getValue()));
            }
        }
        for (RegionModel regionModel : list) {
            NestedPopBean nested = new NestedPopBean(regionModel.getRegionName(), regionModel.getId());
            nested.setTag(regionModel.getPid());
            children.add(nested);
        }
        if (parent != null) {
            parent.setChildren(children);
            rightAdapter.replaceData(children);
        }
        // Defaults the highlight to row 0 and moves it only if a row's value equals the city key;
        // a saved city whose key matches no row keeps row 0 highlighted.
        rightAdapter.setSelectedPosition(0);
        for (int i = 0; i < rightAdapter.getItemCount(); i++) {
            NestedPopBean nested = rightAdapter.getItem(i);
            if (nested != null && nested.getValue().equals(cityBean.getKey())) {
                rightAdapter.setSelectedPosition(i);
                rightRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    public void selectCity(JyeooConfigSaveBean.CityBean cityBean, boolean z) {
        // Records the saved city as the current choice before anything loads, so later left clicks
        // can re-highlight it through the value and tag check.
        selectedItem = new NestedPopBean(cityBean.getName(), cityBean.getKey()).setTag(cityBean.getParentCode());
        if (!TextUtils.isEmpty(cityBean.getKey()) || !TextUtils.isEmpty(cityBean.getParentCode())) {
            for (int i = 0; i < leftAdapter.getItemCount(); i++) {
                NestedPopBean nested = leftAdapter.getItem(i);
                // Picks the first left row whose value is either the city key or its parent code.
                if (nested != null && (nested.getValue().equals(cityBean.getKey()) || nested.getValue().equals(cityBean.getParentCode()))) {
                    leftAdapter.setSelectedPosition(i);
                    leftRecyclerView.scrollToPosition(i);
                    break;
                }
            }
            if (!z) {
                rightRecyclerView.setVisibility(View.GONE);
                return;
            }
            rightRecyclerView.setVisibility(View.VISIBLE);
            // Loads the children of the parent code when present, else of the key; for key "C"
            // with parent "P" the children of "P" are loaded.
            String regionId = !TextUtils.isEmpty(cityBean.getParentCode()) ? cityBean.getParentCode() : cityBean.getKey();
            requestRegions(regionId).subscribe(list -> {
                        applyCityRegions(cityBean, list);
                    }, e -> {
                        ignoreError(e);
                    }
            ).isDisposed();
        } else {
            // With neither key nor parent code, left row 0 is selected and no request is made.
            rightRecyclerView.setVisibility(View.GONE);
            leftAdapter.setSelectedPosition(0);
        }
    }

    /**
     * 回调接口
     */
    public interface RegionSelectListener {
        void onSelected(NestedPopBean item);
    }
}
