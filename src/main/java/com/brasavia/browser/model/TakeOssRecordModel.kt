/*
 * Read-only recording request: duration limit, object key, bucket, optional pause support.
 */
package com.brasavia.browser.model

class TakeOssRecordModel(
    val maxDuration: Int,
    val objectkey: String,
    val bucketname: String ,
    val bucketType: String = "",
    val isSupportPause: Boolean = false
)
