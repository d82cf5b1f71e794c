/*
 * Success handler for a preload. It logs the loaded count and, only when that count is 0, asks the
 * fragment to reload the question held in the shared reference.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

internal class SubSubmitPreloadCallback(
    private val currentQue: Ref.ObjectRef<HwCorrectExamQuesEntity>,
    private val fragment: PrecisionCorrectExamNewFragment
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        LogUtils.info(
            "PrecisionCorrectExamNewFragment",
            "preLoadingCorrectStuList subSubmit预加载成功count = $integer"
        )
        if (integer == 0) {
            // A reload runs only for assign type 2 or 5, with load mode 1, half mode off and
            // nothing already loaded. The two checks differ only in assign type, so at most one
            // reload fires per call.
            if (currentQue.element!!.assignType == 2 && fragment.getLoadMode() == 1 && !fragment.isHalfModeOf() && !fragment.isAlreadyLoadedOf()
            ) {
                fragment.reloadQuestionType2(currentQue.element!!)
            }
            if (currentQue.element!!.assignType == 5 && fragment.getLoadMode() == 1 && !fragment.isHalfModeOf() && !fragment.isAlreadyLoadedOf()) {
                fragment.reloadQuestionType5(currentQue.element!!)
            }
        }
    }

}
