/*
 * Collects student submissions for one work in the order they arrive. startListening sets the work
 * id and clears the list. handleSubmitData parses each JSON message and keeps it only when its
 * topicid matches. getFirstThreeSubmits returns at most the first three.
 */
package com.brasavia.launcher.theinteraction.analysis

import com.brasavia.launcher.theinteraction.analysis.model.StuSubmitBean
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils

import kotlin.math.min

object StuSubmitHelper {

    private var workId : String = ""

   val submitData = arrayListOf<StuSubmitBean>()

    fun startListening(workId: String) {
        this.workId = workId
        submitData.clear()
        LogUtils.i("StuSubmitHelper", "开始监听 workId = $workId")
    }

    fun handleSubmitData(data: String) {
        GsonUtil.fromJson<StuSubmitBean>(data, StuSubmitBean::class.java)?.apply {
            // Mismatched submissions are logged and discarded; a null parse result adds nothing.
            if (workId == topicid) {
                submitData.add(this)
            } else {
                LogUtils.i("StuSubmitHelper","workId error: listenerWork = $workId ,workId = $topicid")
            }
        }
    }

    fun getFirstThreeSubmits(): List<StuSubmitBean> {
        // Returns a view backed by submitData, not a copy; with two submits, min(3, 2) = 2 gives
        // both.
        return submitData.subList(0, min(3, submitData.size))
    }
}
