package app.homework.answer

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Item for a multi-type list. itemType selects the row layout, and the answers default to "" for
 * rows that show only content.
 */
class ReviewAnswerItem(
    private val itemType: Int,
    private val content: String,
    private val answer: String = "",
    private val stuAnswer: String = "",
) : MultiItemEntity {
    /**
     * These fields hold "" or 0 until set, so a correctState or sortIndex of 0 reads the same as
     * never set.
     */
    private var extraInfo: String = ""
    private var rightCount: Int = 0
    private var analysis: String = ""
    private var correctState: Int = 0
    private var sortIndex: Int = 0

    private var remark: String = ""

    override fun getItemType(): Int {
        return itemType
    }

    fun getAnswer(): String {
        return answer
    }

    fun getExtraInfo(): String {
        return extraInfo
    }

    fun getContent(): String {
        return content
    }

    fun getRightCount(): Int {
        return rightCount
    }

    fun getStuAnswer(): String {
        return stuAnswer
    }

    fun getAnalysis(): String {
        return analysis
    }

    fun getCorrectState(): Int {
        return correctState
    }

    fun getSortIndex(): Int {
        return sortIndex
    }

    fun getRemark(): String {
        return remark
    }

    fun setExtraInfo(extraInfo: String) {
        this.extraInfo = extraInfo
    }

    fun setRightCount(rightCount: Int) {
        this.rightCount = rightCount
    }

    fun setAnalysis(analysis: String) {
        this.analysis = analysis
    }

    fun setCorrectState(correctState: Int) {
        this.correctState = correctState
    }

    fun setSortIndex(sortIndex: Int) {
        this.sortIndex = sortIndex
    }

    fun setRemark(remark: String) {
        this.remark = remark
    }
}
