/*
 * Binds each teacher conversation row: name, date of the last message, unread dot, a one-line
 * preview of the last message, and the avatar loaded as a circle through Glide. The preview text
 * is chosen from the blacklist flag first and from the message type after that.
 */
package com.brasavia.lib_schoolmessage.home.interactive

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.lib_schoolmessage.chat.model.EmoticonsModel
import com.brasavia.lib_schoolmessage.chat.model.InteractiveTeacherModel
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.TimeUtils
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds

class InteractiveTeacherAdapter : BaseQuickAdapter<InteractiveTeacherModel, BaseViewHolder>(LayoutIds.item_interactive_student) {

    override fun convert(helper: BaseViewHolder, item: InteractiveTeacherModel) {
        helper.setText(ViewIds.tv_student_name, item.teaName)
                .setText(ViewIds.tv_student_last_time, TimeUtils.formatTime(item.timeStamp, "yyyy-MM-dd"))
                .setVisible(ViewIds.view_is_read_mark, item.isRead == 0 && item.id != 0L)
                .setVisible(ViewIds.tv_student_last_time, item.id != 0L)
        // The blacklist notice replaces the preview whatever the message type is.
        if (item.isBlacklist > 0) {
            helper.setText(ViewIds.tv_student_msg, "你已被班主任加入黑名单")
        } else {
            when (item.type) {
                1 -> {
                    helper.setText(ViewIds.tv_student_msg, item.content)
                }
                2 -> {
                    helper.setText(ViewIds.tv_student_msg, "[微课]")
                }
                3 -> {
                    helper.setText(ViewIds.tv_student_msg, "[语音]")
                }
                4 -> {
                    helper.setText(ViewIds.tv_student_msg, "[图片]")
                }
                6 -> {
                    // For type 6 the content is parsed as JSON; the bracketed label uses its
                    // title, or the fixed fallback label if the parse or the title gives null.
                    val m = GsonUtil.fromJson(item.content, EmoticonsModel::class.java)
                    helper.setText(ViewIds.tv_student_msg, "[" + (m?.title ?: "表情") + "]")
                }
                else -> {
                    helper.setText(ViewIds.tv_student_msg, "")
                }
            }
        }
        val imageIcon = helper.getView<ImageView>(ViewIds.img_student_icon)
        Glide.with(mContext).load(item.avatar).apply(RequestOptions().circleCrop().error(DrawableIds.home_avatar_login)).into(imageIcon)
    }
}
