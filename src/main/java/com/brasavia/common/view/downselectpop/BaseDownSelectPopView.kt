/*
 * A text view that works as a dropdown selector. Clicking it opens a popup list under it, and
 * picking a row copies that row's label into the view and calls the item listener. Items come from
 * the subclass's suspend loadBeanList, run through launchWithCatch in a lifecycle scope. The load
 * runs once at construction and again on each open, but it is skipped while a non-empty list is
 * cached. The arrow drawable turns 180 degrees when the popup shows, and PopViewDismissListener
 * turns it back. Rows are marked as selected by comparing their label text with the view's current
 * text.
 */
package com.brasavia.common.view.downselectpop

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.resource.DimenIds
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.MaxHeightRecyclerView
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import razerdp.basepopup.BasePopupWindow

abstract class BaseDownSelectPopView<T>
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SuperTextView(context, attrs, defStyleAttr) {
    /**
     * Stays null until the first load. A non-empty list is never reloaded, while an empty one is
     * fetched again on the next open.
     */
    private var items: List<T>? = null

    /**
     * init reads this, so the scope is fixed during construction, before the view has a parent. It
     * falls back to context.lifecycleScopeOf() unless the view itself carries a lifecycle owner.
     */
    private val rxLifeScopeLazy = lazy {
        findViewTreeLifecycleOwner()?.lifecycleScope ?: context.lifecycleScopeOf()
    }

    private val rxLifeScope
        get() = rxLifeScopeLazy.value

    /**
     * Built lazily on the first click. The before-show callback turns the arrow, and the dismiss
     * listener restores it.
     */
    private val popViewLazy = lazy {
        PopView(context).apply {
            setOnBeforeShowCallback { _, _, _ ->
                this@BaseDownSelectPopView.setDrawableRotate(180f)
                true
            }
            setOnDismissListener(PopViewDismissListener(this@BaseDownSelectPopView))
        }
    }

    protected val popView
        get() = popViewLazy.value

    init {
        applyStyle()
        setOnClickListener {
            popView.showPopupWindow(this)
        }
        launchWithCatch(rxLifeScope, {
            // The placeholder stays if loading fails or the selected index is out of range.
            text = "未知"
            checkAndGetBeanList()
        })
    }

    private fun applyStyle() {
        setMaxLines(1)
        gravity = Gravity.CENTER
        setPadding(
            dimenPx(DimenIds.dp_9),
            paddingTop,
            dimenPx(DimenIds.dp_34),
            paddingBottom
        )
        setSolid(colorOf("#ffffff"))
        setCorner(dimenPx(DimenIds.dp_2))
        setDrawable(DrawableIds.common_down_gray)
        setShowState(true)
        setDrawableWidth(dimenPx(DimenIds.dp_12))
        setDrawableHeight(dimenPx(DimenIds.dp_7))
        setStateDrawableMode(SuperTextView.DrawableMode.RIGHT)
        setDrawablePaddingLeft(dimenPx(DimenIds.dp_m_10))
    }

    private suspend fun checkAndGetBeanList() {
        if (!items.isNullOrEmpty()) {
            return
        }
        items = loadBeanList()
        // getOrNull turns a negative or too-large index into no text change.
        val selectedPosition = getSelectedIndex(items)
        items?.getOrNull(selectedPosition)?.let {
            text = getItemText(it)
        }
    }

    /**
     * Defaults to the first item. Subclasses can override it to point at a preselected entry.
     */
    open fun getSelectedIndex(items: List<T>?): Int = 0

    /**
     * These hooks let subclasses style a row as selected or unselected after its text is set.
     */
    open fun onUnselectedItemBound(textView: SuperTextView) = Unit
    open fun onSelectedItemBound(textView: SuperTextView) = Unit

    abstract fun getItemText(item: T): String

    abstract suspend fun loadBeanList(): List<T>

    private var itemClickListener: ((T) -> Unit)? = null

    fun setOnItemClickListener(listener: (T) -> Unit) {
        itemClickListener = listener
    }

    inner class PopAdapter : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.item_down_select_popup) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(ResourceIds.popup_tv, item)
            helper.getView<SuperTextView>(ResourceIds.popup_tv).apply {
                // Matching is by label text, so every row whose label equals the current text is
                // styled as selected.
                if (this@BaseDownSelectPopView.text.toString() == item) {
                    onSelectedItemBound(this)
                } else {
                    onUnselectedItemBound(this)
                }
            }
        }
    }

    inner class PopView(context: Context) : BasePopupWindow(context) {
        private val adapter = PopAdapter()
        private val recyclerView: MaxHeightRecyclerView = findViewById(ResourceIds.popup_lv) as MaxHeightRecyclerView

        init {
            // The row position indexes items directly because the adapter data is items mapped to
            // labels in the same order.
            adapter.setOnItemClickListener { _, _, position ->
                dismiss()
                items?.getOrNull(position)?.let { item ->
                    this@BaseDownSelectPopView.text = getItemText(item)
                    // Rebinds the rows so the selected styling follows the new text.
                    adapter.notifyDataSetChanged()
                    itemClickListener?.invoke(item)
                }
            }
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // The list height is capped at 60% of ScreenConfig.shortSide, and longer lists scroll.
            recyclerView.setMaxHeight((ScreenConfig.shortSide * 0.6).toInt())
            recyclerView.adapter = adapter
            setAlignBackground(true)
            setBackgroundColor(855638016)
            setOffsetY(dimenPx(DimenIds.dp_2))
        }

        override fun onCreateContentView(): View = createPopupById(LayoutIds.layout_down_select_popup)

        override fun showPopupWindow(target: View?) {
            // The popup is shown before the load finishes, so its rows fill in only once the
            // coroutine replaces the adapter data.
            super.showPopupWindow(target)
            launchWithCatch(rxLifeScope, {
                checkAndGetBeanList()
                adapter.replaceData(ArrayList(items?.map { getItemText(it) }))
            })
        }
    }
}
