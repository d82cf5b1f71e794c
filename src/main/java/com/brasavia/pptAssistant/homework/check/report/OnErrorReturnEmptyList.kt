/*
 * Wraps a suspend call so that any failure while it runs yields an empty list instead of
 * propagating.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkQualityAnalysisEntity
import com.drabelia.mkbase.http.SuspendCall

class OnErrorReturnEmptyList(private val call: SuspendCall<List<HomeWorkQualityAnalysisEntity>>) :
    SuspendCall<List<HomeWorkQualityAnalysisEntity>> {
    override suspend fun execute(): List<HomeWorkQualityAnalysisEntity> {
        // runCatching catches every Throwable, cancellation included, and returns emptyList.
        return runCatching {
            call.execute()
        }.getOrElse { emptyList() }
    }
}
