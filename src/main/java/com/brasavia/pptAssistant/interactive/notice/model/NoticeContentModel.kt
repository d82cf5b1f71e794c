/*
 * Holds a notice body parsed from JSON: text, audio and video paths, audio length, images and URL
 * entries.
 */
package com.brasavia.pptAssistant.interactive.notice.model

import android.text.TextUtils
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean

class NoticeContentModel {

    var content: String = ""
    var audioPath: String = ""
    var videoPath: String = ""
    var audioLength: Int = 0
    var images: List<String> = mutableListOf()
    var urlList: List<NotificationBean.UrlBean> = mutableListOf()

    inner class UrlBean {
        var id: String = ""
        var url: String = ""
    }

    /**
     * True only when the audio path, text and images are all empty; the video path and URL list
     * are not checked.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(audioPath)
                && TextUtils.isEmpty(content)
                && images.isEmpty()
    }
}
