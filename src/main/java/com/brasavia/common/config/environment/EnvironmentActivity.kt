/*
 * Lets a developer view and change debug settings from one screen: the server address, a set of
 * debug toggles, log upload and a reset of settings or user data. Settings live in the shared
 * model returned by ConnectivityHelper.getDebugModel. Each toggle writes its field and persists
 * the model at once. The address box and the environment radio group keep each other in step
 * through their listeners, and the collected settings are applied when the screen is destroyed. In
 * non-release builds with ConfigFlags inactive, a password panel hides the editor until the right
 * text is entered.
 */
package com.brasavia.common.config.environment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible

import com.brasavia.common.R
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.databinding.ActivityEnvironmentConfigBinding
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.ToastUtils

import environment.ConnectivityHelper
import environment.OnlineEnvironment
import environment.TestEnvironment
import environment.DevEnvironment

import session.UserUtils

import session2.UserInfo

import ui.binding.ActivityViewBinding

import com.weikaiyun.fragmentation.SupportHelper

class EnvironmentActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener
    , CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private val binding: ActivityEnvironmentConfigBinding by ActivityViewBinding(ActivityEnvironmentConfigBinding::class.java, this)
    // Evaluated once when the activity is constructed, so a change of ConfigFlags later does not
    // alter which panel onCreate shows.
    private val passwordRequired = !AppInfo.isReleaseBuild() && !ConfigFlags.isActive()

    // The switch takes its state from the model before the listener is attached, so this first
    // setup does not call back into onCheckedChanged or persist anything. When initSwitches runs
    // again after a reset, the listener is already attached, so each state change is written back
    // through onCheckedChanged.
    private fun initSwitch(swCompat: SwitchCompat) {
        val debugModel = ConnectivityHelper.getDebugModel()
        when (swCompat.id) {
            R.id.sw_logcat -> swCompat.isChecked = debugModel.canLogcat
            R.id.sw_webview -> swCompat.isChecked = debugModel.canDebugWebView
            R.id.sw_resource -> swCompat.isChecked = debugModel.canDebugResourceDb
            R.id.sw_version -> swCompat.isChecked = debugModel.useMinVersionCode
            R.id.sw_autoUpload -> swCompat.isChecked = debugModel.autoUpload
            R.id.sw_homepage -> swCompat.isChecked = debugModel.useCloudControl
            R.id.sw_add_SSLParams -> swCompat.isChecked = debugModel.addSSLParams
        }
        swCompat.setOnCheckedChangeListener(this@EnvironmentActivity)
    }


    private fun openX5Web() {
        ActivityHolder.startActivityByName(packageName,"com.brasavia.pptAssistant.resourcelib.x5.X5WebActivity")

    }

    //根据输入的地址选中对应的环境，其他地址记为自定义地址
    private fun updateUrl(str:String?){
        // Called after every edit of the address box. For example, typing a custom address while
        // cbServer is selected skips the store, because cbCustom is not yet checked. Checking
        // cbCustom then fires the group listener, which saves the box text into customUrl. Later
        // keystrokes store the text directly, and re-checking cbCustom no longer fires the
        // listener.
        val url = str.toString()
        when {
            // A preset is recognised only when the text matches its base URL exactly; a missing
            // trailing slash falls through to the custom branch.
            TextUtils.equals(url, OnlineEnvironment.baseUrl)->{
                binding.cbServer.isChecked = true
            }
            TextUtils.equals(url, TestEnvironment.baseUrl)->{
                binding.cbTest.isChecked = true
            }
            TextUtils.equals(url, DevEnvironment.baseUrl)->{
                binding.cbXwTest.isChecked = true
            }
            else->{
                if(binding.cbCustom.isChecked){
                    ConnectivityHelper.getDebugModel().apply {
                        this.customUrl = url
                    }
                }
                binding.cbCustom.isChecked = true
            }
        }
    }

    private fun initSwitches() {
        binding.apply {
            initSwitch(swWebview)
            initSwitch(swResource)
            initSwitch(swLogcat)
            initSwitch(swVersion)
            initSwitch(swAutoUpload)
            initSwitch(swHomepage)
            initSwitch(swAddSSLParams)
            // This fires the text watcher, so the saved domain selects its matching radio button
            // or the custom one.
            edtUrlInput.setText(ConnectivityHelper.getCurrentDomain())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVersionInfo() {
        binding.tvVersion.text = "应用版本名 = " + AppInfo.getVersionName() + " 版本号 = " +
                AppInfo.getVersionCode() +
                " \n 当前域名 = " + ConnectivityHelper.getCurrentDomain()
    }

    // Checking a preset puts its URL in the box. That runs updateUrl, which re-checks the same
    // button, so the chain stops. The custom button has no branch here and keeps whatever text is
    // already typed.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.apply {
            when (checkedId) {
                R.id.cb_server -> {
                    edtUrlInput.setText(OnlineEnvironment.baseUrl)
                }
                R.id.cb_test -> {
                    edtUrlInput.setText(TestEnvironment.baseUrl)
                }
                R.id.cb_xw_test -> {
                    edtUrlInput.setText(DevEnvironment.baseUrl)
                }
            }
            val url=edtUrlInput.text.toString()
            edtUrlInput.setSelection(url.length)
            // customUrl ends up holding the URL of whichever option is checked, not only
            // hand-typed addresses.
            ConnectivityHelper.getDebugModel().apply {
                this.customUrl = url
            }
        }
        // While ConfigFlags is active, changing the server also clears the stored user info.
        if(ConfigFlags.isActive()){
            UserInfo.clearUserInfo(null)
        }
        showVersionInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_open_x5 -> openX5Web()
            R.id.btn_upload -> LogUtils.instance.upload(UserUtils.realName)
            R.id.btn_reset -> {
                ConnectivityHelper.resetDebugModelAndApply()
                initSwitches()
                ToastUtils.show("数据已恢复")
            }
            R.id.btn_password_sure -> {
                // The editor is shown only on an exact match with the fixed text; on any other
                // input the password panel stays.
                if (TextUtils.equals(binding.edtPassword.text, "YOUR_PASSWORD")) {
                    binding.llEditor.setVisible()
                    binding.clPassword.setGone()
                    SupportHelper.hideSoftInput(binding.edtPassword)
                } else {
                    ToastUtils.show("密码错误")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text watcher and the group listener are attached before initSwitches fills the box,
        // so the restored domain also updates the radio selection.
        binding.edtUrlInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        updateUrl(p0.toString())
                    }
                }
        )
        binding.commonTitle.setListener(this)
        binding.groupOption.setOnCheckedChangeListener(this)
        binding.tvOpenX5.setOnClickListener(this)
        binding.btnUpload.setOnClickListener(this)
        binding.btnPasswordSure.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        initSwitches()
        showVersionInfo()
        // These controls are available only while ConfigFlags is active.
        if (!ConfigFlags.isActive()) {
            binding.swResource.setGone()
            //日志上传开关
            binding.swAutoUpload.setGone()
            binding.tvOpenX5.setGone()
        }
        binding.clPassword.isVisible = passwordRequired
        binding.llEditor.isVisible = !passwordRequired
        // A long press also clears the stored user, the saved user model and the login user, then
        // restores the login channel of the current channel.
        binding.btnReset.setOnLongClickListener {
            ToastUtils.show("清除用户数据和登录渠道")
            UserInfoHelper.clear(this)
            SpUtils.getInstance("USER_MODEL").put("userInfoModel","")
            UserUtils.saveLoginUser(null)

            AppConfig.loginChannel = AppConfig.currentChannel.loginChannel()
            // Returning false leaves the long press unconsumed, so the ordinary click reset can
            // still follow.
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Toggles are saved one at a time with save(false); the chosen server is saved and
        // everything applied when the screen is destroyed.
        ConnectivityHelper.updateDebugModel()
        // Settings gathered on this screen take effect only here, after persisting, and this call
        // runs asynchronously.
        ConnectivityHelper.applyDebugSettingsAsync(false)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val debugModel = ConnectivityHelper.getDebugModel()
        when(buttonView.id){
            R.id.sw_logcat -> debugModel.canLogcat = isChecked
            R.id.sw_webview -> debugModel.canDebugWebView = isChecked
            R.id.sw_resource -> debugModel.canDebugResourceDb = isChecked
            R.id.sw_version -> debugModel.useMinVersionCode = isChecked
            R.id.sw_autoUpload -> debugModel.autoUpload = isChecked
            R.id.sw_homepage -> debugModel.useCloudControl = isChecked
            R.id.sw_add_SSLParams -> debugModel.addSSLParams = isChecked
        }
        // Each toggle is persisted at once, so a change survives even if onDestroy never runs.
        ConnectivityHelper.updateDebugModel()
    }

    companion object
}
