/*
 * Offers third-party share targets for resources that the parent ShareSelectMainFragment supplies
 * as a JSON list. initView parses that list and takes the type name, shareType and tip text from
 * its first model, then registers this fragment as the listener for each button. onClick builds a
 * title and a share URL, then sends them to a share channel, copies them to the clipboard, or
 * renders a QR card that it saves to the gallery. After a share action it records analytics events
 * for every model. onClick sets resourceId, which saveQrCode later reads, so saveQrCode depends on
 * running after onClick.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.third

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.ApiUrls
import com.coorchice.library.SuperTextView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.brasavia.pptAssistant.utils.QrCodeHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.ClipboardUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.TimeUtils
import app.launch.ShareDispatcher
import app.launch.ShareModel2
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import java.net.URLEncoder

/**
 * 第三方分享
 */
class ShareThirdFragment : BaseFragment(), View.OnClickListener {

    /**
     * Picks between two layouts by ConfigFlags.TeacherFlags.isApp; both must contain every view id
     * looked up in initView.
     */
    override fun getLayoutId(): Int = if (ConfigFlags.TeacherFlags.isApp) LayoutIds.fragment_share_select_third else LayoutIds.fragment_share_select_third_land

    private var isMicroLesson = false

    private var tvCancel: TextView? = null
    private var weixinShare: SuperTextView? = null
    private var weixinZoneShare: SuperTextView? = null
    private var qqShare: SuperTextView? = null
    private var qqZoneShare: SuperTextView? = null
    private var linkShare: SuperTextView? = null
    private var qrCodeShare: SuperTextView? = null
    private var tipText: TextView? = null

    /**
     * Stays empty until the first click.
     */
    private var resourceId = ""  //要分享的资源id
    /**
     * Filled in initView and must be non-empty, because nearly every method reads index 0.
     */
    var shareModels: List<ShareModel> = ArrayList()  //要分享的资源
        private set
    private var resourceTypeName = "" // 要分享的资源类型名称
    /**
     * Mapped from the first model's resourceType: 2 gives 1, 3 gives 3, anything else gives 2.
     */
    var shareType = 1     //分享资源类型  1-微课,2-资源,3-板书
        private set

    private val tag = "ShareThirdFragment"

    override fun initView() {
        tvCancel = findViewById(ViewIds.tv_cancel)
        weixinShare = findViewById(ViewIds.stv_weixin_share)
        weixinZoneShare = findViewById(ViewIds.stv_weixin_zone_share)
        qqShare = findViewById(ViewIds.stv_qq_share)
        qqZoneShare = findViewById(ViewIds.stv_qqzone_share)
        linkShare = findViewById(ViewIds.stv_link_share)
        qrCodeShare = findViewById(ViewIds.stv_qrcode_share)
        tipText = findViewById(ViewIds.tv_share_tip)
        // Requires this fragment to be hosted as a child of ShareSelectMainFragment; any other
        // parent makes the cast throw.
        val shareFragment = parentFragment as ShareSelectMainFragment
        shareModels = GsonUtil.jsonToList(shareFragment.getShareModel(), ShareModel::class.java)
        // Type name and shareType come only from the first model, so a mixed list is labelled by
        // its first entry. For example, resourceType 3 gives "板书" and shareType 3.
        resourceTypeName = if(shareModels[0].resourceType == 2) "微课"
        else if (shareModels[0].resourceType == 3) "板书"
        else "资源"
        shareType = if (shareModels[0].resourceType == 2) 1 else if (shareModels[0].resourceType == 3) 3 else 2
        isMicroLesson = shareModels[0].resourceType == 2
        tvCancel?.setOnClickListener(this)
        weixinShare?.setOnClickListener(this)
        weixinZoneShare?.setOnClickListener(this)
        qqShare?.setOnClickListener(this)
        qqZoneShare?.setOnClickListener(this)
        linkShare?.setOnClickListener(this)
        qrCodeShare?.setOnClickListener(this)
        val resourceName = shareModels[0].resourceName
        // Builds the tip as styled spans on tipText: an intro line, the resource name in bold dark
        // text, an explanation line, and a larger thank-you line ending in an inline icon.
        SpanUtils.with(tipText).append("您将分享资源：\n").setFontSize(DimenRes2.sp_14.resDimen()).append(resourceName)
            .setFontSize(DimenRes2.sp_14.resDimen())
            .setBold().setForegroundColor("#1A1A1A".parseColor()).append("\n分享成功后，即可在微信/QQ查看该资源\n").setFontSize(DimenRes2.sp_14.resDimen())
            .append("感谢您的分享").setFontSize(DimenRes2.sp_17.resDimen()).setForegroundColor(ColorRes2.text_black_3.resColor()).appendImage(DrawableIds.icon_thanks, 2)
            .create()
    }

