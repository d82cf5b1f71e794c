/*
 * Keeps a process-wide list of weak references to popups registered through trackPopup, and offers
 * shortcuts to showCommonPopup that accept a nullable Context. register appends a reference and
 * returns the same popup so it can be chained. The Java-facing showConfirm and showConfirmDialog
 * both end in showDialogWithCancel. Their positive text and action become the confirm button, and
 * their negative text and action become the cancel button.
 */
package app.popup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference

class PopupHelper {

    companion object {
        /**
         * Weak references let a registered popup be garbage-collected even while it is listed
         * here.
         */
        private val popupRefs = mutableListOf<WeakReference<BasePopupView>>()

        /**
         * 注册弹窗
         */
        fun register(dialog: BasePopupView): BasePopupView {
            popupRefs.add(WeakReference(dialog))
            return dialog
        }

        /**
         * 创建带确认回调的弹窗
         */
        fun Context?.showDialog(
            msg: String?,
            btnConfirm: String? = "确定",
            confirm: (() -> Unit)?
        ): BasePopupView? {
            // A null context shows nothing and returns null; title stays null and the cancel text
            // keeps its "取消" default.
            return this?.showCommonPopup(
                content = msg,
                confirmText = btnConfirm,
                onConfirm = confirm
            )
        }

        /**
         * 创建带取消按钮的弹窗
         */
        fun Context?.showDialogWithCancel(
            title: String?,
            msg: String?,
            btnConfirm: String?,
            btnCancel: String?,
            confirm: (() -> Unit)?,
            cancel: (() -> Unit)?
        ): BasePopupView? {
            // Every text is passed through as given, so an explicit null replaces the "确定"/"取消"
            // defaults.
            return this?.showCommonPopup(
                title = title,
                content = msg,
                cancelText = btnCancel,
                confirmText = btnConfirm,
                onCancel = cancel,
                onConfirm = confirm
            )
        }

        /**
         * 创建带确认和取消按钮的弹窗
         */
        @JvmStatic
        fun showConfirm(
            context: Context?,
            title: String?,
            desc: String?,
            positiveText: String?,
            negativeText: String?,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?
        ): BasePopupView? = context.showDialogWithCancel(title, desc, positiveText, negativeText, positiveAction, negativeAction)

        /**
         * This behaves exactly like showConfirm, to which it delegates unchanged.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context?,
            title: String?,
            desc: String?,
            positiveText: String?,
            negativeText: String?,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?
        ): BasePopupView? = showConfirm(context, title, desc, positiveText, negativeText, positiveAction, negativeAction)
    }
}
