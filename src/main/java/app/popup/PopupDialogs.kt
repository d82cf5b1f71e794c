/*
 * Extension functions that build XPopup dialogs, show them and register each shown popup with
 * PopupHelper, so it is tracked through a weak reference. showCustomPopup wraps a caller-built
 * view. showCommonPopup builds a confirm dialog on the shared common layout. The Fragment variant
 * forwards to it using the fragment's context, which requires it to be attached.
 */
package app.popup

import android.content.Context
import androidx.fragment.app.Fragment
import app.res4.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * 扩展函数：注册弹窗
 */
fun BasePopupView.trackPopup(): BasePopupView = PopupHelper.register(this)

/**
 * 创建并显示自定义弹窗
 */
fun Context.showCustomPopup(
    dialog: BasePopupView
): BasePopupView {
    return XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(dialog)
        .show()
        .trackPopup()
}

/**
 * 创建并显示通用弹窗
 *
 * @param title 弹窗标题（可选）
 * @param content 弹窗内容（可选）
 * @param confirmText 确认按钮文本（可选，默认为"确定"）
 * @param cancelText 取消按钮文本（可选，默认为"取消"）
 * @param onDismiss 弹窗关闭时的回调（可选）
 * @param onCancel 取消按钮点击回调（可选）
 * @param onConfirm 确认按钮点击回调（可选）
 * @return 创建的弹窗实例
 */
fun Context.showCommonPopup(
    title: String? = null,
    content: String? = null,
    confirmText: String? = "确定",
    cancelText: String? = "取消",
    isDarkTheme: Boolean = false,
    dismissible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
): BasePopupView {
    // dismissible drives both outside touches and back presses; with the default false, neither
    // one closes the popup.
    val builder = XPopup.Builder(this)
        .dismissOnTouchOutside(dismissible)
        .dismissOnBackPressed(dismissible)
        .isDestroyOnDismiss(true)

    // No popup callback is set at all unless onDismiss is given.
    onDismiss?.let { builder.setPopupCallback(DismissCallbackAdapter(it)) }

    // Cancel text is passed before confirm text, and the confirm listener before the cancel
    // listener; wrapping the nullable callbacks means a missing one simply does nothing.
    val popup = builder.asConfirm(
        title,
        content,
        cancelText,
        confirmText,
        { onConfirm?.invoke() },
        { onCancel?.invoke() },
        isDarkTheme,
        R.layout.layout_common_dialog
    ).show()
    // Registration happens after show, and the same instance is returned for chaining.
    return popup.trackPopup()
}


/**
 * 为 Fragment 提供的扩展函数
 */
fun Fragment.showCommonPopupFromFragment(
    title: String? = null,
    content: String? = null,
    confirmText: String? = "确定",
    cancelText: String? = "取消",
    isDarkTheme: Boolean = false,
    dismissible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
): BasePopupView = requireContext().showCommonPopup(
    title, content, confirmText, cancelText,
    isDarkTheme, dismissible, onDismiss, onCancel, onConfirm
)
