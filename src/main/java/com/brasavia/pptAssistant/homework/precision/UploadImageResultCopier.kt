/*
 * Makes a resource match an uploaded one by taking its source, timestamp and trace. It also resets
 * its rotation to 0 and clears its wBPath, as the uploading resource does.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

/**
 * 把当前资源的结果复制到对应资源。
 */
internal class UploadImageResultCopier(
    private val current: HwCorrectResEntity,
) : (HwCorrectResEntity) -> Unit {
    override fun invoke(res: HwCorrectResEntity) {
        res.source = current.source
        res.correctTimeStamp = current.correctTimeStamp
        res.pageModel.rotate = 0f
        res.pageModel.wBPath.clear()
        res.trace = current.trace
    }
}
