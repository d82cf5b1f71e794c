/*
 * Binds each PageModel to a MatrixView that shows its picture at its rotation with painting turned
 * off. Every view shares one toolbar provider and one click listener. matrixViews is public and
 * keeps weak references to the bound views by adapter position, so callers can look a view up
 * without keeping recycled views alive.
 */
package com.brasavia.pptAssistant.compare.adapter

import app.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.protocol.OnViewClickListener
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
import ink.mode.ReaderModeProvider
import java.lang.ref.WeakReference

class CompareDetailAdapter(
    d: List<PageModel>?,
    private val bar: ReaderModeProvider,
    private val onClick: OnViewClickListener
) :
    BaseQuickAdapter<PageModel, BaseViewHolder>(R.layout.item_compare_details, d) {
    private var lastMatrixView: WeakReference<MatrixView>? = null
    val matrixViews = HashMap<Int, WeakReference<MatrixView>>()

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        val p = helper.adapterPosition
        val m = helper.getView<MatrixView>(R.id.mMatrixView)
        m.setPageModel(item)
        m.setBoardOrPic(item.pagePicPath, item.rotate)
        m.paintView.setPenToolBar(bar)
        m.setOnClickListener(onClick)
        m.setHandlerEventNotPaint(true)
        m.invalidate()
        val reference = WeakReference(m)
        lastMatrixView = reference
        // When a position is bound again, its entry is replaced. Entries for positions that are no
        // longer bound stay until they are overwritten.
        matrixViews[p] = reference
    }
}
