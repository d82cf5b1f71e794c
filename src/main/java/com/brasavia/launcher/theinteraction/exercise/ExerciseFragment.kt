/*
 * Hosts the page at WebPath.getArrangeQuestionUrl in a browser fragment and bridges it to native
 * code. newInstance builds the page URL from UserInfo fields plus class and image values in the
 * caller's bundle, and stores it as a JSON config argument. initView registers the page's
 * JavaScript handlers. A back press first asks the page about unsaved questions before the
 * activity closes.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.os.Bundle
import api.ApiUrls as WebPath
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointJS
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig
import app.popup.showCommonPopupFromFragment
import session2.UserInfo

class ExerciseFragment : MKBrowserFragment() {
    companion object Factory {

        private fun buildUrl(bundle: Bundle?): String {
            // Only subjectname and classname pass through NumberUtils.urlEncode; the other values
            // are inserted as they are, so a missing bundle key appears as the text null in the
            // query.
            return "${WebPath.getArrangeQuestionUrl()}?schoolid=${UserInfo.schoolId}" +
                    "&teaid=${UserInfo.teaId}" +
                    "&subjectid=${UserInfo.subjectId}" +
                    "&subjectname=${NumberUtils.urlEncode(UserInfo.subjectName)}" +
                    "&classid=${bundle?.getString("KEY_CLASS_ID")}" +
                    "&classname=${NumberUtils.urlEncode(bundle?.getString("KEY_CLASS_NAME"))}" +
                    "&token=${UserInfo.token}" +
                    "&imgurl=${bundle?.getString("KEY_IMAGE_PATH")}" +
                    "&opensubject=1"
        }

        fun newInstance(bundle: Bundle?): ExerciseFragment {
            val fragment = ExerciseFragment()
            // The caller's extras are copied first and config is written after, so a config key in
            // the incoming bundle is overwritten, and the caller's bundle itself is not changed.
            val bundle1 = Bundle().apply {
                bundle?.let { putAll(it) }
                putString(
                    "config",
                    MKWebConfig(false, url = buildUrl(bundle)).toJson()
                )
            }
            fragment.arguments = bundle1
            return fragment
        }
    }


    override fun initView() {
        super.initView()
        bridgeWebView.apply {
            registerHandler("back") { data, function ->
                _mActivity.onBackPressed()
            }
            //释放练习
            registerHandler("releaseExercises") { data, function ->
                WebViewAction.startExercise(_mActivity, data, arguments, false)
            }
            // Replies to the page with a JSON object holding the connection flag and the session
            // count; when the page passes no callback, nothing is sent.
            registerHandler("querysendtype") { _, function ->
                function?.onCallBack(
                    mapOf(
                        "nsConnect" to ConnectManager.getInstance().isConnected(),
                        "stuOnLineCount" to SessionManager.instance.sessionCount
                    ).toJson()
                )
            }
            //保存埋点
            registerHandler("savepoint") { data, function ->
                data?.let { GsonUtil.fromJson(it, PointJS::class.java) }?.let {
                    // Runs only when data is present and parses to a PointJS; the point's data
                    // JSON becomes the dy_data map of the saved record.
                    PointNormal.save(it.cls) {
                        dy_data = GsonUtil.jsonToMap(it.data)
                    }
                }
            }
        }
    }

    /**
     * 返回前的最后一道题处理
     * 有未保存的数据提示保存
     */
    private fun showBackDialog() {
        // Closing happens in this callback, after the page answers: a reply of 1 means unsaved
        // questions and asks for confirmation, and any other reply finishes the activity at once.
        bridgeWebView.callHandler("hasQuestion", "") {
            if ("1" == it) {
                showCommonPopupFromFragment(
                    content = "练习尚未保存，确定返回？",
                    onConfirm = {
                        _mActivity.finish()
                    }
                )
            } else {
                _mActivity.finish()
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        // Returning true consumes the back press, so closing is left entirely to showBackDialog.
        return true
    }

    /**
     * 页面显示时回调
     */
    override fun onVisible() {
        super.onVisible()
        ConnectManager.getInstance().sendTriggerMask(true)
    }
}
