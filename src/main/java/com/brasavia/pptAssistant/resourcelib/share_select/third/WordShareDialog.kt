/*
 * Shows a bottom popup with several ways to share a word report, whose link is passed in as text.
 * Each social button builds a ShareModel2 from the user's name, a fixed title and the link, then
 * hands it to ShareDispatcher. The link button copies text to the clipboard. The QR button draws
 * an off-screen card with the link's QR code and the user's avatar, then saves it as an image. One
 * onClick handles every button by its view id.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.third

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.launch.ShareDispatcher
import app.launch.ShareModel2
import app.res3.R
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.databinding.DialogWordShareThirdBinding
import com.brasavia.pptAssistant.utils.QrCodeHelper
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.ClipboardUtils
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import ui.popup.PopupViewBinding

class WordShareDialog(context: Context, private var text: String) : BasePopupWindow(context),
    View.OnClickListener {
    private val binding by PopupViewBinding(DialogWordShareThirdBinding::class.java)

    init {
        setPopupGravity(Gravity.BOTTOM)
        // The ARGB value puts black at alpha 0x33, about 20 percent opaque, behind the popup.
        setBackgroundColor(0x33000000)
        binding.tvCancel.setOnClickListener(this)
        binding.stvWeixinShare.setOnClickListener(this)
        binding.stvWeixinZoneShare.setOnClickListener(this)
        binding.stvQqShare.setOnClickListener(this)
        binding.stvQqzoneShare.setOnClickListener(this)
        binding.stvQrcodeShare.setOnClickListener(this)
        binding.stvLinkShare.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Content and title are rebuilt on each click, so a changed user name is picked up; the
        // shared link is always the constructor's text.
        val content = UserInfo.getUserName() + "老师分享了一份单词报告，快来看一看"
        val shareTitle = "单词报告"
        val activity = context
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            // The two numeric codes in each ShareModel2 are passed through unchanged; the WeChat
            // buttons use 101 as the first code and the QQ buttons use 100.
            R.id.stv_weixin_share -> ShareDispatcher.share(
                activity, ShareModel2(101, 302,
                    content, shareTitle, text)
            )

            R.id.stv_weixin_zone_share -> ShareDispatcher.share(
                activity, ShareModel2(101, 303,
                    content, shareTitle, text)
            )

            R.id.stv_qq_share -> ShareDispatcher.share(
                activity, ShareModel2(100, 300, content,
                    shareTitle, text)
            )

            R.id.stv_qqzone_share -> ShareDispatcher.share(
                activity, ShareModel2(100, 301, content,
                    shareTitle, text)
            )

            R.id.stv_qrcode_share -> saveQrCode()
            // Joins the content line and the link with a newline before copying; the second
            // argument is a fixed message string.
            R.id.stv_link_share -> ClipboardUtils.copyToClipboard(
                "$content\n$text", "链接已经复制到剪切板，快去分享吧"
            )
        }
    }


    @SuppressLint("SetTextI18n")
    fun saveQrCode() {
        // Builds the share card off-screen; it is saved to the gallery once the avatar is loaded
        val showView: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_resource_share_qrcode, null)
        val ivAvatar = showView.findViewById<ImageView>(R.id.iv_teacher_avatar)
        showView.findViewById<TextView>(R.id.tv_teacher_name).text = UserInfo.getUserName() + "老师"
        showView.findViewById<TextView>(R.id.tv_tip).text = "给你分享了一个单词报告"
        showView.findViewById<TextView>(R.id.tv_tip_2).text = "扫码观看报告"
        showView.findViewById<TextView>(R.id.tv_resource_name).text = "单词报告"
        val ivQrcode = showView.findViewById<ImageView>(R.id.iv_qrcode)
        QrCodeHelper.showQrCode(text, ivQrcode)
        // The avatar is loaded and rounded inside Coroutine.async. Only the success callback fills
        // in the avatar and captures the card, so a saved image always includes the avatar.
        Coroutine.async {
            BitmapUtils.toRoundBitmap(
                BitmapUtils.loadBitmap(
                    context, UserInfo.getAvatar()
                )
            )
        }.onSuccess { bitmap ->
            ivAvatar.setImageBitmap(bitmap)
            val screenWidth: Int = ScreenConfig.screenWidth
            // Keeps a 510:770 aspect ratio based on the screen width; for example, a 1080 px width
            // gives 1080/510*770 ≈ 1630.6, truncated to 1630.
            val screenHeight = (screenWidth.toFloat() / 510f * 770f).toInt()
            // The inflated view is never added to a window, so it is captured at explicit
            // dimensions rather than a laid-out size.
            val bm: Bitmap = BitmapUtils.captureView(
                showView.findViewById<View>(R.id.cl_root),
                screenWidth, screenHeight
            )
            BitmapUtils.saveToGallery(
                bm, "分享二维码已保存到相册"
            )
        }

    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_word_share_third)
    }
}
