/*
 * Holds per-topic answer statistics read by Gson, where each alternate name lets one class accept
 * two JSON shapes, such as workid or topicid and calc or result. Each CalcBean pairs one student's
 * submission with its correction info, and calcMap indexes those pairs by the submission's uid.
 */
package com.brasavia.launcher.theinteraction.analysis.model

import com.google.gson.annotations.SerializedName

class AnswerStatistics {
    var stuCount: Int = 0
    @SerializedName("workid", alternate = ["topicid"])
    var topicid = ""
    @SerializedName(value = "calc", alternate = ["result"])
    var result: List<CalcBean> = emptyList()
    // Lazily built lookup of results keyed by the student's uid
    var calcMap: Map<String, CalcBean> = HashMap()
        get() {
            // The map is built only while it is empty, so an empty result rebuilds it on every
            // read, and once it is filled a later change to result is not reflected. On duplicate
            // uids, associateBy keeps the last entry.
            if (field.isEmpty()) {
                field = result.associateBy { it.answerinfo.uid }
            }
            return field
        }
        private set

    class CalcBean {
        var answerinfo = AnswerinfoBean()
        var correctinfo = CorrectinfoBean()
    }

    class AnswerinfoBean {
        var createdtime: Long = 0     // 提交时间
        @SerializedName("username", alternate = ["uname"])
        var uname = ""
        var avatar = ""
        @SerializedName("workid", alternate = ["topicid"])
        var topicid = ""
        var sortid = ""
        @SerializedName("userid", alternate = ["uid"])
        var uid = ""
        var answerid = ""
        var endtime = ""
        var type = ""
        var shwId = ""
        @SerializedName("answers", alternate = ["anss"])
        var anss: List<AnswersBean> = emptyList()
        var groupindex: Int = 0
        fun hasRaiseHands():Boolean{
            // True when at least one answer has a nonzero raiseHands; an empty answer list gives
            // false.
            return anss.any { it.raiseHands != 0 }
        }
    }

    class AnswersBean {
        var quesgroup: Int = 0
        @SerializedName("order" ,alternate = ["sort"])
        var sort:Int = 0
        @SerializedName(value = "answer",alternate = ["ans"])
        var ans: String = ""
        var quesid: String = ""
        var questype: String = ""
        var raiseHands = 0
        var imgpaths: List<String?> = emptyList()
    }

    class CorrectinfoBean {
        var correction_stuid = ""
        var accept_stuid = ""
        var level = ""
        var corrected_paths: List<String?> = emptyList()
        var uncorrect_paths: List<String?> = emptyList()

        val isEmpty: Boolean
            get() = correction_stuid.isEmpty() || accept_stuid.isEmpty() || level.isEmpty()
    }
}
