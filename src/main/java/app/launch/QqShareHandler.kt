/*
 * Shares content to QQ through two routes. stop() uses the QQ SDK client, sending shareType 300 to
 * a friend with a bundle from buildShareBundle and any other type to the zone with an image list.
 * start() instead sends the plain-text title to QQ's JumpActivity through a system ACTION_SEND
 * intent. The SDK client lives in the companion and is shared by all handler instances; both
 * routes call ensureInitialized first. isAvailable checks only whether the QQ package is
 * installed.
 */
package app.launch

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import qqsdk.QqClient
import qqsdk.QqUiError
import qqsdk.QqUiListener

class QqShareHandler : Launcher {
    /**
     * 持有 QQ SDK 实例和分享结果回调
     */
    companion object {
        private val TAG = QqShareHandler::class.java.simpleName
        private var tencent: QqClient? = null

        // 分享结果回调
        private val listener = QqShareListener()

        // 首次调用时创建 QQ SDK 实例
        fun ensureInitialized(context: Context) {
            // The client is created once. Later calls keep the first client, built with the first
            // context passed in.
            if (tencent == null) {
                // The app id depends on the host package name; only that one package gets the
                // alternate id.
                val appIdP = if (AppInfo.getAppPackageName() == "com.example.presenter") {
                    "YOUR_QQ_APP_ID_ALT"
                } else {
                    "YOUR_QQ_APP_ID"
                }
                tencent = QqClient.create(appIdP, context)
            }
        }
    }

    // 分享结果回调，不做处理
    private class QqShareListener : QqUiListener {
        override fun onComplete(o: Any) {
        }

        override fun onError(uiError: QqUiError) {
        }

        override fun onCancel() {
        }
    }

    private fun buildShareBundle(
        title: String?,
        desc: String?,
        targetUrl: String?,
        shareType: Int
    ): Bundle {
        // Null or empty title, desc, URL and app name are left out rather than stored. For
        // example, desc "" produces no "summary" key.
        val bundle = Bundle()
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title)
        }
        if (!TextUtils.isEmpty(desc)) {
            bundle.putString("summary", desc)
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl)
        }
        if (!TextUtils.isEmpty(AppInfo.getAppName())) {
            bundle.putString("appName", AppInfo.getAppName())
        }
        // The cflag key is added only for share type 301; other types leave it unset.
        if (shareType == 301) {
            bundle.putInt("cflag", 1)
        }
        // This key is added on every call with a fixed value.
        bundle.putString("share_to_qq_ark_info", "ask return key")
        return bundle
    }

    // 通过系统分享 Intent 把标题文字直接发送到 QQ
    override fun start(context: Context, model: ShareModel2) {
        ensureInitialized(context)

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareSub = "分享"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, model.title)
        // NEW_TASK lets startActivity work from a non-Activity context.
        sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // An explicit component bypasses the chooser. If QQ or that activity is missing,
        // startActivity throws and the catch below handles it.
        sharingIntent.setComponent(
            ComponentName(
                "com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"
            )
        )
        try {
            context.startActivity(sharingIntent)
        } catch (e: Exception) {
            // Failures end here as a toast and a log entry, with no rethrow.
            ToastUtils.show("转发失败")
            LogUtils.error("QQPlatform error:", e.toJson())
        }
    }

    // 按分享类型选择 SDK 的分享方式
    override fun stop(context: Context, model: ShareModel2) {
        ensureInitialized(context)
        // Only 300 takes the friend path; any other value, 301 included, goes to the zone share.
        if (model.shareType == 300) {
            val bundle = buildShareBundle(
                model.title,
                model.description,
                model.url,
                model.shareType
            ).apply {
                putInt("req_type", 1)
                if (!TextUtils.isEmpty(model.thumbPath)) {
                    putString("imageUrl", model.thumbPath)
                }
            }
            // Requires an Activity context, or the cast fails.
            tencent!!.shareToQq(context as Activity, bundle, listener)

        } else {
            // Unlike the friend path, every field is set without an emptiness check, and the
            // thumbnail is sent as a one-element list.
            val list = ArrayList<String>()
            val b = Bundle().apply {
                putInt("req_type", 1)
                putString("appName", AppInfo.getAppName())
                putString("summary", model.description)
                putString("title", model.title)
                putString("targetUrl", model.url)
                list.add(model.thumbPath)
                putStringArrayList("imageUrl", list)
            }
            tencent!!.shareToZone(context as Activity, b, listener)
        }
    }

    /**
     * Availability depends only on the QQ package being installed, not on the SDK client.
     */
    override fun isAvailable(context: Context): Boolean {
        val packageName = "com.tencent.mobileqq"
        return AppInfo.isAppInstalled(packageName)
    }

}
