/*
 * Runs the sign-in screen: it picks a layout and branding by login channel, prefills credentials,
 * checks input, and sends one login request at a time. The channel comes from the arguments in
 * onCreateView and must be set before initView and login read it, because it is lateinit. A
 * request locks the form through setLoadingState and unlocks it in doFinally. On a network or
 * timeout error, a login that matches the cached credentials can still succeed offline. Back
 * press, onStop and the keyboard helper's pause calls tie the request and helper to the fragment's
 * lifecycle.
 */
package com.drabelia.tchlogin.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.keyboard.KeyboardTranslationHelper
import app.resources.ColorRes2
import app.res3.DrawableIds as ImageRes
import app.resources.LayoutIds
import app.resources.StringRes2
import app.resources.ViewIds
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.AppLoginChannel
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.UseRecordUtil
import com.brasavia.common.view.CommonHeaderView
import com.drabelia.mkbase.ext.getErrorMessage
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNetworkError
import com.drabelia.mkbase.ext.isTimeoutError
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.api.LoginAPI
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.find_password.FindPasswordFragment
import com.drabelia.tchlogin.helper.LoginHelper
import com.drabelia.tchlogin.register.RegisterMainFragment
import com.drabelia.tchlogin.view.InputView
import environment.ConnectivityHelper
import io.reactivex.disposables.Disposable
import session2.UserInfo

class LoginFragment : BaseFullScreenFragment(), View.OnClickListener, InputView.TextChangeListener {
    /**
     * Read from the "LOGIN_CHANNEL" argument in onCreateView, or iClass30 when there are no
     * arguments; it chooses the layout, the branding and which LoginAPI call is made.
     */
    private lateinit var fromChannel: AppLoginChannel
    private var loginButton: TextView? = null
    private var forgetPasswordButton: TextView? = null
    private var registerButton: TextView? = null
    private var accountInput: InputView? = null
    private var passwordInput: InputView? = null
    private var buttonController: KeyboardTranslationHelper? = null
    /**
     * Holds the active login request; a disposable that is non-null and not disposed blocks a
     * second request and makes back press cancel it.
     */
    private var loginDisposable: Disposable? = null
    private var eyeIcon: ImageView? = null
    /**
     * Starts true, and while true the password stays masked; each eye click flips it, so the first
     * click shows the text as plain.
     */
    private var passwordVisible: Boolean = true

