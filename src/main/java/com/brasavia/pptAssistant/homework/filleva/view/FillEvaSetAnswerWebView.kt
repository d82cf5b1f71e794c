/*
 * Hosts a bundled keyboard page for entering fill-in answers and talks to it both ways. Assigning
 * subjectId loads the page. When the page reports it is ready through the "Android" bridge, the
 * view marks itself initialised, pushes the stored answer data with loadOption and raises the soft
 * keyboard. Answers the page sends back as JSON are parsed and handed to onAnswerSetListener.
 * reLoadWebView may be called before or after the page is ready, because the data is kept and
 * replayed.
 */
package com.brasavia.pptAssistant.homework.filleva.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean.AnswerBean
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkwebview.FixedBridgeWebView
import com.weikaiyun.fragmentation.SupportHelper
import session2.UserInfo
import java.util.Calendar

/**
 * 类描述：填空题设置答案webview
 */
@SuppressLint("SetJavaScriptEnabled")
class FillEvaSetAnswerWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FixedBridgeWebView(context, attrs) {

    /**
     * The setter runs only on assignment, not for this default, so no page loads until subjectId
     * is set. isMQ is "1" only for subjects TikuQuesHelper supports, otherwise "0".
     */
    var subjectId: String = UserInfo.getSubjectId()
        set(value) {
            field = value
            var isSubjectId = "0"
            if (TikuQuesHelper.isSubjectSupported(field)) {
                isSubjectId = "1"
            }
            loadUrl("file:///android_asset/keyboard/index.html?isMQ=$isSubjectId")
        }

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(JsBridge(), "Android")
        this.isHorizontalScrollBarEnabled = false//水平不显示
        this.isVerticalScrollBarEnabled = false //垂直不显示
    }

    /**
     * 总数据
     */
    private var answerBean: AnswerBean? = null

    /**
     * 判断页面是否已经加载完成
     */
    private var isInit = false

    private var isApp = ""

    private inner class JsBridge {

        /**
         * Methods marked JavascriptInterface run off the main thread, so each one posts its work
         * here before touching the view or its listener.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun callHtmlData(ext: String?) {
            mainHandler.post {
                isInit = true
                reLoadWebView(answerBean)
                showInput()
            }
        }

        @JavascriptInterface
        fun setAnswer(html: String?) {
            mainHandler.post {
                // Null or empty payloads are dropped; anything else is parsed as an AnswerBean.
                if (!TextUtils.isEmpty(html)) {
                    onAnswerSetListener?.onAnswerSet(GsonUtil.fromJson(html, AnswerBean::class.java))
                }
            }
        }
    }

    private fun showInput() {
        SupportHelper.showSoftInput(this@FillEvaSetAnswerWebView)
    }

    fun interface AnswerSetListener {
        /**
         * 设置答案
         */
        fun onAnswerSet(answerBean: AnswerBean?)
    }

    var onAnswerSetListener: AnswerSetListener? = null


    /**
     * 重新加载页面
     */
    fun reLoadWebView(answerBean: AnswerBean?) {
        // The bean is stored before any check so callHtmlData can replay it once the page is
        // ready; with no detailAnswer nothing is sent.
        this.answerBean = answerBean
        if (answerBean?.detailAnswer == null) {
            return
        }
        if (isInit) {
            val optionString = String.format("javascript:loadOption(%s)", GsonUtil.toJson(answerBean))
            evaluateJavascript(optionString, null)
            LogUtils.log(TAG, optionString)
        }

    }

    /**
     * 按下时间
     */
    private var startClickTime = 0L

    fun setCanClick(canClick: Boolean) {
        // Each call replaces the touch listener. Returning canClick as true consumes the touch so
        // the page never sees it, yet a press shorter than 200 ms, e.g. down at 1000 and up at
        // 1150, still triggers performClick.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startClickTime = Calendar.getInstance().timeInMillis
                MotionEvent.ACTION_UP -> if (Calendar.getInstance().timeInMillis - startClickTime < MAX_CLICK_DURATION) {
                    //如果按下到抬起时间<200毫秒则触发点击事件
                    performClick()
                }
            }
            canClick
        }
    }

    companion object {
        private const val MAX_CLICK_DURATION = 200
        private val TAG = FillEvaSetAnswerWebView::class.java.simpleName

    }
}
