/*
 * Obtains an Android MediaProjection for screen capture and shares one instance among callers
 * tagged by ACTION values. request passes its work through runner and either launches the system
 * capture-permission intent from the current activity via DLauncher, or starts ScreenShotActivity
 * (or HorScreenShotActivity) in a new task, which asks for permission and posts a CaptureResult to
 * stateLiveData for the waiting coroutine. The granted projection is cached in projection, and
 * each caller's ACTION is added to actions. release removes an action and stops the projection
 * only when no action remains.
 */
package com.brasavia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.drabelia.mkbase.coroutine.ControlledRunner
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object RxMediaProjection {

    /**
     * Shared by all requests; each call to request overwrites it, so a later activity delivery
     * uses the most recent delayRelease.
     */
    private var timeoutTime = 500L // 获取到 MediaProjection 后延迟回调的时间

    enum class ACTION {
        ACTION_PUSH,
        ACTION_RECORD,
        ACTION_FOCUS
    }

    /**
     * Callers currently using the projection. Being a set, requesting the same action twice counts
     * once, so a single release of that action removes it.
     */
    private val actions = HashSet<ACTION>()

    private var projection: MediaProjection? = null

    private var runner = ControlledRunner<MediaProjection?>()

    /**
     * Carries the activity's outcome back to realRequestWithActivity; each CaptureResult holds
     * either a projection or a failure STATE.
     */
    val stateLiveData = ProtectedUnPeekLiveData<CaptureResult>()

    suspend fun request(
        action: ACTION,
        newAct: Boolean = false,
        horAct: Boolean = false,
        delayRelease: Long = 500L
    ): MediaProjection? {
        // Set before the request runs, so the delayed delivery in ScreenShotActivity reads this
        // value.
        timeoutTime = delayRelease
        return runner.joinPreviousOrRun {
            if (newAct) {
                realRequestWithActivity(action, horAct)
            } else {
                requestFromManager(action)
            }
        }.also {
            // Cached so later requests return it at once without prompting again.
            projection = it
        }
    }

    @JvmStatic
    @Synchronized
    fun release(action: ACTION) {
        LogUtils.i("RxMediaProjection", "closeMediaProjection  action = $action  size = ${actions.size}")
        // For example, with ACTION_PUSH and ACTION_RECORD held, releasing ACTION_PUSH keeps the
        // projection alive; releasing ACTION_RECORD afterwards stops it.
        actions.remove(action)
        if (actions.isEmpty()) {
            LogUtils.i("RxMediaProjection", "关闭MediaProjection")
            projection?.stop()
            projection = null
        }
    }

    /**
     * 由projectionManager 请求录屏
     */
    private suspend fun requestFromManager(action: ACTION): MediaProjection? {
        return suspendCancellableCoroutine {
            // The action is registered before the cache check, so a cached hit still counts this
            // caller and needs a matching release.
            actions.add(action)
            projection?.let { projection ->
                it.resume(projection)
                return@suspendCancellableCoroutine
            }
            val manager = AppContextHolder.context().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                it.resumeWithException(Throwable("manager is null"))
                return@suspendCancellableCoroutine
            }
            val intent = manager.createScreenCaptureIntent()
            val callBack = object : DLauncher.Callback {
                override fun onResult(resultCode: Int, intent: Intent?) {
                    // Only RESULT_OK with non-null data can yield a projection; a denial or
                    // missing data resumes with an exception.
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        manager.getMediaProjection(Activity.RESULT_OK, intent)?.let { projection ->
                            it.resume(projection)
                        } ?: it.resumeWithException(Throwable("MediaProjection is null"))
                    } else {
                        it.resumeWithException(Throwable("请求取消"))
                    }
                }
            }
            // Needs a current activity from ActivityHolder to launch the permission intent.
            DLauncher.ofActivity(ActivityHolder.currentActivity()).launchIntent(intent, callBack)
        }
    }

    /**
     * 调用新建activity 请求录屏
     * isHorizontalActivity 是否使用 HorScreenShotActivity
     */
    private suspend fun realRequestWithActivity(action: ACTION, isHorizontalActivity: Boolean): MediaProjection? {
        return suspendCancellableCoroutine {
            actions.add(action)
            projection?.let { projection ->
                it.resume(projection)
                return@suspendCancellableCoroutine
            }
            val manager = AppContextHolder.context().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                it.resumeWithException(Throwable("manager is null"))
                return@suspendCancellableCoroutine
            }

            val clazz: Class<out Activity> =
                if (isHorizontalActivity) {
                    HorScreenShotActivity::class.java
                } else {
                    ScreenShotActivity::class.java
                }
            val intent = Intent(AppContextHolder.context(), clazz)
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.context().startActivity(intent)

            // Resumes on the first value received, then removes itself so the next request
            // registers its own observer.
            stateLiveData.observeForever(object : Observer<CaptureResult> {
                override fun onChanged(captureResult: CaptureResult) {
                    captureResult.getProjection()?.let { projection ->
                        it.resume(projection)
                    } ?: it.resumeWithException(Throwable("manager is null"))
                    stateLiveData.removeObserver(this)
                }
            })
        }
    }

    open class ScreenShotActivity : AppCompatActivity() {
        /**
         * Registered as a field initializer, before onCreate, because the activity result API
         * requires registration before the activity is started.
         */
        private val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleResult(result)
            // Finishes right after handleResult, so a successful result is delivered by the posted
            // Handler callback after this activity has already finished.
            this@ScreenShotActivity.finish() //录屏后及时关闭
        }

        private fun handleResult(result: ActivityResult) {
            val manager = AppContextHolder.context().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                stateLiveData.value = CaptureResult(STATE.STATE_NO_MANAGER)
            } else {
                val data = result.data
                if (data != null) {
                    val projection: MediaProjection? = manager.getMediaProjection(Activity.RESULT_OK, data)
                    if (projection != null) {
                        // Delivery waits timeoutTime milliseconds; with request(delayRelease =
                        // 1000) the coroutine resumes about one second after the projection is
                        // obtained.
                        Handler().postDelayed({ deliverProjection(projection) }, timeoutTime)
                    } else {
                        stateLiveData.value = CaptureResult(STATE.STATE_NO_RETURN)
                    }
                } else {
                    stateLiveData.value = CaptureResult(STATE.STATE_NO_RETURN)
                }
            }
        }

        private fun deliverProjection(projection: MediaProjection) {
            stateLiveData.value = CaptureResult(projection)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            LogUtils.i("RxMediaProjection", "ScreenShotActivity  onCreate")
            // Without a manager, reports STATE_NO_MANAGER and closes without showing the
            // permission prompt.
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (manager == null) {
                stateLiveData.value = CaptureResult(STATE.STATE_NO_MANAGER)
                finish()
            } else {
                LogUtils.i("RxMediaProjection", "ScreenShotActivity  startActivityForResult")
                launcher.launch(manager.createScreenCaptureIntent()) // 录屏请求：弹出【允许录屏】窗口
            }
        }
    }

    /**
     * Same behaviour as ScreenShotActivity; request starts this class when horAct is true.
     */
    class HorScreenShotActivity : ScreenShotActivity()

    /**
     * STATE_NO_RETURN covers a result with no data or a null getMediaProjection; STATE_SUCCESS is
     * set only by the projection constructor.
     */
    enum class STATE {
        STATE_NO_MANAGER, // 无法获取 MediaProjectionManager
        STATE_NO_RETURN,
        STATE_SUCCESS
    }

    /**
     * state has no getter, so observers can only tell success from failure by whether
     * getProjection returns null.
     */
    class CaptureResult(private val state: STATE, private val _projection: MediaProjection?) {
        constructor(mp: MediaProjection) : this(STATE.STATE_SUCCESS, mp)

        constructor(state: STATE) : this(state, null)

        fun getProjection(): MediaProjection? {
            return _projection
        }
    }

}
