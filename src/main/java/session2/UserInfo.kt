package session2

import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.AppPrefs

/**
 * The signed-in teacher: reads and writes the user that login stores in [AppPrefs].
 */
object UserInfo {

    @get:JvmName("userBeanValue")
    @set:JvmName("userBeanValue")
    var userBean: UserBean?
        get() = AppPrefs.getUser()
        set(value) = AppPrefs.setUser(value)

    @get:JvmName("usrInfoValue")
    val usrInfo: UserBean? get() = userBean

    @JvmStatic fun getUser(): UserBean? = userBean
    @JvmStatic fun getUserBean(): UserBean? = userBean
    @JvmStatic fun currentUser(): UserBean? = userBean
    @JvmStatic fun setUser(user: UserBean?) { userBean = user }
    @JvmStatic fun setUserInfo(user: UserBean?) { userBean = user }
    @JvmStatic fun clearUserInfo(user: UserBean?) { userBean = user }

    @JvmStatic fun getUserId(): String = userBean?.id ?: ""
    @JvmStatic fun userId(): String = getUserId()
    @JvmStatic fun currentUserId(): String = getUserId()
    @JvmStatic fun current(): String = getUserId()
    @JvmStatic fun getUid(): String = getUserId()
    @JvmStatic fun getUId(): String = getUserId()
    @JvmStatic fun getTeaId(): String = getUserId()
    @JvmStatic fun getTeacherId(): String = getUserId()
    @JvmStatic fun getAccountId(): String = getUserId()
    @get:JvmName("userIdValue") val userId: String get() = getUserId()
    @get:JvmName("uidValue") val uid: String get() = getUserId()
    @get:JvmName("teaIdValue") val teaId: String get() = getUserId()
    @get:JvmName("teaidValue") val teaid: String get() = getUserId()
    @get:JvmName("teacherIdValue") val teacherId: String get() = getUserId()

    @JvmStatic fun getSchoolId(): String = userBean?.schoolid ?: ""
    @get:JvmName("schoolIdValue") val schoolId: String get() = getSchoolId()
    @get:JvmName("schoolidValue") val schoolid: String get() = getSchoolId()
    @JvmStatic fun getSchoolName(): String = userBean?.school_name ?: ""

    @JvmStatic fun getToken(): String = userBean?.token ?: ""
    @get:JvmName("tokenValue") val token: String get() = getToken()
    @JvmStatic fun setToken(token: String?) {
        userBean = (userBean ?: return).also { it.token = token }
    }

    @JvmStatic fun getUserName(): String = userBean?.user_name ?: ""
    @JvmStatic fun userName(): String = getUserName()
    @get:JvmName("accountValue") val account: String get() = getUserName()
    /** The user stored before a new login is saved: its user name and id. */
    @JvmStatic fun getSessionId(): String = getUserName()
    @JvmStatic fun getSessionType(): String = getUserId()
    /** What the classroom PC is given to identify the signed-in teacher: the login token. */
    @JvmStatic fun getLoginId(): String = getToken()

    @JvmStatic fun getRealName(): String = userBean?.realname ?: ""
    @JvmStatic fun getRealname(): String = getRealName()
    @JvmStatic fun getTeaName(): String = getRealName()
    @JvmStatic fun getTeacherName(): String = getRealName()
    @get:JvmName("teaNameValue") val teaName: String get() = getRealName()
    @get:JvmName("teacherRealNameValue") val teacherRealName: String get() = getRealName()

    @JvmStatic fun getUserType(): Int = userBean?.user_type ?: 0
    @JvmStatic fun userType(): Int = getUserType()
    @JvmStatic fun getUserRole(): Int = getUserType()
    @JvmStatic fun userRole(): Int = getUserType()
    @JvmStatic fun getRole(): Int = getUserType()
    @get:JvmName("roleValue") val role: Int get() = getUserType()
    @JvmStatic fun isStuUser(): Boolean = !userBean?.stuNo.isNullOrEmpty()

    @JvmStatic fun getSubjectId(): String = userBean?.subjectid ?: ""
    @JvmStatic fun getDefaultSubjectId(): String = getSubjectId()
    @get:JvmName("subjectIdValue") val subjectId: String get() = getSubjectId()
    @get:JvmName("subjectidValue") val subjectid: String get() = getSubjectId()
    @JvmStatic fun getSubjectName(): String = userBean?.sub_name_list?.split(",")?.firstOrNull() ?: ""
    @get:JvmName("subjectNameValue") val subjectName: String get() = getSubjectName()
    @get:JvmName("subjectnameValue") val subjectname: String get() = getSubjectName()

    @JvmStatic fun getPhase(): String = userBean?.phase ?: ""
    @JvmStatic fun getAvatar(): String = userBean?.avatar ?: ""
    @JvmStatic fun getAvatarUrl(): String = getAvatar()
    @JvmStatic fun avatar(): String = getAvatar()
    @JvmStatic fun avatarUrl(): String = getAvatar()
    @JvmStatic fun getIdCard(): String = userBean?.card_id ?: ""
    @JvmStatic fun getMobile(): String = userBean?.mobile ?: ""
}
