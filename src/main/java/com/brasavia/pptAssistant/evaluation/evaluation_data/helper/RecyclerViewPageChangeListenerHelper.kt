package com.brasavia.pptAssistant.evaluation.evaluation_data.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class RecyclerViewPageChangeListenerHelper : RecyclerView.OnScrollListener() {

    //获取当前RecyclerView选中页面位置
    private lateinit var snapHelper: SnapHelper

    /**
     * snapHelper must be assigned before the first scroll state change, or reading it throws.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        val view = snapHelper.findSnapView(layoutManager)
        // findSnapView gives null when there is no child to snap to.
        if (view != null) {
            layoutManager!!.getPosition(view)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

    }
}
