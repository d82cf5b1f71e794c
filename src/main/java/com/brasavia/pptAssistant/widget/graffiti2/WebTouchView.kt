/*
 * Draws freehand strokes over question content rendered in a web view. A transparent frame holding
 * a PaintView sits on top of the web view. The web view's touch events are passed to the paint
 * view, with coordinates shifted by the frame's translation. Scroll callbacks move the frame by
 * the negative scroll offset so strokes stay on the content, and size callbacks resize the paint
 * view to the reported size. realWidth, realTop and realScreenHeight are first filled from the
 * parent's padded size after layout, then updated by these callbacks. setModel and setQuestion
 * supply the page model and the question to render.
 */
package com.brasavia.pptAssistant.widget.graffiti2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.PaintView
import com.brasavia.common.view.graffiti2.protocol.ITouch
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class WebTouchView : RelativeLayout, ITouch {
    private lateinit var webView: TiKuWebView
    private lateinit var scrollLayout: FrameLayout
    private lateinit var paintView: PaintView
    var realWidth = 0
    var realTop = 0
    var realScreenHeight = 0
    private var pageModel: PageModel? = null
    /**
     * The first read happens inside initViews during construction; when no lifecycle owner is
     * found through the view tree, the context-based scope is used.
     */
    private val rxLifeScope: CoroutineScope by lazy {
        findViewTreeLifecycleOwner()?.lifecycleScope ?: lifecycleScopeOf(context)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Returns the parent's content size, waiting for the next layout pass if it is not measured yet.
     */
    private suspend fun awaitParentPropertyAfterNextLayout(): IntArray = suspendCancellableCoroutine { continuation ->
        val parentProperty = readParentProperty()
        // A zero in either dimension means the parent has not been measured yet. When both are
        // set, resume at once and return, so no listener is registered.
        if (parentProperty[0] != 0 && parentProperty[1] != 0) {
            continuation.resume(parentProperty)
            return@suspendCancellableCoroutine
        }

        val listener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself before resuming, so it fires at most once; resuming
                // a continuation twice would throw.
                removeOnLayoutChangeListener(this)
                continuation.resume(readParentProperty())
            }
        }
        // Cancellation removes the pending listener, so a later layout cannot resume a cancelled
        // continuation.
        continuation.invokeOnCancellation {
            removeOnLayoutChangeListener(listener)
        }
        addOnLayoutChangeListener(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        clipChildren = false
        webView = TiKuWebView(context).apply {
            isHorizontalScrollBarEnabled = true
            isVerticalScrollBarEnabled = true
            setOnTouchListener { v, event -> handleTouch(v, event) }
            setScrollChangeListener { x, y, oldx, oldy -> handleScrollChange(x, y, oldx, oldy) }
            setSizeChangeListener { width, height -> handleSizeChange(width, height) }
        }
        // These values are only a starting point; handleSizeChange overwrites realWidth and
        // realScreenHeight whenever the web view reports a new size.
        rxLifeScope.launchWithCatch({
            val parentProperty = awaitParentPropertyAfterNextLayout()
            realWidth = parentProperty[0]
            realScreenHeight = parentProperty[1]
        })
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        scrollLayout = FrameLayout(context).apply {
            clipChildren = false
        }
        // The frame is added after the web view, so it is drawn above it and the strokes appear
        // over the page.
        addView(scrollLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        paintView = PaintView(context)
        scrollLayout.addView(paintView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Parent's width and height without padding; zeros while there is no parent.
     */
    private fun readParentProperty(): IntArray {
        val parentProperty = IntArray(2)
        (parent as ViewGroup?)?.let {
            parentProperty[0] = it.width - it.paddingLeft - it.paddingRight
            parentProperty[1] = it.height - it.paddingTop - it.paddingBottom
        }
        return parentProperty
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // Masking with 0xff drops the pointer-index bits. Subtracting the negative translation
        // maps the touch into content coordinates: with the page scrolled 300 px, translationY is
        // -300, so a touch at y=100 is drawn at y=400.
        paintView.setPaintPath(event.action and 0xff, event.x - scrollLayout.translationX, event.y - scrollLayout.translationY)

        // Consuming single-finger moves keeps the web view from scrolling while drawing. Every
        // other event goes to this layout's own onTouchEvent, and when that returns false the web
        // view handles the event, so multi-finger moves still reach the page.
        if (event.action == MotionEvent.ACTION_MOVE && event.pointerCount == 1) {
            return true
        }

        return super.onTouchEvent(event)
    }

    private fun handleScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The frame moves opposite to the scroll, so existing strokes follow the content; realTop
        // records the vertical scroll offset.
        scrollLayout.translationX = -scrollX.toFloat()
        scrollLayout.translationY = -scrollY.toFloat()
        realTop = scrollY
    }


    private fun handleSizeChange(width: Int, height: Int) {
        paintView.layoutParams.run {
            val params = this
            params.width = width
            params.height = height
            realWidth = width
            // The height comes from this container, not from the reported height the paint view is
            // given.
            realScreenHeight = this@WebTouchView.height
            paintView.layoutParams = params
        }
    }

    fun pauseAudio() {
        webView.pauseAudio()
    }

    fun setModel(model: PageModel) {
        pageModel = model
        paintView.setPageModel(model)
    }

    fun setQuestion(question: Pair<String, String>?) {
        question ?: return
        // The first element selects the model type: "103" and "108" have their own models, and any
        // other code is parsed as TiKuQuesModel. If parsing yields null, the method returns and
        // nothing is loaded.
        when (question.first) {
            "103" -> {
                val jyQues = GsonUtil.fromJson(question.second, JYTiKuQuesModel::class.java) ?: return
                webView.loadJYQuestion(jyQues.createWebObject())
            }
            "108" -> {
                val model = GsonUtil.fromJson(question.second, SubjectQuesModel::class.java) ?: return
                webView.loadSubjectQuestion(model.createHtmlModelStr(true))
            }
            else -> {
                val model = GsonUtil.fromJson(question.second, TiKuQuesModel::class.java) ?: return
                // The HTML is escaped by escapeForScript before it is handed to the web view.
                webView.loadQuesHtml(TikuQuesHelper.instance.escapeForScript(model.html), model.tikuQuesTagIds, true, model.isSchool())
            }
        }
    }

    /**
     * Gives ITouch callers the overlay paint view that receives the forwarded strokes.
     */
    override fun getPaintView(): PaintView = paintView
}
