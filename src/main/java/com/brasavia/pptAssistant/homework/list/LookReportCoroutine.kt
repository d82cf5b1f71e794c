/*
 * Opens one homework item from the list. For items that are not drafts, it first fetches the
 * homework by id and copies the report-enabled flag and the remarks into the shared view model.
 * Then, on the main thread, a sent item gets its subject and entity stored and the report screen
 * started. Draft and unsent items are previewed only when canManage returns false.
 */
package com.brasavia.pptAssistant.homework.list

import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.entity.HomeWorkDraftEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity
import com.brasavia.pptAssistant.homework.entity.IHomeListBean
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppUtils

internal suspend fun HomeWorkListFragment.lookReportCoroutine(listEntity: HomeWorkListEntity<IHomeListBean>) {
    // Drafts skip the fetch, so TikuQuesHelper.enabled and reportRemarks keep whatever values they
    // already had.
    if (listEntity.t !is HomeWorkDraftEntity) {
        val homeWorkBeans = HomeWorkHttp.getTeaHomeWorkById2(listEntity.hwId)
        // This is true only for the exact string "2". A null reportConfig or state gives false.
        TikuQuesHelper.enabled = "2" == homeWorkBeans.reportConfig?.state
        // Null remarks leave the earlier reportRemarks in place rather than clearing them.
        homeWorkBeans.remarks?.let {
            viewModel.reportRemarks = it
        }
    }
    // Navigation and preview run on the main thread, after the fetch above has finished.
    AppUtils.runOnMainThread {
        listEntity.t.apply {
            when (this) {
                is HomeWorkSentEntity -> {
                    viewModel.mReportSubjectId = listEntity.subjectId
                    viewModel.sendEntity = this
                    _mActivity.start(HomeWorkReportFragment.newInstance())
                    PointNormal.save("0062")
                }

                is HomeWorkDraftEntity, is HomeWorkUnSentEntity -> {
                    // When canManage is true, nothing is opened. The return leaves only the
                    // runOnMainThread block.
                    if (this@lookReportCoroutine.canManage(listEntity)) {
                        return@runOnMainThread
                    }
                    previewHomeWork(listEntity)
                }

                else -> {
                }
            }
        }
    }
}
