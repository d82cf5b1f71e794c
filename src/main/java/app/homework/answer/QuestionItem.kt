/*
 * List row of item type 2, used as the child type of the expandable AnswerListItem and
 * ResourceGroupItem rows.
 */
package app.homework.answer

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class QuestionItem(
    val id: String = "",
    val name: String = "",
    val resourceType: String = "",
    val quesId: String = "",
    val status: Int = 1,
    val count: Int = 0,
    val score: String = "",
    val resourceList: List<HomeWorkAnswerStatisticsEntity.ResourceListBean> = emptyList()
) : MultiItemEntity {
    override fun getItemType(): Int = 2

    /**
     * True when name or id is empty; quesId and the other fields are not checked.
     */
    fun isIncomplete(): Boolean {
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(id)
    }
}
