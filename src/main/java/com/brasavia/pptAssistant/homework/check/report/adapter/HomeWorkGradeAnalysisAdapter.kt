/*
 * Binds a student ranking row with a name, a score chosen by homework type, a redo badge, a time
 * and a divider. The homework type comes from HomeWorkVM, looked up from the hosting context. It
 * decides which score text appears and whether the time shows as "--". The time is hwDuration
 * split by 60 into a minutes and remainder form.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.formatPercent
import com.drabelia.mkbase.ext.formatRatePercent

/**
 * @description:年级分析
 */
class HomeWorkGradeAnalysisAdapter(data: MutableList<HomeWorkStuRankingEntity>) :
    BaseQuickAdapter<HomeWorkStuRankingEntity, BaseViewHolder>(
        R.layout.item_home_work_student_answer_body, data
    ) {

    /**
     * Lazy so the lookup runs on first bind; the context must be a ViewModelStoreOwner or the cast
     * throws.
     */
    private val homeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkStuRankingEntity) {


        // The score shows unless the work is a photo answer, and the redo badge shows only when
        // isRepulse is 1.
        helper.setText(R.id.tv_name, item.displayName)
            .setGone(R.id.tv_score, !homeWorkVM.isPhotoAnswer())
            .setText(
                R.id.tv_score,
                item.getScoreText()
            )
            .setGone(R.id.stv_redo, item.isRepulse == 1)
            .setVisible(R.id.img_next_arrow, true)
            .setText(
                R.id.tv_time,
                if (homeWorkVM.isHandReadHw()) "--" else formatDuration(item.hwDuration)
            )
            .setGone(
                R.id.view_line,
                helper.adapterPosition != itemCount - 1
            );
        // Both branches are needed because holders are recycled between the last row and the
        // others.
        if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
//      纸笔作业
        if (homeWorkVM.isPaperPen()) {
            // This runs after the general time text and replaces it. For paper-and-pen work, a
            // non-zero duration is formatted even when isHandReadHw holds, and zero shows "--".
            helper.setText(
                R.id.tv_time,
                if (item.hwDuration != 0) formatDuration(item.hwDuration) else "--"
            )
        }
    }

    /**
     * For example, 125 gives 2'5"; the remainder is not zero-padded.
     */
    private fun formatDuration(time: Int): String {
        return "${time / 60}'${time % 60}\""
    }

    private fun HomeWorkStuRankingEntity.getScoreText(): String {
        // The first true branch wins. Upload-wrong work shows the right rate whatever correctState
        // is; after that, any correctState other than 2 shows "--" before the personalised rate is
        // considered.
        return when {
            homeWorkVM.isUploadWrong() -> getRightRate().formatPercent()
            correctState != 2 -> "--"
            homeWorkVM.isPersonalise() -> personRightRate.formatRatePercent()
            // TikuQuesHelper.isEnable and paper-and-pen work both show totalLevel, and all
            // remaining cases use roundTotalScore.
            TikuQuesHelper.isEnable -> totalLevel
            homeWorkVM.isPaperPen() -> totalLevel
            else -> roundTotalScore()
        }
    }

}
