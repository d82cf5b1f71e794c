/*
 * Resolves who is logged in and their profile by choosing between two backing stores: the
 * session2.UserInfo/AppPrefs side when ConfigFlags.isActive() is true, and the UserInfoHelper
 * model otherwise. loginUser reads a saved LoginUserBean from AppPrefs, falls back to building one
 * from the helper's model, and patches a missing user id. saveLoginUser writes the other way.
 * userBean and isLoggedOut branch on TeacherFlags.isApp or PadFlags.isPadMode instead of
 * isActive(). The small String getters read userBean on each call and turn null into an empty
 * string, and infoProvider hands out one of two provider objects created once with the singleton.
 */
package session

import android.content.Context
import android.util.Log
import app.res4.UserInfo
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.GsonUtil

object UserUtils {

    private val teacherProvider: UserInfo = TchUserInfoProvider()

    private val studentProvider: UserInfo = StuUserInfoProvider()

    /**
     * The flag is read again on every access, so callers that keep the returned provider will not
     * follow a later change of ConfigFlags.isActive().
     */
    val infoProvider: UserInfo
        get() = if (ConfigFlags.isActive()) teacherProvider else studentProvider

    @JvmStatic
    val loginUser: LoginUserBean?
        get() {
            // In active mode the stored bean wins. The helper model is consulted only when
            // PadFlags.isTeacher is set, and otherwise the result is null.
            return if (ConfigFlags.isActive()) {
                var loginUserBean: LoginUserBean? =
                    AppPrefs.getLoginUser()
                if (loginUserBean != null) {
                    // A stored bean with an empty id is filled in place from session2.UserInfo.
                    // The change is not written back to AppPrefs here.
                    if (loginUserBean.userId.isNullOrEmpty()) {
                        loginUserBean.userId = session2.UserInfo.getUserId()
                    }
                    loginUserBean
                } else if (ConfigFlags.PadFlags.isTeacher) {
                    // Builds a fresh bean from the helper's login info. The password comes through
                    // getReallyPassword(). The remember-password flag is copied only in the
                    // inactive branch further down.
                    val userInfo = UserInfoHelper.getUserInfoModel(
                        AppContextHolder.getContext()
                    )
                    if (userInfo != null) {
                        val loginUserInfoBean = userInfo.loginUserInfoBean
                        if (loginUserInfoBean != null) {
                            loginUserBean = LoginUserBean(loginUserInfoBean.userId)
                            loginUserBean.tokenID = loginUserInfoBean.TokenID
                            loginUserBean.userId = loginUserInfoBean.userId
                            loginUserBean.tgt = loginUserInfoBean.tgt
                            loginUserBean.loginName = loginUserInfoBean.loginName
                            loginUserBean.username = loginUserInfoBean.username
                            loginUserBean.password = loginUserInfoBean.getReallyPassword()
                            loginUserBean.isLogin = userInfo.isLogin
                        }
                    }
                    // Only a bean that exists but has no id is patched. When nothing was found,
                    // the safe call does nothing and null is returned.
                    if (loginUserBean == null || loginUserBean.userId.isNullOrEmpty()) {
                        loginUserBean?.userId =
                            UserInfoHelper.getUserId()
                    }
                    loginUserBean
                } else null
            } else {
                // In inactive mode, AppPrefs is tried first and then the helper model, with no
                // teacher check. Each outcome is logged with its user id.
                var loginUserBean: LoginUserBean? =
                    AppPrefs.getLoginUser()
                Log.i(
                    "UserUtils",
                    "登录 loginUserBean0 = " + loginUserBean?.userId
                )
                if (loginUserBean != null) {
                    // Unlike the active branch, a missing id here is taken from UserInfoHelper
                    // rather than session2.UserInfo.
                    if (loginUserBean.userId.isNullOrEmpty()) {
                        loginUserBean.userId =
                            UserInfoHelper.getUserId()
                    }
                    Log.i("UserUtils", "登录 loginUserBean = " + loginUserBean.userId)
                    loginUserBean
                } else {
                    val userInfo = UserInfoHelper.getUserInfoModel(
                        AppContextHolder.getContext()
                    )
                    if (userInfo != null) {
                        val loginUserInfoBean = userInfo.loginUserInfoBean
                        if (loginUserInfoBean != null) {
                            loginUserBean =
                                LoginUserBean(loginUserInfoBean.userId)
                            loginUserBean.tokenID = loginUserInfoBean.TokenID
                            loginUserBean.userId = loginUserInfoBean.userId
                            loginUserBean.tgt = loginUserInfoBean.tgt
                            loginUserBean.loginName = loginUserInfoBean.loginName
                            loginUserBean.username = loginUserInfoBean.username
                            loginUserBean.password = loginUserInfoBean.getReallyPassword()
                            loginUserBean.isRememberPassword =
                                loginUserInfoBean.isRememberPassword
                            loginUserBean.isLogin = userInfo.isLogin
                        }
                    }
                    if (loginUserBean == null || loginUserBean.userId.isNullOrEmpty()) {
                        loginUserBean?.userId =
                            UserInfoHelper.getUserId()
                    }
                    Log.i("UserUtils", "登录 loginUserBean1 = " + loginUserBean?.userId)
                    loginUserBean
                }
            }
        }

    /**
     * Each of these String getters re-evaluates userBean. Outside app or pad mode, that means a
     * fresh JSON round trip per call.
     */
    @JvmStatic
    val userPhase: String
        get() = userBean?.phase ?: ""


