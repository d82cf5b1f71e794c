/*
 * Shows a paged list of papers that can be filtered by three tag menus: source, region and year.
 * On start, requestTags fetches the tag lists, rebuilds one TagSelectPopupView per menu and then
 * calls loadSuitPapers to load page 1 with the current selections. Choosing a popup entry stores
 * it in a selectedX field, cancels any running list request and reloads from page 1. Scrolling to
 * the end loads the next page through the adapter's load-more callback. Two Disposable fields stop
 * a second tag or list request from starting while one is running, and onDestroyView disposes
 * both.
 */
package com.brasavia.pptAssistant.homework.create.select.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.popup.model.NestedPopBean
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.ReviewSuitPaperAdapter
import com.brasavia.pptAssistant.homework.create.select.review.response.SuitPaperCatalogueResponse
import com.brasavia.pptAssistant.homework.create.select.review.response.SuitPaperTagResponse
import com.brasavia.pptAssistant.homework.view.TagView
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo

/**
 * 适用试卷
 */
class ReviewSuitPaperFragment :
    BaseFragment(LayoutIds.fragment_home_work_review_suit_paper_list),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var sourceTag: TagView? = null
    private var regionTag: TagView? = null
    private var yearTag: TagView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var tagLayout: View? = null
    private var sourcePopup: TagSelectPopupView? = null
    private var regionPopup: TagSelectPopupView? = null
    private var yearPopup: TagSelectPopupView? = null
    /**
     * While this is not disposed, a tag request is running and requestTags returns without doing
     * anything.
     */
    private var tagDisposable: Disposable? = null
    /**
     * The entry chosen in each menu. It stays null until the user picks an entry or after
     * resetState. Null is sent to the server as an empty filter, just like the "all" entry.
     */
    private var selectedSource: NestedPopBean? = null
    private var selectedRegion: NestedPopBean? = null
    private var selectedYear: NestedPopBean? = null
    /**
     * The last tag lists from the server. They are stored here, but the popups are built from the
     * response itself.
     */
    private var companies: List<String>? = null
    private var provinces: List<SuitPaperTagResponse.DataBean.ProvincesBean>? = null
    private var years: List<Int>? = null
    /**
     * While this is not disposed, a list page is loading and loadSuitPapers returns at once.
     * Filter changes dispose it first so that their reload is not dropped.
     */
    private var catalogueDisposable: Disposable? = null
    private var adapter: ReviewSuitPaperAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val pageSize = 10
    /**
     * The next page to request. It starts at 1, goes up only after a successful load, and is reset
     * to 1 on refresh.
     */
    private var page = 1
    /**
     * This view model is shared with the activity. Its currentSubjectId goes into both requests
     * and into item navigation.
     */
    private val viewModel by activityViewModels<HomeWorkVM>()

    companion object {
        fun newInstance(): ReviewSuitPaperFragment {
            val args = Bundle()
            val fragment = ReviewSuitPaperFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If e is given, the empty view shows that error. If e is null, it shows a fixed no-catalogue
     * message and image.
     */
    private fun createEmptyView(e: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            if (e != null) {
                setThrowable(e)
            } else {
                setTextAndImage("没有获取到试卷目录", DrawableIds.default_nohomework)
            }
        }
    }

    /**
     * Load-more keeps the current filters and passes isRefresh false, so it goes on from the
     * stored page instead of clearing the list.
     */
    private fun initRecyclerView() {
        recyclerView = findViewById(ViewIds.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = ReviewSuitPaperAdapter()
        adapter!!.setOnLoadMoreListener({
            loadSuitPapers(false, selectedSource, selectedRegion, selectedYear)
        }, recyclerView)
        // A tap opens ChooseQuestionFragment with the item's name, _id and the current subject. A
        // null item is ignored.
        adapter!!.setOnItemClickListener { _, _, position ->
            val item = adapter!!.getItem(position)
            item ?: return@setOnItemClickListener
            _mActivity.start(
                ChooseQuestionFragment.newInstance(
                    4,
                    item.name,
                    item._id,
                    subjectId = viewModel.currentSubjectId
                )
            )
        }
        recyclerView?.adapter = adapter
    }

    /**
     * The region menu is index 0 "all" with value "", followed by one entry per province carrying
     * its _id. For example, two provinces give three entries. The new popup takes its selected
     * index from the old popup's findSelectedIndex, or 0 when no old popup exists.
     */
    private fun showRegionPopup(list: List<SuitPaperTagResponse.DataBean.ProvincesBean>, showPopup: Boolean) {
        val beanList = ArrayList<NestedPopBean>()
        beanList.add(NestedPopBean("全部地区", ""))
        list.forEach { beanList.add(NestedPopBean(it.name, it._id)) }
        val tmpSelectedIndex = regionPopup?.findSelectedIndex(beanList) ?: 0
        regionPopup = TagSelectPopupView(this, beanList, tmpSelectedIndex)
        regionPopup!!.setOnItemClickListener { _, _, position ->
            regionTag!!.setTagText(beanList[position].name)
            selectedRegion = beanList[position]
            regionPopup!!.dismiss()
            // The running list request is disposed first. Without this, the guard at the top of
            // loadSuitPapers would drop the reload for the new filter.
            catalogueDisposable?.apply { if (!isDisposed) dispose() }
            loadSuitPapers(true, selectedSource, selectedRegion, selectedYear)
        }
        // Keeps the tag label in step with the selected entry even when the popup is not opened.
        regionTag!!.setTagText(beanList[tmpSelectedIndex].name)
        // Resets the arrow that onClick turned to 180 degrees when the popup opened.
        regionPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                regionTag!!.setTagImgRotation(0F)
            }
        })
        // performClick goes through onClick, which now finds a popup and shows it. This is how a
        // click made before the tags arrived still opens the menu.
        if (showPopup) {
            regionTag!!.performClick()
        }
    }

    /**
     * Each company string is used as both the label and the value. Index 0 is the "all" entry with
     * value "".
     */
    private fun showSourcePopup(list: List<String>, showPopup: Boolean) {
        val beanList = ArrayList<NestedPopBean>()
        beanList.add(NestedPopBean("全部类型", ""))
        list.forEach { beanList.add(NestedPopBean(it, it)) }
        val tmpSelectedIndex = sourcePopup?.findSelectedIndex(beanList) ?: 0
        sourcePopup = TagSelectPopupView(this, beanList, tmpSelectedIndex)
        sourcePopup!!.setOnItemClickListener { _, _, position ->
            sourceTag!!.setTagText(beanList[position].name)
            selectedSource = beanList[position]
            sourcePopup!!.dismiss()
            catalogueDisposable?.apply { if (!isDisposed) dispose() }
            loadSuitPapers(true, selectedSource, selectedRegion, selectedYear)
        }
        sourceTag!!.setTagText(beanList[tmpSelectedIndex].name)
        sourcePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                sourceTag!!.setTagImgRotation(0F)
            }
        })
        if (showPopup) {
            sourceTag!!.performClick()
        }
    }

    /**
     * Years become strings, so 2020 gives label and value "2020". Index 0 is "all" with value "".
     */
    private fun showYearPopup(list: List<Int>, showPopup: Boolean) {
        val beanList = ArrayList<NestedPopBean>()
        beanList.add(NestedPopBean("全部年份", ""))
        list.forEach { beanList.add(NestedPopBean("$it", "$it")) }
        val tmpSelectedIndex = yearPopup?.findSelectedIndex(beanList) ?: 0
        yearPopup = TagSelectPopupView(this, beanList, tmpSelectedIndex)
        yearPopup!!.setOnItemClickListener { _, _, position ->
            yearTag!!.setTagText(beanList[position].name)
            selectedYear = beanList[position]
            yearPopup!!.dismiss()
            catalogueDisposable?.apply { if (!isDisposed) dispose() }
            loadSuitPapers(true, selectedSource, selectedRegion, selectedYear)
        }
        yearTag!!.setTagText(beanList[tmpSelectedIndex].name)
        yearPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                yearTag!!.setTagImgRotation(0F)
            }
        })
        if (showPopup) {
            yearTag!!.performClick()
        }
    }

    /**
     * Loads one page with the given filters. With isRefresh true, it clears the list and starts
     * again at page 1.
     */
    private fun loadSuitPapers(
        isRefresh: Boolean,
        source: NestedPopBean?,
        region: NestedPopBean?,
        year: NestedPopBean?
    ) {
        // Only one list request runs at a time. Later calls are dropped until the current one ends
        // or is disposed.
        if (catalogueDisposable != null && !catalogueDisposable!!.isDisposed) return
        if (isRefresh) {
            page = 1
            adapter!!.setNewData(ArrayList())
            // Load-more is turned off while the list is cleared. doFinally turns it back on.
            adapter!!.setEnableLoadMore(false)
        }
        // The full loading overlay appears only when the list is empty. Load-more pages rely on
        // the adapter footer instead.
        toggleLoading(adapter!!.itemCount == 0)
        // A blank empty view hides any old message while the request runs.
        adapter!!.setEmptyView(View(requireContext()))
        // The filter values are cast to String. A null filter and the "all" entry both send "".
        catalogueDisposable = MkHttp.factory.request(ApiUrls.getSuitPaperList())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("page", "$page")
            .checkParam("limit", pageSize.toString())
            .checkParam("province", if (region == null) "" else region.value as String)
            .checkParam("year", if (year == null) "" else "${year.value as String}")
            .checkParam("company", if (source != null) "${source.value as String}" else "")
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(SuitPaperCatalogueResponse::class.java)
            .compose(RxSchedulers.ioTransformer())
            .map { it!!.data.suit_papers }
            .compose(RxSchedulers.mainTransformer())
            .doFinally {
                // Runs on success and on error alike, so the overlay always closes and load-more
                // is turned back on.
                toggleLoading(false)
                adapter!!.setEnableLoadMore(true)
            }
            .subscribe({ list ->
                page++
                tagLayout!!.visibility = View.VISIBLE
                // After the first success, the filter bar becomes visible and an empty result
                // shows the no-catalogue message.
                adapter!!.setEmptyView(createEmptyView(null))
                // A short page, such as 7 of 10, means no more data, so loadMoreEnd gets
                // isRefresh. A full page of 10 may have more, so loadMoreComplete lets the next
                // scroll load again.
                if (list.size < pageSize) {
                    adapter!!.loadMoreEnd(isRefresh)
                } else {
                    adapter!!.loadMoreComplete()
                }
                adapter!!.addData(list)
            }, {
                // page is not incremented here, so the next load-more asks for the same page
                // again.
                adapter!!.loadMoreFail()
                adapter!!.setEmptyView(createEmptyView(it))
            })
    }

    /**
     * Disposes both requests and hides the overlay before the view goes away, so that no callback
     * touches the adapter or views afterwards.
     */
    override fun onDestroyView() {
        tagDisposable?.apply { if (!isDisposed) dispose() }
        catalogueDisposable?.apply { if (!isDisposed) dispose() }
        toggleLoading(false)
        super.onDestroyView()
    }

    /**
     * The filter bar stays hidden until a list page loads successfully. The first tag request
     * builds the popups without opening any of them.
     */
    override fun initView() {
        sourceTag = findViewById(ViewIds.ll_source)
        regionTag = findViewById(ViewIds.ll_region)
        yearTag = findViewById(ViewIds.ll_year)
        tagLayout = findViewById(ViewIds.ll_tag)
        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        sourceTag?.setOnClickListener(this)
        regionTag?.setOnClickListener(this)
        yearTag?.setOnClickListener(this)
        refreshLayout?.setOnRefreshListener(this)
        tagLayout?.visibility = View.GONE
        initRecyclerView()
        requestTags(false, false, false)
    }

    /**
     * If the popup already exists, it opens and the arrow turns to 180 degrees. Otherwise tags are
     * requested with only this menu's flag set, so that menu opens once they arrive.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_year -> {
                if (yearPopup != null) {
                    yearPopup!!.showPopupWindow(yearTag)
                    yearTag!!.setTagImgRotation(180F)
                } else {
                    requestTags(false, false, true)
                }
            }
            ViewIds.ll_region -> {
                if (regionPopup != null) {
                    regionPopup!!.showPopupWindow(regionTag)
                    regionTag!!.setTagImgRotation(180F)
                } else {
                    requestTags(false, true, false)
                }
            }
            ViewIds.ll_source -> {
                if (sourcePopup != null) {
                    sourcePopup!!.showPopupWindow(sourceTag)
                    sourceTag!!.setTagImgRotation(180F)
                } else {
                    requestTags(true, false, false)
                }
            }
        }
    }

    /**
     * The spinner stops at once. Progress is shown by the overlay from requestTags, and
     * requestTags also reloads the list.
     */
    override fun onRefresh() {
        (parentFragment as HomeWorkReviewFragment?)?.apply {
            if (!isPressLoaded()) {
                requestUserInfo()
            }
        }
        requestTags(false, false, false)
        refreshLayout!!.isRefreshing = false
    }

    /**
     * Fetches the three tag lists, rebuilds all popups and then reloads page 1. The flags choose
     * which popup, if any, opens afterwards.
     */
    fun requestTags(showSource: Boolean, showRegion: Boolean, showYear: Boolean) {
        if (tagDisposable.isNotDisposed()) return
        toggleLoading(true)
        adapter!!.setEmptyView(View(requireContext()))
        tagDisposable = MkHttp.factory.request(ApiUrls.getPaperTag())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(SuitPaperTagResponse::class.java)
            .compose(RxSchedulers.mainTransformer())
            .subscribe({
                // A response without data leaves the popups as they were and shows the
                // no-catalogue message.
                if (it != null && it.data != null) {
                    companies = it.data.companies
                    showSourcePopup(companies!!, showSource)
                    provinces = it.data.provinces
                    showRegionPopup(provinces!!, showRegion)
                    years = it.data.years
                    showYearPopup(years!!, showYear)
                    // The list reloads only after all three popups are rebuilt, so it uses the
                    // selections that are current at that moment.
                    loadSuitPapers(true, selectedSource, selectedRegion, selectedYear)
                } else {
                    toggleLoading(false)
                    adapter!!.setEmptyView(createEmptyView(null))
                }
            }, {
                //失败
                toggleLoading(false)
                // On failure, the overlay is hidden, the error appears as the empty view, and the
                // message is logged.
                adapter!!.setEmptyView(createEmptyView(it))
                LogUtils.e(it.message)
            })
    }

    /**
     * Shows the shared loading overlay, or closes every open one.
     */
    private fun toggleLoading(isShow: Boolean) {
        if (isShow) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Clears the filters and drops the popups. The next tag request then starts every menu at its
     * "all" entry, and a menu click triggers a new request. This method does not reload the list.
     */
    fun resetState() {
        selectedSource = null
        selectedRegion = null
        selectedYear = null

        regionPopup = null
        sourcePopup = null
        yearPopup = null
    }
}
