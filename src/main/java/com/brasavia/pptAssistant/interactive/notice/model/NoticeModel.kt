/*
 * One notice with sender, read counts and send time; its JSON content string is parsed on demand
 * into contentModel.
 */
package com.brasavia.pptAssistant.interactive.notice.model

import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.TimeUtils

class NoticeModel {
    var content = ""
    var rowNum = 0
    var fileIds = ""
    var files: MutableList<FileBean> = mutableListOf()
    var id = ""
    var teaName = ""
    var tea_id = ""
    var teaAvatar = ""

    var createTime = ""
    var sendTime = ""
    val isToBeReleased: Boolean
        get() {
            // Pending only if sendTime is more than one second ahead of now; an empty sendTime
            // means already released.
            return if (sendTime.isNotEmpty()) {
                TimeUtils.toMillis(sendTime) > TimeUtils.nowMillis() + 1000
            } else {
                false
            }
        }

    var isExpandable = false
    var readCount = ""
    var isReadCount = 0

    // 统一取值 绑定数据 都只能用这个来，不能用上面字段
    var contentModel = NoticeContentModel()
        get() {
            // Parses content while the cached model is empty, so an empty body is parsed again on
            // each access.
            if (field.isEmpty()) {
                field = GsonUtil.fromJson(content, NoticeContentModel::class.java)
                        ?: NoticeContentModel()
            }
            return field
        }
}
