/*
 * Models one notification for display and builds it from a NotificationRowsBean row through the
 * companion convert. convert copies the plain fields and sometimes parses a JSON payload into a
 * nested NoticeBean. For service_type 6 the payload is the body, and for service_type 9 it is
 * ext_parameters, whose url is then normalised. NoticeBean and UrlBean are inner classes that hold
 * the parsed payload. files starts as an empty list that convert does not fill.
 */
package com.brasavia.lib_schoolmessage.home.notification_child.bean

import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils

class NotificationBean {
    var id = 0

    var noticeId: String? = null

    var title: String? = null

    var type = 0

    var time: Long = 0

    var message: String? = null
    var isRead = false

    var tea_avatar: String? = null
    var isExpandable: Boolean? = null

    /**
     * Stays null unless convert handled a row of service_type 6 or 9 and GsonUtil returned a bean
     * for its payload.
     */
    var noticeBean: NoticeBean? = null

    /**
     * Set by convert from the row's fileIds, with null turned into an empty string so this field
     * never holds null.
     */
    var fileIds = ""

    var files: MutableList<FileBean> = ArrayList()

    val url: String
        get() {
            if (noticeBean != null) {
                noticeBean!!.content
            }
            return ""
        }

    inner class UrlBean {
        var id = ""
        var url = ""
    }

    inner class NoticeBean {
        var type: String? = null
        var content: String = ""
        var url: String? = null
        var audioPath: String? = null
        var audioLength = 0
        var images: ArrayList<String> = ArrayList<String>()
        var urlList: List<UrlBean?> = ArrayList()
        var serviceName: String? = null
        var serviceColor: String? = null
    }

    private fun doCheckUrl(temp: String): String {
        var result = temp
        val pstar = temp.indexOf("https://")
        result = temp.substring(pstar)
        if (result.length == 0) {
            val pstar1 = temp.indexOf("http://")
            result = temp.substring(pstar1)
        }
        if (result.isNotEmpty()) {
            if (result.contains("/n")) {
                val dd = result.indexOf("/n")
                result = result.substring(0, dd)
            }
            if (result.contains("/r")) {
                val dd = result.indexOf("/r")
                result = result.substring(0, dd)
            }
            return result
        }
        return ""
    }

    companion object {
        fun convert(messageResponseBean: NotificationRowsBean): NotificationBean {
            val notificationBean = NotificationBean()
            notificationBean.id = messageResponseBean.id
            notificationBean.noticeId = messageResponseBean.notice_id
            notificationBean.title = messageResponseBean.title
            notificationBean.type = messageResponseBean.service_type
            notificationBean.time = messageResponseBean.gmt_create
            notificationBean.message = messageResponseBean.body
            notificationBean.fileIds = messageResponseBean.fileIds ?: ""
            // Types 6 and 9 carry their payload in different row fields. Any other type leaves
            // noticeBean null and keeps only the raw body in message.
            if (messageResponseBean.service_type == 6) {
                val message = messageResponseBean.body
                if (message != null) {
                    val bean = GsonUtil.fromJson(message, NoticeBean::class.java)
                    if (bean != null) {
                        notificationBean.noticeBean = bean
                    }
                }
            } else if (messageResponseBean.service_type == 9) {
                val message = messageResponseBean.ext_parameters
                if (message != null) {
                    val bean = GsonUtil.fromJson(message, NoticeBean::class.java)
                    if (bean != null) {
                        // formatUrl runs only for a non-empty url, so a missing or empty url in
                        // the JSON stays as parsed.
                        if (!bean.url.isNullOrEmpty()) {
                            bean.url = NumberUtils.formatUrl(bean.url)
                        }
                        notificationBean.noticeBean = bean
                    }
                }
            }
            notificationBean.tea_avatar = messageResponseBean.tea_avatar
            // Any is_read value other than 1, for example 0 or 2, maps to unread.
            notificationBean.isRead = messageResponseBean.is_read == 1
            return notificationBean
        }
    }
}
