/*
 * Binds homework rows of three kinds into one shared layout, choosing a branch by item type and
 * casting the row's payload to the matching entity. Each branch fills the texts, then shows or
 * hides view groups so that the same layout looks different for each kind. A date header appears
 * only when the day differs from the row above. Sent rows also get counts, a correction button and
 * expiry handling, where later steps override visibility set earlier. After the branch, every row
 * gets its type tag and subject name.
 */
package com.brasavia.pptAssistant.homework.list.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkDraftEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity
import com.brasavia.pptAssistant.homework.entity.IHomeListBean
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.drabelia.mkbase.ext.ResourceExt

/**
 * Every entry must carry a payload whose class matches its item type, or the cast in convert
 * throws a ClassCastException.
 */
class HomeWorkListAdapter(data: MutableList<HomeWorkListEntity<IHomeListBean>>) :
    BaseMultiItemQuickAdapter<HomeWorkListEntity<IHomeListBean>, BaseViewHolder>(data) {

    /**
     * All three types use the same layout, so a recycled holder can move between kinds and each
     * branch must reset every view it relies on.
     */
    init {
        addItemType(0, R.layout.item_home_work_list)
        addItemType(1, R.layout.item_home_work_list)
        addItemType(2, R.layout.item_home_work_list)
    }

    /**
     * In this library's holder, setGone(id, true) makes a view visible and false sets it to GONE,
     * while setVisible(id, false) leaves it INVISIBLE.
     */
    override fun convert(helper: BaseViewHolder, item: HomeWorkListEntity<IHomeListBean>) {
        // The position indexes getData() to read the previous row; at position 0 there is no
        // previous row, so the date header is always shown.
        val adapterPosition = helper.adapterPosition
        when (item.itemType) {
            0 -> {
                val unSentEntity: HomeWorkUnSentEntity = item.t as HomeWorkUnSentEntity
                // sendtime must have at least 16 characters, or substring throws: characters 0 to
                // 9 form the day key and characters 5 to 15 the shown time. The header is shown
                // only when the previous row's sendtime does not contain this day key, and that
                // row must also be an unsent entity for its cast to work.
                helper.setText(R.id.tv_work_title_time, unSentEntity.sendtime.substring(0, 10))
                    .setText(R.id.tv_work_title, unSentEntity.title)
                    .setText(R.id.tv_work_time, String.format("发送时间：%s", unSentEntity.sendtime.substring(5, 16)))
                    .setText(R.id.tv_work_class_names, String.format("接收班级：%s", unSentEntity.classnames))
                    .setGone(
                        R.id.tv_work_sent_tea_name,
                        unSentEntity.creattype == 2
                    )
                    .setGone(
                        R.id.tv_work_title_time,
                        if (adapterPosition != 0) !getData()[adapterPosition - 1].let {
                                (it.t as HomeWorkUnSentEntity).sendtime.contains(
                                    unSentEntity.sendtime.substring(
                                        0,
                                        10
                                    ), false
                                )
                            }
                        else true
                    )
                    .setGone(R.id.group_share, false)
                    .setGone(R.id.group_work_un_complete, false)
                    .setGone(R.id.group_work_un_submit, false)
                    .setGone(R.id.stv_report, false)
                    .setGone(R.id.group_correction, false)
                    .addOnClickListener(R.id.img_more)
                    .addOnClickListener(R.id.view_report)
            }
            1 -> {
                val sentEntity: HomeWorkSentEntity = item.t as HomeWorkSentEntity
                // This is also true when nothing was submitted, since 0 equals 0. For example, 20
                // submitted and 20 completed switches the button to the review text, main colour
                // and review background.
                val isTeacherCorrect =
                    sentEntity.submitcount == sentEntity.completecount//是否全部完成批改
                // With 30 students, 20 submitted and 15 completed, the row shows 20 submitted, 10
                // not submitted and 5 not corrected. The correction group is set twice, and the
                // later call, which also requires firstType other than 3, decides.
                helper.setText(R.id.tv_work_title_time, sentEntity.sendtime.substring(0, 10))
                    .setText(R.id.tv_work_title, sentEntity.title)
                    .setText(
                        R.id.tv_work_class_names,
                        String.format("接收班级：%s", sentEntity.classnames)
                    )
                    .setText(R.id.tv_work_submit_number, "${sentEntity.submitcount}")
                    .setText(
                        R.id.tv_work_un_submit_number,
                        "${sentEntity.stucount - sentEntity.submitcount}"
                    )
                    .setText(
                        R.id.tv_work_un_complete_number,
                        "${sentEntity.submitcount - sentEntity.completecount}"
                    )
                    .setText(
                        R.id.tv_work_correction,
                        if (isTeacherCorrect) "复查" else "批改"
                    )
                    .setTextColor(
                        R.id.tv_work_correction,
                        ResourceExt.getColor(if (isTeacherCorrect) R.color.myMainColor else R.color.text_white)
                    )
                    .setGone(
                        R.id.tv_work_sent_tea_name,
                        sentEntity.creattype == 2
                    )
                    .setGone(
                        R.id.tv_work_title_time,
                        if (adapterPosition != 0) !getData()[adapterPosition - 1].let {
                                (it.t as HomeWorkSentEntity).sendtime.contains(
                                    sentEntity.sendtime.substring(
                                        0, 10
                                    ), false
                                )
                            }
                        else true
                    )
                    .setGone(
                        R.id.group_correction,
                        sentEntity.obj_or_sub != 1 && sentEntity.submitcount != 0 && !sentEntity.isUploadWrong() && !item.isHandCorrect
                    )
                    .setGone(
                        R.id.group_correction,
                        sentEntity.obj_or_sub != 1 && sentEntity.submitcount != 0 && !sentEntity.isUploadWrong() && !item.isHandCorrect
                                && sentEntity.firstType != 3
                    )
                    .setGone(
                        R.id.group_share,
                        false
                    )
                    .setGone(R.id.tv_work_time, !sentEntity.isPaperPen())
                    .setGone(
                        R.id.group_work_submit,
                        sentEntity.markingType == 1
                    )
                    .setGone(
                        R.id.group_work_un_submit,
                        !sentEntity.isUnified_report && !item.isHandCorrect
                    )
                    .setGone(
                        R.id.stv_report,
                        true
                    )
                    .setGone(
                        R.id.group_work_un_complete,
                        !sentEntity.isUnified_report && sentEntity.obj_or_sub != 1 && !sentEntity.isUploadWrong() && !sentEntity.isPhotoAnswer() && !item.isHandCorrect
                    )
                    .setBackgroundRes(
                        R.id.tv_work_correction, if (isTeacherCorrect) R.drawable.item_home_work_check_correction_review
                        else R.drawable.item_judgment_view_homeworkquestion_shape_select
                    )
                    .setVisible(R.id.iv_isExpire, false)
                    .addOnClickListener(R.id.img_more)
                    .addOnClickListener(R.id.view_report)
                // An end time shorter than 16 characters clears the text instead of calling
                // substring. The time view is shown only for rows that are not paper-and-pen.
                if (sentEntity.endtime.length >= 16) {//有效期
                    helper.setText(
                        R.id.tv_work_time,
                        String.format("截止时间：%s", sentEntity.endtime.substring(5, 16))
                    )
                } else {
                    helper.setText(R.id.tv_work_time, "")
                }

                // On the first bind of this holder, the layout's original label text is stored in
                // the view's own tag, keyed by its id, so it survives later overwrites.
                val unSubmitLabel = helper.getView<TextView>(R.id.tv_work_un_submit_display)
                if (unSubmitLabel.getTag(R.id.tv_work_un_submit_display) == null) {
                    unSubmitLabel.setTag(R.id.tv_work_un_submit_display, unSubmitLabel.text)
                }
                // Paper-and-pen rows reuse the not-submitted slot to show the corrected count, so
                // both the label and the number change here.
                if (sentEntity.isPaperPen()) {//纸笔作业
                    helper.setGone(
                        R.id.group_work_un_complete,
                        false
                    )
                        .setGone(
                            R.id.tv_hw_type,
                            true//隐藏类型
                        )
                        .setText(R.id.tv_work_un_submit_display, "已批改：")
                        .setText(
                            R.id.tv_work_un_submit_number,
                            "${sentEntity.completecount}"
                        )
                } else {
                    // This restores the cached label, since a recycled holder may still carry
                    // paper-and-pen text from an earlier row.
                    unSubmitLabel.text =
                        unSubmitLabel.getTag(R.id.tv_work_un_submit_display) as CharSequence
                }
                if (sentEntity.obj_or_sub != 1 && sentEntity.submitcount != 0) {//不是纯客观且有提交
                    helper.addOnClickListener(R.id.view_work_correction)
                }

                // Because this runs after the chain, it overrides the correction group's earlier
                // visibility for expired rows, leaving its space INVISIBLE rather than GONE.
                if (sentEntity.isExpire == 1 && !sentEntity.isPaperPen()) {
                    helper.setVisible(R.id.group_correction, false) //超时作业隐藏批改
                        .setVisible(R.id.iv_isExpire, true)//超时作业显示超时
                }
            }
            2 -> {
                val draftEntity: HomeWorkDraftEntity = item.t as HomeWorkDraftEntity
                val shareName = String.format("作业来源：%s老师分享", draftEntity.shareTeaName)
                // Drafts use update_time with the same 16-character rule, and the previous row
                // must be a draft for the header check. Class names and the sender are hidden, and
                // the share group shows only when isshare is 1.
                helper.setText(R.id.tv_work_title_time, draftEntity.update_time.substring(0, 10))
                    .setText(R.id.tv_work_title, draftEntity.title)
                    .setText(
                        R.id.tv_work_time,
                        String.format("创建时间：%s", draftEntity.update_time.substring(5, 16))
                    )
                    .setGone(R.id.tv_work_class_names, false)
                    .setGone(R.id.tv_work_sent_tea_name, false)
                    .setGone(
                        R.id.tv_work_title_time,
                        if (adapterPosition != 0) !getData()[adapterPosition - 1].let {
                                (it.t as HomeWorkDraftEntity).update_time.contains(
                                    draftEntity.update_time.substring(
                                        0,
                                        10
                                    ), false
                                )
                            }
                        else true
                    )
                    .setGone(R.id.group_share, draftEntity.isshare == 1)
                    .setGone(R.id.group_work_un_complete, false)
                    .setGone(R.id.group_work_un_submit, false)
                    .setGone(R.id.stv_report, false)
                    .setGone(R.id.group_correction, false)
                    .setText(R.id.tv_source, shareName)
                    .addOnClickListener(R.id.img_more)
                    .addOnClickListener(R.id.view_report)
            }
        }
        // This runs for every item type and uses fields of the list entity rather than the cast
        // payload.
        TagStyleUtils.setTypeTag(
            helper.getView<SuperTextView>(R.id.tv_hw_type),
            item.hwTypeCode,
            item.isPersonalise,
            item.isPaperPen,
            item.firstType
        )
        // The subject name also comes from the list entity, so all three kinds set it the same
        // way.
        helper.setText(R.id.tv_subject, item.subjectName)
    }
}
