/*
 * Builds the teacher-side login and session requests through MkHttp: password logins against
 * several endpoints, user-info lookups, TGT and token checks, and push-device binding. Each method
 * returns an Observable for the caller to subscribe to, and the object holds no state. Most
 * requests repeat a derived pair of parameters: logintype is "3" when TeacherFlags.isApp is true
 * and "24" otherwise, and userType is "1" when ConfigFlags.isActive() is true and "2" otherwise.
 * Some logins chain a flatMap that turns any account whose user_type is not 1 into an error.
 */
package com.drabelia.tchlogin.api

import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoModel
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ScreenSizeUtils
import app.api.ApiUrls
import app.resources.LabelProvider
import app.res4.SessionManager2
import io.reactivex.Observable

object LoginAPI {

    /**
     * Posts the credentials together with LabelProvider's label and AppConfig.appRole, with
     * caching off. For example, with isApp false and isActive() true, it sends logintype "24" and
     * userType "1".
     */
    fun loginByAccount(account: String, passWord: String): Observable<UserBean> {
        return MkHttp
                .postForm(ApiUrls.loginUrl())
                .checkParam("account", account)
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("passWord", passWord)
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .checkParam("noticeDeviceId", LabelProvider.getLabel())
                .checkParam("terminalType", AppConfig.appRole)
                .setCache(false)
                .asResponse2<UserBean>(UserBean::class.java)
                .compose(RxTransformer.showLoading())
    }

    /**
     * 验证用户账号状态
     */
    fun checkUserEnabled2(userId: String): Observable<String> {
        return MkHttp
                .get(ApiUrls.checkUserEnabledUrl())
                .checkParam("userId", userId)
                .asParser(UserInfoModel::class.java)
                .flatMap {
                    // Any code other than 1 becomes an error carrying the server's msg, so a
                    // disabled account reaches subscribers through onError instead of onNext.
                    if (it.code != 1) {
                        Observable.error<String>(Throwable(it.msg))
                    } else {
                        // Emits the userId that was passed in rather than anything from the
                        // response, so a caller can chain the next call on the same id.
                        Observable.just(userId)
                    }
                }
    }

    //推送相关接口

    fun bindPushId(userId: String?, deviceId: String?, userName: String?): Observable<Any> {
        val http = MkHttp
                .postForm(ApiUrls.bindDeviceUrl())
                .checkParam("userid", userId)
                .checkParam("deviceid", deviceId)
                .checkParam("username", userName)
                .checkParam("isios", "0")
        // terminalType is sent only when SessionManager2.isAgreed() is true; otherwise the binding
        // carries just userid, deviceid, username and isios "0". The result of checkParam is
        // discarded here, as it also is in loginByUsername.
        if (SessionManager2.isAgreed()) {
            http.checkParam("terminalType", AppConfig.appRole)
        }
        return http.asResponse2<Any>(Any::class.java)
    }

    /**
     * 用户登录基础信息
     */
    fun getLoginUserInfo2(userId: String): Observable<UserBean> {
        return MkHttp
                .postForm(ApiUrls.loginUserInfoUrl())
                .checkParam("userId", userId)
                .asResponse2<UserBean>(UserBean::class.java)
                .flatMap {
                    // Only user_type 1 passes through. Any other value becomes an error whose
                    // message asks the user to log in with a teacher account.
                    if (it.user_type == 1) {//是老师
                        Observable.just(it)
                    } else {//是学生
                        Observable.error<UserBean>(Exception("请使用老师账号登录。"))
                    }
                }
    }

    /**
     * 用户登录基础信息
     */
    fun getUserInfoByTokenId(toKenID: String): Observable<UserBean> {
        // Exchanges a tokenId for a UserBean, using the same logintype and userType pair as the
        // password logins. Unlike getLoginUserInfo2, it does not check user_type.
        return MkHttp
                .postForm(ApiUrls.userInfoByTokenUrl())
                .checkParam("tokenId", toKenID)
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .asResponse2<UserBean>(UserBean::class.java)
    }

    fun loginByUsername(account: String, passWord: String): Observable<UserBean> {
        // Uses app.config.ApiUrls rather than the imported app.api.ApiUrls, and sends lowercase
        // username and password keys.
        val http = MkHttp
                .postForm(app.config.ApiUrls.getGzzdLoginUrl())
                .checkParam("username", account)
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("password", passWord)
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
        http.checkParam("noticeDeviceId", LabelProvider.getLabel())
        http.checkParam("terminalType", AppConfig.appRole)
        return http.setCache(false)
                .asResponse2(UserBean::class.java)
                .compose(RxTransformer.showLoading())
    }