    protected override fun initView() {
        findViewById<View>(ViewIds.iv_back)!!.setOnClickListener(this)
        val title = findViewById<CommonHeaderView>(ViewIds.rl_title)
        // Opening from a dialog shows the header and asks the activity to hide its own element;
        // onDestroy sets that back to visible.
        if (arguments != null && requireArguments().getBoolean("OPEN_FROM_DIALOG", false)) {
            title?.visibility = View.VISIBLE
            (_mActivity as LoginActivity).updateVisibility(false)
        }
        accountInput = findViewById(ViewIds.ll_NameInput)
        passwordInput = findViewById(ViewIds.ll_PsdInput)
        loginButton = findViewById(ViewIds.tv_Login)
        registerButton = findViewById(ViewIds.tv_register)
        forgetPasswordButton = findViewById(ViewIds.tv_forget_password)
        val titleText = findViewById<TextView>(ViewIds.tv_LoginTitle)!!
        titleText.text = AppInfo.getAppName()

        when (fromChannel) {
            AppLoginChannel.iClass30 -> title?.setTitle(StringRes2.login_datedu)
            AppLoginChannel.Xhwl -> {
                title?.setTitle(StringRes2.login_Xhwl)
                titleText.gone()
                eyeIcon = findViewById(ViewIds.iv_open_close)
                // Only the Xhwl layout wires this toggle, and eyeIcon stays null for other
                // channels.
                eyeIcon!!.setOnClickListener {
                    if (passwordVisible) {
                        eyeIcon!!.setImageResource(ImageRes.icon_kaiqi)
                        passwordInput!!.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        passwordVisible = false
                    } else {
                        eyeIcon!!.setImageResource(ImageRes.icon_mm)
                        passwordInput!!.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        passwordVisible = true
                    }
                }
            }
            AppLoginChannel.Gzdjg -> {
                findViewById<ImageView>(ViewIds.iv_icon)?.setImageResource(ImageRes.icon_gddjg)
            }
            AppLoginChannel.Boya -> {
                title?.setTitle(StringRes2.login_boya)
                findViewById<ImageView>(ViewIds.iv_icon)?.setImageResource(ImageRes.icon_login_boya)
                titleText.text = "演示教师端"
            }
            AppLoginChannel.Zkyx -> {
                (_mActivity as LoginActivity).updateVisibility(false)
                findViewById<ImageView>(ViewIds.iv_icon)?.setImageResource(ImageRes.icon_zkyx)
            }
            AppLoginChannel.Pl -> {
                title?.setTitle(StringRes2.login_pl)
                forgetPasswordButton?.gone()
                findViewById<ImageView>(ViewIds.iv_icon)?.setImageResource(ImageRes.icon_login_pl)
                titleText.text = "演示门户"
            }
            else -> title?.setTitle(StringRes2.login_nwfs)
        }

        // Long-pressing the logo opens the environment page on every channel and returns true so
        // the press is consumed.
        findViewById<View>(ViewIds.iv_icon)!!.setOnLongClickListener {
            ConnectivityHelper.openEnvironmentPage(requireContext())
            return@setOnLongClickListener true
        }

        // The one-shot values held in LoginHelper win; saved prefs fill the form only when those
        // are missing or empty.
        if (!tryRestoreCachedAccount()) {
            AppPrefs.getLoginUser()?.let { cached ->
                fillAccount(cached.username, cached.password)
            }
        }

        // The text listeners are attached after prefilling, so filling does not trigger them and
        // the button state must be set by hand once here.
        updateLoginButtonState()
        loginButton!!.setOnClickListener(this)
        registerButton!!.setOnClickListener(this)
        forgetPasswordButton!!.setOnClickListener(this)
        accountInput!!.setTextChangeListener(this)
        passwordInput!!.setTextChangeListener(this)
        buttonController = KeyboardTranslationHelper(_mActivity, loginButton, true)
    }

    /**
     * Fills both fields only when both views exist, and writes an empty string in place of null.
     */
    private fun fillAccount(phone: String?, password: String?) {
        val username = accountInput
        if (username != null) {
            if (passwordInput != null) {
                username.setText(phone ?: "")
                passwordInput!!.setText(password ?: "")
            }
        }
    }

    /**
     * Reads LoginHelper.token as the account and LoginHelper.deviceId as the password, and clears
     * both after use so they prefill only once. It returns false and changes nothing if either one
     * is null or empty.
     */
    fun tryRestoreCachedAccount(): Boolean {
        val phone = LoginHelper.token
        val password = LoginHelper.deviceId

        if (!phone.isNullOrEmpty() && !password.isNullOrEmpty()) {
            fillAccount(phone, password)
            LoginHelper.token = null
            LoginHelper.deviceId = null
            return true
        }
        return false
    }

    /**
     * Records the channel, then saves the trimmed field text as the remembered user (flag true,
     * last field empty) before handing the bean to LoginHelper. Offline login later compares
     * against these saved values.
     */
    fun onLoginSuccess(userInfo: UserBean?) {
        AppConfig.loginChannel = fromChannel
        val trimmedUsername = accountInput!!.text?.trim()?.toString() ?: ""
        val trimmedPassword = passwordInput!!.text?.trim()?.toString() ?: ""
        AppPrefs.setLoginUser(LoginUserBean(trimmedUsername, trimmedPassword, true, ""))
        LoginHelper.onLoginSucceed(userInfo!!, false)
    }

