package ui.adapter

import android.view.View
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.protocol.OnDrawListener
import com.brasavia.common.view.graffiti2.protocol.OnPageNavListener
import com.brasavia.common.view.graffiti2.protocol.OnViewClickListener
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
import ink.mode.ReaderModeProvider

/**
 * Pages of the PPT and whiteboard switchers, each shown on a MatrixView. The switcher binds only
 * the page it is about to show, so the last bound view is the current one.
 */
class PageAdapter(
    items: MutableList<PageModel>,
    private val penToolBar: ReaderModeProvider,
    private val drawListener: OnDrawListener?,
    private val viewClickListener: OnViewClickListener? = null,
    private val pageNavListener: OnPageNavListener? = null
) : SlideSwitcher.SlideAdapter<PageModel>(items) {

    private var currentView: MatrixView? = null

    override fun bindView(toRecycle: View?, item: PageModel?): View {
        val view = toRecycle as? MatrixView ?: MatrixView(context, item)
        item?.let { view.setPageModel(it) }
        view.paintView.setPenToolBar(penToolBar)
        view.paintView.setOnDrawListener(drawListener)
        view.setOnClickListener(viewClickListener)
        view.setOnPageNavListener(pageNavListener)
        item?.let { view.setBoardOrPic(it.pagePicPath, it.rotate) }
        currentView = view
        return view
    }

    fun getCurrentView(): MatrixView? = currentView
}
