package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.view.CommonLoadView

/**
 * 上一页和下一页之后，异步加载下一个列表数据，并更新显示的内容
 * 增量加载
 */
suspend fun HomeWorkCorrectionMarkFragment.nextOrPrev(isNext: Boolean, isChange: Boolean) {
    CommonLoadView.show("")
    if (!isNext) {
        jumpToPage(hwCorrectVp!!.currentItem - 1)
        if (isChange) {
            setupBigSmallStatic()
            refreshHistoryButton()
        }
        return
    }
    // Fetch more only when on the last page; otherwise an empty list is added.
    val itemList = if (hwCorrectVp!!.currentItem < mAdapter.data.size - 1) {
        emptyList()
    } else {
        mCorrectData.loadItemList()
    }
    mAdapter.addData(itemList)
    notifyMainList(itemList)
    // Still on the last page after loading means no new items, so pop.
    if (hwCorrectVp!!.currentItem < mAdapter.data.size - 1) {
        jumpToPage(hwCorrectVp!!.currentItem + 1)
        if (isChange) {
            selectedPos = -1
            setupBigSmallStatic()
            refreshHistoryButton()
        }
    } else {
        popPage()
    }
}
