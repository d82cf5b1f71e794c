/*
 * Requests Android runtime permissions through two routes: an XXPermissions chain with an optional
 * PenConfig interceptor, and a PermissionRequester builder chain. The public entry points first
 * check whether every permission is already granted on the top activity. If some permission is
 * missing and a notice message is given, a confirmation popup is shown first, and the request
 * starts only on confirm. Results reach callers as a no-argument onGranted and an integer code to
 * onDenied: 1 means plain denial or cancel, 2 means the settings screen was opened, and 3 means
 * permanent denial or a declined dialog.
 */
package com.drabelia.mkbase.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import callback.PermissionResultCallback
import com.hjq.permissions.XXPermissions
import com.drabelia.mkbase.utils.ActivityHolder
import grant.PermissionRequester
import option.GeometryUtils
import app.permission.PermissionNameConverter
import app.popup.showCommonPopup

object PermissionHelper {

    /**
     * Array-based overload that forwards to the vararg version with onDenied set to null, so
     * callers of this overload hear only about success.
     */
    fun requestWithInterceptor(
        activity: Activity?,
        useAlertDialog: Boolean,
        action: (() -> Unit)?,
        permissionTip: String? = null,
        permissions: Array<String>
    ) = requestWithInterceptor(activity, useAlertDialog, action, null, *permissions, noticeMsg = permissionTip)

