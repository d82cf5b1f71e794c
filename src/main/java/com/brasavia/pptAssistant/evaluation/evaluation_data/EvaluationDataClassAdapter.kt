/*
 * Binds rows for either a student or a class to the same three text views. The view fields change
 * their meaning with the isStu flag.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.EvaluationDataClassModel
import app.res3.LayoutIds
import app.res3.ViewIds

class EvaluationDataClassAdapter(data: ArrayList<EvaluationDataClassModel>) :
    BaseQuickAdapter<EvaluationDataClassModel, BaseViewHolder>(LayoutIds.item_evaluation_class, data) {
    override fun convert(helper: BaseViewHolder, item: EvaluationDataClassModel) {
        // For a student, the row shows stuName, className and score. Otherwise it shows className,
        // lastWeek and theWeek. For example, a class row reads class name, last week, this week.
        helper.setText(ViewIds.tv_class, if (item.isStu) item.stuName else item.className)
            .setText(ViewIds.tv_last_week, if (item.isStu) item.className else item.lastWeek)
            .setText(ViewIds.tv_the_week, if (item.isStu) item.score else item.theWeek)
    }
}
