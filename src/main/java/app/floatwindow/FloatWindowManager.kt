/*
 * Builds and shows floating windows. A builder gathers settings into its own FloatOptions, and
 * show() checks the layout and initialization before choosing a path. CURRENT_ACTIVITY windows go
 * to ActivityFloatCreator; other patterns go to FloatStore once overlay permission is held. When
 * permission is missing, the builder passes itself as the PermissionCallback, so
 * onPermissionResult picks up the flow after the request. The companion keeps process-wide flags:
 * init() must run before FOREGROUND or BACKGROUND windows, or ALL_TIME windows with filters, can
 * show. Lookup and dismissal by tag go through FloatStore.
 */
package app.floatwindow

import android.app.Activity
import android.content.Context
import android.view.View
import app.floatwindow3.EasyFloatLogger
import com.lzf.easyfloat.enums.ShowPattern
import floatactivity.ActivityFloatCreator
import floatcallback.FloatListeners
import floatcallback.LayoutInvoker
import floatcallback.PermissionCallback
import floatconfig.FloatOptions
import floatmanager.FloatStore
import floatpermission.PermissionHelper
import java.lang.ref.WeakReference

class FloatWindowManager {

    /**
     * Every setter changes this builder's single FloatOptions and returns this for chaining, so
     * show() should come last to use everything that was set.
     */
    class FloatWindowBuilder(activity: Context) : PermissionCallback {

        private val config: FloatOptions = FloatOptions()
        private val context: Context = activity

        /**
         * 创建悬浮窗
         */
        fun show() {
            // Checks run in order: layout, then initialization, then pattern. The first two
            // failures throw from reportError after the callbacks are notified.
            if (config.layout == null) {
                reportError("No layout exception. You need to set up the layout file.")
                return
            }

            if (isBlocked()) {
                reportError("Uninitialized exception. You need to initialize in the application.")
                return
            }

            // 判断是否为Activity的悬浮窗
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                // An activity-bound window needs no overlay permission, so the permission check is
                // skipped.
                showOnActivity()
            } else {
                // 判断是否具有悬浮窗权限
                // 有则直接显示，没有则申请权限
                if (PermissionHelper.canDrawOverlays(context)) {
                    showGlobal()
                } else {
                    // The request is asynchronous and the outcome comes back through
                    // onPermissionResult, not as a return value.
                    requestPermission()
                }
            }
        }

        /**
         * 注册悬浮窗回调
         */
        fun configure(builder: FloatListeners.Events.() -> Unit): FloatWindowBuilder {
            // This replaces any callbacks set before, so calling configure twice keeps only the
            // last block.
            config.setCallbacks(
                FloatListeners().apply {
                    build(builder)
                }
            )
            return this
        }

        /**
         * 设置悬浮窗Tag
         */
        fun setTag(tag: String?): FloatWindowBuilder {
            config.setTag(tag)
            return this
        }

        /**
         * 设置悬浮窗出现的位置
         */
        fun setGravity(gravity: Int, side: LayoutInvoker?): FloatWindowBuilder {
            // The value goes through setLayoutChangedGravity, not config.setGravity; setOffset
            // below is what calls config.setGravity.
            config.setLayoutChangedGravity(gravity)
            config.setSidePattern(side)
            return this
        }

        /**
         * 设置偏移值
         */
        fun setOffset(
            layoutChangedGravity: Int,
            leftOrRightOffset: Int,
            topOrBottomOffset: Int
        ): FloatWindowBuilder {
            config.setGravity(layoutChangedGravity)
            // The pair is (horizontal, vertical). For example, setOffset(g, 20, 50) stores
            // Pair(20, 50).
            config.setOffset(Pair(leftOrRightOffset, topOrBottomOffset))
            return this
        }

        /**
         * 设置悬浮窗展示模式
         */
        fun setShowPattern(showPattern: ShowPattern): FloatWindowBuilder {
            config.setShowPattern(showPattern)
            return this
        }

        override fun onPermissionResult(granted: Boolean) {
            // A grant leads to a global show. A denial only reports, and does not throw, because
            // that message is not among the three that throw.
            if (granted) showGlobal()
            else reportError("No permission exception. You need to turn on overlay permissions.")
        }

        /**
         * 申请悬浮窗权限
         */
        private fun requestPermission() {
            if (context is Activity) {
                // The builder itself receives the result. An application context instead reports
                // an error without throwing.
                PermissionHelper.requestPermission(context, this)
            } else {
                reportError("Context exception. Request Permission need to pass in a activity context.")
            }
        }

        /**
         * 全局悬浮窗展示
         */
        private fun showGlobal() {
            FloatStore.show(context, config)
        }

        /**
         * Activity悬浮窗展示
         */
        private fun showOnActivity() {
            if (context is Activity) {
                ActivityFloatCreator(context).create(config)
            } else {
                reportError("Context exception. Activity float need to pass in a activity context.")
            }
        }

        private fun reportError(errorMsg: String) {
            // Both the single result callback and the DSL onCreated hook receive false and a null
            // view before the warning is logged.
            config.callback?.onResult(false, errorMsg, null)
            config.callbacks?.events?.onCreated?.invoke(false, errorMsg, null)
            EasyFloatLogger.logWarnDefault(errorMsg)

            // Matching is by exact message text: a missing layout, missing initialization, or
            // non-Activity context for an activity window throws, while permission errors return
            // normally. Changing any of these strings without changing them here stops the throw.
            if (errorMsg == "Context exception. Activity float need to pass in a activity context."
                || errorMsg == "Uninitialized exception. You need to initialize in the application."
                || errorMsg == "No layout exception. You need to set up the layout file."
            ) {
                throw Exception(errorMsg)
            }
        }

        /**
         * 是否因未初始化而无法创建悬浮窗
         */
        private fun isBlocked() = when (config.showPattern) {
            // ALL_TIME with no filters may show without init. With filters empty and isInitialized
            // false, the result is false and show() proceeds.
            ShowPattern.ALL_TIME -> config.filters.isNotEmpty() && !isInitialized
            ShowPattern.FOREGROUND, ShowPattern.BACKGROUND -> !isInitialized
            ShowPattern.CURRENT_ACTIVITY -> false
        }
    }

    /**
     * 悬浮窗创建器
     */
    companion object {
        /**
         * These fields are shared by every builder in the process.
         */
        private var isEnabled = false
        private var isInitialized = false
        private var activityRef: WeakReference<Activity>? = null

        /**
         * 在Application中初始化，前台、后台悬浮窗才能显示
         */
        fun init() {
            // This only sets the flag, so it must run before show() for the patterns that
            // isBlocked checks.
            isInitialized = true
        }

        fun newBuilder(activity: Context): FloatWindowBuilder {
            if (activity is Activity) {
                // The reference is replaced on every call with an Activity and left as it was for
                // other contexts.
                activityRef = WeakReference(activity)
            }
            return FloatWindowBuilder(activity)
        }

        fun dismiss(tag: String?) {
            return FloatStore.dismiss(tag)
        }

        fun getViewByTag(tag: String?): View? {
            // Returns null when no entry matches the tag or when the entry's config has no view.
            return findConfig(tag)?.view
        }

        fun isEnabled(): Boolean {
            return isEnabled
        }

        private fun findConfig(tag: String?): FloatOptions? {
            val config = FloatStore.findEntry(tag)?.config
            return config
        }
    }

}
