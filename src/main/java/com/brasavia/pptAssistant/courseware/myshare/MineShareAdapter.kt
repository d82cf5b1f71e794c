/*
 * Binds each share record to one row of the share list and draws a header row from any record
 * whose share_id is null or empty. Header rows get fixed column labels, a light background and
 * hidden action views. Data rows show the title, a time, class names and seen and unseen counts,
 * and they register the two action views for child clicks. The divider under each row is hidden
 * only on the last item.
 */
package com.brasavia.pptAssistant.courseware.myshare

import android.graphics.Color
import android.text.TextUtils
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.utils.TimeUtils

class MineShareAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(LayoutIds.item_mine_share) {
    override fun convert(helper: BaseViewHolder, item: ShareBean) {
        // 没有 share_id 的条目作为表头行显示
        if (item.share_id.isNullOrEmpty()) {
            // Every header label uses the text_black_6 color, whatever the variable name suggests.
            val colorWhite: Int = getColor(ColorRes2.text_black_6)
            helper.setText(ViewIds.tv_share_name, "文件名称")
                .setTextColor(ViewIds.tv_share_name, colorWhite)
                .setText(ViewIds.tv_share_time, "分享时间")
                .setTextColor(ViewIds.tv_share_time, colorWhite)
                .setText(ViewIds.tv_share_object, "分享对象")
                .setTextColor(ViewIds.tv_share_object, colorWhite)
                .setText(ViewIds.tv_look_ed, "已看")
                .setTextColor(ViewIds.tv_look_ed, colorWhite)
                .setText(ViewIds.tv_not_look, "未看")
                .setTextColor(ViewIds.tv_not_look, colorWhite)
                .setGone(ViewIds.tv_more, false)
                .setGone(ViewIds.tv_review_learning, false)

            helper.itemView.setBackgroundColor(parseColor("#F7FBFD"))
        } else {
            // The look time is shown when it is non-empty, otherwise the creation time, both
            // formatted to the minute; for example, an empty look_time with a gmt_create value
            // displays the gmt_create time.
            val timeStr: String? = (
                    if (TextUtils.isEmpty(item.look_time)
                    ) TimeUtils.string2String(
                        item.gmt_create,
                        "yyyy-MM-dd HH:mm"
                    )
                    else TimeUtils.string2String(
                        item.look_time,
                        "yyyy-MM-dd HH:mm"
                    )
                    )
            val colorBlack: Int = getColor(ColorRes2.text_black_3)
            val colorGray: Int = getColor(ColorRes2.text_black_9)
            helper.setText(ViewIds.tv_share_name, item.title)
                .setTextColor(ViewIds.tv_share_name, colorBlack)
                .setText(ViewIds.tv_share_time, timeStr)
                .setTextColor(ViewIds.tv_share_time, colorGray)
                .setText(ViewIds.tv_share_object, item.class_names)
                .setTextColor(ViewIds.tv_share_object, colorGray)
                .setText(ViewIds.tv_look_ed, item.seen.toString())
                .setTextColor(ViewIds.tv_look_ed, colorGray)
                .setText(ViewIds.tv_not_look, item.unseen.toString())
                .setTextColor(ViewIds.tv_not_look, colorGray)
                .setGone(ViewIds.tv_more, true)
                .setGone(ViewIds.tv_review_learning, true)
                .addOnClickListener(
                    ViewIds.tv_more,
                    ViewIds.tv_review_learning
                )
            helper.itemView.setBackgroundColor(Color.WHITE)
        }
        val lastPos: Int = this.data.size - 1
        // The divider is visible on every row except the last; with 3 items lastPos is 2, so only
        // position 2 hides view_line.
        helper.setGone(ViewIds.view_line, helper.adapterPosition != lastPos)
    }
}
