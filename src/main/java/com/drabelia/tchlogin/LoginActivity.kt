/*
 * Hosts the login screen: it shows either the web login fragment or the account login fragment,
 * chosen from the configured login type. A dialog lets the user switch the login channel, and it
 * opens from the switch button or from a long press on the logo. initView2 styles the system bars,
 * loads the root fragment only when none is present, shows the agreement dialog for the teacher
 * app and registers with EventBus; onDestroy undoes the observer and the EventBus registration. A
 * successful LoginEvent finishes the activity. immersionBar is shared between initView2 and
 * navigationBarObserver, so the observer depends on initView2 having assigned it first.
 */
package com.drabelia.tchlogin

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.AppLoginChannel
import com.brasavia.common.config.AppLoginType
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.ScreenConfig
import com.gyf.immersionbar.ImmersionBar
import com.drabelia.agreement.AgreementDialog
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FragmentAnimatorUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.tchlogin.databinding.ActivityLoginBinding
import com.drabelia.tchlogin.fragment.LoginFragment
import com.drabelia.tchlogin.fragment.WebLoginFragment
import com.brasavia.common.utils.DeviceUtils
import app.login.ui.LoginTypeDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources.normalizeOrientation
import status.AgreeEvent
import status.LoginEvent
import ui.binding.ActivityViewBinding

class LoginActivity : BaseActivity(), View.OnClickListener {

    private val binding: ActivityLoginBinding by ActivityViewBinding(ActivityLoginBinding::class.java, this)
    /**
     * Assigned in initView2 before navigationBarObserver is registered there, which the observer's
     * non-null assertions rely on.
     */
    private var immersionBar: ImmersionBar? = null

    // Re-styles the navigation bar whenever the mini navigation bar setting changes
    private val navigationBarObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            // A missing setting reads as 0, so only a stored value of 1 gives a transparent bar;
            // any other value gives a black bar with light icons.
            val hasMiniNavigationBar = Settings.System.getInt(contentResolver, "navigationbar_is_min", 0) == 1

