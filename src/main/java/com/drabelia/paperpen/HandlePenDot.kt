/*
 * Handles a live pen dot: a pen-down dot is resolved to a paper record and its timer is started. A
 * dot from another book only swaps currentPaper. A new page of the same book saves a screenshot of
 * the old page, loads the new image and replays saved strokes.
 */
package com.drabelia.paperpen

import app.config.ApiUrls
import com.drabelia.mkbase.ext.printCompositException
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.data.pageKey
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.UserUtils

/**
 * 处理实时笔锋
 */
internal suspend fun PaperPenCorrectFragment.handlePenDot(dot: Dot) {
    if (!dot.isPenDown) return

    val student = PenCorrectVM.penOneData.value?.student
    // Returns early when the paper cannot be resolved, and errors go to the callback.
    val newPaper = paperPenViewModel.getOrPutPaper(
        dot.pageKey, UserUtils.userId2, student?.userId, student?.classId
    ) { printCompositException(it) } ?: return

    // The key is bookId followed by codeKey, so "B1" and "7" give "B17".
    currentBookId = "${newPaper.bookId}${newPaper.codeKey}"
    startTimer(currentBookId, newPaper.hwDuration, newPaper)

    if (penCorrectViewModel.currentPaper != null && penCorrectViewModel.currentPaper?.bookId != newPaper.bookId) {
        ToastUtils.show("切换本子，暂未处理。")
        penCorrectViewModel.currentPaper = PenCorrectVM.penOneData.value?.getOrPut(newPaper)
        return
    }

    val saved = penCorrectViewModel.currentPaper?.codeKey == newPaper.codeKey
    if (saved) return
    // The previous page is screenshotted before the canvas is cleared below.
    penCorrectViewModel.currentPaper?.let { saveScreenshot(it.codeKey) }
    newPaper.url = newPaper.url.replace("/", "")
    binding.touchView.paintView.clearCanvas()
    binding.touchView.setImage(ApiUrls.resolveUrl(newPaper.url), "", 0f)
    val loadSuccess = binding.touchView.awaitTouchViewImageLoaded(3000)
    if (loadSuccess != true) {
        ToastUtils.show("图片加载失败")
        return
    }

    // Must be read before currentPaper is reassigned on the next line.
    val first = penCorrectViewModel.currentPaper == null
    penCorrectViewModel.currentPaper = PenCorrectVM.penOneData.value?.getOrPut(newPaper)

    if (newPaper.strokeUrl.isNotEmpty()) processHistoryNetDotData(
        newPaper.strokeUrl,
        newPaper.codeKey,
        first
    )

    val dots = penCorrectViewModel.currentPaper?.dotPath
    if (dots.isNullOrEmpty()) return
    withContext(Dispatchers.Main) {
        // Only dots whose pageKey equals this page's codeKey are redrawn.
        penCorrectViewModel.currentPaper?.dotPath?.forEach { if (newPaper.codeKey == it.pageKey) processEachDot(it, false) }
    }
}
