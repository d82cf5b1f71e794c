/*
 * Top-level row (item type 1, level 0) of an expandable multi-type list for one answer option,
 * with QuestionItem children.
 */
package app.homework.answer

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class AnswerListItem(
    val sort: Int,//显示的序号
    val position: Int,//在列表中的索引
    val answer: String,//展示给用户看的答案
    val count: Int,//人数
    val answerListBean: HomeWorkAnswerStatisticsEntity.AnswerListBean,
    val selected: Boolean
) : AbstractExpandableItem<QuestionItem>(), MultiItemEntity {
    override fun getItemType(): Int = 1

    override fun getLevel(): Int = 0
}
