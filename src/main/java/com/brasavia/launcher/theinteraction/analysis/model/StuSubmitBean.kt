/*
 * Gson model of one student's submission, where each SerializedName alternate lets it read either
 * key of a pair, such as userid or uid, from the incoming JSON.
 */
package com.brasavia.launcher.theinteraction.analysis.model

import com.google.gson.annotations.SerializedName

class StuSubmitBean{
    var createdtime: Long = 0     // 提交时间
        private set
    var endtime: Long = 0
        private set
    @SerializedName("username", alternate = ["uname"])
    val uname = ""
    val avatar = ""
    @SerializedName("workid", alternate = ["topicid"])
    val topicid = ""
    val sortid = ""
    @SerializedName("userid", alternate = ["uid"])
    val uid = ""
    val answerid = ""
    val type = ""
    val groupindex = ""

    /**
     * 题目类型：如填空题、判断题等
     */
    val questionType = ""
}
