/*
 * Shows a screen with a scoring entry and an analysis entry, each opening an in-app browser page.
 * At startup it fetches a user token asynchronously and caches it in the token field. A click
 * reuses that cached token, or requests a new one if it is still empty. It then builds a jump URL
 * whose redirect parameter points to the target page, picking the test or production hosts through
 * ApiUrls.isCloudHost(). The startup subscription is disposed in onDestroy.
 */
package com.brasavia.pptAssistant.main.yiqikaoyue

import android.content.Context
import android.content.Intent
import android.view.View
import app.config.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.browser.MKBrowserYIQIActivity
import com.brasavia.pptAssistant.databinding.ActivityYiqiKaoyueBinding
import com.brasavia.pptAssistant.utils.UserTokenFetcher
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.handleError
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ui.binding.ActivityViewBinding
import java.net.URLEncoder

/**
 * 考试阅卷和考情分析
 */
class YiqiKaoyueActivity : BaseActivity(LayoutIds.activity_yiqi_kaoyue), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityYiqiKaoyueBinding::class.java, this)
    /**
     * Stays empty until the startup fetch succeeds; the click handlers treat an empty value as
     * "fetch again".
     */
    var token = ""

    /**
     * Kept so onDestroy can cancel the startup token request.
     */
    private var tokenDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, YiqiKaoyueActivity::class.java))
        }
    }

    override fun initView2() {
        binding.headerView.setListener(this)
        binding.kaoqingLayout.setOnClickListener(this)
        binding.yuejuanLayout.setOnClickListener(this)

        val token = UserTokenFetcher.getTokenCall()
        // The field must be written as this.token because the local val token shadows it.
        tokenDisposable = token.subscribe({
            this.token = it
        },{
            it.handleError()
        })
    }

    override fun onDestroy() {
        tokenDisposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both the header's back icon and its left area close the screen.
            ViewIds.iv_back,ViewIds.left ->{
                finish()
            }

            ViewIds.cl_yuejuan ->{
                val openScore = { tk:String ->
                    val (pptUrl, host) = if (!ApiUrls.isCloudHost()) {
                        // A non-cloud host gets the test pair and a cloud host the production
                        // pair. The first URL is the jump page and the second is URL-encoded into
                        // its redirect parameter, while the token is inserted unencoded.
                        Pair("https://www.test.17zuoye.net/redirector/jump_to_ppc.vpage","https://zx-math.test.17zuoye.net/teacher/score/list")
                    } else {
                        Pair("https://www.17zuoye.com/redirector/jump_to_ppc.vpage", "https://zx-math.17zuoye.com/teacher/score/list")
                    }
                    val openUrl = String.format("%s?source=Northwind&token=%s&redirect=%s",
                        pptUrl,tk, URLEncoder.encode(host))

                    MKBrowserYIQIActivity.start(
                        this@YiqiKaoyueActivity,
                        openUrl,
                    ){
                        // Title shown in the browser; navigation is hidden and the add17external
                        // flag is set.
                        it.title = "考试阅卷"
                        it.showNav = false
                        it.add17external = true
                    }
                }

                // 没有缓存的 token 时重新获取
                Observable.just(token).flatMap {
                    // A fetched token is not written back to the field, so while it stays empty
                    // every click triggers a new request.
                    if (it.isEmpty()) UserTokenFetcher.getTokenCall() else Observable.just(
                        it
                    )
                }.subscribe({ tk -> openScore(tk) }, {
                    // Fetch errors go to handleError and no page is opened.
                    it.handleError()
                })
            }

            ViewIds.cl_kaoqing ->{
                val openAnalysis = { tk:String ->
                    val (pptUrl, host) = if (!ApiUrls.isCloudHost()) {
                        // Same as the scoring branch, but the redirect target is the analysis list
                        // page.
                        Pair("https://www.test.17zuoye.net/redirector/jump_to_ppc.vpage","https://zx-math.test.17zuoye.net/teacher/analysis/list")
                    } else {
                        Pair("https://www.17zuoye.com/redirector/jump_to_ppc.vpage", "https://zx-math.17zuoye.com/teacher/analysis/list")
                    }
                    val openUrl = String.format("%s?source=Northwind&token=%s&redirect=%s",
                        pptUrl,tk, URLEncoder.encode(host))

                    MKBrowserYIQIActivity.start(
                        this@YiqiKaoyueActivity,
                        openUrl,
                    ){
                        it.title = "考情分析"
                        it.showNav = false
                        it.add17external = true
                    }
                }

                // Same cached-or-fetch token choice as the scoring branch.
                Observable.just(token).flatMap {
                    if (it.isEmpty()) UserTokenFetcher.getTokenCall() else Observable.just(
                        it
                    )
                }.subscribe({ tk -> openAnalysis(tk) }, {
                    it.handleError()
                })

            }
        }
    }
}
