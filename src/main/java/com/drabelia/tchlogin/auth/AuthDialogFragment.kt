package com.drabelia.tchlogin.auth

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.dp
import com.drabelia.tchlogin.databinding.DialogAuthBinding
import app.resources.LayoutIds
import ui.binding.FragmentViewBinding

/**
 * 认证对话框
 */
class AuthDialogFragment(
    private val owner: LifecycleOwner? = null
) : BaseDialogFragment(LayoutIds.dialog_auth) {
    /**
     * The binding is delegated to this fragment, so it is valid only while the dialog's view
     * exists.
     */
    private val binding by FragmentViewBinding(DialogAuthBinding::class.java, this)

    override fun initView() {
        binding.run {
            //获取认证的webView
            val webCon = AuthHelper.mFixedBridgeWebView
            //已添加到其他父布局时先移除
            (webCon.parent as? ViewGroup)?.removeAllViews()
            // A View can have only one parent, and addView throws if it still has one, which is
            // why it is detached first.
            rootLayout.addView(webCon)
            val layoutParams = webCon.layoutParams
            // The size is applied only when layout params exist.
            layoutParams?.run {
                height = 317f.dp
                width = 320f.dp
                webCon.layoutParams = this
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The auth page reloads on every dismiss, so the shared web view is ready for the next
        // dialog. A dialog the system rebuilt has no owner and reloads for its activity.
        AuthHelper.reload(owner ?: requireActivity())
    }

    companion object
}
