/*
 * Shows the drafts list in an X5 browser fragment and answers JavaScript bridge calls from that
 * page. newInstance copies the caller's bundle and adds a JSON web config whose URL carries
 * UserInfo values and the class id and name. initView then registers handlers that go back, start
 * an exercise through WebViewAction, or report the connection state.
 */
package com.brasavia.launcher.theinteraction.draftslist

import android.os.Bundle
import com.brasavia.browser.MKX5BrowserFragment
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkwebview.model.MKWebConfig
import api.ApiUrls
import session2.UserInfo

class DraftsListFragment : MKX5BrowserFragment() {
    companion object {
        private fun buildUrl(arguments: Bundle?): String {
            // Only the subject and class names are URL-encoded, and the other values are inserted
            // as they are. A missing bundle or class id puts the text null into classid.
            return """${ApiUrls.getDraftsListUrl()}?schoolid=${UserInfo.schoolid}&subjectid=${UserInfo.subjectid}&subjectname=${NumberUtils
                    .urlEncode(UserInfo.subjectname)}&teaid=${UserInfo.teaid}&classid=${arguments?.getString("KEY_CLASS_ID")}&classname=${NumberUtils
                    .urlEncode(arguments?.getString("KEY_CLASS_NAME"))}&token=${UserInfo.token}"""
        }

        fun newInstance(params: Bundle?): DraftsListFragment {
            val args = Bundle()
            // The caller's params are copied first so that the config added next sits beside them.
            // releaseExercises later passes the same params to WebViewAction through
            // fragment.arguments.
            if (params != null) args.putAll(params)
            args.putString("config", GsonUtil.toJsonString(MKWebConfig(false, "草稿箱", buildUrl(params))))
            val fragment = DraftsListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        with(bridgeWebView) {
            //返回
            registerHandler("back") { data, function -> goBack(this@DraftsListFragment, data, function) }
            // 布置作业
            registerHandler("releaseExercises") { data, function -> releaseExercises(this@DraftsListFragment, data, function) }
            // 查询连接状态
            registerHandler("querysendtype") { data, callback -> queryConnectState(data, callback) }
        }
    }

    private fun goBack(fragment: DraftsListFragment, data: String?, function: CallBackFunction?) {
        fragment._mActivity.onBackPressed()
    }

    private fun releaseExercises(fragment: DraftsListFragment, data: String?, function: CallBackFunction?) {
        WebViewAction.startExercise(fragment._mActivity, data.orEmpty(), fragment.arguments, true)
    }

    /**
     * 查询连接状态
     */
    private fun queryConnectState(data: String?, callback: CallBackFunction?) {
        // Replies with JSON holding nsConnect, which is ConnectManager's connected flag, and
        // stuOnLineCount, which is SessionManager's session count. Nothing is sent when callback
        // is null.
        val param = mapOf("nsConnect" to ConnectManager.getInstance().isConnected,
                "stuOnLineCount" to SessionManager.instance.sessionCount)
        callback?.onCallBack(param.toJson())
    }
}
