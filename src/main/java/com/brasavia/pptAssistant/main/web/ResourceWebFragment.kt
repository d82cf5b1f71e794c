/*
 * Hosts a web page for ResourceWebActivity and answers the page's bridge calls to close the
 * screen, log text and save report points. The page type arrives through newInstance and is kept
 * in the companion, shared by all instances. initView uses it to decide whether to define a
 * clientToken variable in the page, and onDestroy removes the AppPaths.getLearningWallDir()
 * directory.
 */
package com.brasavia.pptAssistant.main.web

import android.os.Bundle
import app.config.AppPaths
import com.brasavia.browser.MKBrowserFragment
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toStringValues
import com.drabelia.mkbase.pointreport.model.PointJS
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.WindowUtils
import com.drabelia.mkwebview.model.MKWebConfig

class ResourceWebFragment: MKBrowserFragment() {

    companion object {
        private var pageType = 0

        fun setPageType(pageType: Int) {
            this.pageType = pageType
        }

        fun newInstance(config: MKWebConfig,pageType: Int?): ResourceWebFragment {
            return ResourceWebFragment().apply {
                val bundle = Bundle()
                // pageType is written to the companion, not the bundle; null becomes 0.
                setPageType(pageType?:0)
                bundle.putString("config", GsonUtil.toJson(config))
                arguments = bundle
            }
        }
    }
    /**
     * Script that defines a global JavaScript variable clientToken in the page.
     */
    private val clientTokenScript = """var clientToken = 'YOUR_CLIENT_TOKEN'"""

    override fun initView() {
        super.initView()
        WindowUtils.applyWindowSettings(_mActivity)
        // Only page type 2 runs the script, and the null callback means its result is ignored.
        if (pageType == 2)  bridgeWebView.evaluateJavascript(clientTokenScript, null)
        bridgeWebView.registerHandler("back", ::onBackClicked)
        bridgeWebView.registerHandler("datedulogi", ::logData)
        bridgeWebView.registerHandler("savepoint",::onSavePoint)
    }

    override fun onDestroy() {
        super.onDestroy()
        FileUtils2.deleteDir(AppPaths.getLearningWallDir())
    }

    /**
     * 返回按钮被点击
     *
     * @param data     内容
     * @param function js
     */
    private fun onBackClicked(data: String?, function: CallBackFunction?) {
        _mActivity.finish()
    }

    /**
     * 显示js输出内容
     *
     * @param data     内容
     * @param function js
     */
    private fun logData(data: String, function: CallBackFunction?) {
        // Payloads of 1000 characters or more are not logged.
        if (data.length < 1000) {
            LogUtils.log(data)
        }
    }

    private fun onSavePoint(data: String?, function: CallBackFunction?) {
        val pointJS= GsonUtil.fromJson(data, PointJS::class.java)
        // A null PointJS from GsonUtil.fromJson saves nothing; otherwise its data becomes a map of
        // string values for dy_data.
        pointJS?.run {
            PointNormal.save(cls){
                dy_data = GsonUtil.toMap(this@run.data).toStringValues()
            }
        }
    }
}
