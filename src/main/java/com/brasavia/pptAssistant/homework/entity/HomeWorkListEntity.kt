/*
 * Wraps one homework record of any type T so a multi-item list adapter can show unsent, sent and
 * draft homework in one list. getItemType picks the view type from the runtime class of t. Every
 * other property checks t with is and a cast, then reads the matching field from whichever of the
 * three classes it holds. Any other type falls back to a default of 0, "" or false. Flags such as
 * isPersonalise, isPaperPen and isHandCorrect are built on firstType and markingType. The
 * itemCorrectType setter writes into the wrapped object itself.
 */
package com.brasavia.pptAssistant.homework.entity

import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

class HomeWorkListEntity<T>(var t: T) : MultiItemEntity {

    /**
     * An unrecognized type also gives 0, so it is laid out like pending homework; for example, a
     * HomeWorkDraftEntity gives 2 and a String gives 0.
     */
    override fun getItemType(): Int {
        return when (t) {
            //待发布
            is HomeWorkUnSentEntity -> 0
            //已发布
            is HomeWorkSentEntity -> 1
            //草稿
            is HomeWorkDraftEntity -> 2
            else -> 0
        }
    }

    //是否是草稿
    val isDraft get() = t is HomeWorkDraftEntity

    /**
     * True only when an unsent or sent record has creattype equal to 2; drafts and all other types
     * give false.
     */
    val isSendByBKLeader: Boolean get() {
        return when (t) {
            is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).creattype == 2
            is HomeWorkSentEntity -> (t as HomeWorkSentEntity).creattype == 2
            is HomeWorkDraftEntity -> false
            else -> false
        }
    }

    //是否可以设置正式和非正式
    fun canSetCorrectType(): Boolean {
        // Allowed only for unsent or sent records whose obj_or_sub is not 1 and whose hwtypecode
        // passes neither is202Type nor is203Type. For example, obj_or_sub 0 with both checks false
        // returns true. Drafts never qualify.
        return when (t) {
            is HomeWorkUnSentEntity -> {
                if ((t as HomeWorkUnSentEntity).obj_or_sub != 1
                    && !HomeWorkUtils.is202Type((t as HomeWorkUnSentEntity).hwtypecode)
                    && !HomeWorkUtils.is203Type((t as HomeWorkUnSentEntity).hwtypecode))
                    return true
                return false
            }
            is HomeWorkSentEntity -> {
                if ((t as HomeWorkSentEntity).obj_or_sub != 1
                    && !HomeWorkUtils.is202Type((t as HomeWorkSentEntity).hwtypecode)
                    && !HomeWorkUtils.is203Type((t as HomeWorkSentEntity).hwtypecode))
                    return true
                return false
            }
            is HomeWorkDraftEntity -> false
            else -> false
        }
    }

    /**
     * Unsent and sent records already hold a String id, the draft's Id is turned into text with
     * toString, and any other type gives an empty string.
     */
    val hwId get() = when {
        t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).id
        t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).id
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).Id.toString()
            else -> ""
        }

    /**
     * Unknown types give 0 here, while a new HomeWorkSentEntity starts at the online-homework
     * review value instead.
     */
    val markingType get() = when {
        t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).markingType
        t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).markingType
        t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).markingType
        else -> 0
    }

    //是否手阅确认
    val isHandCorrect get() = markingType == ReviewType.REVIEW_TYPE_HAND.value

    //是否是个性化作业
    val isPersonalise: Boolean get() {
        return firstType == 4
    }

    //是否是机阅作业
    val isPaperPen: Boolean get() {
        return firstType == 5 || firstType == 6
    }

    /**
     * Passes hwTypeCode and the record's hwtype, or 0 for an unknown type, to
     * HomeWorkQuesHelper.isObjectiveType, which decides the result.
     */
    val isTiku get() = HomeWorkQuesHelper.isObjectiveType(
        hwTypeCode,
        when {
            t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).hwtype
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).hwtype
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).hwtype
            else -> 0
        }
    )

    /**
     * 作业格式
     */
    val hwTypeCode get() = when {
        t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).hwtypecode
        t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).hwtypecode
        t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).hwtypecode
        else -> ""
    }

    /**
     * 是否作业正式
     */
    var itemCorrectType: Int
        get() {
            return when {
                t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).correctType
                t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).correctType
                t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).correctType
                else -> 0
            }
        }
        set(correctType) {
            // This when has no else branch, so for an unknown type the assignment is silently
            // dropped and the getter keeps returning 0.
            when {
                t is HomeWorkUnSentEntity -> {
                    (t as HomeWorkUnSentEntity).correctType = correctType
                }
                t is HomeWorkSentEntity -> {
                    (t as HomeWorkSentEntity).correctType = correctType
                }
                t is HomeWorkDraftEntity -> {
                    (t as HomeWorkDraftEntity).correctType = correctType
                }
            }
        }

    /**
     * 是否手阅确认超时作业
     */
    val isHandExpire: Boolean get() {
        // Only sent records can be expired, and only when isExpire equals 1; unsent, draft and
        // other types always give false.
        return when {
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).isExpire==1
            else -> false
        }
    }

    val version: Int get() {
        return when {
            t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).workVersion
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).workVersion
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).workVersion
            else -> 0
        }
    }

    /**
     * Unsent and sent records use bankid, while drafts use subject_id. The trailing ?: "" turns a
     * null from any branch into an empty string, so this property is never null.
     */
    val subjectId: String get() {
        return when {
            t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).bankid
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).bankid
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).subject_id
            else -> ""
        } ?: ""
    }

    /**
     * Unlike subjectId, no null fallback is applied here, so callers must handle a null result.
     */
    val subjectName: String? get() {
        return when {
            t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).bankName
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).bankName
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).subject_name
            else -> ""
        }
    }

    /**
     * Feeds isPersonalise, which tests for 4, and isPaperPen, which tests for 5 or 6; unknown
     * types give 0, so both flags are false.
     */
    val firstType: Int get() {
        return when {
            t is HomeWorkUnSentEntity -> (t as HomeWorkUnSentEntity).firstType
            t is HomeWorkSentEntity -> (t as HomeWorkSentEntity).firstType
            t is HomeWorkDraftEntity -> (t as HomeWorkDraftEntity).firstType
            else -> 0
        }
    }
}
