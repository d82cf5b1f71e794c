/*
 * A popup that lists page entries in a height-limited RecyclerView. When the user picks an entry,
 * it reports that entry's value through a callback and closes itself. The init block connects the
 * adapter and layout manager, sets alignment and a transparent background, stores the constructor
 * arguments, and then calls setupViews. selectPage lets the caller highlight an entry afterwards.
 */
package com.renmenex.mango.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.view.MaxHeightRecyclerView
import com.renmenex.mango.R
import com.renmenex.mango.adapter.PageIndexAdapter
import razerdp.basepopup.BasePopupWindow

class PageIndexPopup(context: Context, page: Int, maxHeight: Int, onPageSelected: ((targetPage: Int) -> Unit)?) : BasePopupWindow(context) {

    /**
     * The view is looked up in the pop_page layout. init dereferences it with !!, so if the id is
     * missing, construction fails.
     */
    private var recyclerView: MaxHeightRecyclerView? = findViewById(R.id.rv_page_index) as MaxHeightRecyclerView?

    private val adapter: PageIndexAdapter = PageIndexAdapter(mutableListOf())

    private var onPageSelected: ((targetPage: Int) -> Unit)?

    private var page: Int = 0
    private var maxHeight: Int = 0

    /**
     * The arguments are assigned before setupViews because it reads page, maxHeight and
     * onPageSelected.
     */
    init {
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = LinearLayoutManager(this.context)

        setAlignBackground(true)
        setBackgroundColor(0)
        setPopupGravity(Gravity.CENTER_HORIZONTAL)
        this.page = page
        this.maxHeight = maxHeight
        this.onPageSelected = onPageSelected
        setupViews()
    }

    private fun setupViews() {
        // The clicked item's value, not its position, is passed as targetPage. A null item is
        // ignored and the popup stays open.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                onPageSelected?.invoke(it)
                dismiss()
            }
        }
        // A maxHeight of 0 leaves the RecyclerView's own maximum height unchanged.
        if (maxHeight != 0) {
            recyclerView?.setMaxHeight(maxHeight)
        }
        adapter.setSize(page)
    }

    fun selectPage(position: Int) {
        adapter.setCurrentIndex(position)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_page)
    }

    companion object Factory {
        /**
         * Only forwards to the constructor.
         */
        fun create(context: Context, page: Int, maxHeight: Int, onPageSelected: ((targetPage: Int) -> Unit)?): PageIndexPopup {
            return PageIndexPopup(context, page, maxHeight, onPageSelected)
        }
    }
}
