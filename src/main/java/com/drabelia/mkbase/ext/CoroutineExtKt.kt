package com.drabelia.mkbase.ext

import kotlinx.coroutines.Job

/**
 * 检查协程任务是否处于活动状态。
 *
 * @return 如果任务不为 null 且处于活动状态，则返回 true，否则返回 false。
 */
fun Job?.isJobActive(): Boolean {
    // A null receiver returns false, so callers need no separate null check.
    return this != null && this.isActive
}

@JvmName("isJobActiveOf")
fun isJobActive(job: Job?): Boolean = job.isJobActive()
