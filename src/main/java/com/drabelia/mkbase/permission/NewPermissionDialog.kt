/*
 * Shows one permission-request popup at a time. show dismisses whatever popup the shared weak
 * reference still holds, then builds a new one. The new popup's text comes from the caller's
 * content or from the first requested permission. The weak reference does not keep the popup
 * alive, and each popup's dismiss callback clears it only while it still points at that popup.
 */
package com.drabelia.mkbase.permission

import android.content.Context
import app.popup.showCommonPopup
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.utils.AppInfo
import java.lang.ref.WeakReference

object NewPermissionDialog {
    private var dialogRef: WeakReference<BasePopupView>? = null

    private fun createDialog(
        context: Context,
        list: List<String>,
        okClick: () -> Unit,
        noClick: () -> Unit,
        content: String?,
    ) = let {
        // Fallback text naming the app and every requested permission; it stays only when list[0]
        // matches none of the cases below.
        var tipContent = "请授予${AppInfo.getAppName()}${PermissionHelper.joinPermissionNames(context, list)}权限"

        // Only the first permission picks the text, so list must be non-empty.
        when (list[0]) {
            "android.permission.RECORD_AUDIO" -> {
                tipContent = "允许打开麦克风权限，\n开启后录制才有声音。"
            }

            "android.permission.CAMERA" -> {
                tipContent = "允许打开相机权限，\n开启后才可进行拍照。"
            }

            "android.permission.READ_EXTERNAL_STORAGE" -> {
                tipContent = String.format("允许使用存储权限，\n开启后可完整体验%s。", AppInfo.getAppName())
            }

            "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                tipContent = String.format("允许使用存储权限，\n开启后可完整体验%s。", AppInfo.getAppName())

            }

            "android.permission.ACCESS_COARSE_LOCATION" -> {
                tipContent = "允许获取位置权限，\n开启后连接同屏更方便。"
            }
        }

        var popupRef: WeakReference<BasePopupView>? = null
        // Non-empty content replaces the generated text. If an older popup's dismiss runs after a
        // newer one was stored, the identity check leaves dialogRef pointing at the newer one.
        context.showCommonPopup(
            content = if (content.isNullOrEmpty()) tipContent else content,
            confirmText = "去授权",
            onDismiss = {
                if (dialogRef === popupRef) {
                    dialogRef = null
                }
            },
            onConfirm = okClick,
            onCancel = noClick
        ).also {
            popupRef = WeakReference(it)
            dialogRef = popupRef
        }
    }

    fun show(
        context: Context,
        permissions: List<String>,
        okClick: () -> Unit,
        noClick: () -> Unit,
        content: String?
    ) {
        // A failure while dismissing the previous popup is printed and swallowed, so the new popup
        // is still shown.
        try {
            dialogRef?.get()?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        createDialog(context, permissions, okClick, noClick, content)
    }

}
