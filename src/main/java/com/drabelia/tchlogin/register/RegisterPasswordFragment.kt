/*
 * Collects a new password twice, keeps the next button enabled only while both fields have text,
 * and on submit trims both entries, checks the rules and that they match, then stores the password
 * in the activity-wide RegisterViewModel before opening RegisterUserNameFragment. The back icon
 * pops this page.
 */
package com.drabelia.tchlogin.register

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.common.utils.DeviceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterPasswordBinding
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.drabelia.tchlogin.view.InputView
import app.resources.LayoutIds
import com.brasavia.pptAssistant.R.string as StringRes
import app.resources.ViewIds
import ui.binding.FragmentViewBinding

class RegisterPasswordFragment : BaseFullScreenFragment(), View.OnClickListener, InputView.TextChangeListener {

    private val binding by FragmentViewBinding(FragmentRegisterPasswordBinding::class.java, this)
    /**
     * Scoped to the activity, so every registration page reads and writes the same data object.
     */
    private val viewModel: RegisterViewModel by activityViewModels()//储存页面数据,方便注册页面同级页面拿数据

    companion object {
        /**
         * 密码输入
         */
        fun newInstance() = RegisterPasswordFragment()
    }

    override fun getLayoutId() = LayoutIds.fragment_register_password

    override fun initView() {
        binding.tvNext.setOnClickListener(this)
        binding.llPasswordOne.setTextChangeListener(this)
        binding.llPasswordTwo.setTextChangeListener(this)
        binding.svFlow.setStep(2)
        val backView: View? = findViewById(ViewIds.iv_back)
        backView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_Next -> {
                submitPassword()
            }
        }
    }

    /**
     * 提交密码并进入用户名输入页
     */
    private fun submitPassword() {//Register
        // Trimming happens before validation, so "  abc123 " is checked as "abc123" (length 6),
        // and input of only spaces becomes empty and fails the rule check.
        val password1 = binding.llPasswordOne.getText()?.trim().orEmpty()
        val password2 = binding.llPasswordTwo.getText()?.trim().orEmpty()
        if (!isPasswordValid(password1)) {
            ToastUtils.show(StringRes.edit_password_error_invalid)
            return
        }
        // This runs only after password1 passes, so the invalid-password message wins when both
        // problems exist.
        if (password1 != password2) {
            ToastUtils.show(StringRes.edit_password_error_no_same_password)
            return
        }
        // The ?. call skips the write when the LiveData holds no value, but the next page still
        // opens.
        viewModel.data.value?.password = password1
        start(RegisterUserNameFragment.newInstance())
    }

    /**
     * 按钮是否可点击
     */
    private fun updateNextButtonState() {
        // Checks the untrimmed text, so "a" in one field and "" in the other leaves the button
        // disabled, while spaces alone enable it.
        binding.tvNext.isEnabled = !TextUtils.isEmpty(binding.llPasswordOne.getText()) &&
            !TextUtils.isEmpty(binding.llPasswordTwo.getText())
    }

    /**
     * 密码字符串规范
     */
    private fun isPasswordValid(password: String): Boolean = password.length in 6..16 && DeviceUtils.isAlphanumericMixed(
        password
    )

    override fun onTextChanged2(str: String) {
        updateNextButtonState()
    }

    /**
     * Hides the keyboard before the base class handles the page becoming invisible.
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }
}
