/*
 * Binds one row of a student-state list, where the adapter's stateType code decides which columns
 * appear and what they hold. Each convert call first hides the optional columns. Then the matching
 * code group turns on and fills its own views: 201 to 203 for submission, 101 to 104 for score
 * bands, 302 and 303 for correction, and 401 and 402 for marking. Items whose isEmpty() is true
 * get column captions instead of values and a lighter text colour. Marking rows also read isExam
 * and isPaperPen from a HomeWorkVM obtained through the hosting context.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.ResourceExt
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import java.util.Locale

class HomeWorkStudentStateAdapter(data: List<HomeWorkStudentStateEntity>, private val stateType: Int) :
    BaseQuickAdapter<HomeWorkStudentStateEntity, BaseViewHolder>(LayoutIds.item_home_work_student_state, data) {

    /**
     * Resolved on first use, so mContext is only read once a row binds. The context must be a
     * ViewModelStoreOwner or the cast throws, and the instance is the one shared by that owner.
     */
    private val homeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkStudentStateEntity) {
        // Rows are recycled, so the optional columns are hidden again on every bind before the
        // branches below turn on the ones this state needs.
        helper.setText(ViewIds.tv_stu_name, item.display_name)
            .setGone(ViewIds.tv_submit_time, false)
            .setGone(ViewIds.tv_score, false)
            .setGone(ViewIds.tv_correct_name, false)
            .setGone(ViewIds.view_bottom_line, helper.adapterPosition - headerLayoutCount != data.size - 1)
        //提交状态
        if (stateType == 202 || stateType == 201) {
            if (!TextUtils.isEmpty(item.submit_time)) {
                // Keeps the characters at indexes 5 to 15, so submit_time needs at least 16
                // characters.
                val substring = item.submit_time.substring(5, 16)
                helper.setText(ViewIds.tv_submit_time, substring)
                    .setGone(ViewIds.tv_submit_time, true)
            }
        }
        if (stateType == 202 || stateType == 201 || stateType == 203) {
            helper.setGone(ViewIds.stv_redo, item.isRepulse == 1)
        }
        //成绩分布
        if (stateType == 101 || stateType == 102 || stateType == 103 || stateType == 104) {
            helper.setGone(ViewIds.tv_score, true).setText(
                ViewIds.tv_score,
                if (TikuQuesHelper.isShowTiku) {
                    item.total_level
                } else {
                    // One decimal with a dot separator, so 92.46 becomes 92.5.
                    String.format(Locale.CHINA, "%.1f", item.total_score)
                }
            )
        }
        //订正
        if (stateType == 302 || stateType == 303) {
            // Reuses the redo badge with a fixed caption, shown only when the student has revised
            // at least once.
            helper.setGone(ViewIds.stv_redo, item.reviseNumber > 0).setText(ViewIds.stv_redo, "重订")
        }

        if (stateType == 303) {
            helper.setGone(ViewIds.tv_submit_time, true)
                .setText(ViewIds.tv_stu_name, if (item.isEmpty()) "姓名" else item.display_name)
                .setText(
                    ViewIds.tv_submit_time,
                    if (item.isEmpty()) "订正次数" else item.reviseNumber.toString()
                )
        }
        //批改
        if (stateType == 401 || stateType == 402) {
            helper.setGone(ViewIds.tv_correct_name, true)
                .setGone(ViewIds.tv_score, stateType == 402)
                .setGone(ViewIds.tv_correct_name, !homeWorkVM.isExam)
                .setText(ViewIds.tv_stu_name, if (item.isEmpty()) "姓名" else item.display_name)
                .setText(ViewIds.tv_correct_name, if (item.isEmpty()) "批改人" else item.correctName)
                .setText(
                    ViewIds.tv_score,
                    if (item.isEmpty()) "得分" else if (TikuQuesHelper.isShowTiku) {
                        item.total_level
                    } else {
                        String.format(Locale.CHINA, "%.1f", item.total_score)
                    }
                )
            // For paper-and-pen homework only the caption changes; non-empty rows get the same
            // score text as above.
            if (homeWorkVM.isPaperPen) {
                helper.setText(
                    ViewIds.tv_score,
                    if (item.isEmpty()) "等级" else if (TikuQuesHelper.isShowTiku) {
                        item.total_level
                    } else {
                        String.format(Locale.CHINA, "%.1f", item.total_score)
                    }
                )
            }
        }
        helper.setTextColor(
            ViewIds.tv_stu_name,
            ResourceExt.getColor(if (item.isEmpty()) ColorRes2.text_black_9 else ColorRes2.text_black_3)
        )
            .setTextColor(
                ViewIds.tv_correct_name,
                ResourceExt.getColor(if (item.isEmpty()) ColorRes2.text_black_9 else ColorRes2.text_black_3)
            )
            .setTextColor(
                ViewIds.tv_submit_time,
                ResourceExt.getColor(if (item.isEmpty()) ColorRes2.text_black_9 else ColorRes2.text_black_3)
            )
            .setTextColor(
                ViewIds.tv_score,
                ResourceExt.getColor(if (item.isEmpty()) ColorRes2.text_black_9 else ColorRes2.text_black_3)
            )
    }
}
