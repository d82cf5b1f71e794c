/*
 * Fills a two-column knowledge-point table: column headings come first, then one row per point
 * with its name, a middle column and a percentage score. Callers hand the full list to
 * setEntryList. submitEntries then trims or keeps it based on the adapter's own personalise flag,
 * puts one extra entity at index 0 and hands the result to replaceData. convert reads the shared
 * HomeWorkVM for its labels and rates, so the mode the view model reports can differ from the flag
 * that decided how many rows were kept.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkKnowledgePointEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.formatPercent
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.parseColor
import res.R

class HomeWorkKnowledgePointAdapter :
    BaseQuickAdapter<HomeWorkKnowledgePointEntity, BaseViewHolder>(R.layout.item_home_work_knowledge_point) {

    /**
     * Resolved on first bind, so mContext must be a ViewModelStoreOwner or the cast throws;
     * ViewModelProvider returns the instance already stored for that owner, so the adapter shares
     * state with other screens using the same context.
     */
    private val homeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }
    private var personalise = false
    /**
     * Keeps the last full list so setPersonalise can rebuild the rows without the caller passing
     * the data again.
     */
    private var entityList: List<HomeWorkKnowledgePointEntity> = emptyList()

    companion object {}

    override fun convert(helper: BaseViewHolder, item: HomeWorkKnowledgePointEntity) {
        // Rows with the empty flag set are drawn as column headings, and their labels depend on
        // the view model's mode.
        if (item.empty) {
            helper.setText(R.id.tv_knowledge_point, "知识点")
                .setTextColor(R.id.tv_knowledge_point, getColor(R.color.text_black_9))
                .setText(R.id.tv_sort, if (homeWorkVM.isPersonalise()) "原卷得分率" else "题号")
                .setTextColor(R.id.tv_sort, getColor(R.color.text_black_9))
                .setText(R.id.tv_score_average, if (homeWorkVM.isPersonalise()) "个性化得分率" else "得分率")
                .setTextColor(R.id.tv_score_average, getColor(R.color.text_black_9))
        } else {
            // Personalised mode parses the string rate and falls back to 0 if it is not numeric;
            // otherwise the numeric average is used directly.
            val ave = if (homeWorkVM.isPersonalise()) {
                item.personScoreRate.toFloatOrNull() ?: 0f
            } else {
                item.scoreAverage
            } //0.567
            // Splits off the fraction: for 0.567, value is 56 and sub is about 0.7, so
            // formatPercent is used; for 0.5, sub is 0, and the text is "50%".
            val value = (100f * ave).toInt()//56.7的时候整数是56
            val sub = 100f * ave - value//0.7
            val scoreAveString = if (sub > 0) ave.formatPercent() else "$value%"
            // A rate of 0.6 or more is drawn in the normal colour; for example 0.567 is drawn in
            // red.
            val colorId = getColor(if (ave >= 0.6f) R.color.text_black_3 else R.color.text_red)
            // In personalised mode the middle column shows the paper's own scoreRate, so it is
            // coloured by that value against the same 0.6 threshold.
            val scoreRateColorId = if (homeWorkVM.isPersonalise()) {
                getColor(
                    if ((item.scoreRate.toFloatOrNull()
                            ?: 0f) >= 0.6f
                    ) R.color.text_black_3 else R.color.text_red
                )
            } else {
                colorId
            }
            helper.setText(R.id.tv_knowledge_point, item.pointName)
                .setTextColor(R.id.tv_knowledge_point, colorId)
                .setText(R.id.tv_sort, if (homeWorkVM.isPersonalise()) item.scoreRate.formatPercent() else item.sort)
                .setTextColor(R.id.tv_sort, scoreRateColorId)
                .setText(R.id.tv_score_average, scoreAveString)
                .setTextColor(R.id.tv_score_average, colorId)
                .addOnClickListener(R.id.tv_sort)
        }
        // Even adapter positions are white and odd ones take a fixed ARGB tint, which gives the
        // table stripes.
        helper.itemView.setBackgroundColor(if (helper.adapterPosition % 2 == 0) getColor(R.color.white) else parseColor("#4DF6F6F6"))
    }

    /**
     * Rebuilds only when the mode actually changes, which avoids a replaceData call for repeated
     * calls with the same value.
     */
    fun setPersonalise(personalise: Boolean) {
        if (this.personalise != personalise) {
            this.personalise = personalise
            submitEntries(personalise, entityList)
        }
    }

    /**
     * Reports the adapter's own flag, which can differ from homeWorkVM.isPersonalise().
     */
    fun isPersonalise2(): Boolean {
        return this.personalise
    }

    /**
     * 设置数据
     */
    fun setEntryList(value: List<HomeWorkKnowledgePointEntity>) {
        entityList = value
        submitEntries(this.personalise, value)
    }

    private fun submitEntries(
        personalise: Boolean,
        list: List<HomeWorkKnowledgePointEntity>
    ) {
        val finalList = if (list.isNotEmpty()) {
            // Outside personalised mode only the first two entries are kept: five entries become
            // two rows plus the inserted one.
            var newList = if (personalise) list else list.subList(0, Math.min(list.size, 2))
            // toMutableList copies the list, so the insert below never changes the caller's list
            // or the stored entityList.
            newList = newList.toMutableList()
            newList.add(
                0,
                HomeWorkKnowledgePointEntity(true)
            )
            newList
        } else list
        replaceData(finalList)
    }
}
