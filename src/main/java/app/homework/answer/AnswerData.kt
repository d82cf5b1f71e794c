/*
 * Every getter here is recomputed on each read from the three constructor values, checked in a
 * fixed priority: entity, then slistBean, then subListBean. Most getters use Elvis chains, which
 * skip a source when the field itself is null. The id getters use TextUtils.isEmpty instead, so an
 * empty string also falls through. sourceIndex and sourceType report which source was present.
 */
package app.homework.answer

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

/**
 * Wraps one of a question entity, an SlistBean or a SubListBean and reads
 * its fields from the first one that is set.
 */
class AnswerData(
    val entity: HomeWorkAnswerStatisticsEntity? = null,
    val slistBean: HomeWorkAnswerStatisticsEntity.SlistBean? = null,
    val subListBean: HomeWorkAnswerStatisticsEntity.SubListBean? = null
) {

    /**
     * A source is skipped when it is absent or its answerList is null; emptyList() results when
     * none supplies one.
     */
    val answerList: List<HomeWorkAnswerStatisticsEntity.AnswerListBean> get() {
       return entity?.answerList ?: slistBean?.answerList ?: subListBean?.answerList ?: emptyList()
    }


    /**
     * Keeps the decimals only for a positive fractional part: 37.5 gives "37.5%" and 40.0 gives
     * "40%". toInt truncates toward zero, so -2.5 gives "-2%".
     */
    fun formatPercent(percent: Float): String {
        val per = percent.toInt()
        return if (percent - per > 0) {
            "$percent%"
        } else {
            "$per%"
        }
    }

    /**
     * Reads only the two bean types; entity is never consulted.
     */
    val answer: String get() {
       return slistBean?.answer ?: subListBean?.answer ?: ""
    }

    val bigId: String get() {
        return entity?.bigId ?: slistBean?.bigId ?: subListBean?.bigId ?: ""
    }

    /**
     * Empty strings fall through here, so an entity with an empty bigId moves on to
     * slistBean.smallId, then to subListBean.smallSubId.
     */
    val bigOrSmallId: String get() {
        return if (entity != null && !TextUtils.isEmpty(entity.bigId)) {
            entity.bigId
        } else if (slistBean != null && !TextUtils.isEmpty(slistBean.smallId)) {
            slistBean.smallId
        } else if (subListBean != null && !TextUtils.isEmpty(subListBean.smallSubId)) {
            subListBean.smallSubId
        } else {
            ""
        }
    }

    /**
     * Same order as bigOrSmallId, but subListBean yields its smallId, or its bigId when smallId is
     * empty, even if that bigId is empty too.
     */
    val bestId: String get() {
        return if (entity != null && !TextUtils.isEmpty(entity.bigId)) {
            entity.bigId
        } else if (slistBean != null && !TextUtils.isEmpty(slistBean.smallId)) {
            slistBean.smallId
        } else if (subListBean != null) {
            subListBean.smallId.ifEmpty { subListBean.bigId }
        } else {
            ""
        }
    }

    val excellentList: List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> get() {
        return entity?.excellentList ?: slistBean?.excellentList ?: subListBean?.excellentList ?: emptyList()
    }

    val fullAnswer: HomeWorkAnswerStatisticsEntity.FullAnswerBean? get() {
        // A non-null slistBean decides the result even when its fullAnswer is null.
        return if (slistBean != null) slistBean.fullAnswer else subListBean?.fullAnswer
    }

    val optionType: Int get() {
       return entity?.optionType ?: slistBean?.optionType ?: subListBean?.optionType ?: 0
    }

    val percent: Float get() {
        return entity?.percent ?: slistBean?.percent ?: subListBean?.percent ?: 0F
    }

    val percentText: String get() {
        // Each let returns a non-null String, so the first present wrapper decides; "" results
        // only when all three are null.
        return entity?.let {
            formatPercent(it.percent)
        } ?: slistBean?.let {
            formatPercent(it.percent)
        } ?: subListBean?.let {
            formatPercent(it.percent)
        } ?: ""
    }

    val questionId: String get() {
       return if (entity != null && !TextUtils.isEmpty(entity.questionId)) {
            entity.questionId
        } else if (slistBean != null && !TextUtils.isEmpty(slistBean.questionId)) {
            slistBean.questionId
        } else if (subListBean != null && !TextUtils.isEmpty(subListBean.questionId)) {
            subListBean.questionId
        } else {
            ""
        }
    }

    val smallId: String get() {
        return slistBean?.smallId ?: subListBean?.smallId ?: ""
    }

    val smallSubId: String get() {
        return subListBean?.smallSubId ?: ""
    }

    /**
     * Gives 1, 2 or 3 for the first present source, or 0 when none was given.
     */
    val sourceIndex: Int get() {
        return if (entity != null) {
            1
        } else if (slistBean != null) {
            2
        } else if (subListBean != null) {
            3
        } else {
            0
        }
    }

    val sourceType: Int get() {
        // An AnswerData with no sources also gets 2.
        return if (entity != null) {
            1
        } else {
            2
        }
    }

    val title: String get() {
        return entity?.title ?: slistBean?.title ?: subListBean?.title ?: ""
    }

    val topicName: String get() {
       return slistBean?.topicName ?: ""
    }

    val typeId: Int get() {
        return entity?.typeid?.toInt() ?: slistBean?.typeid?.toInt() ?: subListBean?.typeid?.toInt() ?: 0
    }

    val wrongList: List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> get() {
        return entity?.wrongList ?: slistBean?.wrongList ?: subListBean?.wrongList ?: emptyList()
    }
}
