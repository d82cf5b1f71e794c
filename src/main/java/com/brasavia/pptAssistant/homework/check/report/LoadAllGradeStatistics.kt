/*
 * Fetches grade-wide and per-class statistics for one homework by workId, then fills the
 * fragment's three adapters. An empty class list clears all adapters and shows the empty state,
 * leaving the grade result unused. Otherwise the grade entity heads one combined list shared by
 * the distribution and comparison adapters.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import api.ApiUrls
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassStatisticsEntity
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.http.async
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

internal suspend fun HomeWorkGradeAnalysisFragment.loadAllGradeStatistics(
    scope: CoroutineScope,
    homeWorkClassEntity: HomeWorkClassEntity,
) {
    // Both requests are started before either result is awaited
    val gradeData = MkHttp.get(ApiUrls.getGradeStatistics())
        .checkParam("workId", homeWorkClassEntity.workId)
        .asBean<HomeWorkClassStatisticsEntity>()
        .async(scope)
    val classData = MkHttp.get(ApiUrls.getGradeClassStatistics())
        .checkParam("workId", homeWorkClassEntity.workId)
        .asBean<List<HomeWorkClassStatisticsEntity>>()
        .async(scope)

    val gradeEntity = gradeData.await()
    val classList = classData.await()
    // Cleared before branching so the empty case keeps no stale overview header.
    this@loadAllGradeStatistics.mAdapter.removeAllHeaderView()
    if (classList.isEmpty()) {
        mAdapter.setNewData(ArrayList())
        mDisAdapter.setNewData(ArrayList())
        mComAdapter.setNewData(ArrayList())
        showEmptyState()
    } else {
        setRefreshTime(gradeEntity.createTime)
        binding.emptyLayout.visibility = View.GONE
        val dataList = ArrayList<HomeWorkClassStatisticsEntity>()
        dataList.add(gradeEntity)
        dataList.addAll(classList)
        // mAdapter only gets the overview header here; its rows are not replaced.
        mAdapter.apply {
            removeAllHeaderView()
            addHeaderView(peekClassOverviewView(gradeEntity))
        }
        mDisAdapter.apply {
            removeAllHeaderView()
            addHeaderView(peekDistributionView())
            replaceData(dataList)
        }
        mComAdapter.apply {
            removeAllHeaderView()
            // With one grade and three classes, the comparison header is built from four entries.
            addHeaderView(peekClassComparisonView(dataList))
            replaceData(dataList)
        }
    }
}
