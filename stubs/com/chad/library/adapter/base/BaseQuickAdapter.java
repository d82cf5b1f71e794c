// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base, CymChad), which
// no registry serves: binds its items to item views inflated from a layout id (convert), fires item click, child
// click and long click listeners, and carries header/footer views, an empty view, a load-more row and the
// expand/collapse of IExpandable items.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private View mEmptyView;
    private boolean mIsUseEmpty = true;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private boolean mUpFetchEnable = false;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void setNewDiffData(BaseQuickDiffCallback<T> callback) {
        callback.setOldList(mData);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        boolean emptyBefore = getEmptyViewCount() == 1;
        mData = callback.getNewList();
        // The empty view stands in the list while there is no data, so item positions don't match the diff's.
        if (emptyBefore || getEmptyViewCount() == 1) {
            notifyDataSetChanged();
            return;
        }
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + getHeaderLayoutCount(), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + getHeaderLayoutCount(), toPosition + getHeaderLayoutCount());
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + getHeaderLayoutCount(), count, payload);
            }
        });
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void remove(int position) {
        // An out-of-range position is ignored here; the library's remove hands it straight to
        // List.remove, which throws IndexOutOfBoundsException.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    private void compatibilityDataSizeChanged(int size) {
        if ((mData == null ? 0 : mData.size()) == size) notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- recycler view ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding again simply rebinds here, while the library's bindToRecyclerView throws if a
        // RecyclerView is already bound.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    /** The span of each item in a grid; header, footer, empty and load-more rows always take the whole row. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private SpanSizeLookup mSpanSizeLookup;

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching through setAdapter records the RecyclerView here too, so getRecyclerView,
        // setEmptyView(int) and the posted load-more request work without bindToRecyclerView; the
        // library leaves it null until bindToRecyclerView or the two-argument
        // setOnLoadMoreListener sets it.
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup defaultLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) return gridManager.getSpanCount();
                    return mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount()) : defaultLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Ordinary rows get no load animation on attach here; the library runs the animation
        // chosen with openLoadAnimation at this point.
        if (isFixedViewType(holder.getItemViewType())
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    // ---- header, footer, empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int addHeaderView(View header) {
        // Headers, and footers below, are always appended to one vertical layout and the whole
        // list is refreshed; the library also takes an index and an orientation, inserts just that
        // row, and can remove or replace a single header or footer.
        if (mHeaderLayout == null) mHeaderLayout = newFixedLayout(header.getContext());
        boolean first = mHeaderLayout.getChildCount() == 0;
        mHeaderLayout.addView(header);
        if (first) notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newFixedLayout(footer.getContext());
        boolean first = mFooterLayout.getChildCount() == 0;
        mFooterLayout.addView(footer);
        if (first) notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        mEmptyView = emptyView;
        mIsUseEmpty = true;
        if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) throw new IllegalStateException("please bind recyclerView first!");
        setEmptyView(layoutResId, mRecyclerView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    public int getEmptyViewCount() {
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty || !mData.isEmpty() ? 0 : 1;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (getRecyclerView() == null) mRecyclerView = recyclerView;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** Turns load-more off when the rows shown do not fill the list (the whole page fits on screen). */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null) return;
        recyclerView.post(() -> {
            if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) setEnableLoadMore(true);
        });
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setUpFetchEnable(boolean enable) {
        mUpFetchEnable = enable;
    }

    public boolean isUpFetchEnable() {
        return mUpFetchEnable;
    }

    public interface UpFetchListener {
        void onUpFetch();
    }

    private UpFetchListener mUpFetchListener;
    private int mStartUpFetchPosition;
    private boolean mUpFetching;

    public void setUpFetchListener(UpFetchListener listener) {
        mUpFetchListener = listener;
    }

    public void setStartUpFetchPosition(int position) {
        mStartUpFetchPosition = position;
    }

    public void setUpFetching(boolean upFetching) {
        mUpFetching = upFetching;
    }

    public boolean isUpFetching() {
        return mUpFetching;
    }

    private void autoUpFetch(int position) {
        if (!mUpFetchEnable || mUpFetching || mUpFetchListener == null) return;
        if (position <= mStartUpFetchPosition) mUpFetchListener.onUpFetch();
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndMoreGone()) return 0;
        return mData.isEmpty() ? 0 : 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (gone) notifyItemRemoved(getLoadMoreViewPosition());
        else notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore() {
        // Loading is asked for only when the load-more row itself is bound; the library checks on
        // every row's bind and, through setPreLoadNumber, can ask that many rows before the end.
        if (getLoadMoreViewCount() == 0 || mLoading) return;
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mLoading = true;
        if (mRecyclerView != null) {
            mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---- view types and binding ----

    @Override
    public int getItemCount() {
        // While the empty view shows, header and footer rows stay in the list here; the library
        // drops them unless setHeaderAndEmpty or setHeaderFooterEmpty turned them on, and its
        // getItemViewType follows the same rule.
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        if (getEmptyViewCount() == 1) return position == header ? EMPTY_VIEW : FOOTER_VIEW;
        int adjPosition = position - header;
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        return adjPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // No MultiTypeDelegate is consulted here; the library asks one set with
        // setMultiTypeDelegate for the type and the layout before falling back to the default.
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(mLoadMoreView.createView(parent));
                holder.itemView.setOnClickListener(v -> {
                    // Only a failed row retries on a tap here; the library also lets a tap on the
                    // ended row load again once setEnableLoadMoreEndClick is on.
                    if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder here; the library finds the holder subclass the adapter
        // declares for K by reflection and builds that, so an adapter with its own holder class
        // gets a ClassCastException where the holder is used as that class.
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        View view = holder.itemView;
        // Both handlers go on every item view and look the listener up on each tap, so a listener
        // set after rows exist still fires and rows take clicks even with none set; the library
        // attaches them only if the listener is already set when the row is made.
        view.setOnClickListener(v -> {
            int position = holder.dataPosition();
            if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
        });
        view.setOnLongClickListener(v -> {
            int position = holder.dataPosition();
            return mOnItemLongClickListener != null && position >= 0 && mOnItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        autoUpFetch(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                autoLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        // A bind with payloads skips the up-fetch and load-more checks and leaves the load-more
        // row untouched; the library runs both checks and redraws that row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.adapter = this;
        if (!isFixedViewType(holder.getItemViewType())) {
            convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    // ---- expand and collapse ----

    @SuppressWarnings("unchecked")
    private IExpandable<Object> getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable<Object>) item : null;
    }

    private boolean hasSubItems(IExpandable<?> item) {
        return item != null && item.getSubItems() != null && item.getSubItems().size() > 0;
    }

    @SuppressWarnings("unchecked")
    private int recursiveExpand(int position, List<?> list) {
        int count = list.size();
        int pos = position + list.size() - 1;
        for (int i = list.size() - 1; i >= 0; i--, pos--) {
            Object item = list.get(i);
            if (item instanceof IExpandable) {
                IExpandable<?> expandable = (IExpandable<?>) item;
                if (expandable.isExpanded() && hasSubItems(expandable)) {
                    List<?> subList = expandable.getSubItems();
                    mData.addAll(pos + 1, (List<T>) subList);
                    count += recursiveExpand(pos + 1, subList);
                }
            }
        }
        return count;
    }

    /** Expands the item at the adapter position; returns how many items were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        position -= getHeaderLayoutCount();
        IExpandable<Object> expandable = getExpandableItem(position);
        if (expandable == null) return 0;
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        int subItemCount = 0;
        if (!expandable.isExpanded()) {
            List<Object> list = expandable.getSubItems();
            mData.addAll(position + 1, (List<T>) (List<?>) list);
            subItemCount += recursiveExpand(position + 1, list);
            expandable.setExpanded(true);
        }
        int parentPos = position + getHeaderLayoutCount();
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeInserted(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    public int expand(int position) {
        return expand(position, true, true);
    }

    public int expandAll(int position, boolean animate, boolean notify) {
        position -= getHeaderLayoutCount();
        T endItem = position + 1 < mData.size() ? getItem(position + 1) : null;
        IExpandable<Object> expandable = getExpandableItem(position);
        if (expandable == null) return 0;
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        int count = expand(position + getHeaderLayoutCount(), false, false);
        for (int i = position + 1; i < mData.size(); i++) {
            T item = getItem(i);
            // The stop item is matched by identity here; the library compares with equals, so an
            // equal but distinct item also ends its walk.
            if (item != null && item == endItem) break;
            if (getExpandableItem(i) != null) count += expand(i + getHeaderLayoutCount(), false, false);
        }
        if (notify) {
            if (animate) notifyItemRangeInserted(position + getHeaderLayoutCount() + 1, count);
            else notifyDataSetChanged();
        }
        return count;
    }

    public void expandAll() {
        for (int i = mData.size() - 1 + getHeaderLayoutCount(); i >= getHeaderLayoutCount(); i--) {
            expandAll(i, false, false);
        }
        notifyDataSetChanged();
    }

    private int recursiveCollapse(int position) {
        IExpandable<Object> expandable = getExpandableItem(position);
        if (expandable == null || !hasSubItems(expandable)) return 0;
        int subItemCount = 0;
        if (expandable.isExpanded()) {
            List<Object> subItems = expandable.getSubItems();
            for (int i = subItems.size() - 1; i >= 0; i--) {
                Object subItem = subItems.get(i);
                int pos = mData.indexOf(subItem);
                if (pos < 0) continue;
                if (subItem instanceof IExpandable) subItemCount += recursiveCollapse(pos);
                mData.remove(pos);
                subItemCount++;
            }
        }
        return subItemCount;
    }

    /** Collapses the item at the adapter position; returns how many items were removed. */
    public int collapse(int position, boolean animate, boolean notify) {
        position -= getHeaderLayoutCount();
        IExpandable<Object> expandable = getExpandableItem(position);
        if (expandable == null) return 0;
        int subItemCount = recursiveCollapse(position);
        expandable.setExpanded(false);
        int parentPos = position + getHeaderLayoutCount();
        if (notify) {
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeRemoved(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    public int collapse(int position) {
        return collapse(position, true, true);
    }

    /** Position in the data of the item's parent (the nearest item above it of a lower level), or -1. */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) return -1;
        int level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) return position;
        if (level == -1) return -1;
        for (int i = position; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable) {
                IExpandable<?> expandable = (IExpandable<?>) temp;
                if (expandable.getLevel() >= 0 && expandable.getLevel() < level) return i;
            }
        }
        return -1;
    }
}