    /**
     * onGranted fires only when the library reports allGranted. onDenied fires, with code 3, only
     * when the library reports the denial as never-ask-again. A denial without that flag produces
     * no callback.
     */
    private fun requestWithInterceptor(
        activity: Activity?,
        showRationale: Boolean,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String,
        noticeMsg: String?
    ) {
        XXPermissions.with(activity)
            .permission(arrayOf(*permissions))
            .unchecked()
            .interceptor(if (showRationale) PenConfig() else null)
        
            .request(object : PermissionResultCallback {
            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (never && onDenied != null) onDenied.invoke(3)
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) onGranted?.invoke()
            }
        })
    }


    /**
     * Chooses between requesting at once and showing the notice popup first. The grant check runs
     * against the top activity, not against the builder's own context or fragment.
     */
    private fun requestRuntime(
        builder: GeometryUtils,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String,
        noticeMsg: String?
    ) {
        val hasAll = XXPermissions.isGranted(
            ActivityHolder.getTopActivity(),
            *permissions
        )

        // Every permission is already granted, so no popup is needed. Success is still reported
        // through the builder's onGranted callback.
        if (hasAll) {
            requestPermissions(builder, onGranted, onDenied, *permissions, noticeMsg = noticeMsg)
        } else {
            // The popup appears only for a non-null, non-empty notice. Cancel reports 1, plain
            // dismiss reports nothing, and confirm starts the request.
            if (!noticeMsg.isNullOrEmpty()) {
                ActivityHolder.getTopActivity()!!.showCommonPopup(
                    content = noticeMsg,
                    confirmText = "去授权",
                    onDismiss = {},
                    onCancel = {
                        onDenied?.invoke(1)
                    },
                    onConfirm = {
                        requestPermissions(builder, onGranted, onDenied, *permissions, noticeMsg = noticeMsg)
                    }
                )
            } else {
                requestPermissions(builder, onGranted, onDenied, *permissions, noticeMsg = noticeMsg)
            }
        }
    }

    /**
     * Starts the runtime request on the given builder and routes the grant and denial results to
     * the two handlers below.
     */
    private fun requestPermissions(
        builder: GeometryUtils,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String,
        noticeMsg: String?
    ) {
        builder.runtime()
            .permission(*permissions)
            .onGranted { granted -> notifyGranted(onGranted, granted) }
            .onDenied { denied -> handleDenied(onDenied, permissions, noticeMsg, denied) }
            .start()
    }


    /**
     * The granted list is ignored because the caller's callback takes no arguments.
     */
    private fun notifyGranted(onGranted: (() -> Unit)?, granted: List<String>) {
        onGranted?.invoke()
    }



    /**
     * Turns a denial into either the settings dialog or code 1.
     */
    private fun handleDenied(
        onDenied: ((Int) -> Unit)?,
        permissions: Array<out String>,
        noticeMsg: String?,
        denied: List<String>
    ) {
        // With no top activity, the !! throws, and the catch reports 1 and returns, so the caller
        // still receives a callback.
        val act = try {
            ActivityHolder.getTopActivity()!!
        } catch (e: Exception) {
            onDenied?.invoke(1)
            return
        }

        // The check covers the whole requested set, not only the denied list. If any requested
        // permission is permanently denied, the dialog is shown.
        val isRationale = PermissionRequester.hasAlwaysDeniedPermission(
            act,
            *permissions
        )

        if (isRationale) {
            showPermissionDialog(
                act,
                denied,
                onDenied,
                noticeMsg = noticeMsg
            )
        } else {
            onDenied?.invoke(1)
        }
    }




    /**
     * The OK button opens the settings screen with request code 1 and reports 2 at once, without
     * waiting for the user to return. The cancel button reports 3.
     */
    private fun showPermissionDialog(
        context: Context,
        permissions: List<String>,
        onDenied: ((Int) -> Unit)?,
        noticeMsg: String?
    ) {
        NewPermissionDialog.show(
            context,
            permissions,
            okClick = {
                PermissionRequester.withContext(context)
                    .runtime()
                    .setting()
                    .start(1)
                onDenied?.invoke(2)
            },
            noClick = {
                onDenied?.invoke(3)
            },
            content = noticeMsg
        )
    }


    /**
     * Names are concatenated with an empty separator, so two names come out as one unbroken
     * string.
     */
    fun joinPermissionNames(
        context: Context?,
        permissions: List<String>?
    ): String {
        return PermissionNameConverter.toPermissionNames(context, permissions)
            .joinToString("")
    }

    // 1️⃣ 按 Context（Activity）请求
    fun requestByContext(
        context: Context?,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String,
        noticeMsg: String?
    ) {
        // The builder is bound to the given context and then goes through the same
        // popup-then-request flow as the fragment variant.
        val builder = PermissionRequester.withContext(context)
        requestRuntime(builder, onGranted, onDenied, *permissions,noticeMsg = noticeMsg)
    }

    // 2️⃣ 按 Fragment 请求
    fun requestByFragment(
        fragment: Fragment?,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String,
        noticeMsg: String?
    ) {
        // The builder is bound to the fragment, but the grant check in requestRuntime still uses
        // the top activity.
        val builder = PermissionRequester.withFragment(fragment)
        requestRuntime(builder, onGranted, onDenied, *permissions,noticeMsg = noticeMsg)
    }

    /**
     * Same popup-first flow as requestRuntime, but it ends in the XXPermissions route. The default
     * activity is the top activity at the moment of the call.
     */
    fun requestWithRationale(
        activity: Activity? = ActivityHolder.getTopActivity(),
        showRationale: Boolean = true,   // 是否显示权限说明弹窗
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String,
        noticeMsg: String?=""
    ) {
        // Checks grants on the top activity, even when a different activity was passed in.
        val hasAll = XXPermissions.isGranted(
            ActivityHolder.getTopActivity(),
            *permissions
        )

        if (hasAll) {
            requestWithInterceptor(activity, showRationale, onGranted, onDenied, *permissions,noticeMsg = noticeMsg)
        } else {
            if (!noticeMsg.isNullOrEmpty()) {
                ActivityHolder.getTopActivity()!!.showCommonPopup(
                    content = noticeMsg,
                    confirmText = "去授权",
                    onDismiss = {},
                    onCancel = {
                        onDenied?.invoke(1)
                    },
                    onConfirm = {
                        requestWithInterceptor(activity, showRationale, onGranted, onDenied, *permissions,noticeMsg = noticeMsg)
                    }
                )
            } else {
                requestWithInterceptor(activity, showRationale, onGranted, onDenied, *permissions,noticeMsg = noticeMsg)
            }
        }
    }
}
