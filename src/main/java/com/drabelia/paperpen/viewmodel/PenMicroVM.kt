/*
 * Holds process-wide state for recording a micro-lesson: an unbounded replay flow of dots, a
 * LiveData flag for navigating once recording ends, and the homework parameters that navigation
 * needs. clearDotData and clearHomeWorkData reset separate parts of it; neither resets subjectId,
 * typeId, hyType, fromReport or the paper-pen flags.
 */
package com.drabelia.paperpen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.data.entities.HomeWorkLesson
import com.drabelia.paperpen.model.Paper
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.MutableSharedFlow

class PenMicroVM : ViewModel() {
    companion object {
        // 录制微课的数据
        val realTimeDotFlow = MutableSharedFlow<Dot>(replay = Int.MAX_VALUE)
        // 微课结束需要跳转的标记
        val recordMicroData = MutableLiveData(false)
        //作业参数学生的答案
        var studentAnswer: List<String> = emptyList()

        //科目
        var subjectId: String = ""

        //录制结束跳转的参数：作业类型类型(主要区分课中课后、家庭作业)
        var typeId = 0
        //录制结束跳转的参数：作业子类型（主要区分课中的选做作业）
        var hyType = 0
        //录制结束跳转的参数：作业课程对象
        var lesson: HomeWorkLesson? = null
        //录制结束跳转的参数：是否来自报告
        var fromReport: Boolean = false

        // 纸笔作业标记
        var isPaperPen: Boolean = false

        // 纸笔 作业标记
        var isPaperPenWork: Boolean = false

        fun clearDotData() {
            // Resets the end-of-recording flag and both replay caches, so the next recording does
            // not replay old strokes.
            recordMicroData.value = false
            realTimeDotFlow.resetReplayCache()
            PaperPenVM.realTimeDotFlow.resetReplayCache()
            PaperPenVM.currentPaper = null
        }

        fun clearHomeWorkData() {
            studentAnswer = emptyList()
            lesson = null
        }
    }

    var currentPaper: Paper? = null

    fun clearPaperInfo() {
        realTimeDotFlow.resetReplayCache()
        currentPaper = null
    }
}
