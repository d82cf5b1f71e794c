/*
 * Suspending upload-progress listener that ignores every value passed to it.
 */
package com.brasavia.browser

/**
 *
 * @desc: 上传进度回调, 不做处理
 *
 */
class ProgressSuspendAction : suspend (Float) -> Unit {
    override suspend fun invoke(progress: Float) { }
}
