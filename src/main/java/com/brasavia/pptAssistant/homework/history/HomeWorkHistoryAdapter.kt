/*
 * Binds each HistoryHomeWorkBean to one history row: title, deadline, receiving classes, submit
 * and marking counts, and a correction button styled by whether marking is finished. A date header
 * shows only where the send date differs from the row above, so it depends on the list order.
 * Paper-and-pen items overwrite some slots after the main chain. Child clicks are registered for
 * the adapter's item-child click handling.
 */
package com.brasavia.pptAssistant.homework.history

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.entity.HistoryHomeWorkBean
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.drabelia.mkbase.ext.getResColor
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 描述：history适配器
 */
class HomeWorkHistoryAdapter :
  BaseQuickAdapter<HistoryHomeWorkBean, BaseViewHolder>(LayoutIds.item_home_history) {

  /**
   * Counts as corrected when every submission is marked, which includes the case of no submissions
   * at all (0 == 0).
   */
  override fun convert(helper: BaseViewHolder, item: HistoryHomeWorkBean) {
    /**
     * 判断是否已经完成批改
     */
    val isCorrected = item.submitcount == item.completecount
    val item0Position = helper.adapterPosition
    // sendtime must have at least 10 characters and endtime at least 16, or substring throws.
    val time = item.sendtime.substring(0, 10)
    // Counts derive from the bean, e.g. 40 students, 30 submitted and 25 marked show 30, 10 and 5.
    // In this adapter library, setGone's flag means visible. The header shows for the first row or
    // when the previous row's sendtime lacks this row's date prefix.
    helper.setText(ViewIds.tv_work_title_time, time)
      .setText(ViewIds.tv_work_title, item.title)
      .setText(ViewIds.tv_work_time, String.format("截止时间：%s", item.endtime.substring(5, 16)))
      .setText(ViewIds.tv_work_class_names, String.format("接收班级：%s", item.classnames))
      .setText(ViewIds.tv_work_submit_number, item.submitcount.toString())
      .setText(ViewIds.tv_work_un_submit_number, (item.stucount - item.submitcount).toString())
      .setText(
        ViewIds.tv_work_un_complete_number,
        (item.submitcount - item.completecount).toString()
      )
      .setText(ViewIds.tv_work_correction, if (isCorrected) "复查" else "批改")
      .setTextColor(
        ViewIds.tv_work_correction, getResColor(
          if (isCorrected) ColorRes2.myMainColor else ColorRes2.text_white
        )
      )
      .setGone(ViewIds.tv_work_sent_tea_name, item.creattype == 2)
      .setGone(
        ViewIds.tv_work_title_time, item0Position == 0
            || !data[item0Position - 1].sendtime
          .contains(item.sendtime.substring(0, 10))
      )
      .setGone(ViewIds.group_correction, true)
      .setGone(ViewIds.group_share, false)
      .setGone(ViewIds.tv_work_time, !item.isPaperPen())
      .setGone(ViewIds.group_work_submit, item.markingType == 1)
      .setGone(ViewIds.group_work_un_submit, false)
      .setGone(ViewIds.stv_report, true)
      .setGone(ViewIds.group_work_un_complete, false)
      .setBackgroundRes(
        ViewIds.tv_work_correction,
        if (isCorrected) DrawableRes2.item_home_work_check_correction_review
        else DrawableRes2.item_judgment_view_homeworkquestion_shape_select
      )
      .setVisible(ViewIds.iv_isExpire, false)
      .addOnClickListener(ViewIds.img_more)
      .addOnClickListener(ViewIds.view_report)
      .addOnClickListener(ViewIds.stv_report)
    // Runs after the chain, so it overwrites the un-submitted label and number with the marked
    // count.
    if (item.isPaperPen()) {
      helper.setGone(ViewIds.group_work_un_complete, false)
        .setGone(ViewIds.tv_hw_type, true)
        .setText(ViewIds.tv_work_un_submit_display, "已批改：")
        .setText(ViewIds.tv_work_un_submit_number, item.completecount.toString())
    }
    // The correction area is clickable only for rows whose obj_or_sub is not "1" and that have at
    // least one submission.
    if (item.obj_or_sub != "1" && item.submitcount != 0) {
      helper.addOnClickListener(ViewIds.view_work_correction)
    }
    // Uses INVISIBLE rather than GONE, so the hidden group still keeps its space.
    if (!item.isPaperPen()) {
      helper.setVisible(ViewIds.group_correction, false)
    }
    TagStyleUtils.setTypeTag(
      helper.getView<SuperTextView>(ViewIds.tv_hw_type), item.hwtypecode, item.isPersonalise(), item.isPaperPen(),
      item.firstType
    )
    helper.setText(ViewIds.tv_subject, item.bankName)
  }
}
