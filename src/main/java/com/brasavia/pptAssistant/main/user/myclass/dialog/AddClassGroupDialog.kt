/*
 * Dialog for entering a group scheme name of at most 8 characters. initView picks the title from
 * type and, when editing, pre-fills the field with name. Confirming hands non-blank text to
 * listener and closes the dialog. The keyboard is shown in onStart and hidden inside the
 * overridden dismiss, so both cancel and confirm clear focus and hide the keyboard before closing.
 */
package com.brasavia.pptAssistant.main.user.myclass.dialog

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogAddClassGroupBinding
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import ui.binding.FragmentViewBinding

/**
 * type is one of three known keys, or any other value, which is shown as the title word for word
 * with name pre-filled. name is not used for "person" or "public".
 */
class AddClassGroupDialog(
    private val type: String,
    private val name: String = ""
) : BaseDialogFragment(R.layout.dialog_add_class_group), View.OnClickListener {

    private val binding by FragmentViewBinding(DialogAddClassGroupBinding::class.java, this)
    var listener: GroupNameListener? = null
    override fun initView() {
        when (type) {
            "person" -> {
                binding.tvGroupTitle.text = "新增个人分组方案"
            }
            "public" -> {
                binding.tvGroupTitle.text = "新增公共分组方案"
            }
            "update" -> {
                binding.tvGroupTitle.text = "修改分组方案名称"
                binding.dtGroupName.setText(name)
            }
            else -> {
                binding.tvGroupTitle.text = type
                binding.dtGroupName.setText(name)
            }
        }
        binding.tvGroupCancel.setOnClickListener(this)
        binding.tvGroupSure.setOnClickListener(this)
        // Caps input at 8 characters. Assigning the array replaces any filters the layout set.
        binding.dtGroupName.filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(8))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_group_cancel -> {
                dismiss()
            }
            R.id.tv_group_sure -> {
                val content = binding.dtGroupName.text.toString()
                // Whitespace-only input such as "   " is rejected, but accepted text is passed on
                // untrimmed, so " a " reaches the listener with its spaces.
                if (content.trim().isEmpty()) {
                    ToastUtils.showToast("方案名称不能为空")
                    return
                }
                // If no listener is set, confirm just closes the dialog.
                listener?.onConfirm(content)
                dismiss()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        showSoftInput(binding.dtGroupName)
    }

    override fun dismiss() {
        hideSoftInput(binding.dtGroupName)
        super.dismiss()
    }

    /** Clears focus from the view and hides the soft keyboard. */
    fun hideSoftInput(view: View) {
        view.clearFocus()
        SupportHelper.hideSoftInput(view)
    }

    @JvmName("setGroupNameListener")
    fun setListener(mListener: GroupNameListener) {
        listener = mListener
    }

    /** Focuses the view and shows the soft keyboard. */
    fun showSoftInput(view: View) {
        view.requestFocus()
        SupportHelper.showSoftInput(view)
    }

    companion object

    interface GroupNameListener {
        fun onConfirm(textContent: String)
    }
}