    @JvmStatic
    val userSchoolId: String
        get() = userBean?.schoolid ?: ""


    @JvmStatic
    val userBean: UserBean?
        get() = if (ConfigFlags.TeacherFlags.isApp || ConfigFlags.PadFlags.isPadMode) {
            session2.UserInfo.getUserBean()
        } else {
            val user =
                UserInfoHelper.getUserInfoModel(
                    AppContextHolder.getContext()
                )
            if (user != null) {
                // Serializes the helper's data object and parses it back as UserBean. Only fields
                // whose JSON names match UserBean's carry over.
                val json = GsonUtil.toJson(user.data)
                val result: UserBean? =
                    GsonUtil.fromJson(
                        json,
                        UserBean::class.java
                    )
                result
            } else {
                null
            }
        }


    /**
     * Comes from the profile bean's id and is separate from loginUser's userId.
     */
    @JvmStatic
    val userId2: String
        get() = userBean?.id ?: ""


    @JvmStatic
    val realName: String
        get() = userBean?.realname ?: ""


    @JvmStatic
    fun saveLoginUser(loginUserBean: LoginUserBean?) {
        // Active mode keeps the login bean only in AppPrefs.
        if (ConfigFlags.isActive()) {
            AppPrefs.setLoginUser(loginUserBean)
        } else {
            // Inactive mode first copies the bean's fields into the helper model's login info and
            // its isLogin flag, then stores the same bean in AppPrefs.
            Log.i("UserUtils", "登录用户更新 userId = " + loginUserBean?.userId)
            val userInfo = UserInfoHelper.getUserInfoModel(
                AppContextHolder.getContext()
            )
            if (userInfo != null) {
                val beanNew =
                    userInfo.loginUserInfoBean
                if (beanNew != null) {
                    beanNew.TokenID = loginUserBean!!.tokenID
                    beanNew.userId = loginUserBean.userId
                    beanNew.tgt = loginUserBean.tgt
                    beanNew.loginName = loginUserBean.loginName
                    beanNew.username = loginUserBean.username
                    beanNew.isRememberPassword = loginUserBean.isRememberPassword
                    // A null password becomes an empty string before initNewPassword. This mirrors
                    // getReallyPassword(), which loginUser uses when reading it back.
                    beanNew.initNewPassword(loginUserBean.password ?: "")
                    userInfo.isLogin = loginUserBean.isLogin
                }
            }
            AppPrefs.setLoginUser(loginUserBean)
        }
    }

    @JvmStatic
    fun clearStudentSession(context: Context) {
        // Only inactive mode reloads the helper model. In active mode this call does nothing.
        if (!ConfigFlags.isActive()) {
            UserInfoHelper.reloadUserInfo(context)
        }
    }

    val isLoggedOut: Boolean
        /**
         * 是否已退出登录
         */
        get() = if (ConfigFlags.TeacherFlags.isApp || ConfigFlags.PadFlags.isPadMode) {
            val loginUser = AppPrefs.getLoginUser()
            !(loginUser != null && loginUser.isLogin)
        } else {
            UserInfoHelper.isUserInfoIncomplete(
                AppContextHolder.getContext()
            )
        }

    /**
     * Stateless adapter that forwards each UserInfo call to session2.UserInfo. getSchoolId returns
     * an empty string in every case.
     */
    private class TchUserInfoProvider : UserInfo {

        override fun getUserId(): String {
            return session2.UserInfo.getUserId()
        }

        override fun setOssToken(token: String) {
            session2.UserInfo.setToken(token)
        }

        override fun getRole(): Int =
            session2.UserInfo.getUserType()

        override fun getToken(): String {
            return session2.UserInfo.getToken()
        }

        override fun getTenantId(): String {
            return session2.UserInfo.getSchoolId()
        }

        override fun getOrgId(): String {
            return session2.UserInfo.getAvatar()
        }

        override fun getPhone(): String {
            return session2.UserInfo.getSubjectId()
        }

        override fun getSchoolId(): String {
            return ""
        }

        override fun getAvatarUrl(): String {
            return session2.UserInfo.getRealname()
        }

        override fun getName(): String {
            return session2.UserInfo.getUserName()
        }

    }

    /**
     * Stateless adapter that forwards each UserInfo call to UserInfoHelper and its suffixed
     * getters.
     */
    private class StuUserInfoProvider : UserInfo {

        override fun getUserId(): String {
            return UserInfoHelper.getUserId()
        }

        override fun setOssToken(token: String) {
            UserInfoHelper.setToken2(token)
        }

        override fun getToken(): String {
            return UserInfoHelper.getToken2()
        }

        override fun getTenantId(): String {
            return UserInfoHelper.getSchoolId()
        }

        /**
         * The helper returns the role as a string. A numeric value such as "2" becomes 2, while an
         * empty or non-numeric value falls back to 0.
         */
        override fun getRole(): Int =
            UserInfoHelper.getUserType().toIntOrNull() ?: 0

        override fun getOrgId(): String {
            return UserInfoHelper.getAvatar2()
        }

        override fun getPhone(): String {
            return UserInfoHelper.getSubjectId()
        }

        override fun getSchoolId(): String {
            return UserInfoHelper.getClassId2()
        }

        override fun getAvatarUrl(): String {
            return UserInfoHelper.getRealname2()
        }

        override fun getName(): String {
            return UserInfoHelper.getUserName()
        }

    }
}
