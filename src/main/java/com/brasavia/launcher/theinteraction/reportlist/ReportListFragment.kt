/*
 * Opens the report list page in a browser fragment, building its URL from the session's school,
 * subject, teacher and token, plus the class id in the caller's bundle. The page's back and
 * openExplain bridge calls are handled the same way as on the single report page.
 */
package com.brasavia.launcher.theinteraction.reportlist

import android.net.Uri
import android.os.Bundle
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkwebview.model.MKWebConfig
import api.ApiUrls
import session2.UserInfo

class ReportListFragment : MKBrowserFragment() {
    companion object Factory {
        private fun buildUrl(bundle: Bundle?): String {
            // Only the subject name is URI-encoded; the other values go into the query as they
            // stand.
            return "${ApiUrls.getReportListUrl()}?schoolid=${UserInfo.schoolId}" +
                "&subjectid=${UserInfo.subjectId}" +
                "&subjectname=${Uri.encode(UserInfo.subjectName)}" +
                "&teaid=${UserInfo.teaId}" +
                "&classid=${bundle?.getString("KEY_CLASS_ID")}" +
                "&token=${UserInfo.token}"
        }

        fun createFragment(bundle: Bundle?): ReportListFragment {
            return ReportListFragment().apply {
                arguments = Bundle().also {
                    if (bundle != null) it.putAll(bundle)
                    it.putString("config", MKWebConfig(false, "", buildUrl(bundle))
                        .toJson())
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        bridgeWebView.apply {
            registerHandler("back", ::handleBack)
            registerHandler("openExplain", ::handleOpenExplain)
        }
    }

    private fun handleBack(s: String?, d: CallBackFunction?) {
        _mActivity.onBackPressed()
    }

    /**
     * openExplain hands the page's message string to WebViewAction.toCompare; a null message does
     * nothing, and the callback is never answered.
     */
    private fun handleOpenExplain(s: String?, d: CallBackFunction?) {
        if (s != null) {
            WebViewAction.toCompare(requireContext(), s)
        }
    }
}