    override fun onClick(v: View) {
        // Assigned on every click before the URL is built; saveQrCode reads this field and does
        // not read the model.
        resourceId = shareModels[0].resourceId
        val resourceName = shareModels[0].resourceName
        val title = "${UserInfo.userName()}老师分享了一个${resourceTypeName}《$resourceName》，点击链接开始学习吧~"
        // Board-writing shares (shareType 3) use the cloud URL with the id when whiteboardType is
        // 3, and the model's sourcePicture as is otherwise. All other types use the pan share URL,
        // e.g. shareType 2 and resId "r1" give "...?type=2&resId=r1&sharerName=...&time=...".
        val url = if (shareType == 3) {
            if (shareModels[0].whiteboardType == 3) {
                ApiUrls.getWbCloudUrl() + "?id=" + shareModels[0].resourceId
            }else{
                shareModels[0].sourcePicture
            }
        } else {
            // The sharer name and the current time string are URL-encoded as UTF-8, so spaces,
            // colons or non-ASCII characters cannot break the query string.
            ApiUrls.getPanShareUrl() + "?type=${shareType}&resId=${resourceId}&sharerName=${
                URLEncoder.encode(UserInfo.userName(), "UTF-8")
            }&time=${
                URLEncoder.encode(TimeUtils.nowString(), "UTF-8")
            }"
        }
        // The URL is built and logged for every click, including cancel.
        LogUtils.logWithTag(tag,"第三方分享 url = $url")
        // Stays blank for cancel and unknown ids, so those clicks record no events.
        var pointText = ""
        when (v.id) {
            ViewIds.tv_cancel -> _mActivity.finish()
            // All four share branches pass the same title, subtitle and URL; only the two leading
            // integer codes of ShareModel2 differ.
            ViewIds.stv_weixin_share -> {
                pointText = "WeiXin"
                //微信好友
                ShareDispatcher.share(
                    requireContext(),
                    ShareModel2(
                        101,
                        302,
                        title,
                        "课上课下智能学",
                        url
                    )
                )
            }
            ViewIds.stv_weixin_zone_share ->{
                pointText = "WeiXinZone"
                //微信朋友圈
                ShareDispatcher.share(
                    requireContext(),
                    ShareModel2(
                        101,
                        303,
                        title,
                        "课上课下智能学",
                        url
                    )
                )
            }
            ViewIds.stv_qq_share ->{
                pointText = "QQ"
                //QQ好友
                ShareDispatcher.share(
                    requireContext(),
                    ShareModel2(
                        100,
                        300,
                        title,
                        "课上课下智能学",
                        url
                    )
                )
            }
            ViewIds.stv_qqzone_share ->{
                pointText = "QQZone"
                //QQ空间
                ShareDispatcher.share(
                    requireContext(),
                    ShareModel2(
                        100,
                        301,
                        title,
                        "课上课下智能学",
                        url
                    )
                )
            }
            ViewIds.stv_qrcode_share ->{
                pointText = "QRCode"
                saveQrCode()
            }
            ViewIds.stv_link_share -> {
                // The clipboard receives the title and the URL separated by a newline.
                pointText = "Copy"
                //复制链接
                ClipboardUtils.copyToClipboard(
                    "$title\n$url",
                    "链接已经复制到剪切板，快去分享吧"
                )
            }
        }
        if(pointText.isNotBlank()) {
            // Two events are saved per shared model. "name" and "suffix" both come from each
            // model's own name.
            shareModels.forEach {
                it.apkType
                // One "0180" event per model, with its name, the shared shareType, the channel
                // label and the extension taken from the resource name.
                PointNormal.save("0180"){
                    val map = HashMap<String, String>()
                    map["name"] = it.resourceName
                    map["type"] = shareType.toString()
                    map["share"] = pointText
                    map["suffix"] = FileUtils2.getFileExtension(it.resourceName)
                    dy_data = map
                }
                // This event carries only the source and shareType, so a list of N models records
                // N identical copies.
                PointNormal.save("0013") {
                    operation_type = "resource"
                    dy_data = mapOf(
                        "from" to "share_third",
                        "resourceType" to shareType.toString()
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun saveQrCode() {
        // Inflated with no parent and never attached; it is only drawn into a bitmap further down.
        val view = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.layout_resource_share_qrcode, null)
        val iv_avatar = view.findViewById<ImageView>(ViewIds.iv_teacher_avatar)
        val teacherNameTv = view.findViewById<TextView>(ViewIds.tv_teacher_name)
        val tipTv = view.findViewById<TextView>(ViewIds.tv_tip)
        val tip2Tv = view.findViewById<TextView>(ViewIds.tv_tip_2)
        val resourceNameTv = view.findViewById<TextView>(ViewIds.tv_resource_name)
        val iv_qrcode = view.findViewById<ImageView>(ViewIds.iv_qrcode)

        teacherNameTv.text = "${UserInfo.userName()}老师"
        tipTv.text = "给你分享了一个${resourceTypeName}"
        tip2Tv.text = "扫码观看${resourceTypeName}"
        resourceNameTv.text = shareModels[0].resourceName
        // Rebuilt here with a fresh timestamp, so the QR URL can differ in its time parameter from
        // the one onClick logged.
        val url = if (shareType == 3) {
            if (shareModels[0].whiteboardType == 3) {
                ApiUrls.getWbCloudUrl() + "?id=" + shareModels[0].resourceId
            }else{
                shareModels[0].sourcePicture
            }
        } else {
            ApiUrls.getPanShareUrl() + "?type=${shareType}&resId=${resourceId}&sharerName=${
                URLEncoder.encode(UserInfo.userName(), "UTF-8")
            }&time=${
                URLEncoder.encode(TimeUtils.nowString(), "UTF-8")
            }"
        }
        // The QR image is set at once, before the avatar loads, so it is already present when the
        // view is captured.
        QrCodeHelper.showQrCode(url, iv_qrcode)
        // Loads and rounds the avatar inside Coroutine.async; the capture happens in onSuccess,
        // after the avatar is set, so the saved image contains it.
        Coroutine.async {
            BitmapUtils.toRoundBitmap(
                BitmapUtils.loadBitmap(
                    requireContext(),
                    UserInfo.avatar()
                )
            )
        }.onSuccess {
            iv_avatar.setImageBitmap(it)
            val screenWidth = ScreenConfig.screenWidth
            val rootView = view.findViewById<View>(ViewIds.cl_root)
            val resultBitmap =
                BitmapUtils.captureView(
                    rootView,
                    screenWidth,
                    (screenWidth / 510f * 770).toInt()
                )
            BitmapUtils.saveToGallery(resultBitmap, "分享二维码已保存到相册")
        }
    }

    companion object {

        /**
         * The bundle stays empty, because the fragment reads its data from the parent in initView.
         */
        fun newInstance(): ShareThirdFragment {
            val bundle = Bundle()
            val fragment = ShareThirdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