            if (hasMiniNavigationBar) {
                immersionBar!!.transparentNavigationBar().init()
            } else {
                immersionBar!!.navigationBarColor(R.color.black).navigationBarDarkIcon(false).init()
            }
        }
    }

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private fun onLogoLongClick(view: View): Boolean {
        showLoginChooser()
        return true
    }
    /**登录方式切换*/
    private fun showLoginChooser() {
        // Entries appear in this order; the two Anhui entries share the icon and description and
        // differ only in title and channel.
        val data: MutableList<LoginTypeDialog.LoginType> = mutableListOf()
        val mkLoginIcon = R.mipmap.icon_login_drabelia
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_datedu), "默认的登录方式", mkLoginIcon, AppLoginChannel.iClass30))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_njedu_jlwx), "南京智慧教育云服务认证中心", R.mipmap.login_logo_jlwx, AppLoginChannel.NjeduJlwx))
        val ah = R.mipmap.login_logo_ahedu
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_ahjygl_telit), "安徽教育云统一认证", ah, AppLoginChannel.AhjyglTelit))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_ahjygl_datedu), "安徽教育云统一认证", ah, AppLoginChannel.AhjyglDatedu))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_shenmu), "神木市智慧教育云服务认证中心", R.mipmap.login_logo_shenmu, AppLoginChannel.ShenMu))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_qqedu), "腾讯智慧校园身份认证中心", mkLoginIcon, AppLoginChannel.QQEdu))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_zhxy_dsyz), "东山一中,西埔中学", R.mipmap.icon_login_dsyz, AppLoginChannel.DsyzZhxy))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_nwfs), "南京外国语方山分校登录认证", R.mipmap.icon_login_nwfs, AppLoginChannel.Nwfs))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_pl), "平凉市教育云平台登录认证", R.mipmap.icon_login_pl, AppLoginChannel.Pl))
        data.add(LoginTypeDialog.LoginType(getString(R.string.login_lhq), "罗湖区智慧教育云平台", R.mipmap.icon_login_lhq, AppLoginChannel.Lhq))
        // Only the entry whose channel equals the current AppConfig.loginChannel shows its tip,
        // marking the active channel.
        data.forEach { it.setTipVisible(AppConfig.loginChannel == it.channel) }
        LoginTypeDialog(this, { index: Int, itemBean: LoginTypeDialog.LoginType ->
            onLoginChannelSelected(index, itemBean)
        }, data).show()
    }

    /**
     * Picking the channel already in use does nothing; any other pick pushes a new fragment with
     * true as the first argument, while initView2 loads its root fragment with false.
     */
    private fun onLoginChannelSelected(index: Int, itemBean: LoginTypeDialog.LoginType) {
        val loginChannel = itemBean.channel
        if (AppConfig.loginChannel == loginChannel) {
            return
        }
        // Web, Ahjygl, Njedu and ShenMu go to WebLoginFragment; iClass30 and every other type go
        // to LoginFragment, the same split that initView2 uses.
        when (loginChannel.loginType()) {
            AppLoginType.Web -> {
                start(WebLoginFragment.newInstance(true, loginChannel))
            }
            AppLoginType.iClass30 -> {
                start(LoginFragment.createFromDialog(true, loginChannel))
            }
            AppLoginType.Ahjygl -> {
                start(WebLoginFragment.newInstance(true, loginChannel))
            }
            AppLoginType.Njedu -> {
                start(WebLoginFragment.newInstance(true, loginChannel))
            }
            AppLoginType.ShenMu -> {
                start(WebLoginFragment.newInstance(true, loginChannel))
            }
            else -> {
                start(LoginFragment.createFromDialog(true, loginChannel))
            }
        }

    }

    /**
     * The logo is toggled only in pad mode; outside pad mode its visibility is left as it is.
     */
    fun updateVisibility(visible: Boolean) {
        if (ScreenConfig.padMode) {
            binding.ivLogo.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The switch button shows only outside pad mode and only for AppCompanyType.DrabeLia, the
        // same rule as at the end of initView2.
        binding.tvSwitchLogin.visibility = if (visible && !ScreenConfig.padMode && AppConfig.companyType == AppCompanyType.DrabeLia) View.VISIBLE else View.GONE
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // After the default back handling, every activity tracked by ActivityHolder is finished,
        // so backing out of login leaves the app rather than returning to an earlier screen.
        ActivityHolder.finishAll()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_switch_login -> {
                showLoginChooser()
            }
        }
    }

    companion object Launcher {
        /**
         * Starts the activity with a plain intent carrying no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(navigationBarObserver)
        // The check avoids unregistering a subscriber that was never registered, for example if
        // initView2 did not reach its register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When the user comes back to this activity, an existing LoginFragment is asked to restore
        // the cached account; if no such fragment exists, nothing happens.
        findFragment(LoginFragment::class.java)?.apply {
            tryRestoreCachedAccount()
        }
    }

    @Subscribe
    fun subscribeLoginEvent(loginEvent: LoginEvent) {
        // Failed logins are ignored here; only success closes the screen.
        if (loginEvent.isFailed) {
        } else if (loginEvent.isSuccess) {
            finish()
        }

    }

    override fun initView2() {
        normalizeOrientation()
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.fitsSystemWindows(true)?.fullScreen(false)?.init()

        // The observer is registered only on devices reported to have a mini navigation bar, and
        // descendant URIs also trigger it.
        if (DeviceUtils.hasMiniNavigationBar()) {
            contentResolver.registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, navigationBarObserver)
        }
        if (AppConfig.loginType == AppLoginType.Web || AppConfig.loginType == AppLoginType.Ahjygl ||
            AppConfig.loginType == AppLoginType.Njedu || AppConfig.loginType == AppLoginType.ShenMu
        ) {
            // Checking for an existing fragment prevents a second root fragment when the activity
            // is recreated and the fragment is restored.
            if (findFragment(WebLoginFragment::class.java) == null) {
                loadRootFragment(R.id.fragment_content, WebLoginFragment.newInstance(false, AppConfig.loginChannel))
            }
        } else {
            if (findFragment(LoginFragment::class.java) == null) {
                loadRootFragment(R.id.fragment_content, LoginFragment.createFromDialog(false, AppConfig.loginChannel))
            }
        }
        fragmentAnimator = FragmentAnimatorUtils.createFragmentAnimator()
        if (ConfigFlags.TeacherFlags.isApp) {
            AgreementDialog.show(this, AgreementCallback())
        }
        // For an app name "App" and version "2.1" this gives "App：v2.1", with a full-width colon.
        binding.tvVersion.text = String.format("%s：v%s", AppInfo.getAppName(), AppInfo.getVersionName())
        // INVISIBLE rather than GONE keeps the label's space in the layout outside pad mode.
        binding.tvVersion.visibility = if (ScreenConfig.padMode) View.VISIBLE else View.INVISIBLE
        // The image and background are cleared, but the view keeps receiving long presses; the top
        // margin then places it just below the status bar.
        binding.ivLogo.setImageResource(0)
        binding.ivLogo.setBackgroundResource(0)
        val layoutParams = binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        binding.ivLogo.layoutParams = layoutParams
        binding.ivLogo.setOnLongClickListener { onLogoLongClick(it) }
        EventBus.getDefault().register(this)
        binding.tvSwitchLogin.setOnClickListener(this)
        // Same rule as updateVisibility applied with visible set to true.
        binding.tvSwitchLogin.visibility = if (ScreenConfig.padMode || AppConfig.companyType != AppCompanyType.DrabeLia) View.GONE else View.VISIBLE
    }

    internal class AgreementCallback : AgreementDialog.OnConfirmListener {
        override fun onConfirm() {
            // Logging to file is switched on only after the user confirms the agreement, and
            // AgreeEvent then tells subscribers that consent was given.
            LogUtils.getConfig().isLog2FileSwitch = true

            EventBus.getDefault().post(AgreeEvent())
        }
    }
}
