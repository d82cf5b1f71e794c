/*
 * Carries a video's maximum duration plus the storage object key, bucket name and numeric source.
 */
package com.brasavia.pptAssistant.main.web.model

class TakeOssVideoModel(
    val maxDuration: Long,
    val objectkey: String,
    val bucketname:String,
    val source:Int
) {

}
