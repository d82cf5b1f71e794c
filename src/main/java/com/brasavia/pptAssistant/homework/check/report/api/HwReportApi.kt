/*
 * Sends a form request that urges the students of one homework to hand it in; on each successful
 * response it shows a short toast and, only when an entity is given, records a point event with
 * the number of students who have not yet submitted.
 */
package com.brasavia.pptAssistant.homework.check.report.api

import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls as WebPath
import io.reactivex.Observable

object HwReportApi {

    /**
     * 催交作业
     */
    fun expeditingHomeWork(workId: String, entity: HomeWorkSentEntity?): Observable<Any> {
        return MkHttp.postForm(WebPath.expeditingHomeWork())
            .add("workId", workId)
            .asResponse(Any::class.java)
            .compose(RxSchedulers.applySchedulers(""))
            .doOnNext { saveExpeditePoint(entity, it) }
    }

    private fun saveExpeditePoint(entity: HomeWorkSentEntity?, it: Any) {
        ToastUtils.showShort("已发送催交消息")
        entity?.let {
            PointNormal.save("0063") {
                // Inside let, it is the entity, not the response parameter. For example, stucount
                // 30 and submitcount 25 give count 5, which is stored as the string "5".
                val count = it.stucount - it.submitcount
                dy_data = mapOf("count" to "$count")
            }
        }
    }

}
