/*
 * EventBus message pairing an UploadEvent with its item key, key type, activity type and tip.
 */
package com.brasavia.pptAssistant.resourcelib.upload

import com.brasavia.common.oss.UploadEvent

/**
 * description：上传进度实体
 */
class UploadEventHolder (
    val event: UploadEvent,
    private val activityType: String,
    private val tip: String,
    val itemKeyType: Int,
    val itemKey: String){
    companion object
}
