/*
 * Builds a JavaScript-enabled bridge web view, fetches an id over HTTP once and caches it, then
 * loads a bundled auth page with that id as a query parameter. The page calls back through two
 * registered bridge handlers. One reports a size, which is converted, stored and applied to the
 * view. The other reports a result, which is routed to the current callback. init must run before
 * reload, because loadPage uses the lateinit view, and setDialogCallback must run before the page
 * reports a result, or the result is dropped.
 */
package com.drabelia.tchlogin.auth

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import api.ApiConfig.getTencentAuthId
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toPx
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.FixedBridgeWebView
import com.drabelia.tchlogin.auth.bean.ResultBean
import com.drabelia.tchlogin.auth.bean.SizeReadyBean
import com.rxjava.rxlife.life

object AuthHelper {

    lateinit var mFixedBridgeWebView: FixedBridgeWebView
    private var callback: VerifyCallback? = null
    /**
     * Set only from the page's size report, after toPx conversion; null until the page reports.
     */
    var size: Size? = null
        private set

    /**
     * Null or empty means not fetched yet, so reload requests it; any other value is reused
     * without a request.
     */
    var authId: String? = ""

    @SuppressLint("SetJavaScriptEnabled")
    fun init(context: Context, owner: LifecycleOwner) {
        mFixedBridgeWebView = FixedBridgeWebView(context).apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        }
        reload(owner)
    }

    fun reload(owner: LifecycleOwner) {
        if (authId.isNullOrEmpty()) {
            // The request is tied to owner through life; on failure authId stays empty, so a later
            // reload requests it again.
            MkHttp.get(getTencentAuthId())
                .asClass(String::class.java)
                .life(owner)
                .subscribe({
                    authId = it
                    LogUtils.logWithTag(TAG, "获取id成功$it")
                    loadPage(it)
                }, {
                    LogUtils.logWithTag(TAG, "获取id失败" + it.message)
                    ToastUtils.showError(it)
                })
        } else {
            loadPage(authId!!)
        }
    }

    fun setDialogCallback(fragment: DialogFragment?, onVerified: (Pair<String, String>) -> Unit) {
        // Replaces any earlier callback, so only the latest dialog and lambda receive results.
        callback = DialogVerifyCallback(fragment, onVerified)
    }

    private fun loadPage(id: String) {
        mFixedBridgeWebView.apply {
            // Both handlers are registered again on every load under the same names.
            loadUrl("file:///android_asset/auth/auth.html?id=" + id)

            // Handlers called from the auth page's JavaScript
            registerHandler("setWindowSize") { data, function -> onSetWindowSize(data, function) }
            registerHandler("onCodeGet") { data, function -> onCodeGet(data, function) }
        }
    }

    private fun onSetWindowSize(json: String, function: CallBackFunction?) {
        LogUtils.logWithTag(TAG, "弹窗尺寸回调 $json")
        GsonUtil.fromJson(json, SizeReadyBean::class.java)?.let {
            it.sdkView.width.toPx().let { width ->
                it.sdkView.height.toPx().let { height ->
                    size = Size(width, height)
                    mFixedBridgeWebView.apply {
                        // If the view has no layout params yet, the size is still stored but not
                        // applied; reassigning layoutParams makes the view lay out again at the
                        // new size.
                        layoutParams?.apply {
                            this.height = height
                            this.width = width
                            layoutParams = this
                        }
                    }
                }
            }
        }
    }

    private fun onCodeGet(json: String, function: CallBackFunction?) {
        LogUtils.logWithTag(TAG, "code获取 onCodeGet = $json")
        GsonUtil.fromJson(json, ResultBean::class.java)?.let {
            // A ret of 0 passes ticket and randstr on, and any other value, for example 1, reports
            // failure; JSON that fails to parse calls neither.
            when (it.ret) {
                0 -> callback?.onSuccess(it.ticket, it.randstr)
                else -> callback?.onFailure()
            }
        }
    }

    private const val TAG = "AuthHelper"

    interface VerifyCallback {
        fun onSuccess(ticket: String, randstr: String)
        fun onFailure()
    }

    /**
     * Dismisses the dialog on both outcomes, and only success passes the (ticket, randstr) pair to
     * onVerified.
     */
    private class DialogVerifyCallback(
        private val fragment: DialogFragment?,
        private val onVerified: (Pair<String, String>) -> Unit
    ) : VerifyCallback {

        override fun onSuccess(ticket: String, randstr: String) {
            fragment?.dismiss()
            onVerified.invoke(ticket to randstr)
        }

        override fun onFailure() {
            fragment?.dismiss()
        }
    }
}
