/*
 * Resets a correction resource to its starting state: it restores the stored original image,
 * clears the trace string and the page model's wBPath list, and sets rotation to zero.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

internal object CorrectToolBarResetHandler:Function1<HwCorrectResEntity, Unit>{
    override fun invoke(res: HwCorrectResEntity) {
        //恢复原始图片
        if (res.oldSource.isNotEmpty()) {
            res.source = res.oldSource
        }
        //清除traces
        res.trace = ""
        res.pageModel.wBPath.clear()
        //清除旋转角度
        res.pageModel.rotate = 0f
    }

}
