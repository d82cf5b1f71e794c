/*
 * Binds recording pages of four item types: a drawing board, an image page, a web question page or
 * a fixed-size image page, each wired to the shared pen bar and long-click listener. convert
 * rebinds a recycled holder after first pausing audio on the previously bound web page, and
 * records the newly bound view in touchRef. Fixed-size image pages and web pages are also indexed
 * by page uuid through soft references, so touchViewAt and webTouchViewAt can reach them by
 * adapter position. Payload updates rotate, undo or clear a page without a full rebind.
 */
package com.brasavia.pptAssistant.microlesson.record.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.common.view.graffiti2.protocol.IPaint
import com.brasavia.common.view.graffiti2.protocol.ITouch
import com.brasavia.common.view.graffiti2.protocol.OnViewLongClickListener
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
import com.brasavia.pptAssistant.widget.graffiti2.WebTouchView
import ink.mode.ReaderModeProvider
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class MicroRecordAdapter constructor(
    private var penBar: ReaderModeProvider,
    private var longClickListener: OnViewLongClickListener
) : BaseMultiItemQuickAdapter<PageModel, BaseViewHolder>(null) {

    /**
     * Types 1 and 3 share one layout and differ only in how convert configures the view.
     */
    init {
        // 0: drawing board, 1: image page, 2: web question, 3: image page with fixed page size
        addItemType(0, LayoutIds.item_micro_record_draw)
        addItemType(1, LayoutIds.item_micro_record_touch)
        addItemType(2, LayoutIds.item_micro_record_web_touch)
        addItemType(3, LayoutIds.item_micro_record_touch)
    }

    /**
     * Weak reference to the view bound by the latest convert call, which is not necessarily the
     * one on screen; stopWebTouch reads it.
     */
    private var touchRef: WeakReference<ITouch>? = null

    /**
     * Keyed by page uuid and filled only for type 3 pages; soft references let the views be
     * collected, after which lookups return null.
     */
    private val touchViews = HashMap<String, SoftReference<TouchView>>()

    /**
     * Same as touchViews, but for type 2 web question pages.
     */
    private val webTouchViews = HashMap<String, SoftReference<WebTouchView>>()

    /**
     * Null when findTouch finds no view for the item type.
     */
    private fun findPaint(holder: BaseViewHolder, item: PageModel): IPaint? {
        val touch = findTouch(holder, item)
        return touch?.paintView
    }

    /**
     * Resolves the interactive view in a holder by item type; types 1 and 3 use the same view id,
     * and any other type gives null.
     */
    private fun findTouch(holder: BaseViewHolder, item: PageModel): ITouch? {
        return when (item.itemType) {
            0 -> {
                val view: MatrixView = holder.getView(ViewIds.mMatrixView)
                view
            }
            1 -> {
                val touchView: TouchView = holder.getView(ViewIds.mTouchView)
                touchView
            }
            2 -> {
                val webTouchView: WebTouchView = holder.getView(ViewIds.mWebTouchView)
                webTouchView
            }
            3 -> {
                val touchView: TouchView = holder.getView(ViewIds.mTouchView)
                touchView
            }
            else -> null
        }
    }

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        // Runs before rebinding so a web page's audio is paused before touchRef moves to the new
        // view, e.g. when a type 2 holder is recycled for another page.
        stopWebTouch()
        when (item.itemType) {
            0 -> {
                val view: MatrixView = helper.getView(ViewIds.mMatrixView)
                view.setPageModel(item)
                view.setOnLongClickListener(longClickListener)
                view.paintView.setPenToolBar(penBar)
                view.invalidate()
                touchRef = WeakReference(view)
            }
            1 -> {
                val touchView: TouchView = helper.getView(ViewIds.mTouchView)
                touchView.reset()
                touchView.setModel(item)
                touchView.setImage(
                    item.pagePicPath, "", item.rotate, true
                )
                touchView.paintView.bindPenBarView(penBar)
                touchView.invalidate()
                touchRef = WeakReference(touchView)
            }
            2 -> {
                val webTouchView: WebTouchView = helper.getView(ViewIds.mWebTouchView)
                webTouchView.setModel(item)
                webTouchView.setQuestion(item.questionInfo)
                webTouchView.paintView.bindPenBarView(penBar)
                webTouchView.paintView.showAllPoint = true
                webTouchView.invalidate()
                touchRef = WeakReference(webTouchView)
                // A recycled view may still be mapped under the uuid of the page it showed before;
                // dropping that entry keeps each view under one uuid only, so webTouchViewAt for
                // the old page returns null instead of the wrong view.
                webTouchViews.values.removeAll { it.get() === webTouchView }
                webTouchViews[item.uuid] = SoftReference(helper.getView(ViewIds.mWebTouchView))
            }
            3 -> {
                val touchView: TouchView = helper.getView(ViewIds.mTouchView)
                touchView.reset()
                touchView.setResize(false)
                touchView.setModel(item)
                touchView.setImage(item.pagePicPath, "", item.rotate, true)
                // Unlike type 1, this page takes its size from the model.
                touchView.setPageSize(item.pageSize.width, item.pageSize.height)
                touchView.paintView.bindPenBarView(penBar)
                touchView.paintView.showAllPoint = true
                touchView.invalidate()
                touchRef = WeakReference(touchView)
                // Same cleanup as for web pages: this view is unmapped from any uuid it was bound
                // to before.
                touchViews.values.removeAll { it.get() === touchView }
                touchViews[item.uuid] = SoftReference(helper.getView(ViewIds.mTouchView))
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PageModel, payloads: List<Any>) {
        // Only the first payload is read; an empty list or an unknown payload does nothing, and
        // rotation applies only when the resolved view is a TouchView.
        when (payloads.firstOrNull()) {
            "MSG_ROTATE" -> findTouch(helper, item)
                ?.let { if (it is TouchView) it.setRotate(item.rotate) }
            "MSG_UNDO" -> findPaint(helper, item)?.undo()
            "MSG_CLEAR" -> findPaint(helper, item)?.clearCanvas()
        }
    }

    /**
     * Index must be within data; gives null for pages not of type 3, pages never bound, views
     * already collected, or views since rebound to another page.
     */
    fun touchViewAt(index: Int): TouchView? {
        return touchViews[data[index].uuid]?.get()
    }

    fun webTouchViewAt(index: Int): WebTouchView? {
        return webTouchViews[data[index].uuid]?.get()
    }

    /**
     * Has an effect only when the last bound view was a WebTouchView that has not been collected.
     */
    fun stopWebTouch() {
        (touchRef?.get() as? WebTouchView)?.pauseAudio()
    }

    companion object
}
