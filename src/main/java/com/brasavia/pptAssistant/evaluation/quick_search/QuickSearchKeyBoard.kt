/*
 * Letter keyboard view that builds a query of distinct letters and slides in and out. Tapping a
 * letter appends it to selectedChars and disables it in the adapter, and tapping the last key
 * removes the newest letter and re-enables it. After each change the shown text is rebuilt and
 * passed to onKeyBoardClick. refreshOrientation rebuilds the grid layout, decoration, key order
 * and hidden offset for the current orientation, and KeyboardAnimator drives showing and hiding.
 */
package com.brasavia.pptAssistant.evaluation.quick_search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.drabelia.mkbase.ext.dimenPx
import res.R
import java.util.LinkedList

/**
 * 快速搜索键盘
 */
class QuickSearchKeyBoard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var recyclerView: RecyclerView? = null
    private var contentView: TextView? = null
    private var backView: TextView? = null
    private var adapter: QuickSearchKeyBoardAdapter? = null
    private var keyBoardAnimator: KeyboardAnimator? = null
    /**
     * Letters are kept in tap order, so the delete key always undoes the newest one.
     */
    private val selectedChars = LinkedList<Char?>()
    /**
     * Measured height of this view. A translationY equal to it means the keyboard is fully hidden.
     */
    private var hiddenOffset = 0

    var onKeyBoardClick: OnKeyBoardClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_search_keyboard, this)
        setBackgroundColor(Color.WHITE)
        recyclerView = findViewById(R.id.rv_keyboard)
        contentView = findViewById(R.id.tv_content)
        backView = findViewById(R.id.tv_back)
        backView?.setOnClickListener(this)
        adapter = QuickSearchKeyBoardAdapter(getChar())
        recyclerView?.adapter = adapter
        refreshOrientation()
        // The animator is created after refreshOrientation, so it measures the view with the
        // recycler height already applied.
        keyBoardAnimator = KeyboardAnimator(this)

        adapter!!.setOnItemClickListener { _, _, position ->
            if (position == adapter!!.data.size - 1) {
                if (selectedChars.size < 1) {
                    return@setOnItemClickListener
                }
                val char = selectedChars.last
                adapter!!.enableChars(char)
                selectedChars.removeLast()
            } else {
                selectedChars.add(adapter!!.getItem(position))
                adapter!!.disableChars(adapter!!.getItem(position))
            }
            updateContent()
        }
        // The keyboard starts off-screen, pushed down by its measured height.
        translationY = hiddenOffset.toFloat()
    }

    private fun updateContent() {
        val sb = StringBuilder()
        for (char in selectedChars) {
            sb.append(char)
        }
        contentView!!.text = sb.toString()
        onKeyBoardClick?.onContentChanged(sb.toString())
    }

    /**
     * 清空输入
     */
    fun clearInput() {
        selectedChars.clear()
        updateContent()
    }

    fun isShowing(): Boolean {
        // A zero hiddenOffset, meaning no height was measured, is always reported as hidden.
        return translationY < hiddenOffset && hiddenOffset != 0
    }

    fun refreshOrientation() {
        val isPortrait = ScreenConfig.isPortrait
        // 27 keys fill 28 span cells, because the final key spans two.
        val keyCount = 28F
        val spanCount = if (isPortrait) COUNT_PORTRAIT else COUNT_LANDSCAPE
        recyclerView!!.layoutParams.height =
            if (isPortrait) R.dimen.dp_210.dimenPx() else R.dimen.dp_110.dimenPx()
        hiddenOffset = DeviceUtils.measureHeight(this)
        // An existing manager is reused with only its spanCount changed; the span lookup is
        // installed once, at creation.
        val layoutManager: GridLayoutManager = if (recyclerView!!.layoutManager == null) {
            GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions above 25 take two spans, and only position 26, the final key,
                        // falls there.
                        return if (position > keyCount - 3) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
        } else {
            (recyclerView!!.layoutManager as GridLayoutManager).apply { this.spanCount = spanCount }
        }
        recyclerView!!.layoutManager = layoutManager
        // Earlier decorations are dropped so that repeated calls do not stack spacing.
        if (recyclerView!!.itemDecorationCount > 0) {
            repeat(recyclerView!!.itemDecorationCount){
                recyclerView!!.removeItemDecorationAt(it)
            }
        }
        recyclerView!!.addItemDecoration(
            KeyBoardItemDecoration(
                spanCount,
                (keyCount / spanCount).toInt(),
                R.dimen.dp_40.dimenPx()
            )
        )
        // Key order depends on orientation, so the keys are reloaded every time.
        adapter!!.replaceData(getChar())
    }

    fun updateAdapterChars(chars:List<Char>){
        adapter!!.setEnabledChars(chars)
    }


    fun animateVisibility(show: Boolean) {
        if(show){
            // Clearing first also reports an empty string to onContentChanged before the animation
            // starts.
            clearInput()
        }
        keyBoardAnimator?.animate(show)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> {
                onKeyBoardClick?.onBackClick()
            }
        }
    }

    /**
     * The listener is called on every animation frame with the progress value, not only when the
     * animation ends.
     */
    fun setOnAnimationEndListener(listener:KeyboardAnimator.AnimationProgressListener?){
        keyBoardAnimator?.setProgressListener(listener)
    }

    private fun getChar(): java.util.ArrayList<Char> {
        val isPortrait = ScreenConfig.isPortrait
        // The horizontal grid fills each column top to bottom. In portrait, the four rows read
        // A–G, H–N, O–T and U–Z, and '0' sits in the seventh column across the last two rows. In
        // landscape, the two rows read A–M and N–Z, with '0' spanning both.
        val portraitChars =
            arrayListOf<Char>('A', 'H', 'O', 'U', 'B', 'I', 'P', 'V', 'C', 'J', 'Q', 'W', 'D', 'K', 'R', 'X', 'E', 'L', 'S', 'Y', 'F', 'M', 'T', 'Z', 'G', 'N', '0')
        val landscapeChars =
            arrayListOf<Char>('A', 'N', 'B', 'O', 'C', 'P', 'D', 'Q', 'E', 'R', 'F', 'S', 'G', 'T', 'H', 'U', 'I', 'V', 'J', 'W', 'K', 'X', 'L', 'Y', 'M', 'Z', '0')
        return if (isPortrait) {
            ArrayList(portraitChars)
        } else {
            ArrayList(landscapeChars)
        }
    }

    interface OnKeyBoardClickListener {
        fun onContentChanged(text: String)
        fun onBackClick()
    }

    companion object {
        private const val COUNT_PORTRAIT = 4
        private const val COUNT_LANDSCAPE = 2
    }
}
