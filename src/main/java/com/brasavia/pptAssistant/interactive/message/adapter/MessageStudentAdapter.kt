/*
 * Binds each student conversation summary to one list row: name, date, read and mute marks,
 * blacklist stroke, a one-line preview of the last message and a circular avatar. The isClassMode
 * flag set at construction switches between two layouts of the same row. In class mode, rows with
 * top equal to 1 get a grey background and the class-name view is toggled. Otherwise, a
 * pinyin-initial header is toggled, and it is enabled only when this row's initial differs from
 * the previous row's.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.graphics.Color
import android.widget.ImageView
import app.res3.ColorRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.interactive.message.model.EmoticonsModel
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.utils.GsonUtil

class MessageStudentAdapter(private val isClassMode: Boolean) :
    BaseQuickAdapter<MessageStudentModel, BaseViewHolder>(LayoutIds.item_interactive_student) {

    override fun convert(holder: BaseViewHolder, data: MessageStudentModel) {
        // The header is on for the first row and for any row whose initial differs from the row
        // above, so rows with initials A, A, B give true, false, true; grouping only holds if
        // items arrive ordered by pinyin.
        val showPinyin = if (holder.adapterPosition == 0) {
            true
        } else {
            // If getItem returns null, null compared with the pinyin is unequal, so the header
            // shows.
            val oldPinyin = getItem(holder.adapterPosition - 1)?.pinyin
            oldPinyin != data.pinyin
        }

        holder.convertView.setBackgroundColor(
            if (isClassMode && data.top == 1) ColorRes2.gray_bg.resColor() else Color.WHITE
        )
        holder.setText(ViewIds.tv_student_name, data.stuName)
            .setText(ViewIds.tv_student_last_time, data.formatTime)
            .setVisible(ViewIds.view_is_read_mark, data.isRead == 0 && data.id != 0L)
            .setVisible(ViewIds.tv_student_last_time, data.id != 0L && data.formatTime.isNotEmpty())
            .setVisible(ViewIds.imv_prohibit, data.isProhibit == 1)
            .setGone(ViewIds.tv_target, !isClassMode && showPinyin)
            .setText(ViewIds.tv_target, data.pinyin)
            .setGone(ViewIds.tv_class_name, isClassMode)
            .setText(ViewIds.tv_class_name, data.className)
            .setGone(ViewIds.stv_black_stroke, data.isBlacklist == 1)
        // Type codes match MessageItemModel: text shows its content, types 2 to 4 show fixed
        // labels, and type 6 reads the title from JSON content.
        when (data.type) {
            1 -> holder.setText(ViewIds.tv_student_msg, data.content)
            2 -> holder.setText(
                ViewIds.tv_student_msg, "[微课]"
            )
            3 -> holder.setText(ViewIds.tv_student_msg, "[语音]")
            4 -> holder.setText(ViewIds.tv_student_msg, "[图片]")
            6 -> {
                val emoticonsModel =
                    GsonUtil.fromJson(data.content, EmoticonsModel::class.java)
                // If the content does not parse, a generic label is used instead of failing.
                val emoticonsTitle = emoticonsModel?.title ?: "表情"
                holder.setText(ViewIds.tv_student_msg, "[$emoticonsTitle]")
            }
            else -> {
                // Rows are recycled, so unknown types must clear the text or the previous row's
                // preview would remain.
                holder.setText(ViewIds.tv_student_msg, "")
            }
        }
        val icon = holder.getView<ImageView>(ViewIds.img_student_icon)
        // The error drawable replaces the avatar when loading fails, including an empty avatar
        // string.
        Glide.with(mContext)
            .load(data.avatar)
            .apply(RequestOptions().circleCrop().error(DrawableIds.home_avatar_login))
            .into(icon)
    }
}
