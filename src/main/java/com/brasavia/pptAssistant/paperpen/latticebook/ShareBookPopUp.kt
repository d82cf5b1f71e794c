/*
 * Bottom popup that shares a homework prompt to WeChat, QQ or the clipboard; the prompt is built
 * from the book name, page name and homework title. initPopupContent wires the three share buttons
 * and cancel, and shows the prompt. Each share click records the channel in pointText and calls
 * shareTo with a platform code. shareTo picks a share handler, checks that the app is installed,
 * and starts it.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.launch.Launcher
import app.launch.QqShareHandler
import app.launch.ShareModel2
import app.launch.WeChatShareHandler
import app.res3.LayoutIds
import app.res3.ViewIds
import com.lxj.xpopup.core.BottomPopupView
import com.drabelia.mkbase.utils.ClipboardUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.lxj.xpopup.XPopup

class ShareBookPopUp(
    context: Context,
    var bookName:String,
    var pageName:String,
    var hwTitle:String
    ) : BottomPopupView(context), View.OnClickListener {



    /**
     * Built once at construction, so later changes to bookName, pageName or hwTitle do not reach
     * the shared text.
     */
    val title:String = "请同学们在${bookName}的${pageName}页作答"+hwTitle
    val description:String = "纸笔作业"
    val url:String = ""
    var pointText:String? = ""

    // 平台：100 为 QQ，101 为微信
    fun shareTo(context: Context, model: ShareModel2) {
        // Codes other than 100 and 101 leave launch null, so the check below is skipped and
        // nothing is started.
        var launch: Launcher? = null

        when (model.platform) {
            100 -> {
                launch = QqShareHandler()
            }
            101 -> {
                launch = WeChatShareHandler()
            }
        }
        // For example, code 101 with WeChat not installed shows a toast naming WeChat and returns
        // without sharing.
        if (launch != null && !launch.isAvailable(context)) {
            val platformStr: String = when (model.platform) {
                100 -> "QQ"
                101 -> "微信"
                else -> "未知程序"
            }
            ToastUtils.showToast("${platformStr}未安装，请安装后重试")
            return
        }
        launch?.start(context, model)
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_share_smart_book
    }
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.stv_weixin_share -> {
                pointText = "WeiXin"
                shareTo(context, ShareModel2(101, 302, title, description, url))
            }
            ViewIds.stv_qq_share -> {
                pointText = "QQ"
                shareTo(context, ShareModel2(100, 300, title, description, url))
            }
            ViewIds.stv_link_share -> {
                pointText = "Copy"
                // The copy channel copies the prompt text itself rather than going through
                // shareTo.
                ClipboardUtils.copyToClipboard(title, "内容已经复制到剪切板，快去分享吧")
            }
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<View>(ViewIds.tv_cancel).setOnClickListener {
            dismiss()
        }
        XPopup.setPrimaryColor(Color.BLACK)
        findViewById<View>(ViewIds.stv_weixin_share).setOnClickListener(this)
        findViewById<View>(ViewIds.stv_qq_share).setOnClickListener(this)
        findViewById<View>(ViewIds.stv_link_share).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_share_content).text = title
    }

}
