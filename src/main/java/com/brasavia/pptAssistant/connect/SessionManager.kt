/*
 * Keeps a list of connected student sessions and a uid-keyed map of them, updating both from
 * websocket messages and from an HTTP session query. handleMessage routes by message type: a join
 * adds one student, a group join reloads the whole list through initSessionList, and an
 * unsubscribe removes entries by uid. After each change the map is rebuilt from the list and a
 * StatusEvent carrying sessionCount is posted. All state lives in plain mutable fields with no
 * locking.
 */
package com.brasavia.pptAssistant.connect

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import message.WsMessage
import status.StatusEvent
import session2.UserInfo

/**
 * 连接学生和教师 ns
 */
object SessionManager {
    @JvmField
    val instance = this

    /**
     * 学生端的会话信息
     */
    @Keep
    class SessionInfo(
        var session_id: String,
        var uid: String,
        var name: String,
        var role: String,
        var imei_id: String
    ) {
        val studentName: StudentName
            get() {
                // Backslashes are stripped so an escaped JSON name can parse; if parsing gives
                // null, the raw name becomes StudentName.name.
                val strs = name.replace("\\", "")
                return GsonUtil.fromJson(strs, StudentName::class.java) ?: StudentName(name)
            }

        val isStudent: Boolean
            get() {
                // Exact, case-sensitive match; any other role makes both isStudent and isTeacher
                // false.
                return "student" == role
            }

        val isTeacher: Boolean
            get() {
                return "teacher" == role
            }
    }

    @Keep
    class StudentName(var name: String) {
        var avatar: String = ""
        var connect: String = ""
    }

    @Keep
    private class SessionResponse {
        var session: List<SessionInfo> = listOf()
        var room_id: String = ""
        var errcode: Int = 0
        var time: Int = 0
        var session_count: Int = 0
    }

    /**
     * 已连接的学生会话列表
     */
    private val sessions: MutableList<SessionInfo> = mutableListOf()

    /**
     * 按 uid 索引的学生会话
     */
    var sessionsByUid: Map<String, SessionInfo> = HashMap()
        private set

    /**
     * Counts distinct uids in the map, so it can be lower than the list size.
     */
    val sessionCount: Int
        get() {
            return sessionsByUid.size
        }

    fun handleMessage(p: WsMessage) {
        when (p.type) {
            "ms.on_join", "ns.onsubscribe" -> handleJoin(p)
            "mcast.on_join", "chat.onsubscribe" -> handleGroupJoin(p)
            "ms.on_leave", "ns.onunsubscribe" -> processUnSubscribe(p)
            else -> {
            }
        }
    }


    /// 加入服务器
    private fun handleJoin(message: WsMessage) {
        val sessionId = message.getField(2)
        val uid = message.getField(3)
        val name = message.getField(4)
        val role = message.getField(5)
        val imeiId = message.getField(6)
        val session = SessionInfo(sessionId, uid, name, role, imeiId)
        if (session.isStudent) {
            sessions.add(session)
            // associateBy keeps the last entry per uid, so two joins for uid "a" leave two list
            // entries but sessionCount 1.
            sessionsByUid = sessions.associateBy { it.uid }
            org.greenrobot.eventbus.EventBus.getDefault().post(StatusEvent(true, sessionCount))
        }
    }

    /// 加入群组
    private fun handleGroupJoin(message: WsMessage) {
        val impi = message.getField(2)
        val group_id = message.getField(3)
        val uid = message.getField(6)
        val group_type = message.getField(7)
        // A group join does not apply a change here; it reloads the full session list from the
        // server.
        initSessionList()
    }

    /**
     * 离开会话、退出服务器
     */
    private fun processUnSubscribe(message: WsMessage) {
        val session_id = message.getField(1)
        val uid = message.getField(2)
        val group_id = message.getField(3)
        // Unsubscribe messages carrying the local user's uid change nothing and post no event.
        if (UserInfo.uid == uid) {
            return
        }
        // Removes every entry with this uid, including duplicates left by repeated joins.
        sessions.removeAll {
            it.uid == uid
        }
        sessionsByUid = sessions.associateBy { it.uid }
        org.greenrobot.eventbus.EventBus.getDefault().post(StatusEvent(false, sessionCount))
    }


    @SuppressLint("CheckResult")
    fun initSessionList() {
        LogUtils.i("ok", "initSessionList ${NsConnectHelper.currentModel?.qrySessionUrl}")
        // Without a current model or URL, this returns before any request, leaving sessions
        // unchanged.
        MkHttp.get(NsConnectHelper.currentModel?.qrySessionUrl ?: return)
            .asParser(SessionResponse::class.java)
            // 订阅请求结果，失败时忽略
            .subscribe({ response ->
                sessions.clear()
                var teacherCount = 0
                for (session in response.session) {
                    // The local user's own session is never listed as a student, but teachers are
                    // counted regardless of uid.
                    if (session.uid != UserInfo.uid && session.isStudent) {
                        sessions.add(session)
                    }
                    if (session.isTeacher) {
                        teacherCount++
                    }
                }
                sessionsByUid = sessions.associateBy { it.uid }
                org.greenrobot.eventbus.EventBus.getDefault().post(StatusEvent(true, sessionCount))
                // Logs when at most one teacher session is present, for example when only one
                // teacher is listed.
                if (teacherCount <= 1) {
                    LogUtils.i("教室没有老师")
                }
            }) { t -> }
    }

}
