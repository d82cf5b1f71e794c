/*
 * Binds each MicroLesson into a list row that shows its title, a shortened creation time and who
 * may view it, and registers the more icon as a child click target for the hosting screen's
 * item-child listener.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.MicroLesson
import kotlin.math.min
import res.R

class MicroLessonAdapter(private val hideMoreIcon: Boolean) :
    BaseQuickAdapter<MicroLesson, BaseViewHolder>(R.layout.item_mirco_lesson) {

    override fun convert(helper: BaseViewHolder, item: MicroLesson) {
        helper.setText(R.id.tv_work_title, item.title)
            .setText(
                R.id.tv_micro_create_time,
                item.createTime.substring(0, min(16, item.createTime.length))
            )
            .setText(R.id.tv_who_can_look, buildVisibleText(item))
            .setGone(R.id.iv_more, hideMoreIcon)
            .addOnClickListener(R.id.iv_more)
    }

    private fun buildVisibleText(item: MicroLesson): String {
        val stuName = when {
            // A targetType of 1 wins even when stuName is set; otherwise a non-empty stuName is
            // shown and the generic label is the fallback.
            item.targetType == 1 -> "全部学生"
            item.stuName.isNotEmpty() -> item.stuName
            else -> "该学生"
        }
        return stuName + "可看"
    }
}
