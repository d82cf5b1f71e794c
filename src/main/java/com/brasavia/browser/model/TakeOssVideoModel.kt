/*
 * Video request data; only bucketname can be changed after construction.
 */
package com.brasavia.browser.model

class TakeOssVideoModel(
    val maxDuration: Long,
    val objectkey: String,
    var bucketname: String,
    val bucketType: String = "",
    val source: Int
)
