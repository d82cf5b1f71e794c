/*
 * Offers permission requests through the PermissionRequester builders and through XXPermissions,
 * with callbacks instead of return values. Runtime requests carry a RuntimeRationale. When a
 * denial includes a permanently denied permission, PermissionDialog offers the settings screen.
 * Denial codes match the other helper: 1 for plain denial or no top activity, 2 after opening
 * settings, and 3 for a declined dialog or a never-ask-again result. checkPermissions wraps the
 * top-activity request in a coroutine, so it either returns normally or throws
 * IllegalStateException naming the requested permissions.
 */
package com.drabelia.mkbase.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import callback.PermissionResultCallback
import com.hjq.permissions.XXPermissions
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import grant.PermissionRequester
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import option.GeometryUtils
import app.permission.PermissionNameConverter

object PermissionUtils {
    /**
     * Requests the overlay permission with an OverlayRationale. Only success has a callback, so a
     * refusal reaches the caller as silence.
     */
    fun requestOverlayPermission(
        activity: Activity,
        onGranted: (() -> Unit)?
    ) {
        val overlayBuilder = PermissionRequester.withActivity(activity)
        overlayBuilder
            .overlay()
            .rationale(OverlayRationale())
            .onGranted { onGranted?.invoke() }
            .start()
    }


    /**
     * Shared by the activity and fragment entry points. It attaches RuntimeRationale and then
     * applies the same denial triage as the helper object.
     */
    private fun requestRuntimePermissions(
        builder : GeometryUtils,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String
    ) {
        val runtimeBuilder = builder.runtime()
            .permission(*permissions)
            .rationale(RuntimeRationale())

        runtimeBuilder
            .onGranted { onGranted?.invoke() }
            .onDenied { denied ->
                val act = try {
                    // A missing top activity makes the !! throw, and the catch reports 1.
                    // return@onDenied leaves only the lambda, not the enclosing function.
                    ActivityHolder.getTopActivity()!!
                } catch (e: Exception) {
                    onDenied?.invoke(1)
                    return@onDenied
                }
                // The check spans all requested permissions, not just the denied ones.
                val isRationale = PermissionRequester.hasAlwaysDeniedPermission(act, *permissions)
                if (isRationale) {
                    showPermissionDialog(act, denied, onDenied)
                } else {
                    onDenied?.invoke(1)
                }
            }
            .start()
    }


    fun requestPermissions(
        activity: Activity?,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String
    ) {
        val builder = PermissionRequester.withActivity(activity)
        requestRuntimePermissions(builder,onGranted, onDenied, *permissions)
    }


    fun requestPermissionsFromFragment(
        fragment: Fragment?,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String
    ) {
        val builder = PermissionRequester.withFragment(fragment)
        requestRuntimePermissions(builder,onGranted, onDenied, *permissions)
    }


    fun requestOnTopActivity(
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String
    ) {
        // This path never reaches the builder with a null activity.
        val topActivity = ActivityHolder.getTopActivity()

        // With no top activity the request is reported as denied with code 1.
        if (topActivity == null) {
            LogUtils.log("PermissionUtils","无法获取顶部activity")
            onDenied?.invoke(1)
            return
        }

        requestPermissions(topActivity,onGranted, onDenied, *permissions)
    }





    // 方式1：根据Activity获取
    fun requestPermissionsDirect(
        activity: Activity?,
        showRationale: Boolean,
        onGranted: (() -> Unit)?,
        onDenied: ((Int) -> Unit)?,
        vararg permissions: String
    ) {
        // Same as requestWithRationale below except that unchecked() is not called. A denial
        // without the never-ask-again flag produces no callback.
        XXPermissions.with(activity)
            .permission(arrayOf( *permissions))
            .interceptor(if (showRationale) PenConfig() else null) // 权限说明弹窗
            .request(object : PermissionResultCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onGranted?.invoke()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) onDenied?.invoke(3)
                }
            })
    }

    fun requestWithRationale(
        activity: Activity? = ActivityHolder.getTopActivity(),
        showRationale: Boolean = true,   // 是否显示权限说明弹窗
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {
        // Success is reported only when allGranted is true. Denial is reported, as 3, only for
        // never-ask-again.
        XXPermissions.with(activity)
            .permission(arrayOf(* permissions))
            .unchecked()
            .interceptor(if (showRationale) PenConfig() else null)
            .request(object : PermissionResultCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onGranted?.invoke()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) onDenied?.invoke(3)
                }
            })
    }

    /**
     * OK opens the settings screen and immediately reports 2. Cancel reports 3.
     */
    private fun showPermissionDialog(
        context: Context,
        permissions: List<String>,
        onDenied: ((Int) -> Unit)?
    ) {
        PermissionDialog.show(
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
            }
        )
    }

    /**
     * Joins display names with no separator. checkPermissions uses the result for its failure
     * message.
     */
    fun joinPermissionNames(
        context: Context?,
        permissions: List<String>?
    ): String {
        return PermissionNameConverter.toPermissionNames(context, permissions)
            .joinToString("")
    }

    /**
     * 全部授权后返回，否则抛出 IllegalStateException
     */
    suspend fun checkPermissions(vararg permissions: String) = suspendCancellableCoroutine<Unit> { cont ->
        PermissionUtils.requestOnTopActivity(onGranted = {
            cont.resume(Unit)
        }, onDenied = {
            val deniedTips = joinPermissionNames(
                context = AppContextHolder.getAppContext(),
                permissions = permissions.toList()
            )
            cont.resumeWithException(IllegalStateException("获取 $deniedTips 失败"))
        }, * permissions)
    }

}
