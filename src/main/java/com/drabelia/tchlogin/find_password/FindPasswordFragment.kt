/*
 * Runs the forgot-password flow in two steps. Get code checks the network and the phone number,
 * then shows the auth dialog; the dialog's result starts a chain that fetches a safety id and then
 * requests the SMS code, and success starts a countdown keyed "FindPasswordFragment". EventBus
 * delivers the countdown ticks, which relabel the Get code button; the fragment registers in
 * initView and unregisters in onDestroyView. Next checks the phone, the code and that a safety id
 * exists, then verifies the code and opens EditPasswordFragment. The last phone number and safety
 * id live in the companion object, so they are shared by every instance.
 */
package com.drabelia.tchlogin.find_password

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.api.ApiUrls
import com.drabelia.tchlogin.auth.AuthHelper
import com.brasavia.common.utils.NetworkUtils
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RegexUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.auth.AuthDialogFragment
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentFindPasswordBinding
import com.drabelia.tchlogin.register.CountdownTimerManager
import com.drabelia.tchlogin.view.InputView
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import app.resources.LayoutIds
import app.resources.StringRes2
import app.resources.ViewIds
import io.reactivex.Observable
import ui.binding.FragmentViewBinding
import java.util.Locale

/**
 * 忘记密码
 */
class FindPasswordFragment : BaseFullScreenFragment(), View.OnClickListener,
    InputView.TextChangeListener {

    private val binding by FragmentViewBinding(FragmentFindPasswordBinding::class.java, this)
    /**
     * Holds the safety-id-plus-SMS chain while it runs; while it is not disposed, sendGetCheckCode
     * ignores new requests.
     */
    private var getCodeDisposable: Disposable? = null
    /**
     * Holds the code check while it runs; verifyCheckCode returns early while it is still live.
     */
    private var checkCodeDisposable: Disposable? = null

    /**
     * 认证框
     */
    private var authDialog: AuthDialogFragment? = null

    /**
     * Called by the phone InputView on each edit, so the Next button tracks the phone field as
     * well as the code field.
     */
    override fun onTextChanged2(text: String) {
        updateNextButtonAvailablity()
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_find_password

    override fun initView() {
        binding.apply {
            llPhoneNum.setTextChangeListener(this@FindPasswordFragment)
            edtCheckCode.addTextChangedListener(InputTextWatcher())
            // Restores the phone from the last code request; savedPhone stays null until
            // sendGetCheckCode has run once.
            llPhoneNum.setText(savedPhone)
            tvGetCheckCode.setOnClickListener(this@FindPasswordFragment)
            tvNext.setOnClickListener(this@FindPasswordFragment)
            findViewById<View>(ViewIds.iv_back)
                ?.setOnClickListener(this@FindPasswordFragment)
            updateNextButtonAvailablity()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Sets up AuthHelper with this fragment; the dialog shown on Get code takes its web view from
     * AuthHelper.
     */
    override fun lazyInit() {
        super.lazyInit()
        //初始化web
        AuthHelper.init(requireContext(), this)
    }

    /**
     * 监听验证码用于更新下一步按钮的可用状态
     */
    private inner class InputTextWatcher : TextWatcher {
        /**
         * Only the text after each change matters, so the other two callbacks stay empty.
         */
        override fun afterTextChanged(s: Editable) {
            updateNextButtonAvailablity()
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int,
            count: Int, after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int, before: Int, count: Int
        ) {
        }
    }

    /**
     * Checks only that both fields are non-empty; number format is checked later in validateForm.
     * For example, a typed phone with a blank code leaves Next disabled.
     */
    private fun updateNextButtonAvailablity() {
        binding.apply {
            tvNext.isEnabled =
                !TextUtils.isEmpty(edtCheckCode.text) && !TextUtils.isEmpty(llPhoneNum.getText())
        }
    }

    override fun onClick(v: View) {
        // Falls back to an empty string when the InputView returns null text, so the validators
        // never get null.
        val inputNum = binding.llPhoneNum.getText()?.trim()?.toString() ?: ""
        val checkNum = binding.edtCheckCode.text.toString().trim()
        when (v.id) {
            ViewIds.iv_back -> pop()

            ViewIds.tv_Get_CheckCode -> {
                if (!NetworkUtils.isConnected(requireContext())) {
                    ToastUtils.show(getString(StringRes2.check_network))
                    return
                }
                // validatePhoneNum returns true for an invalid number, after showing a toast, so
                // true means stop here.
                if (validatePhoneNum(inputNum))
                    return
                //执行获取验证码
                showAuthDialog {
                    disableInputs()
                    sendGetCheckCode(inputNum, it)
                }
            }
            ViewIds.tv_Next -> {
                if (!NetworkUtils.isConnected(requireContext())) {
                    ToastUtils.show(getString(StringRes2.check_network))
                    return
                }
                // validateForm also returns true on failure. safeId stays empty until a safety id
                // has been fetched, so pressing Next before a code request stops with the get-code
                // toast.
                if (!validateForm(inputNum, checkNum, safeId)) {
                    verifyCheckCode(safeId, inputNum, checkNum)
                }
            }
        }
    }

    companion object {
        /**
         * These are companion fields, so a new FindPasswordFragment starts with the phone and
         * safety id from the last request.
         */
        private var savedPhone: String? = null

        /**
         * 安全码
         */
        private var safeId: String = ""
        fun newInstance(): FindPasswordFragment {
            val args = Bundle()
            val fragment = FindPasswordFragment()
            // The bundle is empty; the fragment keeps its state in the companion fields, not in
            // its arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Disposing a live request stops its callbacks, which call enableInputs and touch the view
        // binding, from running after the views are gone.
        if (checkCodeDisposable?.isDisposed == false) {
            checkCodeDisposable?.dispose()
        }
        if (getCodeDisposable?.isDisposed == false) {
            getCodeDisposable?.dispose()
        }
    }

    /**
     * Posts the guid, the phone and the entered code. On success it cancels this page's countdown
     * and opens EditPasswordFragment with the same guid and phone. A failure is only reported and
     * logged, so the form stays as it was.
     */
    private fun verifyCheckCode(guid: String, phone_num: String, checkCode: String) {
        //已经开始执行了
        if (checkCodeDisposable != null && !checkCodeDisposable!!.isDisposed) {
            return
        }
        val http =
            MkHttp.post(ApiUrls.checkMobileCodeUrl())
                .add("guid", guid)
                .add("mobile", phone_num)
                .add("userType", "1")
                .add("isRegister", "0")
                .add("mobilecode", checkCode)
                .asResponse2(Any::class.java)
                .compose(RxSchedulers.subscribeOnIo())
                .compose(RxSchedulers.ioToMain())
        // RxLife ties the subscription to this fragment's lifecycle, in addition to the manual
        // dispose in onDestroyView.
        checkCodeDisposable = http.`as`(RxLife.`as`(this@FindPasswordFragment))
            .subscribe({
                LogUtils.info("短信验证码验证成功")
                //取消倒计时
                CountdownTimerManager.getInstance().cancelCountdown("FindPasswordFragment")
                //跳转到修改密码页面
                start(EditPasswordFragment.newInstance(guid, phone_num))
            }, {
                reportError(it)
                LogUtils.error("短信验证码验证失败${it.message}")
            })

    }

    /**
     * 关闭软键盘
     */
    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * Makes two calls in order: fetch a safety id, then request the SMS code with it.
     */
    private fun sendGetCheckCode(phoneNum: String, verificationCode: String) {
        if (getCodeDisposable != null && !getCodeDisposable!!.isDisposed) {
            return
        }
        // The phone is saved before the request runs, so it is restored later even if the request
        // fails.
        savedPhone = phoneNum
        // safeId is cleared first, so if the safety-id call fails, Next cannot go on with an older
        // id.
        safeId = ""
        val http = MkHttp.get(ApiUrls.safetyIdUrl())
            .asResponse2(String::class.java)
            .flatMap {
                LogUtils.info("安全码获取成功")
                safeId = it
                MkHttp.get(ApiUrls.smsCodeUrl())
                    .add("mobile", phoneNum)
                    .add("guid", safeId)
                    .add("isRegister", "0")
                    .add("userType", "1")
                    .add("guidEncrypted", NumberUtils.encrypt("${safeId}YOUR_SALT_HERE").uppercase())
                    .add("verificationCode", verificationCode)
                    .add("type", "ali")
                    .asResponse2(Any::class.java)
            }
            .compose(RxSchedulers.ioToMain())
            .flatMap {
                LogUtils.info("短信验证码请求成功")
                ToastUtils.show("验证码已发送，请注意查收！")
                enableInputs()
                CountdownTimerManager.getInstance().startCountdown("FindPasswordFragment")
                // This flatMap exists only for its side effects; it passes the response on
                // unchanged.
                Observable.just(it)
            }
            .`as`(RxLife.`as`(this@FindPasswordFragment))
        // The success handler is empty because the work is done in the flatMap above. On failure
        // the inputs are re-enabled so the user can try again.
        getCodeDisposable = http.subscribe({

        }, {
            LogUtils.error(it.message)
            enableInputs()
            reportError(it)
        })

    }

    /**
     * 禁用输入
     */
    private fun disableInputs() {
        // Re-checks Next against the current field contents, then locks both fields so the phone
        // cannot change while a code is being sent.
        updateNextButtonAvailablity()
        binding.llPhoneNum.isEnabled = false
        binding.edtCheckCode.isEnabled = false
    }

    /**
     * 恢复输入
     */
    private fun enableInputs() {
        updateNextButtonAvailablity()
        binding.llPhoneNum.isEnabled = true
        binding.edtCheckCode.isEnabled = true
    }

    /**
     * Returns true at the first failed check, in the order phone, code, then safety id, and shows
     * only that check's toast. For example, a valid phone with an empty safeId gives the get-code
     * toast and returns true.
     */
    private fun validateForm(phoneNum: String, checkCode: String, safeCode: String?): Boolean {
        if (!isPhoneValid(phoneNum)) {
            ToastUtils.showRes(StringRes2.find_password_error_phone_num)
            return true
        }
        if (!validateCheckCode2(checkCode)) {
            ToastUtils.showRes(StringRes2.find_password_error_check_code)
            return true
        }
        if (!isSafeCodePresent(safeCode)) {
            ToastUtils.showRes(StringRes2.find_password_error_get_check_code)
            return true
        }
        return false
    }

    private fun validatePhoneNum(phoneNum: String): Boolean {
        if (!isPhoneValid(phoneNum)) {
            ToastUtils.showRes(StringRes2.find_password_error_phone_num)
            return true
        }
        return false
    }

    /**
     * Dismisses any earlier dialog first; AuthDialogFragment reloads the shared web view on
     * dismiss. The callback is registered after show and passes on only the first value of the
     * result.
     */
    private fun showAuthDialog(callback: (String) -> Unit) {
        authDialog?.dismiss()
        authDialog = AuthDialogFragment(this)
        authDialog?.show(_mActivity.supportFragmentManager, "AuthDialogFragment")
        //设置监听
        AuthHelper.setDialogCallback(authDialog) { callback(it.first) }
    }

    private fun isPhoneValid(phoneNum: String?): Boolean {
        return RegexUtils.isMobile(phoneNum)
    }

    private fun validateCheckCode2(checkCode: String?): Boolean {
        //这里做校验拦截
        return true
    }

    /**
     * Null and empty both count as missing.
     */
    private fun isSafeCodePresent(code: String?): Boolean {
        return !TextUtils.isEmpty(code)
    }

    /**
     * Ignores events for other keys. While seconds remain, the button is disabled and shows them,
     * so 45 gives 重新获取(45s). At 0 or below, it is enabled again with its original label.
     */
    @Subscribe
    fun subscribeCountDownEvent(dateEvent: CountdownTimerManager.CountdownEvent) {
        //判断是不是在当前页的定时任务
        if (dateEvent.key != "FindPasswordFragment") {
            return
        }
        if (dateEvent.remainingSeconds > 0) {
            binding.tvGetCheckCode.isEnabled = false
            binding.tvGetCheckCode.text =
                String.format(Locale.CHINA, "重新获取(%ds)", dateEvent.remainingSeconds)
        } else {
            binding.tvGetCheckCode.isEnabled = true
            binding.tvGetCheckCode.setText(StringRes2.find_password_get_check_code)
        }
    }
}
