package loadmore

import com.brasavia.pptAssistant.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

/**
 * Load-more row of the school notice list in the teacher style.
 */
class DefaultLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.layout_notice_load_more_view_tch
    override fun getLoadingViewId(): Int = R.id.load_more_loading_view
    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view
    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
