/*
 * Expandable top-level row (item type 0, level 0) grouping student resource entries under a type
 * string, with QuestionItem children.
 */
package app.homework.answer

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class ResourceGroupItem(
    val type: String,
    val resources: List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity>
) : AbstractExpandableItem<QuestionItem>(), MultiItemEntity {
    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0

    companion object
}
