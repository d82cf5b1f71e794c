/*
 * Builds the command that saves a topic for a class. Fields default to the current user and school
 * from UserInfo and to the creation time, and toJsonString writes them as JSON. Key names depend
 * on AppFlags.isRa: that variant uses classid, userid, username, workid, workname and questions,
 * while the other uses cid, uid, uname, topicid, topicname and ques. The Alias annotations let
 * either naming fill the same fields.
 */
package com.brasavia.launcher.theinteraction.model

import com.drabelia.mkbase.utils.NumberUtils
import app.AppFlags
import org.json.JSONArray
import org.json.JSONObject
import session2.UserInfo
import alias.Alias

class QuestionCommand {
    /**
     * toJsonString writes the value of getSortId() rather than this field.
     */
    var sortid: String = getSortId()

    @Alias(value = "classid", alternate = ["cid"])
    var cid: String = ""
    var classname: String = ""
    var createdtime: Long = System.currentTimeMillis()
    var lookEachOther: String = ""
    var grouplist: List<String> = emptyList()
    var schoolid: String? = UserInfo.getSchoolId()
    var stugroup: String = "-1"
    var type: String = "cls"

    @Alias(value = "userid", alternate = ["uid"])
    var uid: String? = UserInfo.getUserId()

    @Alias(value = "username", alternate = ["uname"])
    var uname: String? = NumberUtils.formatName(UserInfo.getUserName())

    @Alias(value = "workid", alternate = ["topicid"])
    var topicid: String = ""

    @Alias(value = "workname", alternate = ["topicname"])
    var topicname: String = ""

    @Alias(value = "questions", alternate = ["ques"])
    var ques: List<String> = emptyList()

    var imgpaths: List<String> = emptyList()

    var questype: String = ""
    var randResult: List<Student> = emptyList()

    class Student(var uid: String, var uname: String)

    fun getSortId(): String = if (AppFlags.isRa) "ra.savework" else "cls.save_topic"

    fun toJsonString(): String {
        val rootObj = JSONObject()
        rootObj.put("classname", classname)
        rootObj.put("sortid", getSortId())
        rootObj.put("createdtime", createdtime)
        rootObj.put("lookEachOther", lookEachOther)
        rootObj.put("grouplist", JSONArray(grouplist))
        // If schoolid is null, the key is left out, because JSONObject.put with a null value
        // removes the name; the same applies to uid and uname below.
        rootObj.put("schoolid", schoolid)
        rootObj.put("stugroup", stugroup)
        rootObj.put("type", type)
        rootObj.put("imgpaths", JSONArray(imgpaths))
        rootObj.put("questype", questype)

        // Each randResult entry becomes an object that uses the same key style as the root; an
        // empty list gives an empty array.
        val stArray = JSONArray()
        if (AppFlags.isRa) {
            rootObj.put("classid", cid)
            rootObj.put("userid", uid)
            rootObj.put("username", uname)
            rootObj.put("workid", topicid)
            rootObj.put("workname", topicname)
            rootObj.put("questions", JSONArray(ques))

            randResult.forEach {
                val st = JSONObject()
                st.put("userid", it.uid)
                st.put("username", it.uname)
                stArray.put(st)
            }
        } else {
            rootObj.put("cid", cid)
            rootObj.put("uid", uid)
            rootObj.put("uname", uname)
            rootObj.put("topicid", topicid)
            rootObj.put("topicname", topicname)
            rootObj.put("ques", JSONArray(ques))

            randResult.forEach {
                val st = JSONObject()
                st.put("uid", it.uid)
                st.put("uname", it.uname)
                stArray.put(st)
            }
        }
        rootObj.put("randResult", stArray)
        return rootObj.toString()
    }
}
