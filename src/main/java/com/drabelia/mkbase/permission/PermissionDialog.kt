/*
 * Tracks at most one runtime-permission popup and one overlay-permission popup, each in its own
 * weak reference. show and showOverlay first dismiss the popup their reference still holds, then
 * build and store a new one. Each popup's dismiss callback clears its reference only while that
 * reference still points at that popup. The permission popup takes its text from the first
 * requested permission, while the overlay popup uses fixed text and has no cancel handler.
 */
package com.drabelia.mkbase.permission

import android.content.Context
import app.popup.showCommonPopup
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.utils.AppInfo
import java.lang.ref.WeakReference

object PermissionDialog {
    private var permissionDialogRef: WeakReference<BasePopupView>? = null
    private var overlayDialogRef: WeakReference<BasePopupView>? = null

    private fun createPermissionDialog(
        context: Context,
        list: List<String>,
        okClick: () -> Unit,
        noClick: () -> Unit
    ) = let {
        // Default text joins the names from PermissionUtils for all permissions and stays only
        // when list[0] matches no case below. An empty list fails at list[0].
        var tipContent = "请授予${AppInfo.getAppName()}${PermissionUtils.joinPermissionNames(context, list)}权限"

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
        // onDismiss reads popupRef when the popup is dismissed, so it sees the reference assigned
        // in also.
        context.showCommonPopup(
            content = tipContent,
            confirmText = "去授权",
            onDismiss = {
                if (permissionDialogRef === popupRef) {
                    permissionDialogRef = null
                }
            },
            onConfirm = okClick,
            onCancel = noClick
        ).also {
            popupRef = WeakReference(it)
            permissionDialogRef = popupRef
        }
    }

    private fun createOverlayDialog(context: Context, okClick: () -> Unit) = let {
        var popupRef: WeakReference<BasePopupView>? = null
        context.showCommonPopup(
            content = "允许打开悬浮窗权限，\n开启后可完整体验。",
            confirmText = "去授权",
            onDismiss = {
                if (overlayDialogRef === popupRef) {
                    overlayDialogRef = null
                }
            },
            onConfirm = okClick
        ).also {
            popupRef = WeakReference(it)
            overlayDialogRef = popupRef
        }
    }

    fun show(context: Context, permissions: List<String>, okClick: () -> Unit, noClick: () -> Unit) {
        // A failing dismiss of the old popup is printed and ignored, so the new popup is still
        // created.
        try {
            permissionDialogRef?.get()?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        createPermissionDialog(context, permissions, okClick, noClick)
    }

    fun showOverlay(context: Context, listener: () -> Unit) {
        // Unlike show, this dismiss is not wrapped in try, so a throw here skips creating the new
        // overlay popup.
        overlayDialogRef?.get()?.dismiss()

        createOverlayDialog(context, listener)
    }

}
