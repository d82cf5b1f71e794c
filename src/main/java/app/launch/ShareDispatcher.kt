/*
 * Picks a launcher by model.platform (100 for QQ, 101 for WeChat) and returns silently for any
 * other value. It shows a toast when the app is not installed and otherwise calls the launcher's
 * stop() share path.
 */
package app.launch

import android.content.Context
import com.drabelia.mkbase.utils.ToastUtils

object ShareDispatcher {
    fun share(context: Context, model: ShareModel2) {
        val launcher: Launcher? = when (model.platform) {
            100 -> QqShareHandler()
            101 -> WeChatShareHandler()
            else -> null
        }

        if (launcher == null) {
            return
        }
        if (!launcher.isAvailable(context)) {
            val name: String = when (model.platform) {
                100 -> "QQ"
                101 -> "微信"
                else -> "未知程序"
            }
            ToastUtils.show(name + "未安装，请安装后重试")
            return
        }
        launcher.stop(context, model)
    }
}
