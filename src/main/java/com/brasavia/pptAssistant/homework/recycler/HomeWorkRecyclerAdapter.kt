/*
 * Binds homework entries from the records and deleted lists into rows grouped by deletion day. For
 * each row, convert trims timestamps through substringSafe and uses placeholder text for drafts.
 * It checks the previous entry to decide on a day header, sets the sender line from isLeaderWork,
 * and passes the type tag to TagStyleUtils.
 */
package com.brasavia.pptAssistant.homework.recycler

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.recycler.bean.HomeWorkRecyclerEntity
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 家庭作业 作业记录和已删除
 */
class HomeWorkRecyclerAdapter : BaseQuickAdapter<HomeWorkRecyclerEntity, BaseViewHolder>(LayoutIds.item_home_work_recycler_list) {

    /**
     * Returns an empty string instead of throwing when the range falls outside s, so a short or
     * malformed timestamp blanks the field rather than crashing the bind.
     */
    private fun substringSafe(s: String, startIndex: Int, endIndex: Int): String {
        return try {
            s.substring(startIndex, endIndex)
        } catch (e: Exception) {
            ""
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkRecyclerEntity) {
        val p = helper.adapterPosition
        val deleteTime = item.deleteTime
        val hwSendTime = if (item.isDraftWork == 1) {
            "暂无 来自草稿箱"
        } else {
            substringSafe(item.hwSendTime, 5, 16)
        }
        val objectNames = if (item.isDraftWork == 1) {
            "暂无"
        } else {
            item.objectNames
        }
        // 与上一条删除日期相同时不显示日期标题
        val isShowTimeTitle = if (p == 0) {
            true
        } else {
            // The header is hidden when the previous row's deleteTime contains this row's first
            // ten characters. A deleteTime shorter than ten yields an empty key, which any string
            // contains, so its header stays hidden too.
            !data[p - 1].deleteTime.contains(substringSafe(item.deleteTime, 0, 10))
        }
        helper.setText(ViewIds.tv_work_title_time, substringSafe(deleteTime, 0, 10))
                .setGone(ViewIds.tv_work_title_time, isShowTimeTitle)
                .setText(ViewIds.tv_work_title, item.workTitle)
                .setText(ViewIds.tv_work_send_time, "发送时间：$hwSendTime")
                .setText(ViewIds.tv_work_class_names, "接收对象：$objectNames")
                .setText(ViewIds.tv_work_delete_time, "删除时间：" + substringSafe(deleteTime, 5, 16))
                .setText(ViewIds.tv_subject, item.subjectName)
                .addOnClickListener(ViewIds.img_more)
        // A value of 1 shows both the sender line and the unified mark, 2 shows only the sender
        // line, and any other value hides both.
        when (item.isLeaderWork) {
            1 -> {
                helper.setGone(ViewIds.tv_work_sent_tea_name, true).setGone(ViewIds.view_unified_mark, true)
                        .setText(ViewIds.tv_work_sent_tea_name, "发送老师：备课组长")
            }
            2 -> {
                helper.setGone(ViewIds.tv_work_sent_tea_name, true).setGone(ViewIds.view_unified_mark, false)
                        .setText(ViewIds.tv_work_sent_tea_name, "发送老师：备课组长")
            }
            else -> {
                helper.setGone(ViewIds.tv_work_sent_tea_name, false).setGone(ViewIds.view_unified_mark, false)
            }
        }
        TagStyleUtils.setSourceTag(helper.getView<SuperTextView>(ViewIds.tv_hw_type), item.hwTypeCode, item.isPersonalise(), item.isPaperPen())
    }
}
