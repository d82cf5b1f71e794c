/*
 * Restores, applies and clears the teacher login state. loginFromCacheInBackstage reads the cached
 * LoginUserBean and picks a chain of server calls by the channel's login type. Each success ends
 * in onLoginSucceed, which marks the stored user as logged in, writes the UserBean to the user
 * database and UserInfo, posts a LoginEvent and starts push binding. Each failure, including
 * missing cached fields, goes to backLoginFail. logout undoes the status, database, event, binding
 * and pad broadcast steps. The object also holds the shared loginPending flag, a daily date check,
 * and collection of location and Bluetooth device name for usage records.
 */
package com.drabelia.tchlogin.helper

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.text.TextUtils
import android.util.Log
import broadcast.LoginBroadcastSender
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.AppLoginChannel
import com.brasavia.common.config.AppLoginType
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.utils.UseRecordUtil
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.isAuthError
import com.drabelia.mkbase.ext.isNetworkError
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.api.LoginAPI
import environment.ConnectivityHelper
import app.location.LocationHelper
import app.location.LocationResult
import app.popup.showCommonPopup
import app.resources.LabelProvider
import session.UserUtils
import session2.UserInfo
import status.LoginEvent
import app.userdb.UserProviderHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LoginHelper {

    var token: String? = null

    var deviceId: String? = null

    /**
     * Set to true inside the Gzdjg and iClass30 chains just before the username/password login is
     * sent. Set back to false when the Pl, Gzdjg or iClass30 subscriptions end with a result or an
     * error. Other branches never change it.
     */
    var loginPending: Boolean = false

    /**
     * True only when a cached login user exists and its isLogin flag is set. A null cached user
     * gives false.
     */
    @JvmStatic
    val isUserLoggedIn: Boolean
        get() {
            val loginUser = UserUtils.loginUser
            return loginUser?.isLogin ?: false
        }

    /**
     * Returns the same value as isUserLoggedIn under a second name.
     */
    @JvmStatic
    val isLoggedIn: Boolean
        get() = isUserLoggedIn

    // ========================================================================
    // 后台登录
    // ========================================================================
    @JvmStatic
    fun loginFromCacheInBackstage(
        isBackGround: Boolean,
        loginChannel: AppLoginChannel = AppConfig.loginChannel,
        activity: Activity? = ActivityHolder.topActivity
    ) {
        // isBackGround true means a silent restore, false means the user is waiting. The flag
        // picks the result scheduler (io or main). In branches that call them, it decides whether
        // recordLogin and saveLoginPoint run (foreground only) or recordDayFirstOpen runs
        // (background only). It also decides how backLoginFail reports errors.
        LogUtils.iTag("LoginHelper", "后台登录 isBackGround = $isBackGround")
        // Every branch starts from this cached bean. With no cached user, the method goes straight
        // to the failure call at the end.
        val loginUserBean = UserUtils.loginUser
        if (loginUserBean != null) {
            // loginType() selects the flow. Ahjygl and ShenMu refresh a tgt first. Njedu needs a
            // tokenID. Pl, Gzdjg and iClass30 log in again with the stored username and password.
            // Any other type only re-checks the userId.
            when (loginChannel.loginType()) {
                AppLoginType.Ahjygl -> {
                    // The refresh needs loginName, tgt and userId. If any of them is null or
                    // empty, no request starts and backLoginFail gets a validation message
                    // instead. That check is what makes the !! below hold.
                    if (!TextUtils.isEmpty(loginUserBean.loginName) && !TextUtils.isEmpty(loginUserBean.tgt) && !TextUtils.isEmpty(
                            loginUserBean.userId
                        )
                    ) {

                        // Steps run in order: refresh the tgt, then checkUserEnabled2 with the
                        // stored userId (the refresh result is ignored), then getLoginUserInfo2
                        // with whatever checkUserEnabled2 emits. An error at any step skips the
                        // rest and reaches the error callback. The second argument is "telit" only
                        // for the AhjyglTelit channel and "iclass" for any other.
                        LoginAPI.refreshTgt2(loginUserBean.tgt!!, if (AppConfig.loginChannel == AppLoginChannel.AhjyglTelit) "telit" else "iclass")
                            .flatMap { LoginAPI.checkUserEnabled2(loginUserBean.userId!!) }
                            .flatMap { LoginAPI.getLoginUserInfo2(it) }
                            .compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                val userTemp = LoginUserBean("")
                                // The saved login is rebuilt from a new LoginUserBean(""). Only
                                // loginName and tgt are copied from the cached bean, and isLogin
                                // is set to true.
                                userTemp.loginName = loginUserBean.loginName
                                userTemp.tgt = loginUserBean.tgt
                                userTemp.isLogin = true
                                UserUtils.saveLoginUser(userTemp)

                                if (!isBackGround) {
                                    // Runs in the foreground only. The login is recorded with
                                    // fields of the fetched userBean plus UserInfo.userId and
                                    // UserInfo.account. These are read before onLoginSucceed
                                    // assigns UserInfo.userBean.
                                    UseRecordUtil.recordLogin(
                                        userBean.user_name,
                                        userBean.realname,
                                        userBean.mobile,
                                        userBean.id,
                                        userBean.schoolid,
                                        UserInfo.userId,
                                        UserInfo.account
                                    )
                                    // Foreground restores also queue a login point report.
                                    saveLoginPoint(userBean)
                                }
                                // Shared success steps run after the cached user is saved and
                                // before the background day-first-open record.
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    // Background restores record the day's first open after
                                    // onLoginSucceed. The UserInfo values read here are therefore
                                    // read after UserInfo.userBean holds the fetched user.
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                            }, { throwable ->
                                backLoginFail(throwable, isBackGround, activity)
                            })
                            .isDisposed
                    } else {
                        // A missing field is treated as a failed login with a fixed message. It
                        // reaches backLoginFail without any network call.
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                // Follows the Ahjygl flow step for step. The only difference is the first call,
                // refreshShenmuTgt2 instead of refreshTgt2.
                AppLoginType.ShenMu -> {
                    if (!TextUtils.isEmpty(loginUserBean.loginName) && !TextUtils.isEmpty(loginUserBean.tgt) && !TextUtils.isEmpty(
                            loginUserBean.userId
                        )
                    ) {

                        // The "telit"/"iclass" argument uses the same AhjyglTelit comparison as
                        // the Ahjygl branch.
                        LoginAPI.refreshShenmuTgt2(loginUserBean.tgt!!, if (AppConfig.loginChannel == AppLoginChannel.AhjyglTelit) "telit" else "iclass")
                            .flatMap { LoginAPI.checkUserEnabled2(loginUserBean.userId!!) }
                            .flatMap { LoginAPI.getLoginUserInfo2(it) }
                            .compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                val userTemp = LoginUserBean("")
                                userTemp.loginName = loginUserBean.loginName
                                userTemp.tgt = loginUserBean.tgt
                                userTemp.isLogin = true
                                UserUtils.saveLoginUser(userTemp)

                                if (!isBackGround) {
                                    UseRecordUtil.recordLogin(
                                        userBean.user_name,
                                        userBean.realname,
                                        userBean.mobile,
                                        userBean.id,
                                        userBean.schoolid,
                                        UserInfo.userId,
                                        UserInfo.account
                                    )
                                    saveLoginPoint(userBean)
                                }
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                            }, { throwable -> backLoginFail(throwable, isBackGround, activity) })
                            .isDisposed
                    } else {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                AppLoginType.Njedu -> {
                    // Njedu restores from tokenID and userId only. loginName and tgt are not
                    // required here.
                    if (!TextUtils.isEmpty(loginUserBean.tokenID) && !TextUtils.isEmpty(loginUserBean.userId)) {
                        // There is no refresh step: the chain starts at checkUserEnabled2 and
                        // passes its result to getLoginUserInfo2.
                        LoginAPI.checkUserEnabled2(loginUserBean.userId!!)
                            .flatMap { LoginAPI.getLoginUserInfo2(it) }
                            .compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                if (!isBackGround) {
                                    UseRecordUtil.recordLogin(
                                        userBean.user_name,
                                        userBean.realname,
                                        userBean.mobile,
                                        userBean.id,
                                        userBean.schoolid,
                                        UserInfo.userId,
                                        UserInfo.account
                                    )
                                    saveLoginPoint(userBean)
                                }
                                // Unlike the tgt branches, the login is recorded before the user
                                // is saved. The rebuilt bean carries only tokenID and isLogin.
                                val userTemp = LoginUserBean("")
                                userTemp.tokenID = loginUserBean.tokenID
                                userTemp.isLogin = true
                                UserUtils.saveLoginUser(userTemp)
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                            }, { throwable -> backLoginFail(throwable, isBackGround, activity) })
                            .isDisposed
                    } else {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                AppLoginType.Pl -> {
                    // Pl needs only the stored username and password and sends them straight to
                    // loginLeZhi. No token or userId check comes first.
                    if (!TextUtils.isEmpty(loginUserBean.password) && !TextUtils.isEmpty(loginUserBean.username)) {
                        LoginAPI.loginLeZhi(loginUserBean.username!!, loginUserBean.password!!)
                            .compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                // 保存登录信息，登录状态
                                UserUtils.saveLoginUser(
                                    LoginUserBean(
                                        loginUserBean.username,
                                        loginUserBean.password,
                                        true,
                                        ""
                                    )
                                )
                                // The saved bean here holds username, password, true and an empty
                                // fourth argument. It is written before the shared success steps
                                // run.
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                                // Cleared on both the result and the error path, even though this
                                // branch never sets it to true.
                                loginPending = false
                            }, { throwable ->
                                backLoginFail(throwable, isBackGround, activity)
                                loginPending = false
                            })
                            .isDisposed
                    } else {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                AppLoginType.Gzdjg -> {
                    if (!TextUtils.isEmpty(loginUserBean.password) && !TextUtils.isEmpty(loginUserBean.username)) {
                        // The token from UserInfoHelper.getToken2() is validated first. Only a
                        // true result moves on to loginByUsername with the stored credentials.
                        LoginAPI.validateToken(UserInfoHelper.getToken2())
                            .flatMap {
                                // 校验Token，有效时用账号密码登录
                                if (it) {
                                    // Set inside flatMap, so the flag becomes true only after the
                                    // token check has returned true.
                                    loginPending = true
                                    LoginAPI.loginByUsername(
                                        loginUserBean.username!!,
                                        loginUserBean.password!!
                                    )
                                } else {
                                    // A false check maps to an empty stream. It completes without
                                    // calling the success or the error lambda, so nothing is
                                    // saved, shown or reset.
                                    io.reactivex.Observable.empty()
                                }
                            }.compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                // 保存登录信息，登录状态
                                UserUtils.saveLoginUser(
                                    LoginUserBean(
                                        loginUserBean.username,
                                        loginUserBean.password,
                                        true,
                                        ""
                                    )
                                )
                                // Runs only when the token check passed and loginByUsername
                                // returned a user.
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                                loginPending = false
                            }, { throwable ->
                                backLoginFail(throwable, isBackGround, activity)
                                loginPending = false
                            })
                            .isDisposed
                    } else {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                // Same flow as Gzdjg, except the credential login goes through loginByAccount.
                AppLoginType.iClass30 -> {
                    // 密码登录用户名与密码必须存在
                    if (!TextUtils.isEmpty(loginUserBean.password) && !TextUtils.isEmpty(loginUserBean.username)) {

                        LoginAPI.validateToken(UserInfoHelper.getToken2())
                            .flatMap {
                                // 校验Token，有效时用账号密码登录
                                if (it) {
                                    // As in Gzdjg, the flag is set only on the branch that sends
                                    // the account login.
                                    loginPending = true
                                    LoginAPI.loginByAccount(
                                        loginUserBean.username!!,
                                        loginUserBean.password!!
                                    )
                                } else {
                                    // An invalid token again completes with no callback, leaving
                                    // the cached user as it was.
                                    io.reactivex.Observable.empty()
                                }
                            }.compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                            .subscribe({ userBean ->
                                // 保存登录信息，登录状态
                                UserUtils.saveLoginUser(
                                    LoginUserBean(
                                        loginUserBean.username,
                                        loginUserBean.password,
                                        true,
                                        ""
                                    )
                                )
                                onLoginSucceed(userBean, isBackGround)
                                if (isBackGround) {
                                    UseRecordUtil.recordDayFirstOpen(
                                        UserInfo.userId,
                                        UserInfo.token,
                                        UserInfo.userBean?.mobile,
                                        UserInfo.account,
                                        UserInfo.role
                                    )
                                }
                                loginPending = false
                            }, { throwable ->
                                backLoginFail(throwable, isBackGround, activity)
                                loginPending = false
                            })
                            .isDisposed
                    } else {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                    }
                }
                else -> {
                    // The fallback branch needs only a non-empty userId from the cached bean.
                    val userId = loginUserBean.userId
                    if (TextUtils.isEmpty(userId)) {
                        backLoginFail(
                            Throwable("用户信息校验失败，请重新登录。"),
                            isBackGround,
                            activity
                        )
                        // Returning here stops the request chain below from starting without a
                        // userId.
                        return
                    }

                    // 登录
                    LoginAPI.checkUserEnabled2(userId!!)
                        .flatMap { LoginAPI.getLoginUserInfo2(it) }
                        .compose(if (isBackGround) RxSchedulers.io() else RxSchedulers.main())
                        .subscribe({ userBean ->
                            // 保存登录信息，登录状态
                            UserUtils.saveLoginUser(LoginUserBean(userId))
                            // In this branch the saved bean is built from the userId alone. Other
                            // branches copy credentials, a tgt or a tokenID instead.
                            onLoginSucceed(userBean, isBackGround)
                            LogUtils.iTag("LOGIN", "在线登录成功")
                            if (isBackGround) {
                                UseRecordUtil.recordDayFirstOpen(
                                    UserInfo.userId,
                                    UserInfo.token,
                                    UserInfo.userBean?.mobile,
                                    UserInfo.account,
                                    UserInfo.role
                                )
                            }
                        }, { throwable ->
                            backLoginFail(throwable, isBackGround, activity)
                        })
                        .isDisposed
                }
            }
        } else {
            // A missing cached user takes the same failure path as a failed field check.
            backLoginFail(Throwable("用户信息校验失败，请重新登录。"), isBackGround, activity)
        }
    }

    /**
     * Foreground failures only show an error toast. Background failures are logged first, and
     * network or auth errors stop there with no change. Any other background error records a
     * logout for usage stats and writes the cached user back. If an activity is known, it then
     * shows a popup that calls logout.
     */
    private fun backLoginFail(
        throwable: Throwable,
        isBackGround: Boolean,
        activity: Activity?
    ) {
        LogUtils.iTag("LOGIN", "登录失败:" + throwable.localizedMessage)
        if (isBackGround) {
            // 如果是网络原因、或者是认证等问题，不再提示。
            if (isNetworkError(throwable) || isAuthError(throwable)) {
                // For these errors the cached login is left as it is and nothing is shown to the
                // user.
                return
            }

            val userName = UserUtils.loginUser
            UseRecordUtil.recordLogout(
                UserInfo.userId,
                UserInfo.token,
                UserInfo.userBean?.mobile,
                UserInfo.account,
                UserInfo.role
            )
            // The cached user is written back exactly as read. When none exists, a new
            // LoginUserBean("") is saved instead of skipping the write.
            UserUtils.saveLoginUser(
                userName ?: LoginUserBean("")
            )


            // 显示操作提示
            if (activity != null) {
                // Shows the throwable's error message with dismissible set to false and no cancel
                // text. The trailing lambda calls logout.
                activity.showCommonPopup(
                    content = throwable.errorMessage(),
                    confirmText = "去登录",
                    cancelText = null,
                    dismissible = false
                ) {
                    logout()
                }
            }
        } else {
            // In the foreground, errors are only toasted. Nothing is saved, recorded or logged
            // out.
            ToastUtils.showError(throwable)
        }
    }

    /**
     * Formats today as yyyy-MM-dd in the default locale and compares it with the date stored in
     * AppPrefs. If they are equal, it returns false without writing. Otherwise it returns true.
     * When save is also true, it stores today, so a second call on the same day returns false.
     * With save false, repeated calls keep returning true.
     */
    @JvmStatic
    fun isNewDayLogin(save: Boolean): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        if (TextUtils.equals(today, AppPrefs.getTodayDate())) {
            return false
        }
        if (save) {
            AppPrefs.setTodayDate(today)
        }
        return true
    }

    /**
     * Applies a login in a fixed order. First it sets the stored user's isLogin flag, writes the
     * UserBean to the user database and assigns UserInfo.userBean. It then posts LoginEvent(true,
     * isBackGround) on the default EventBus and starts push binding. In pad mode it sends a
     * teacher-login broadcast. For background logins it stamps today's date. UserInfo.userBean is
     * assigned before bindDevice, which reads UserInfo.account and UserInfo.token.
     */
    @JvmStatic
    fun onLoginSucceed(userBean: UserBean, isBackGround: Boolean) {
        LogUtils.iTag(
            "LoginHelper", "onLoginSucceed isBackGround= " + isBackGround
                    + " username = " + userBean.user_name
                    + " userid = " + userBean.id
        )
        // Logs the app name and the connectivity debug model serialized to JSON with Gson.
        Log.i(
            "jqjq",
            "登录成功 " + AppInfo.getAppName() + " debugModel = " + GsonUtil.toJson(ConnectivityHelper.getDebugModel())
        )
        // 保存登录状态
        setLoginStatus(true)

        // 更新数据库用户数据
        UserProviderHelper.saveUser(AppUtils.getAppContext(), userBean)

        // 更新全局静态用户变量
        UserInfo.userBean = userBean

        // 通知登录成功
        org.greenrobot.eventbus.EventBus.getDefault().post(LoginEvent(true, isBackGround))

        // 绑定设备
        bindDevice()

        // 若为平板模式，发送登录成功广播
        if (ScreenConfig.padMode) {
            LoginBroadcastSender.sendTeacherLoginBroadcast()
        }
        if (isBackGround) {
            // The return value is ignored. The call only stores today's date, so later same-day
            // isNewDayLogin calls return false.
            isNewDayLogin(true)
        }

    }

    /**
     * Reverses a login. It requests push unbinding first, then clears the stored isLogin flag and
     * posts LoginEvent(false). It then saves a null user to the user database and sends a
     * teacher-logout broadcast in pad mode. UserInfo.userBean and the UserUtils cached user are
     * not changed here.
     */
    @JvmStatic
    fun logout() {
        // 解绑设备
        unBindDevice()

        // 更新登录状态
        setLoginStatus(false)

        // 通知登出
        org.greenrobot.eventbus.EventBus.getDefault().post(LoginEvent(false))

        // 更新数据库用户数据
        UserProviderHelper.saveUser(AppUtils.getAppContext(), null)

        // 若为平板模式，发送退出登录广播
        if (ScreenConfig.padMode) {
            LoginBroadcastSender.sendTeacherLogoutBroadcast()
        }
    }

    @JvmStatic
    fun saveLoginPoint(userModel: UserBean) {
        // The lambda fills fields of its receiver. dy_data gets the user id, the province, city
        // and area held in UseRecordUtil.locationInfo (filled by useRecordInfo after a good fix),
        // the app version code and the current channel. login_id gets the user id. A null user id
        // becomes an empty string in both places.
        PointNormal.save("0001") {
            val map = HashMap<String, String>()
            map["userId"] = userModel.id ?: ""
            val useRecordInfo = UseRecordUtil.locationInfo
            map["province"] = useRecordInfo.province
            map["city"] = useRecordInfo.city
            map["area"] = useRecordInfo.area
            map["versionCode"] = AppInfo.getVersionCode().toString()
            map["channel"] = AppConfig.currentChannel.toString()
            dy_data = map
            login_id = userModel.id ?: ""
        }
    }

    /**
     * Changes only the isLogin flag of the user stored in AppPrefs and writes that user back. With
     * no stored user it does nothing, so no login record is created here.
     */
    @JvmStatic
    fun setLoginStatus(isLogin: Boolean) {
        // 当前登录用户信息
        val loginUser = AppPrefs.getLoginUser()
        if (loginUser != null) {
            loginUser.isLogin = isLogin
            // 保存登录信息
            AppPrefs.setLoginUser(loginUser)
        }
    }

    /**
     * Gathers data for usage records. It first configures and applies the location options. Once
     * coarse location permission is granted through mActivity, it requests a fix. It also reads
     * the Bluetooth adapter name into UseRecordUtil.deviceName once the Bluetooth permissions are
     * granted through the top activity.
     */
    @JvmStatic
    fun useRecordInfo(mActivity: Activity?) {
        LocationHelper.configure()
        LocationHelper.applyOption()

        // 获得定位权限后请求定位
        PermissionUtils.requestWithRationale(mActivity, true, {
            LocationHelper.requestLocation(object : LocationHelper.LocationCallback {
                override fun onLocationResult(amapBean: LocationResult) {
                    // errorCode 0 counts as success. It copies the address, province, city,
                    // district (stored as area), longitude and latitude into the shared
                    // locationInfo that saveLoginPoint reads.
                    if (amapBean.errorCode == 0) {
                        val model = UseRecordUtil.locationInfo
                        model.address = amapBean.address
                        model.province = amapBean.province
                        model.city = amapBean.city
                        model.area = amapBean.district
                        model.longitude = amapBean.longitude
                        model.latitude = amapBean.latitude

                        // Location is stopped only after a good fix. Other codes leave it running,
                        // so a later result can still fill locationInfo.
                        LocationHelper.stopLocation()
                    }
                }
            })
        }, permissions = *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))

        // 获取设备名称
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API level S (Android 12) on, reading the adapter name also needs
            // BLUETOOTH_CONNECT, so it is requested together with BLUETOOTH. Older versions ask
            // for BLUETOOTH alone.
            PermissionUtils.requestWithRationale(
                ActivityHolder.topActivity,
                false,
                {
                    // getDefaultAdapter gives null on devices without Bluetooth. A null adapter or
                    // a null name leaves deviceName unchanged.
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    if (adapter != null && adapter.name != null) {
                        UseRecordUtil.deviceName = adapter.name
                    }
                },
                permissions = *arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        } else {
            PermissionUtils.requestWithRationale(ActivityHolder.topActivity, false, {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter != null && adapter.name != null) {
                    UseRecordUtil.deviceName = adapter.name
                }
            }, permissions = *arrayOf(Manifest.permission.BLUETOOTH))
        }
    }

    // ========================================================================
    // 设备绑定
    // ========================================================================
    fun bindDevice() {
        // Binds the LabelProvider label to UserInfo.account and UserInfo.token. The local token
        // hides the object's token property. No scheduler is applied, and success or failure is
        // only logged.
        val label = LabelProvider.getLabel()
        val account = UserInfo.account
        val token = UserInfo.token

        LoginAPI.bindPushId(account, label, token)
            .subscribe({
                LogUtils.i("设备绑定成功 deviceId=$label")
            }, {
                LogUtils.e(it.message)
            })
            .isDisposed
    }

    // ========================================================================
    // 设备解绑
    // ========================================================================
    fun unBindDevice() {
        // Unbinds with UserUtils.userId2 and the same label. Results are only logged, so logout
        // carries on whether or not unbinding succeeds.
        val label = LabelProvider.getLabel()
        val userId = UserUtils.userId2

        LoginAPI.unbindPushId(userId, label)
            .subscribe({
                LogUtils.i("设备解绑成功")
            }, {
                LogUtils.e(it.message)
            })
            .isDisposed
    }
}
