/*
 * Holds one row of review data for a multi-type list adapter. getItemType returns the type given
 * at construction, and the mutable fields carry extra display data.
 */
package app.homework.answer

import com.chad.library.adapter.base.entity.MultiItemEntity

class ReviewAnswerItem(
    private val itemType: Int,
    val content: String,
    val answer: String = "",
    val stuAnswer: String = "",
) : MultiItemEntity {
    var extraInfo: String = ""
    var rightCount: Int = 0
    var analysis: String = ""
    var correctState: Int = 0
    var sortIndex: Int = 0

    var remark: String = ""

    override fun getItemType(): Int {
        return itemType
    }
}
