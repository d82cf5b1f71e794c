/*
 * Holds the parameters of one JavaScript call as mutable fields with defaults, so any field the
 * caller leaves unset keeps its default; @Keep stops code shrinking from removing or renaming
 * these members.
 */
package com.drabelia.mkwebview.model

import androidx.annotation.Keep

/**
 * Js交互模型，要与后台统一
 */
@Keep
class MKWebJsModel {
    var source: Int = 0
    var tourl: String = ""
    var edit: Boolean = false//能否重拍、重录
    var isSupportPause: Boolean = false//录制视频是否支持暂停录制
    var maxCount: Int = 1 // 图片最大选择个数
    var encodeBase64: Boolean = false
    var maxDuration:Int = 1800 //最大可录多少秒 video
    /**
     * The product evaluates to 104,857,600, which is 100 times 1024 times 1024.
     */
    var maxFileSize:Int = 1024*100*1024 //最大文件大小 video

    var fromurl: String = ""

    var landscape: Boolean = true//录像、拍照旋转角度，是否支持横竖屏切换

    var url: String = ""//需要直接跳转到的url

    var host = ""
    var uploadtooss: Boolean = false
    var autoConfirm: Boolean = true //录制完成后是否无需点击确定即回调成功
    var objectkey:String="Android/test/测试不转换.mp4"
    var objectDir:String="Android/test/"
    var bucketname:String="datedu" //不传是datedu
}
