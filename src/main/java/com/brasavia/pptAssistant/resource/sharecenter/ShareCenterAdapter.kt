/*
 * Binds share-center records into list rows. Each row shows a formatted time, view counters, a
 * date header only where the date changes from the previous row, and a detail line chosen by type.
 * If the file or the original is flagged deleted (value 1), the row shows the delete icon instead
 * of the more icon, and a red notice replaces the title. Clicks on both icons are registered as
 * child clicks for the adapter's item-child listener.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import android.text.TextUtils
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.TimeUtils

class ShareCenterAdapter : BaseQuickAdapter<ShareCenterBean, BaseViewHolder>(
    LayoutIds.item_new_share,arrayListOf()) {

    override fun convert(helper: BaseViewHolder, shareBean: ShareCenterBean) {

        // Types 3 and 4 use the creation time; all other types use the share time. Both are
        // reformatted to minute precision.
        var time: String = if (shareBean.type == 3 || shareBean.type == 4) {
            TimeUtils.string2String(shareBean.createTime, "yyyy-MM-dd HH:mm")
        } else {
            TimeUtils.string2String(shareBean.shareTime, "yyyy-MM-dd HH:mm")
        }

        //是否显示分享日期
        var isShowShareDate = true
        // The date header separates groups of rows. Row 0 always shows it. A later row hides it
        // when its shareDate equals the previous item's, or when that item is null. For example,
        // two consecutive items with the same date show one header, so the grouping only holds if
        // the items arrive ordered by shareDate.
        if (helper.adapterPosition != 0) {
            val preItem = getItem(helper.adapterPosition - 1)
            if (preItem == null || TextUtils.equals(shareBean.shareDate, preItem.shareDate)) {
                isShowShareDate = false
            }
        }


        // setGone(id, true) makes a view visible and false hides it. So the three counter blocks
        // appear only for type 1, and show-more also needs fileDelete == -1.
        helper.setText(ViewIds.tv_understand_num, shareBean.know.toString())
            .setText(ViewIds.tv_no_understand_num, shareBean.unknow.toString())
            .setText(ViewIds.tv_no_see_num, shareBean.unseen.toString())
            .setText(ViewIds.tv_date, shareBean.shareDate)
            .setGone(ViewIds.tv_date, isShowShareDate)
            .setGone(ViewIds.ll_understand, shareBean.type == 1)
            .setGone(ViewIds.ll_no_understand, shareBean.type == 1)
            .setGone(ViewIds.ll_no_see, shareBean.type == 1)
            .setGone(ViewIds.tv_show_more, shareBean.type == 1 && shareBean.fileDelete == -1)
            .setText(ViewIds.tv_look_time, "分享时间：$time")
            .setGone(ViewIds.iv_more, shareBean.orginDelete != 1 && shareBean.fileDelete != 1)
            .setGone(ViewIds.iv_delete, shareBean.orginDelete == 1 || shareBean.fileDelete == 1)
            .setText(
                ViewIds.tv_share_name,
                if (shareBean.fileDelete != 1 && shareBean.orginDelete != 1) {
                    shareBean.title
                } else {
                    "原文件被删除，无法查看"
                }
            )
            .setTextColor(
                ViewIds.tv_share_name,
                if (shareBean.fileDelete != 1 && shareBean.orginDelete != 1) {
                    ResourceExt.getColor(ColorRes2.text_black_3)
                } else {
                    ResourceExt.getColor(
                        ColorRes2.red_bg
                    )
                }
            )
            .addOnClickListener(ViewIds.iv_more)
            .addOnClickListener(ViewIds.iv_delete)

        // For any type other than 1 to 4, tv_share_class is not set, so a recycled row keeps the
        // text from its previous binding.
        if (shareBean.type == 1) {
                helper.setText(
                    ViewIds.tv_share_class,
                    "分享班级：" + shareBean.classNames
                )
        } else if (shareBean.type == 2) {
                helper.setText(

                    ViewIds.tv_share_class,
                    "分享对象：" + shareBean.shareTeacherNames
                )

        } else if (shareBean.type == 3) {
                helper.setText(
                    ViewIds.tv_share_class,
                    "浏览量：" + shareBean.previews
                )
        } else if (shareBean.type == 4) {
                helper.setText(
                    ViewIds.tv_share_class,
                    "分享老师：" + shareBean.shareRealname
                )
           }
    }

    companion object
}
