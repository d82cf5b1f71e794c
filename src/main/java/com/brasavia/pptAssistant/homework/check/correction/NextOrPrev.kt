/*
 * Moves the correction pager one item forward or back after showing a loading view. At the first
 * item, it asks loadMarkByPos for the previous page. At the last item, the public extension
 * appends items from mCorrectData, then either advances or calls saveAndPop. When isChange is set,
 * the question view and history button are refreshed after the switch, and a forward move also
 * clears selectedPos. The private fragment-taking variant moves back the same way. At the end of
 * the list, it instead calls loadMarkByPos(currentPos, 1).
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.view.CommonLoadView

/**
 * 上一页和下一页之后，异步加载下一个列表数据，并更新显示的内容
 * 增量加载
 */
suspend fun HomeWorkCorrectionMarkNewFragment.nextOrPrev(isNext: Boolean, isChange: Boolean) {
    CommonLoadView.show("")
    if (!isNext) {
        if (viewPager!!.currentItem <= 0) {
            // 已是第一个，加载上一页
            loadMarkByPos(currentPos - 1, -1)
            return
        }
        switchToPage(viewPager!!.currentItem - 1)
        if (isChange) {
            refreshQuestionView()
            refreshHistoryButton()
        }
        return
    }
    // Items are fetched only when the pager sits on the last loaded item; with 5 items and
    // currentItem 2, the list stays empty.
    val itemList = if (viewPager!!.currentItem < mAdapter.data.size - 1) {
        emptyList()
    } else {
        mCorrectData.loadItemList()
    }
    mAdapter.addData(itemList)
    (preFragment as? HomeWorkCorrectionMainFragment)?.updateListData(getCorrectMode(), itemList)
    if (viewPager!!.currentItem < mAdapter.data.size - 1) {
        switchToPage(viewPager!!.currentItem + 1)
        if (isChange) {
            selectedPos = -1
            refreshQuestionView()
            refreshHistoryButton()
        }
    } else {
        // Reached only when loading added nothing beyond the current item, so there is no next
        // item to show.
        saveAndPop()
    }
}

/**
 * 作业切换，下一个上一个操作
 * 已到当前列表的首尾时，加载相邻一页的数据
 */
private suspend fun nextOrPrev(
    isNext: Boolean,
    fragment: HomeWorkCorrectionMarkNewFragment,
    isChange: Boolean
) {
    CommonLoadView.show("")
    if (isNext) {
        if (fragment.viewPager!!.currentItem < fragment.mAdapter.data.size - 1) {
            fragment.switchToPage(fragment.viewPager!!.currentItem + 1)
            if (isChange) {
                fragment.selectedPos = -1
                fragment.refreshQuestionView()
                fragment.refreshHistoryButton()
            }
        } else {
            // 已是最后一个，加载下一页
            fragment.loadMarkByPos(fragment.currentPos, 1)
        }
    } else {
        if (fragment.viewPager!!.currentItem <= 0) {
            // 已是第一个，加载上一页
            fragment.loadMarkByPos(
                fragment.currentPos - 1,
                -1
            )
        } else {
            fragment.switchToPage(fragment.viewPager!!.currentItem - 1)
            if (isChange) {
                fragment.refreshQuestionView()
                fragment.refreshHistoryButton()
            }
        }
    }
}
