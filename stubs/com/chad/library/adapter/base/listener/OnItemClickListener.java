// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (com.chad.library.adapter.base,
// CymChad), which no registry serves. Callers implement it as an interface and pass it where an adapter's
// OnItemClickListener is taken.
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
