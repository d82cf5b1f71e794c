/*
 * Routes each pen dot to a downstream flow chosen by the relation type of PaperPenVM.currentPaper,
 * and serves as the terminal collector of the activity's dot pipeline.
 */
package com.brasavia.pptAssistant.paperpen

import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.FlowCollector

//按当前笔纸的关联类型把点阵中转出去
object DotCollector : FlowCollector<Dot> {

    override suspend fun emit(value: Dot) {
        // A null current paper, type 1 or any unlisted type drops the dot. tryEmit never suspends,
        // so routing cannot block the upstream collection.
        when (PaperPenVM.currentPaper?.relationType) {
            1 -> {
                //不中转
            }
            2 -> {
                PenCorrectVM.realTimeDotFlow.tryEmit(value)
            }
            3 -> {
                //中转给批改
                PenCorrectVM.realTimeDotFlow.tryEmit(value)
            }
            4 -> {
                //中转给微课
                PenMicroVM.realTimeDotFlow.tryEmit(value)
            }
            6 -> {
                PenCorrectVM.realTimeDotFlow.tryEmit(value)
            }
            7 -> {
                PenCorrectVM.realTimeDotFlow.tryEmit(value)
            }
        }
    }

}
