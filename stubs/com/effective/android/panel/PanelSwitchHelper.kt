// Stands in for PanelSwitchHelper's PanelSwitchHelper and its Builder: finds the
// fragment's PanelContainer and PanelViews, opens a panel when its trigger view is tapped (and closes it on a
// second tap, or for the keyboard when the input is tapped), hides the soft keyboard while a panel is open, and
// tells the panel change listeners (onKeyboard, onPanel, onNone). resetState() closes the panel;
// hookSystemBackByPanelSwitcher() closes it for the back key and says whether it did.
package com.effective.android.panel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(
    private val fragment: Fragment,
    private val listeners: List<PanelChangeListener>
) {
    private var container: PanelContainer? = null
    private var input: EditText? = null
    private val panels = mutableListOf<PanelView>()
    private var shown: PanelView? = null

    /** Collects the panel change callbacks: keyboard shown, panel shown, nothing shown. */
    class PanelChangeListener {
        internal var onKeyboard: (() -> Unit)? = null
        internal var onPanel: ((PanelView?) -> Unit)? = null
        internal var onNone: (() -> Unit)? = null

        fun onKeyboard(onKeyboard: () -> Unit) {
            this.onKeyboard = onKeyboard
        }

        fun onPanel(onPanel: (PanelView?) -> Unit) {
            this.onPanel = onPanel
        }

        fun onNone(onNone: () -> Unit) {
            this.onNone = onNone
        }
    }

    /** Says how far the content scrolls when a panel opens: the distance and the id of the view that scrolls. */
    class ContentScrollMeasurer {
        internal var distance: ((Int) -> Int)? = null
        internal var viewId: (() -> Int)? = null

        fun getScrollDistance(distance: (Int) -> Int) {
            this.distance = distance
        }

        fun getScrollViewId(viewId: () -> Int) {
            this.viewId = viewId
        }
    }

    class Builder(private val fragment: Fragment) {
        private val listeners = mutableListOf<PanelChangeListener>()
        private val measurers = mutableListOf<ContentScrollMeasurer>()
        private var logTrack = false
        private var contentScrollOutsideEnable = true

        fun logTrack(logTrack: Boolean) = apply { this.logTrack = logTrack }

        fun addPanelChangeListener(block: PanelChangeListener.() -> Unit) = apply {
            listeners.add(PanelChangeListener().apply(block))
        }

        fun addContentScrollMeasurer(block: ContentScrollMeasurer.() -> Unit) = apply {
            measurers.add(ContentScrollMeasurer().apply(block))
        }

        fun contentScrollOutsideEnable(enable: Boolean) = apply { contentScrollOutsideEnable = enable }

        fun build(): PanelSwitchHelper = PanelSwitchHelper(fragment, listeners).also { helper ->
            val root = fragment.view
            if (root != null) helper.bind(root) else fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                fragment.view?.let { helper.bind(it) }
            }
        }
    }

    private fun bind(root: View) {
        if (container != null) return
        collect(root)
        container?.visibility = View.GONE
        for (panel in panels) {
            val trigger = if (panel.triggerViewId != View.NO_ID) root.findViewById<View>(panel.triggerViewId) else null
            trigger?.setOnClickListener { if (shown === panel) resetState() else show(panel) }
        }
        input?.setOnClickListener { keyboard() }
        input?.setOnFocusChangeListener { _, focused -> if (focused) keyboard() }
    }

    private fun collect(view: View) {
        if (view is PanelContainer && container == null) container = view
        if (view is PanelView) panels.add(view)
        if (view is EditText && input == null) input = view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }

    private fun show(panel: PanelView) {
        val root = fragment.view ?: return
        val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(root.windowToken, 0)
        for (p in panels) p.visibility = if (p === panel) View.VISIBLE else View.GONE
        container?.visibility = View.VISIBLE
        shown = panel
        listeners.forEach { it.onPanel?.invoke(panel) }
    }

    /** The input was tapped: the keyboard takes the open panel's place. */
    private fun keyboard() {
        if (shown == null) return
        container?.visibility = View.GONE
        shown = null
        listeners.forEach { it.onKeyboard?.invoke() }
    }

    /** Closes the open panel, if any. */
    fun resetState() {
        if (shown == null) return
        container?.visibility = View.GONE
        shown = null
        listeners.forEach { it.onNone?.invoke() }
    }

    /** For the back key: closes the open panel and returns true, or returns false when none is open. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (shown == null) return false
        resetState()
        return true
    }
}