    /**
     * Sends only username and password, with no logintype, userType, device label or terminalType.
     * It then applies the teacher-only filter before the loading transformer.
     */
    fun loginLeZhi(account: String, passWord: String): Observable<UserBean> {
        return MkHttp
                .postForm(ApiUrls.leZhiLoginUrl())
                .checkParam("username", account)
                .checkParam("password", passWord)
                .setCache(false)
                .asResponse2<UserBean>(UserBean::class.java)
                .flatMap {
                    if (it.user_type == 1) {//是老师
                        Observable.just(it)
                    } else {//是学生
                        Observable.error<UserBean>(Exception("请使用老师账号登录。"))
                    }
                }
                .compose(RxTransformer.showLoading())
    }

    /**
     * 更新TGT
     */
    fun refreshShenmuTgt2(tgt: String, vendor: String): Observable<Any> {
        // refreshShenmuTgt2 and refreshTgt2 send identical parameters and differ only in endpoint.
        // client is "pad" when ScreenSizeUtils.isPad() is true and "app" otherwise, and deviceId
        // is the stored id passed through NumberUtils.formatDeviceId.
        return MkHttp.postForm(ApiUrls.refreshShenmuTgtUrl())
                .checkParam("tgt", tgt)
                .checkParam("client", if (ScreenSizeUtils.isPad()) "pad" else "app")
                .checkParam("deviceId", NumberUtils.formatDeviceId(AppPrefs.getDeviceId()))
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .checkParam("vendor", vendor)
                .asResponse2<Any>(Any::class.java)
    }

    /**
     * 更新TGT
     */
    fun refreshTgt2(tgt: String, vendor: String): Observable<Any> {
        return MkHttp.postForm(ApiUrls.refreshTgtUrl())
                .checkParam("tgt", tgt)
                .checkParam("client", if (ScreenSizeUtils.isPad()) "pad" else "app")
                .checkParam("deviceId", NumberUtils.formatDeviceId(AppPrefs.getDeviceId()))
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .checkParam("vendor", vendor)
                .asResponse2<Any>(Any::class.java)
    }

    /**
     * Uses camelCase userId and deviceId keys, whereas bindPushId uses lowercase userid and
     * deviceid. Nullable arguments are handed straight to checkParam.
     */
    fun unbindPushId(userId: String?, deviceId: String?): Observable<Any> {
        return MkHttp
                .postForm(ApiUrls.unbindDeviceUrl())
                .checkParam("userId", userId)
                .checkParam("deviceId", deviceId)
                .asResponse2<Any>(Any::class.java)
    }

    /**
     * 验证TGT
     */
    fun validateShenmuTgt2(tgt: String, client: String): Observable<String> {
        // Unlike validateTgt2, this sends no vendor. In both validate methods the client value
        // comes from the caller rather than from the screen size, and the body is parsed by
        // asJsonBean into a String.
        return MkHttp
                .postForm(ApiUrls.validateShenMuTgtUrl())
                .checkParam("tgt", tgt)
                .checkParam("client", client)
                .checkParam("deviceId", NumberUtils.formatDeviceId(AppPrefs.getDeviceId()))
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .asJsonBean(String::class.java)
    }

    /**
     * 验证TGT
     */
    fun validateTgt2(tgt: String, client: String, vendor: String): Observable<String> {
        return MkHttp
                .postForm(ApiUrls.validateTgtUrl())
                .checkParam("tgt", tgt)
                .checkParam("client", client)
                .checkParam("deviceId", NumberUtils.formatDeviceId(AppPrefs.getDeviceId()))
                .checkParam("logintype", if (ConfigFlags.TeacherFlags.isApp) "3" else "24")
                .checkParam("userType", if (ConfigFlags.isActive()) "1" else "2")
                .checkParam("vendor", vendor)
                .asJsonBean(String::class.java)
    }

    /**
     * 判断token是否有效
     */
    fun validateToken(token: String): Observable<Boolean> {
        // Builds the URL by appending a fixed path to ApiUrls.baseUrl(). Any emitted response maps
        // to true, and any error reaching onErrorReturn maps to false, so callers read an invalid
        // or unreachable token from the Boolean value rather than from onError.
        return MkHttp.get(ApiUrls.baseUrl() + "/base/baselogin/validateToken")
                .checkParam("token", token)
                .asResponse2<Any>(Any::class.java)
                .flatMap { Observable.just(true) }
                .onErrorReturn { false }
    }

    /**
     * Sends deviceType as the number 2 rather than a string. It then applies the same teacher-only
     * user_type check before the loading transformer.
     */
    fun loginXhwl(account: String, passWord: String): Observable<UserBean> {
        return MkHttp
                .postForm(ApiUrls.xhwlLoginUrl())
                .checkParam("username", account)
                .checkParam("password", passWord)
                .checkParam("deviceType", 2)
                .setCache(false)
                .asResponse2<UserBean>(UserBean::class.java)
                .flatMap {
                    if (it.user_type == 1) {//是老师
                        Observable.just(it)
                    } else {//是学生
                        Observable.error<UserBean>(Exception("请使用老师账号登录。"))
                    }
                }
                .compose(RxTransformer.showLoading())
    }
}