    private fun login(account: String, password: String) {
        // A new request starts only if none exists or the last one is disposed, so repeated taps
        // send a single call.
        if (loginDisposable == null || loginDisposable!!.isDisposed()) {
            val loginApi = when (fromChannel) {
                AppLoginChannel.Pl -> LoginAPI.loginLeZhi(account, password)
                AppLoginChannel.Xhwl -> LoginAPI.loginXhwl(account, password)
                AppLoginChannel.Gzdjg -> LoginAPI.loginByUsername(account, password)
                else -> LoginAPI.loginByAccount(account, password)
            }
            // doFinally runs after success, error or dispose, so the form unlocks even when back
            // press or onStop cancels the request.
            loginDisposable = loginApi
                .doFinally {
                    resetLoginButtons()
                }
                .subscribe({ userBean: UserBean ->
                    UseRecordUtil.recordLogin(userBean.user_name, userBean.realname, userBean.mobile, userBean.id,
                        userBean.schoolid, UserInfo.getSessionId(), UserInfo.getSessionType())
                    LoginHelper.saveLoginPoint(userBean)
                    onLoginSuccess(userBean)
                    LogUtils.write("LOGIN", "在线登录成功")
                }, {
                    when {
                        // 弱网络允许登录
                        isNetworkError(it) || isTimeoutError(it) -> {
                            // Offline login needs both the typed account and password to equal the
                            // saved ones and a user to be held in UserInfo. For example, a timeout
                            // with matching credentials and a stored user still logs in; a
                            // mismatch clears the session and shows the error.
                            if (matchesCachedUser(account, password) && UserInfo.getUser() != null) {
                                onLoginSuccess(UserInfo.getUser())
                                LogUtils.write("LOGIN", "离线登录成功")
                            } else {
                                LoginHelper.setLoginStatus(false)
                                UserInfo.setUser(null)
                                ToastUtils.showMessage(getErrorMessage(it))
                                LogUtils.write("LOGIN", "登录失败:" + it.message)
                            }
                        }
                        else -> handleError(it)
                    }
                })
        }
    }

