/*
 * Prepares the window around the content. It applies an optional theme before super.onCreate,
 * clears the translucent bar flags and asks to draw the system bar backgrounds. It can go
 * fullscreen, always hides the soft keyboard and, on API 28 and up, keeps the layout out of the
 * display cutout. Next it sets the layout, calls the subclass's initView2 and can keep the screen
 * on. Last, unless fullscreen or disabled, it styles the status bar with ImmersionBar.
 */
package com.drabelia.mkbase.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.gyf.immersionbar.ImmersionBar
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.LogUtils
import com.weikaiyun.fragmentation.SupportActivity
import com.weikaiyun.fragmentation.SupportFragment
import com.brasavia.pptAssistant.R.bool as Bools
import app.res3.ColorRes2 as Colors

abstract class BaseActivity(
    private val layoutId: Int = 0,
    private val fullscreen: Boolean = false,
    private val keepScreenOn: Boolean = false,
    private val immersive: Boolean = true) : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards use it.
        if (getThemeId() != 0) {
            setTheme(getThemeId())
        }
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        var sdkInt: Int = Build.VERSION.SDK_INT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (isFullscreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // 始终隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        if (sdkInt >= 28) {
            val lp: WindowManager.LayoutParams = window!!.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            window!!.attributes = lp
        }
        // Exceptions from setContentView or initView2 are logged and then rethrown.
        try {
            // A non-zero layoutId from the constructor wins over getLayoutId(). If both are 0, no
            // content view is set here.
            val layout = if (layoutId != 0) layoutId else getLayoutId()
            if (layout != 0) {
                //这行代码必须在initView2()之前执行
                setContentView(layout)
            }

            initView2()
            if (keepScreenOn) {
                // Setting keepScreenOn on the content view keeps the screen awake while that view
                // is shown.
                val view = window!!.decorView.findViewById<View>(android.R.id.content)
                view!!.keepScreenOn = true
            }
        } catch (e: Exception) {
            LogUtils.error("BaseActivity", e)
            e.printStackTrace()
            throw e
        }

        // Skipped in fullscreen. The status bar's font darkness comes from a boolean resource, and
        // keyboardEnable is turned on.
        if (!isFullscreen() && isImmersionBarEnabled()) {
            ImmersionBar
                .with(this)
                .statusBarDarkFont(ResourceExt.getBoolean(Bools.myStatusBarDarkFont))
                .fitsSystemWindows(true)
                .statusBarColor(Colors.myStatusBarColor)
                .keyboardEnable(true)
                .init()
        }
    }

    /**
     * 子类的布局 ID，如果子类不想使用这种方式，可以覆盖该方法
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    /**
     * 布局渲染完成，可以进行一些初始化操作
     */
    protected abstract fun initView2()

    /**
     * 子类的主题 ID，为 0 时不设置主题
     */
    @StyleRes
    protected open fun getThemeId():Int = 0

    protected open fun isFullscreen():Boolean = fullscreen

    protected open fun isImmersionBarEnabled():Boolean = immersive

    fun addFragment(containerId: Int, fragment: SupportFragment) = loadRootFragment(containerId, fragment)
}
