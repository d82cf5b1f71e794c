/*
 * Loads the paper chosen by selectIndex from the shared pen data, following the live-dot steps
 * without the timer or screenshot. A paper from another book only becomes currentPaper, and the
 * same page is skipped. Otherwise the image is loaded and strokes are replayed.
 */
package com.drabelia.paperpen

import app.config.ApiUrls
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.pageKey
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载选中作业
 */
internal suspend fun PaperPenCorrectFragment.loadSelectedPaper() {
    val data = PenCorrectVM.penOneData.value ?: return
    // An index past the end, or -1 for no selection, stops here.
    if (data.selectIndex >= data.papers.values.size) return
    if (data.selectIndex == -1) {
        return
    }
    // The position follows the papers map's iteration order.
    val newPaper = data.papers.values.toList()[data.selectIndex]

    // 切换了作业本，提示
    if (penCorrectViewModel.currentPaper != null && penCorrectViewModel.currentPaper?.bookId != newPaper.bookId) {
        ToastUtils.show("切换本子，暂未处理。")
        penCorrectViewModel.currentPaper = PenCorrectVM.penOneData.value?.getOrPut(newPaper)
        return
    }

    // 当前页码相同
    if (penCorrectViewModel.currentPaper?.codeKey == newPaper.codeKey) {
        return
    }

    newPaper.url = newPaper.url.replace("/", "")
    binding.touchView.paintView.clearCanvas()

    // 设置图片主体。
    binding.touchView.setImage(ApiUrls.resolveUrl(newPaper.url), "", 0f)
    val loadSuccess = binding.touchView.awaitTouchViewImageLoaded(3000)
    if (loadSuccess != true) {
        ToastUtils.show("图片加载失败")
        return
    }

    // True only when no paper was shown before, and passed on to the history replay.
    val first = penCorrectViewModel.currentPaper == null
    penCorrectViewModel.currentPaper = PenCorrectVM.penOneData.value?.getOrPut(newPaper)

    // 接着上次的笔锋
    if (newPaper.strokeUrl.isNotEmpty()) {
        processHistoryNetDotData(newPaper.strokeUrl, newPaper.codeKey, first)
    }

    val dot = penCorrectViewModel.currentPaper?.dotPath
    if (dot.isNullOrEmpty()) return
    // Redrawing runs on the main thread.
    withContext(Dispatchers.Main) {
        penCorrectViewModel.currentPaper?.dotPath?.forEach {
            if (newPaper.codeKey == it.pageKey) processEachDot(it, false)
        }
    }
}
