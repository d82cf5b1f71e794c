/*
 * Lists answer records for precision teaching, with one row per record showing its sort number,
 * its score or a problem-paper label, and a relative submission time. The selected record is
 * tracked as a pair of ids and drawn in green, while other rows are white. setSelected refreshes
 * only the rows whose selection changed. updateItem replaces a record matched by student id and
 * re-sums topic-group scores, treating non-numeric scores as 0.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.ext.colorOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 精准教学 - 答卷记录列表适配器
 */
class PrecisionCorrectRecordAdapter : BaseQuickAdapter<HwCorrectExamStuEntity, BaseViewHolder>(R.layout.item_precision_exam_record) {

    /**
     * An empty string means no selection by this id.
     */
    private var selectedShwId: String = ""

    private var selectedStuId: String = ""

    private fun isSelectedItem(item: HwCorrectExamStuEntity): Boolean {
        val isSelectedByShw = selectedShwId.isNotEmpty() && item.shwId == selectedShwId
        val isSelectedByStu = selectedStuId.isNotEmpty() && item.stuId == selectedStuId
        // A row counts as selected if either non-empty id matches, so several rows can match;
        // findSelectedPosition returns only the first.
        return isSelectedByShw || isSelectedByStu
    }

    private fun findSelectedPosition(): Int {
        return data.indexOfFirst { isSelectedItem(it) }
    }

    private fun getDisplayScore(item: HwCorrectExamStuEntity): String {
        // A problem paper that is not yet handled shows the label in place of its score.
        return if (item.isProblemPaper == 1 && item.isHandleComplete != 1) {
            "问题卷"
        } else {
            item.stuScores
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns "--" for empty input. In the current year, a
     * day-of-year difference of 0 gives "today" and 1 gives "yesterday" with the time; anything
     * else, including future days and other years, gives the full month-day format. With now on
     * Mar 5, "…-03-04 10:00:00" gives yesterday plus "10:00:00". Text that does not parse makes
     * parse throw.
     */
    fun formatTime(timeString: String): String {
        if (timeString.isEmpty()) return "--"

        val inputSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeSdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val dateSdf = SimpleDateFormat("M月d日 HH:mm:ss", Locale.getDefault())

        val inputDate = inputSdf.parse(timeString) ?: return timeString
        val now = Calendar.getInstance()
        val inputCal = Calendar.getInstance().apply { time = inputDate }
        // This copies the current instant into its own calendar, so it holds the same moment as
        // now.
        val nowCal = Calendar.getInstance().apply { time = now.time }

        // 非同一年时按完整日期显示
        val diffDays = if (nowCal.get(Calendar.YEAR) != inputCal.get(Calendar.YEAR)) -1
        else (nowCal.get(Calendar.DAY_OF_YEAR) - inputCal.get(Calendar.DAY_OF_YEAR))

        return when (diffDays) {
            0 -> "今天 ${timeSdf.format(inputDate)}"
            1 -> "昨天 ${timeSdf.format(inputDate)}"
            else -> dateSdf.format(inputDate)
        }
    }

    override fun convert(helper: BaseViewHolder, item: HwCorrectExamStuEntity) {

        var textColor: Int = if (isSelectedItem(item)) {
            colorOf(R.color.main_green)
        } else {
            colorOf(R.color.white)
        }

        // 设置默认字体（非粗体）
        var textTypeface: Typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        helper.setText(R.id.tv_stu_name, item.sort.toString()).setTypeface(R.id.tv_stu_name, textTypeface).setTextColor(R.id.tv_stu_name, textColor)
            .setText(R.id.tv_stu_score, getDisplayScore(item)).setTypeface(R.id.tv_stu_score, textTypeface).setTextColor(R.id.tv_stu_score, textColor)
            .setText(R.id.tv_stu_time, formatTime(item.stuDate)).setTypeface(R.id.tv_stu_time, textTypeface).setTextColor(R.id.tv_stu_time, textColor)
    }

    fun setSelected(stuId: String, shwId: String) {
        // Setting the same pair again does nothing.
        if (selectedStuId == stuId && selectedShwId == shwId) return
        // The old position must be found before the ids change, because isSelectedItem reads them.
        val previousPosition = findSelectedPosition()
        selectedStuId = stuId
        selectedShwId = shwId
        val currentPosition = findSelectedPosition()
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
        // This skips a second refresh when the selection stays on the same row.
        if (currentPosition != -1 && currentPosition != previousPosition) {
            notifyItemChanged(currentPosition)
        }
    }

    fun updateItem(item: HwCorrectExamStuEntity) {
        val position = data.indexOfFirst { it.stuId == item.stuId }
        if (position != -1) {
            if (item.isTopicGroup()) {
                // Non-numeric sub-scores count as 0 here, so a bad value lowers the sum instead of
                // throwing.
                val sumScore = item.quesList.sumOf { it.stuScores.toDoubleOrNull() ?: 0.0 }
                item.stuScores = sumScore.toString()
            }
            data[position] = item
            notifyItemChanged(position)
        }
    }
}
