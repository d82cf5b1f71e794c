/*
 * Drives the first registration step: the user enters a phone number, passes an auth dialog,
 * requests an SMS code, then submits that code to move on to the password step. Tapping the
 * get-code button validates the phone and opens the auth dialog. The dialog's result feeds a
 * two-request chain that first fetches a safety id into the activity-scoped view model and then
 * asks for the SMS. The next button posts that safety id, the phone and the code for checking, and
 * success opens the password fragment. Countdown ticks arrive through EventBus under the key
 * "RegisterMainFragment" and drive the get-code button, while two disposables stop each request
 * from running twice at once.
 */
package com.drabelia.tchlogin.register

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import app.api.ApiUrls
import com.drabelia.tchlogin.auth.AuthHelper
import com.drabelia.mkbase.ext.errorCode
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RegexUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.R
import com.drabelia.tchlogin.auth.AuthDialogFragment
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterMainBinding
import com.drabelia.tchlogin.fragment.LoginFragment
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.drabelia.tchlogin.view.InputView
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.popup.PopupHelper.Companion.showDialog
import ui.binding.FragmentViewBinding
import java.util.Locale

/**
 * 输入手机号和验证码
 */
class RegisterMainFragment :
    BaseFullScreenFragment(),
    View.OnClickListener,
    InputView.TextChangeListener,
    InputView.OnClearListener {


    /**
     * Kept so sendCheckCodeRequest returns early while a verification request is still live;
     * getCheckCodeDisposable plays the same role for the get-code chain.
     */
    private var checkCodeDisposable: io.reactivex.disposables.Disposable? = null
    private var getCheckCodeDisposable: io.reactivex.disposables.Disposable? = null


    /**
     * Scoped to the hosting activity, so its data (phone, safeId) is shared with other fragments
     * of that activity rather than owned by this one.
     */
    private val viewModel by activityViewModels<RegisterViewModel>()

    private val binding by FragmentViewBinding(FragmentRegisterMainBinding::class.java, this)

    /**
     * 启用或禁用下一步按钮
     *
     */
    private fun updateNextButtonState() {
        val checkCode = binding.edtCheckCode.text
        // Only non-emptiness of both fields is checked here, so the next button can be enabled
        // before any code was requested; the real checks run in validateInputs on tap.
        val isPasswordValid = !checkCode.isNullOrEmpty() && !binding.llPhoneNum.text.isNullOrEmpty()

        binding.tvNext.isEnabled = isPasswordValid
    }
    // 校验所有输入
    private fun validateInputs(phone: String, checkCode: String, getCode: String): Boolean {
        // Returns true when a check fails, after showing that check's toast, so callers stop on
        // true. The order is phone format, then code format, then whether a safety id exists.
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.show(R.string.find_password_error_phone_num)
            return true
        }
        if (!isCheckCodeValid(checkCode)) {
            ToastUtils.show(R.string.find_password_error_check_code)
            return true
        }
        // getCode is the view model's safeId; it stays empty unless the get-code chain reached the
        // point of storing a safety id.
        if (!isCodeNotEmpty(getCode)) {
            ToastUtils.show(R.string.find_password_error_get_check_code)
            return true
        }
        return false
    }

    // 校验验证码格式
    private fun isCheckCodeValid(checkCode: String): Boolean {
        // 这里可根据实际需求添加验证码格式校验逻辑
        return true
    }

    // 校验是否已获取验证码
    private fun isCodeNotEmpty(getCode: String): Boolean {
        return !TextUtils.isEmpty(getCode)
    }

    // 禁用输入框
    private fun disableInputs() {
        // Refreshes the button from the current text first, then locks both fields until the
        // request's doFinally calls enableInputs.
        updateNextButtonState()
        binding.llPhoneNum.isEnabled = false
        binding.edtCheckCode.isEnabled = false
    }

    // 启用输入框
    private fun enableInputs() {
        updateNextButtonState()
        binding.llPhoneNum.isEnabled = true
        binding.edtCheckCode.isEnabled = true
    }
    /**
     * 校验短信验证码
     */
    private fun sendCheckCodeRequest() {
        if (checkCodeDisposable.isNotDisposed()) {
            return
        }

        val phone = binding.llPhoneNum.text?.trim() ?: ""

        val checkCode = binding.edtCheckCode.text.toString().trim()

        // A null view-model data falls back to an empty id, which makes this call stop with the
        // get-code toast.
        if (validateInputs(phone, checkCode, viewModel.data.value?.safeId ?: "")) {
            return
        }


        // doFinally runs enableInputs after success, error or disposal, and life(this) binds the
        // subscription to this fragment's lifecycle.
        checkCodeDisposable = MkHttp.postForm(ApiUrls.checkMobileCodeUrl())
            .add("guid", viewModel.data.value?.safeId)
            .add("mobile", phone)
            .add("mobilecode", checkCode)
            .asClass(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .doFinally { enableInputs() }
            .life(this)
            .subscribe(
                { data ->
                    LogUtils.i("短信验证码验证成功")
                    // 验证成功，关闭倒计时并跳转下一步
                    CountdownTimerManager.getInstance().cancelCountdown("RegisterMainFragment")
                    // The countdown is cancelled first, so no further tick events for this key
                    // reach the get-code button.
                    start(RegisterPasswordFragment.newInstance())
                },
                { e ->
                    // 验证失败，显示错误提示
                    LogUtils.e("短信验证码验证失败" + e.message)
                    e.showError()

                }
            )
    }
    /**
     * 获取短信验证码
     * @param phone 手机号
     * @param img_code 验证弹窗返回的验证码
     */
    private fun sendGetCheckCodeRequestNew(phone: String, img_code: String) {
        if (getCheckCodeDisposable.isNotDisposed()) {
            return
        }

        // Inputs stay locked from here until doFinally on the chain below.
        disableInputs()

        viewModel.data.value?.phone =phone
        // Clearing safeId up front means a failed safety-id fetch leaves it empty, so the
        // next-step validation refuses to proceed.
        viewModel.data.value?.safeId = ""
        getCheckCodeDisposable = MkHttp.get(ApiUrls.safetyIdUrl())
            .asResponse2(String::class.java)
            .flatMap { safeCodeResponse ->
                LogUtils.i("安全码获取成功")


                // Stored before the SMS request is sent, so it stays set even if the SMS call then
                // fails.
                viewModel.data.value?.safeId = safeCodeResponse
                // guidEncrypted is NumberUtils.encrypt of the safety id joined with a fixed
                // suffix, upper-cased with Locale.ROOT so the result doesn't vary with device
                // locale; img_code is the value returned by the auth dialog.
                MkHttp.get(ApiUrls.smsCodeUrl())
                        .add("mobile", phone)
                        .add("guid", safeCodeResponse)
                        .add("isRegister", "1")
                        .add("userType", "1")
                        .add("guidEncrypted",NumberUtils.encrypt(safeCodeResponse +
                                "SAFE_CODE_PLACEHOLDER").uppercase(Locale.ROOT)
                        )
                        .add("verificationCode", img_code)
                        .add("type", "ali")
                    .setAssemblyEnabled(false)
                        .asClass(Any::class.java)

            }
            .compose(RxSchedulers.ioToMain())
            .doFinally { enableInputs() }
            .life(this)
            .subscribe(
                {
                    LogUtils.i("短信验证码请求成功")
                    ToastUtils.showText("验证码已发送")
                    // Uses the same key that subscribeCountDownEvent filters on, so the get-code
                    // button starts counting down.
                    CountdownTimerManager.getInstance().startCountdown("RegisterMainFragment")
                    showSoftInput(binding.edtCheckCode)
                },
                { e ->
                    if (e.errorCode() == -1) {
                        showLoginDialog(phone)
                    } else {
                        e.showError()
                    }
                }
            )
    }
    /**
     * 显示登录弹窗
     * @param phone 手机号
     */
    private fun showLoginDialog(phone: String) {
        // The dialog's confirm action passes the same phone on to startLogin.
        context.showDialog(
            getString(R.string.register_registered_to_login)
        ) {
            startLogin(phone)
        }
    }

    /**
     * 跳转到登录页并带上手机号
     * @param phone 手机号
     */
    fun startLogin(phone: String) {
        // The phone travels to LoginFragment under the key "PHONE_NAME" via putNewBundle, and
        // start is called with the flag 2.
        val fragment =
            findFragment(LoginFragment::class.java)
        var bundle = Bundle()
        bundle.putString(
            "PHONE_NAME",
            phone
        )
        fragment.putNewBundle(bundle)
        start(fragment, 2)
    }
    override fun onTextChanged2(text: String) {
        updateNextButtonState()
    }
    /**
     * Only the stored phone is cleared; safeId keeps whatever the last get-code chain set.
     */
    override fun onClear() {
        viewModel.data.value?.phone = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_main
    }

    override fun initView() {
        binding.llPhoneNum.setTextChangeListener(this)
        binding.edtCheckCode.addTextChangedListener(InputTextWatcher())
        // init runs before the phone is read back, so the field is filled from the view model's
        // phone value after init.
        viewModel.init()
        binding.llPhoneNum.setText(viewModel.data.value?.phone)
        binding.llPhoneNum.setOnClearListener(this)

        val backBtn: View? = findViewById(R.id.iv_back)
        backBtn?.setOnClickListener(this)

        val getCheckCodeBtn: TextView = binding.tvGetCheckCode
        getCheckCodeBtn.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)

        binding.svFlow.setStep(1)

        updateNextButtonState()
        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        AuthHelper.init(requireContext(),this)
    }
    private var authDialog: AuthDialogFragment? = null
    /**
     * Any earlier dialog is dismissed first so only one is shown; the callback receives the first
     * element of the pair AuthHelper hands back.
     */
    private fun showAuthDialog(callback: (String) -> Unit) {
        authDialog?.dismiss()
        authDialog = AuthDialogFragment(this)
        authDialog?.show(_mActivity.supportFragmentManager, "AuthDialogFragment")
        AuthHelper.setDialogCallback(authDialog) { callback(it.first) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }

            R.id.tv_Get_CheckCode -> {
                // The phone is checked before the dialog opens and captured here, so later edits
                // don't change the number sent.
                val text =  binding.llPhoneNum.text?.trim() ?: ""
                if (!RegexUtils.isMobile(text)) {
                    ToastUtils.show(R.string.find_password_error_phone_num)
                    return
                }
                showAuthDialog { s -> sendGetCheckCodeRequestNew(
                    text, s
                ) }
            }
            R.id.tv_Next -> {
                sendCheckCodeRequest()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onInvisible() {
        // Hides the keyboard that a successful get-code request may have opened on the code field.
        hideSoftInput()
        super.onInvisible()
    }


    @Subscribe
    fun subscribeCountDownEvent(countdownEvent: CountdownTimerManager.CountdownEvent) {
        // Only events for this screen's key count. For example, remainingSeconds 42 disables the
        // button with the label "重新获取(42s)", and 0 re-enables it with the default text.
        if (countdownEvent.key == "RegisterMainFragment") {
            if (countdownEvent.remainingSeconds > 0) {
                binding.tvGetCheckCode.isEnabled = false
                binding.tvGetCheckCode.text = String.format(
                    Locale.CHINA, "重新获取(%ds)", countdownEvent.remainingSeconds
                )
            } else {
                binding.tvGetCheckCode.isEnabled = true
                binding.tvGetCheckCode.setText(R.string.find_password_get_check_code)
            }
        }
    }

    /**
     * Watches only the code field; the phone field reports changes through onTextChanged2 instead.
     */
    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            updateNextButtonState()
        }
    }

    companion object
}
