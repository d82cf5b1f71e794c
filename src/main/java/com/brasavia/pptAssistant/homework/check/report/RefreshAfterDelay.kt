package com.brasavia.pptAssistant.homework.check.report

import kotlinx.coroutines.delay

// Waits two seconds, then clears the list and reloads the report of the selected class.
internal suspend fun HomeWorkGradeAnalysisFragment.refreshAfterDelay() {
    // delay is cancellable, so cancelling the calling coroutine within these two seconds skips the
    // whole refresh.
    delay(2000L)
    requireBinding().swipeRefreshLayout.isRefreshing = true
    (peekAdapter() ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized"))
        .removeAllHeaderView()
    (peekAdapter() ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized"))
        .setNewData(arrayListOf())
    loadClassReport(peekReportVM().classEntity.value)
}
