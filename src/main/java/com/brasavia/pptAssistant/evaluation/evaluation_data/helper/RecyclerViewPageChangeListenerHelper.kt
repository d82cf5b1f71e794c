/*
 * Reports which page a snapping RecyclerView rests on. On every scroll state change it asks the
 * SnapHelper for the snapped view and maps that view to its adapter position.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class RecyclerViewPageChangeListenerHelper(
    //获取当前RecyclerView选中页面位置
    private val snapHelper: SnapHelper,
    private val onPageSelected: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Each scroll state change passes the snapped page's position to onPageSelected.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This fires for each state change, such as dragging, settling and idle. The same position
        // can therefore be reported several times in a row, and callers must tolerate duplicates.
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        val view = snapHelper.findSnapView(layoutManager)
        // When no snap view is found, nothing is reported.
        if (view != null) {
            onPageSelected(layoutManager!!.getPosition(view))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

    }
}
