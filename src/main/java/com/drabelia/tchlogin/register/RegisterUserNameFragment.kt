/*
 * Final registration step: it takes the real name, shows the school and subject picked on other
 * screens, and submits the whole registration. School and subject live in the activity-shared
 * RegisterViewModel, and onVisible reads them again each time this screen comes back from a
 * selection screen. updateSubmitState enables the complete button only when the name, school and
 * subject texts are all non-empty. After a successful form post it hands phone and password to
 * LoginFragment, goes there and clears the cached registration data.
 */
package com.drabelia.tchlogin.register

import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.resources.LayoutIds
import app.resources.StringRes2
import app.resources.ViewIds
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterUserNameBinding
import com.drabelia.tchlogin.fragment.LoginFragment
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.drabelia.tchlogin.view.InputView
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding
import app.api.ApiUrls
import com.brasavia.common.utils.AppPrefs

/**
 * 填写姓名并完成注册
 */
class RegisterUserNameFragment : BaseFullScreenFragment(), View.OnClickListener,
    InputView.TextChangeListener {

    private val viewModel: RegisterViewModel by activityViewModels()
    private val binding by FragmentViewBinding(FragmentRegisterUserNameBinding::class.java, this)
    /**
     * Holds the running register request, so a second tap on complete during a request sends
     * nothing.
     */
    private var disposable: Disposable? = null

    companion object {
        fun newInstance() = RegisterUserNameFragment()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_register_user_name
    }

    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        binding.userName.setTextChangeListener(this)
        binding.selectSchool.setOnClickListener(this)
        binding.selectSubject.setOnClickListener(this)
        binding.complete.setOnClickListener(this)
        binding.stepFlow.setStep(3)
        // Limits the typed name to what ChineseOnlyFilter accepts and to at most 20 characters.
        // This matches the upper bound checked in checkAndRegister.
        binding.userName.editText.filters = arrayOf<InputFilter>(
            InputUtils.ChineseOnlyFilter(),
            InputUtils.MaxLengthFilter(20)
        )
        // The button state is computed once here, then again on each name change and each
        // onVisible.
        updateSubmitState()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.iv_back) {
            pop()
        } else if (id == ViewIds.rl_select_school) {
            start(RegisterCitySelectFragment())
        } else if (id == ViewIds.rl_select_subject) {
            // Opening the subject list needs both a displayed school name and a school object in
            // the view model, because the list is fetched by that school's level. Otherwise a
            // toast is shown.
            val school = binding.schoolName.text.toString().trim()
            if (school.isNotEmpty() && viewModel.data.value?.school != null)
                start(RegisterSubjectFragment.newInstance())
            else
                ToastUtils.showToast("\u8bf7\u5148\u9009\u62e9\u60a8\u4efb\u6559\u7684\u5b66\u6821")
        } else if (id == ViewIds.tv_Complete) {
            checkAndRegister()
        }
    }

    /**
     * Hides the keyboard before the screen goes away.
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        // The selection screens write their results into the view model instead of returning them,
        // so the labels are refreshed from there.
        binding.schoolName.text = viewModel.data.value?.school?.name
        binding.subjectName.text = viewModel.data.value?.subject?.subject_name
        updateSubmitState()
    }

    override fun onTextChanged2(inputText: String) {
        updateSubmitState()
    }

    /**
     * 验证数据，并调用注册接口
     */
    private fun checkAndRegister() {
        val userName = binding.userName.text?.trim()?.toString()?.orEmpty().orEmpty()
        val schoolName = binding.schoolName.text.toString().trim()
        val subjectName = binding.subjectName.text.toString().trim()
        // The trimmed name must be 2 to 20 characters long. For example, "a" has length 1, so the
        // name hint is shown and nothing is sent.
        if (TextUtils.isEmpty(userName) || userName.length < 2 || userName.length > 20) {
            ToastUtils.showToast(StringRes2.register_user_name_hint)
            return
        }
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.showToast(StringRes2.register_user_school_hint)
            return
        }
        if (TextUtils.isEmpty(subjectName)) {
            ToastUtils.showToast(StringRes2.register_user_subject_hint)
            return
        }

        // 调用接口
        if (disposable.isNotDisposed()) return
        // The password is sent twice, as password and repassword. userType is fixed to "1", and
        // the device model and id are added. The response goes to onRegisterSuccess and any
        // failure goes to showError.
        disposable = MkHttp.postForm(ApiUrls.registerByMobileUrl())
            .checkParam("mobile", viewModel.data.value?.phone)
            .checkParam("guid", viewModel.data.value?.safeId)
            .checkParam("password", viewModel.data.value?.password)
            .checkParam("repassword", viewModel.data.value?.password)
            .checkParam("userType", "1")
            .checkParam("schoolId", viewModel.data.value?.school?.id)
            .checkParam("subjectId", viewModel.data.value?.subject?.id)
            .checkParam("realName", userName)
            .checkParam("place", viewModel.data.value?.address)
            .checkParam("longitude", viewModel.data.value?.longitude)
            .checkParam("latitude", viewModel.data.value?.latitude)
            .checkParam("os", "android")
            .checkParam("deviceModel", Build.MODEL)
            .checkParam("deviceId", DeviceUtils.getDeviceId())
            .setCache(false)
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                onRegisterSuccess(it)
            }, {
                showError(it)
            })
    }

    private fun onRegisterSuccess(d: Any?) {
        ToastUtils.showToast("\u6ce8\u518c\u6210\u529f")
        val loginFragment = findFragment(LoginFragment::class.java)
        // The phone, the password and OVERWRITE_NAME=true go to LoginFragment through putNewBundle
        // before it is started.
        loginFragment.putNewBundle(
            bundleOf(
                "PHONE_NAME" to viewModel.data.value?.phone,
                "PASSWORD" to viewModel.data.value?.password,
                "OVERWRITE_NAME" to true
            )
        )
        start(loginFragment, 2)
        // 清理掉注册信息缓存
        viewModel.data.value = null
        AppPrefs.removeViewModel("Register")
    }

    private fun updateSubmitState() {
        val userName = binding.userName.text?.trim()?.toString()?.orEmpty().orEmpty()
        val schoolName = binding.schoolName.text.toString().trim()
        val subjectName = binding.subjectName.text.toString().trim()
        // These are the emptiness checks of checkAndRegister without its length check. A
        // one-character name therefore enables the button, but submitting it shows the name hint.
        binding.complete.isEnabled = !TextUtils.isEmpty(userName) &&
                !TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(subjectName)
    }
}
