/*
 * Sends a plain-text share straight to the WeChat app by naming its share activity in an explicit
 * send intent, and reports whether that app is installed.
 */
package app.launch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

/**
 * Shares to WeChat through its share activities: type 302 to a contact, 303 to Moments.
 */
class WeChatShareHandler : Launcher {

    override fun start(context: Context, model: ShareModel2) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, model.title)
        // The subject carries only the title, while the text joins title, description and url on
        // separate lines.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, model.title + "\n" + model.description + "\n" + model.url)
        // NEW_TASK lets a context that is not an activity start the share screen.
        sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Only 303 selects the timeline activity; any other value, 302 included, uses the image
        // share activity.
        val activity = if (model.shareType == 303) "com.tencent.mm.ui.tools.ShareToTimeLineUI" else "com.tencent.mm.ui.tools.ShareImgUI"
        sharingIntent.component = ComponentName("com.tencent.mm", activity)
        try {
            context.startActivity(sharingIntent)
        } catch (e: Exception) {
            ToastUtils.show("转发失败")
            LogUtils.error("WeChatPlatform error:", e.toJson())
        }
    }

    override fun stop(context: Context, model: ShareModel2) = start(context, model)

    override fun isAvailable(context: Context): Boolean = AppInfo.isAppInstalled("com.tencent.mm")
}