    /**
     * Undoes setLoadingState: the fields and both links are enabled again, the links turn orange,
     * and the login label is restored.
     */
    private fun resetLoginButtons() {
        loginButton!!.apply {
            isEnabled = true
            text = "登录"
        }
        accountInput!!.isEnabled = true
        passwordInput!!.isEnabled = true
        forgetPasswordButton!!.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.orange))
        }
        registerButton!!.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.orange))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.tv_Login -> {
                val username = accountInput!!.text?.trim()?.toString() ?: ""
                val password = passwordInput!!.text?.trim()?.toString() ?: ""
                // validateInput returns true when it has shown an empty-field toast, so the
                // request goes ahead only on false.
                if (!validateInput(username, password)) {
                    setLoadingState()
                    login(username, password)
                }
            }
            ViewIds.tv_register -> start(RegisterMainFragment())
            ViewIds.tv_forget_password -> start(FindPasswordFragment.newInstance())
            ViewIds.iv_back -> _mActivity.onBackPressed()
        }
    }

    /**
     * Checks the account first, so when both fields are empty only the account toast is shown.
     */
    private fun validateInput(username: String, password: String): Boolean {
        when {
            TextUtils.isEmpty(username) -> ToastUtils.showRes(StringRes2.login_null_account)
            TextUtils.isEmpty(password) -> ToastUtils.showRes(StringRes2.login_null_password)
            else -> return false
        }
        return true
    }

    private fun setLoadingState() {
        accountInput!!.isEnabled = false
        passwordInput!!.isEnabled = false
        forgetPasswordButton!!.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.text_gray))
        }
        registerButton!!.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.text_gray))
        }
        loginButton!!.apply {
            isEnabled = false
            text = "正在奋力登录...请稍后…"
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, and having no saved user returns false.
     */
    private fun matchesCachedUser(username: String, password: String): Boolean {
        val cached = AppPrefs.getLoginUser() ?: return false
        return TextUtils.equals(cached.password, password) && TextUtils.equals(cached.username, username)
    }

    private fun updateLoginButtonState() {
        // The button is enabled only while both fields have text, and it is rechecked on every
        // text change from either input.
        loginButton!!.isEnabled = !TextUtils.isEmpty(accountInput!!.text) && !TextUtils.isEmpty(passwordInput!!.text)
    }

    override fun onTextChanged2(content: String?) {
        updateLoginButtonState()
    }

    override fun onBackPressedSupport(): Boolean {
        // While a request is running, back press cancels it and is consumed; doFinally then
        // unlocks the form.
        if (loginDisposable != null && !loginDisposable!!.isDisposed) {
            loginDisposable!!.dispose()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onVisible() {
        super.onVisible()
        // The keyboard helper is paused while the fragment is not visible and resumed when it
        // shows again.
        buttonController!!.setPaused(false)
    }

    override fun onInvisible() {
        super.onInvisible()
        buttonController!!.setPaused(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A safe call is used because the helper is created only at the end of initView.
        buttonController?.release()
    }

    override fun onStop() {
        super.onStop()
        // Cancels any request still running when the fragment stops, so no callback arrives while
        // it is stopped.
        loginDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onNewBundle(args: Bundle?) {
        super.onNewBundle(args)
        // A missing "OVERWRITE_NAME" counts as true, so a new bundle fills the form unless the
        // flag is explicitly false.
        if (args != null && args.getBoolean("OVERWRITE_NAME", true)) {
            fillAccount(args.getString("PHONE_NAME"), args.getString("PASSWORD"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (_mActivity as LoginActivity).updateVisibility(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        fromChannel = AppLoginChannel.iClass30
        if (arguments != null) {
            fromChannel = requireArguments().getInt("LOGIN_CHANNEL")
                .run { AppLoginChannel.valueInt(this) }
        }
        // A non-zero layout from the base class wins; only zero falls back to the choice based on
        // channel.
        val layoutRes = if (layout == 0) resolveLayoutRes() else layout
        return inflater.inflate(layoutRes, container, false)
    }

    private fun resolveLayoutRes(): Int {
        return when {
            (ConfigFlags.PadFlags.isPadMode) -> LayoutIds.fragment_login_land
            (fromChannel == AppLoginChannel.Nwfs) -> LayoutIds.fragment_login_nwfs
            (fromChannel == AppLoginChannel.Xhwl) -> LayoutIds.fragment_login_xhwl
            (fromChannel == AppLoginChannel.Boya) -> LayoutIds.fragment_login
            else -> LayoutIds.fragment_login
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: String?, password: String?, fromChannel: AppLoginChannel): LoginFragment {
            // Always sets the overwrite flag to true, so onNewBundle refills the fields from these
            // values.
            return createWithCredentials(true, phoneNumber, password, fromChannel)
        }

        fun createWithCredentials(overwriteName: Boolean,
                                  phoneNumber: String?,
                                  password: String?, fromChannel: AppLoginChannel): LoginFragment {
            val fragment = LoginFragment()
            val b = Bundle()
            b.putString("PHONE_NAME", phoneNumber)
            b.putString("PASSWORD", password)
            b.putBoolean("OVERWRITE_NAME", overwriteName)
            b.putInt("LOGIN_CHANNEL", fromChannel.value)
            fragment.arguments = b
            return fragment
        }

        /**
         * Puts in no credentials, so prefilling relies on LoginHelper or the saved prefs.
         */
        fun createFromDialog(openFromDialog: Boolean, fromChannel: AppLoginChannel): LoginFragment {
            val fragment = LoginFragment()
            val b = Bundle()
            b.putBoolean("OPEN_FROM_DIALOG", openFromDialog)
            b.putInt("LOGIN_CHANNEL", fromChannel.value)
            fragment.arguments = b
            return fragment
        }
    }
}
