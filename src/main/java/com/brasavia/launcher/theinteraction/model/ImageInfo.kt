package com.brasavia.launcher.theinteraction.model

/**
 * 图片，旋转角度
 */
class ImageInfo(val image: String, var rate: Float = 0f)
