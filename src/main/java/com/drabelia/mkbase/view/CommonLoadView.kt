/*
 * Shows a full-screen loading overlay on top of the foremost activity's content area and keeps
 * weak references to every overlay it adds, so they can later be closed by tag or all at once.
 * show() inflates the view, tags it with the hash code of the content container, adds it to that
 * container and records it in the shared list. dismissByTag and dismissAll walk that list and call
 * dismiss on each view still alive, which detaches it from its parent. While shown, the overlay
 * takes every touch, so the content underneath cannot be tapped.
 */
package com.drabelia.mkbase.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.ActivityHolder
import java.lang.ref.WeakReference
import app.res3.LayoutIds
import com.brasavia.pptAssistant.R.string as StringResources
import app.res3.ViewIds

/**
 * 通用加载视图
 *
 */
@SuppressLint("ClickableViewAccessibility")
class CommonLoadView(
    context: Context,
    tipString: String?,
    tipColor: Int,
    callback: CommonLoadViewCallback?,
) : LinearLayout(context) {

    interface CommonLoadViewCallback

    private var popupView: BasePopupView? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_common_load_view, this)
        val tipTextView = findViewById<TextView>(ViewIds.loading_text)

        // A null or empty tip hides the text line entirely, so tipColor only takes effect when
        // there is text to show.
        if (TextUtils.isEmpty(tipString)) {
            tipTextView.visibility = GONE
        } else {
            tipTextView.visibility = VISIBLE
            tipTextView.text = tipString
            tipTextView.setTextColor(tipColor)
        }
        val tipTextView2 = findViewById<TextView>(ViewIds.loading_text_tip)
        tipTextView2.visibility = GONE

        setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
    }

    // 拦截触摸事件
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returning true marks down, move and up events alike as handled, so views beneath the
        // overlay receive none of them.
        return true
    }

    fun dismiss() {
        // The null-checked call skips the popup when none is attached; the view then removes
        // itself from whatever parent holds it, and a view without a parent is left as it is.
        popupView?.dismiss()
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        /**
         * show() uses this when no tipColor is passed; changing it affects only later calls, and
         * overlays already shown keep their colour.
         */
        @ColorInt
        private var defaultTipColor: Int = ResourceExt.parseColor("#00CAAF")

        /**
         * Weak references keep this list from holding views of destroyed activities alive; an
         * entry whose view was collected yields null and is skipped.
         */
        private val instances = mutableListOf<WeakReference<CommonLoadView>>()

        /***
         * 设置全局默认颜色
         * @param color 颜色
         */
        fun setDefaultColor(@ColorInt color: Int) {
            defaultTipColor = color
        }

        /***
         * 根据tag关闭加载视图
         * @param tag 目标加载视图的tag
         */
        fun dismissByTag(tag: Any) {
            // show() sets each tag to the content container's hash code, so passing that hash
            // closes every overlay on that screen; matching entries stay in the list after they
            // are dismissed.
            val toRemove = instances.iterator()
            while (toRemove.hasNext()) {
                val reference = toRemove.next()
                if (reference.get()?.tag == tag) {
                    reference.get()?.dismiss()
                }
            }
        }

        /***
         * 关闭所有CommonLoadView
         */
        @JvmStatic
        fun dismissAll() {
            instances.forEach {
                it.get()?.dismiss()
            }
            // Clearing after the loop drops every reference, including those whose views were
            // already collected.
            instances.clear()
        }

        /** Closes every loading view, as dismissAll. */
        fun dismiss() = dismissAll()

        /**
         * 以默认颜色显示CommonLoadView
         * @param tipString 提示文字
         */
        @JvmStatic
        fun showLoading(tipString: String): CommonLoadView? {
            return show(tipString)
        }

        /**
         * 显示CommonLoadView
         * @param tipString 提示文字
         */
        fun show(
            tipString: String = ResourceExt.getString(StringResources.loadViewTipString),
            @ColorInt tipColor: Int = defaultTipColor,
            callback: CommonLoadViewCallback? = null
        ): CommonLoadView? {
            // Nothing is shown and null is returned when there is no top activity, when it is
            // finishing or destroyed, or when it has no content container.
            val activity = ActivityHolder.getTopActivity() ?: return null
            if (activity.isDestroyed || activity.isFinishing) return null
            val decorView =
                activity.window?.findViewById<ViewGroup>(android.R.id.content) ?: return null
            val loadingView = CommonLoadView(activity, tipString, tipColor, callback)
            // Two show() calls on the same activity get the same tag, so one dismissByTag call
            // with that hash closes both.
            loadingView.tag = decorView.hashCode()
            // Added as the last child, so it is drawn above the container's existing children.
            decorView.addView(loadingView)
            instances.add(WeakReference(loadingView))
            return loadingView
        }
    }
}
