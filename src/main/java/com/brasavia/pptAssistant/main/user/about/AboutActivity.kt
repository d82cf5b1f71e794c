/*
 * Shows an About screen whose contents depend on AppConfig.companyType. initView2 sends every
 * click to this activity, picks the public account name and image for the company type, starts the
 * support phone request and builds the clickable filing text. The phone number comes from a
 * network request and falls back to Hotline.getHotline() when the result is empty or the request
 * fails. showSupportPhone writes the number into tvPhone, and the logout dialog later reads it
 * back from there, so the dialog shows whatever tvPhone holds when it opens.
 */
package com.brasavia.pptAssistant.main.user.about

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import api.ApiUrls
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.databinding.ActivityAboutBinding
import com.brasavia.pptAssistant.evaluation.select_class.model.SupportPhoneModel
import com.drabelia.agreement.AgreementHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ClipboardUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.disposables.Disposable
import app.popup.showCommonPopup
import app.res3.ColorRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.ActivityViewBinding

class AboutActivity : BaseActivity(LayoutIds.activity_about), View.OnClickListener {

    /**
     * Set only in initView2 and used by showWeChatDialog, both for the popup text and for the
     * copied name.
     */
    private var publicAccountName: String? = null

    private val binding: ActivityAboutBinding by ActivityViewBinding(ActivityAboutBinding::class.java, this)

    override fun initView2() {
        binding.headerView.findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.clIntroduction.setOnClickListener(this)
        binding.clLogout.setOnClickListener(this)
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        val textView = findViewById<View>(ViewIds.textView)
        // Telit hides the agreement links, textView and the logout entry, while every other type
        // shows them. clIntroduction is hidden in both branches.
        when (AppConfig.companyType) {
            AppCompanyType.Telit -> {
                publicAccountName = "云帆教育"
                binding.image.setImageResource(DrawableIds.pic_wechat_tlt)
                binding.clIntroduction.visibility = View.GONE
                binding.tvUserAgreement.visibility = View.GONE
                binding.tvPrivacyPolicy.visibility = View.GONE
                textView.visibility = View.GONE
                binding.clLogout.visibility = View.GONE
            }
            else -> {
                publicAccountName = "C30服务平台"
                binding.image.setImageResource(DrawableIds.pic_wechat)
                binding.clIntroduction.visibility = View.GONE
                binding.tvUserAgreement.visibility = View.VISIBLE
                binding.tvPrivacyPolicy.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                binding.clLogout.visibility = View.VISIBLE
            }
        }
        // The result arrives asynchronously, so tvPhone keeps its layout text until
        // showSupportPhone runs.
        sendSupportPhoneRequest()
        SpanUtils.with(binding.tvFiling)
                .append("APP备案编号：皖ICP备18021982号-5A").appendLine()
                .append("查询链接：").setForegroundColor(ResourceExt.getColor(ColorRes2.text_black_3))
                .append("https://beian.miit.gov.cn/").setForegroundColor(Color.parseColor("#508de8"))
                .setClickSpan(object : ClickableSpan() {
                    // Opens the URL in the in-app browser with its navigation bar turned off.
                    override fun onClick(widget: View) {
                        MKBrowserActivity.start(this@AboutActivity, "https://beian.miit.gov.cn/") {
                            it.showNav = false
                        }
                    }

                    // Removing the underline leaves the blue color as the only mark of the link.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                })
                .create()

    }

    /**
     * Every listener registered in initView2 lands here and is dispatched by view id. Any other id
     * is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.iv_back -> {
                finish()
            }
            ViewIds.image -> {
                showWeChatDialog()
            }
            ViewIds.cl_introduction -> {
                // the introduction entry has no action
            }
            ViewIds.tv_user_agreement -> {
                AgreementHelper.startUserAgreement(this)
            }
            ViewIds.tv_privacy_policy -> {
                AgreementHelper.startPrivacyPolicy(this)
            }
            ViewIds.cl_logout -> {
                showLogoutDialog()
            }
        }
    }

    private fun showWeChatDialog() {
        showCommonPopup(
                content = "关注\"${publicAccountName}\"公众号", confirmText = "去关注"
        ) {
            // The name is copied before the launch so it can be pasted once the other app opens,
            // and the copy stays even if the launch fails.
            ClipboardUtils.copyToClipboard("${publicAccountName}公众号", "公众号名称已复制到剪切板")
            launchWeChat()
        }
    }

    private fun launchWeChat() {
        try {
            // An explicit component for the launcher activity, with FLAG_ACTIVITY_NEW_TASK, starts
            // the app in its own task rather than on top of this screen.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
            )
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    private fun sendSupportPhoneRequest() {
        // skip while a previous request is still running
        requestDisposable?.apply {
            if (!isDisposed) {
                return
            }
        }
        // RxLife binds the subscription to this activity's lifecycle. Only the first element's
        // userMobile is used, so a list of three entries still shows the first one.
        requestDisposable = MkHttp.get(app.api.ApiUrls.technicalSupportUrl()).add("appType", Hotline.getHotlineCode())
                .asList(SupportPhoneModel::class.java).compose(RxSchedulers.applySchedulers()).`as`(RxLife.`as`(this))
                .subscribe({ supportPhoneResponse ->
                    if (supportPhoneResponse.isNotEmpty()) {
                        showSupportPhone(supportPhoneResponse[0].userMobile)
                    } else {
                        showSupportPhone(Hotline.getHotline())
                    }
                }, {
                    // Any request or parsing error shows the same fallback as an empty list.
                    showSupportPhone(Hotline.getHotline())
                })
    }

    private fun showSupportPhone(phone: String) {
        binding.tvPhone.text = phone
        // Each call replaces the previous listener, so a tap always copies the latest number. The
        // null argument passes no toast message.
        binding.tvPhone.setOnClickListener {
            ClipboardUtils.copyToClipboard(phone, null)
        }
    }

    private fun showLogoutDialog() {
        // %s takes the current tvPhone text. For example, after a failed request it is the
        // Hotline.getHotline() value, and before the request finishes it is the layout's initial
        // text.
        val content =
                String.format("注销后，你将无法登录C30相关服务平台，且在C30相关平台的所有信息将永久删除。如确认注销，请拨打电话%s，按客服提示注销（预计三个工作日完成）。", binding.tvPhone.text.toString())
        showCommonPopup("温馨提示", content, "我知道啦", isDarkTheme = true)
    }

    /**
     * Holds the latest subscription so that sendSupportPhoneRequest can detect a request that is
     * still running.
     */
    private var requestDisposable: Disposable? = null

    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

}
