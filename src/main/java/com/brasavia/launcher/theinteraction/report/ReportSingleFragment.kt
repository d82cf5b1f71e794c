/*
 * Opens the report page in a browser fragment. The factory copies the caller's arguments and adds
 * a JSON web config whose URL carries the work id, the class id and the selected contrast items.
 * Once the view is set up, the page's back and openExplain bridge calls are handled natively, and
 * a class record and a report point are saved.
 */
package com.brasavia.launcher.theinteraction.report

import android.os.Bundle
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkwebview.model.MKWebConfig
import api.ApiUrls
import app.AppFlags
import session2.UserInfo
import contrast.ContrastSelection

class ReportSingleFragment : MKBrowserFragment() {
    companion object Factory {
        private fun buildUrl(bundle: Bundle?): String {
            // With useWorkId set, the work id goes out as workid and no token is sent; otherwise
            // it goes out as topicid with the session token. Selected contrast items are joined
            // with commas, so a and b become contrastlist=a,b.
            return if (AppFlags.useWorkId) {
                "${ApiUrls.getReportUrl()}?workid=${bundle?.getString("KEY_WORK_ID")}" +
                        "&objectIds=${bundle?.getString("KEY_CLASS_ID")}" +
                        "&contrastlist=${ContrastSelection.instance.getSelected().joinToString(",")}"
            } else {
                "${ApiUrls.getReportUrl()}?topicid=${bundle?.getString("KEY_WORK_ID")}" +
                        "&objectIds=${bundle?.getString("KEY_CLASS_ID")}" +
                        "&token=${UserInfo.token}" +
                        "&contrastlist=${ContrastSelection.instance.getSelected().joinToString(",")}"
            }
        }

        fun createFragment(bundle: Bundle?): ReportSingleFragment {
            return ReportSingleFragment().apply {
                arguments = Bundle().also {
                    if (bundle != null) it.putAll(bundle)
                    // This is added after putAll, so it replaces any config key already in the
                    // caller's bundle.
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
        ClassRecordHelper.addRecord("0029")
        PointNormal.save("0156")
    }

    /**
     * Hardware back finishes the host activity and reports the event as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }

    private fun handleBack(s: String?, d: CallBackFunction?) {
        _mActivity.onBackPressed()
    }

    private fun handleOpenExplain(s: String?, d: CallBackFunction?) {
        if (s != null) {
            WebViewAction.toCompare(requireContext(), s)
        }
    }
}
