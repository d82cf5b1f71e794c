/*
 * Holds a homework comment that is either text (type 1) or a voice recording (type 2). isEmpty is
 * true unless the content that matches the type is present.
 */
package com.brasavia.pptAssistant.homework.entity

import api.ApiUrls
import com.drabelia.mkbase.utils.FileUtils2

class HomeWorkCommentBean() {
    var type: Int = 0
    var words: String = ""
    var voice: Voice = Voice()


    val isEmpty: Boolean
        get() = !isWord && !isVoice

    /**
     * For example, type 2 with an empty url and a deleted local file gives an empty realPath, so
     * the comment counts as empty.
     */
    val isVoice: Boolean
        get() = type == 2 && voice.realPath().isNotEmpty()

    val isWord: Boolean
        get() = type == 1 && words.isNotEmpty()


    /**
     * Resets every field, including the nested voice, back to its default.
     */
    fun destroy() {
        type = 0
        words = ""
        voice.url = ""
        voice.path = ""
        voice.duration = 0
    }

    class Voice() {
        var duration: Int = 0
        var url: String = ""
            get() = field
        var path: String = ""
            get() {
                //为了防止语音文件被清理掉后 进入练习界面 还是能够显示上次历史记录
                if (!FileUtils2.isFileExists(field)) {
                    // Once the file is gone, the field itself is cleared, so the stale path is
                    // dropped for good.
                    field = ""
                }
                return field
            }

        //语音路径可能是服务器路径或本地文件路径 优先用服务器路径
        fun realPath(): String {
            return if (url.isNotEmpty()) {
                ApiUrls.addAliYunUrlIfNeed(url)
            } else if (path.isNotEmpty()) {
                path
            } else {
                ""
            }
        }
    }
}
