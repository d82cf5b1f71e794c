/*
 * Startup screen that picks a brand-specific layout and logo, then routes the user. getLayoutId
 * first copies login extras from the intent into LoginHelper and finishes at once if an existing
 * task was brought to front. initView2 opens MainActivity directly for a saved, logged-in user.
 * Otherwise it registers on EventBus and opens LoginActivity, then waits for a LoginEvent to open
 * the main screen. onDestroy drops any registration still held.
 */
package com.brasavia.pptAssistant.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import status.LoginEvent
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.common.utils.ScreenConfig
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.helper.LoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo

class SplashActivity : BaseActivity() {

    private var logoView: ImageView? = null

    override fun getLayoutId(): Int {
        fillLoginFromIntent()
        // 已有任务被带到前台时直接结束
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return 0
        }
        // Only DrabeLia uses activity_splash; every other company type falls to the telit layout.
        return when (AppConfig.companyType) {
            AppCompanyType.DrabeLia -> LayoutIds.activity_splash
            else -> LayoutIds.activity_splash_telit
        }
    }

    override fun initView2() {
        logoView = findViewById(ViewIds.iv_logo)
        // Jlwx and Telit get their own logos; any other type shows icon_qd.
        when (AppConfig.companyType) {
            AppCompanyType.Jlwx -> logoView?.setImageResource(DrawableIds.splash_logo_jlwx)
            AppCompanyType.Telit -> logoView?.setImageResource(DrawableIds.splash_logo_telit)
            else -> logoView?.setImageResource(DrawableIds.icon_qd)
        }
        val userInfo = UserInfo.getUser()
        // Both the login flag and a stored user are needed; the stored user is replayed through
        // onLoginSucceed before MainActivity opens.
        if (LoginHelper.isUserLoggedIn && userInfo != null) {
            LoginHelper.onLoginSucceed(userInfo, true)
            MainActivity.start(this)
            finish()
        } else {
            // Registering before starting LoginActivity ensures the LoginEvent cannot be posted
            // before this screen is listening.
            EventBus.getDefault().register(this)
            LoginActivity.start(this)
        }
    }

    /**
     * Extras "account" and "password" go to LoginHelper.token and deviceId; a missing extra or
     * null intent writes null, so launching through start clears both.
     */
    private fun fillLoginFromIntent() {
        val token = intent?.getStringExtra("account")
        val deviceId = intent?.getStringExtra("password")
        LoginHelper.token = token
        LoginHelper.deviceId = deviceId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Lets content draw behind the status and navigation bars while keeping insets stable.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        ScreenConfig.padMode = false
    }

    override fun onDestroy() {
        // Registration happens only on the logged-out path, so the check keeps a logged-in run
        // from unregistering something never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeLoginEvent(event: LoginEvent) {
        // only the first login opens the main screen: later ones (its background re-login) come before onDestroy
        EventBus.getDefault().unregister(this)
        MainActivity.start(this)
        finish()
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            context.startActivity(intent)
        }
    }

}
