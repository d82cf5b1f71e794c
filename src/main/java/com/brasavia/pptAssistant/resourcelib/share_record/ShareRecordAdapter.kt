/*
 * Binds each share record to an item_share row: its title, the three feedback counts, its class
 * names, a share time and a date label. The label's visibility depends on whether the record
 * starts a new date group. Grouping compares shareDate with the row just above, so each date gets
 * one label only if the list is already ordered by date. Taps on the more icon are reported as
 * child clicks for the host to handle.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean
import com.drabelia.mkbase.utils.TimeUtils
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 分享记录适配器
 */
class ShareRecordAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(LayoutIds.item_share, ArrayList()) {
    override fun convert(helper: BaseViewHolder, shareBean: ShareBean) {
        // Uses look_time when it is non-empty and otherwise gmt_create, both in the yyyy-MM-dd
        // HH:mm pattern. For example, a record never viewed shows its creation time.
        val str: String = if (!TextUtils.isEmpty(shareBean.look_time)) {
            TimeUtils.formatTime(
                shareBean.look_time,
                "yyyy-MM-dd HH:mm"
            )
        } else {
            TimeUtils.formatTime(
                shareBean.gmt_create,
                "yyyy-MM-dd HH:mm"
            )
        }
        // 第一条或日期与上一条不同时显示日期
        var isTitle = false
        // Position 0 always starts a group. Any later row starts one only when its shareDate
        // differs from the previous row's, so two rows dated the same give true, then false.
        isTitle = if (helper.adapterPosition == 0) {
            true
        } else {
            // A null previous item does not start a new group.
            if (getItem(helper.adapterPosition - 1) == null) {
                false
            } else {
                !TextUtils.equals(shareBean.shareDate, getItem(helper.adapterPosition - 1)!!.shareDate)
            }
        }

        helper.setText(ViewIds.tv_share_name, shareBean.title)
            .setText(ViewIds.tv_understand_num, shareBean.know.toString())
            .setText(ViewIds.tv_no_understand_num, shareBean.unknow.toString())
            .setText(ViewIds.tv_no_see_num, shareBean.unseen.toString())
            .setText(ViewIds.tv_date, shareBean.shareDate)
            .setText(ViewIds.tv_share_class, "分享班级：" + shareBean.class_names)
            .setGone(ViewIds.tv_date, isTitle)
            .setGone(ViewIds.tv_share_from, shareBean.create_type == 1)
            .setText(ViewIds.tv_look_time, "分享时间：$str")
        // iv_more goes to the adapter's child-click listener together with this row's position.
        helper.addOnClickListener(ViewIds.iv_more)
    }
}
