package com.brasavia.pptAssistant.homework.view

import android.view.ViewGroup
import com.drabelia.mkbase.utils.AppUtils
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * WebView 复用池管理类
 * 用于管理可复用的 WebView 对象，避免频繁创建和销毁
 */
object WebViewPool {
    /**
     * 空闲的 WebView 队列
     */
    private val idleViews = LinkedList<WeakReference<TiKuWebView>>()

    /**
     * 备用的 WebView 队列
     */
    private val spareViews = LinkedList<WeakReference<TiKuWebView>>()

    /**
     * 使用中的 WebView 队列
     */
    private val inUseViews = LinkedList<WeakReference<TiKuWebView>>()

    /**
     * 回收 WebView
     * @param view 需要回收的 WebView
     */
    private fun recycle(view: TiKuWebView?) {
        if (view == null) {
            return
        }
        if (view.parent == null) {
            // Only detached views are pooled: up to 5 idle, then up to 5 spare; any further view
            // is dropped.
            if (idleViews.size < 5) {
                idleViews.addLast(WeakReference(view))
            } else if (spareViews.size < 5) {
                spareViews.addLast(WeakReference(view))
            }
        }
    }

    /**
     * 重置 WebView
     * @param view 需要重置的 WebView
     */
    private fun resetView(view: TiKuWebView?) {
        if (view == null) {
            return
        }
        view.pauseAudio()
        view.clearQuestion()
        view.tag = ""
        val parent = view.parent ?: return
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * 查找 ViewGroup 的子视图
     * @param parent 父视图组
     * @return 找到的 WebView，如果没找到则返回 null
     */
    private fun findChildView(parent: ViewGroup?): TiKuWebView? {
        // Only the first child is checked; a container whose first child is another view is
        // cleared and refilled.
        return parent?.getChildAt(0) as? TiKuWebView
    }

    /**
     * 获取可用的 WebView
     * @param parent 容器视图组
     * @param tag 标签
     * @param isQuestionHtml 是否是试题 HTML
     * @return 可用的 WebView
     */
    fun obtain(parent: ViewGroup, tag: String, isQuestionHtml: Boolean = false): TiKuWebView {
        // A container already holding a TiKuWebView gets it back with the new tag; it is not
        // added to the in-use list again.
        val containerChildView = findChildView(parent)
        if (containerChildView != null) {
            containerChildView.tag = tag
            return containerChildView // 如果容器中已经存在 WebView，直接返回
        }
        // Question HTML draws from the idle queue, other content from the spare queue; an entry
        // whose view was already collected yields null.
        val view = if (isQuestionHtml) {
            if (idleViews.isNotEmpty()) {
                idleViews.removeFirst().get()
            } else null
        } else {
            if (spareViews.isNotEmpty()) {
                spareViews.removeFirst().get()
            } else null
        }
        // The new view is built on the application context, not on the container's activity.
        val finalView = view ?: TiKuWebView(AppUtils.getApp())
        finalView.tag = tag
        inUseViews.addLast(WeakReference(finalView))
        parent.removeAllViews()  // 清空容器
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        parent.addView(finalView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))  // 添加 WebView 到容器
        return finalView
    }

    /**
     * 释放所有 WebView
     */
    fun releaseAll() {
        idleViews.forEach {
            resetView(it.get()) // 重置所有空闲的 WebView
        }
        spareViews.forEach {
            resetView(it.get()) // 重置所有备用的 WebView
        }
        inUseViews.forEach {
            resetView(it.get()) // 重置所有使用中的 WebView
        }
        idleViews.clear()
        spareViews.clear()
        inUseViews.clear()
    }

    /**
     * 通过标签释放 WebView
     * @param tag 标签
     */
    fun release(tag: String) = releaseByTag(tag)

    fun releaseByTag(tag: String) {
        val iterator = inUseViews.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next()

            if (view.get()?.tag == tag) {
                // Reset must run before recycle(): it detaches the view, and recycle() skips views
                // that still have a parent.
                resetView(view.get()) // 重置指定标签的 WebView
                iterator.remove()
                recycle(view.get()) // 回收指定标签的 WebView
            }
        }
    }

    /**
     * 预填充 WebView 对象
     * @param isQuestionHtml 是否是试题 HTML
     */
    fun prefill(isQuestionHtml: Boolean = true) {
        // Five idle views are added only for question HTML; five spare views are always added,
        // without checking queue sizes.
        if (isQuestionHtml) {
            repeat(5) {
                idleViews.add(WeakReference(TiKuWebView(AppUtils.getApp()))) // 预填充空闲的 WebView
            }
        }
        repeat(5) {
            spareViews.add(WeakReference(TiKuWebView(AppUtils.getApp()))) // 预填充备用的 WebView
        }
    }
}
