/*
 * Shows the review knowledge-point catalogue for the current subject as an expandable list. It
 * loads the catalogue over HTTP on lazy init or pull-to-refresh. The flat tag list in the response
 * is linked into a tree by parent id. Either the root nodes or the first root's children then go
 * to the adapter. Tapping a row opens the question chooser for that knowledge point, and tapping a
 * child view toggles expansion. The one disposable field blocks overlapping requests and is
 * disposed in onDestroy.
 */
package com.brasavia.pptAssistant.homework.create.select.review

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quiz.HomeWorkQuesHelper
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import api.ApiUrls
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.create.select.review.bean.KnowledgeBean
import com.brasavia.pptAssistant.homework.create.select.review.response.KnowledgeCatalogueResponse
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.disposables.Disposable
import session2.UserInfo

/**
 * 复习 知识点目录
 */
class ReviewKnowledgeFragment : BaseFragment(LayoutIds.fragment_home_work_review_knowledge_list),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared with the host activity; currentSubjectId picks both the adapter mode and the subject
     * sent in the request.
     */
    private val viewModel by activityViewModels<HomeWorkVM>()

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CommonExpandCatalogueAdapter? = null
    private var disposable: Disposable? = null

    companion object {
        fun newInstance(): ReviewKnowledgeFragment {
            val args = Bundle()
            val fragment = ReviewKnowledgeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        swipeRefreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        initRecyclerView()
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        requestKnowledgeList()
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(ViewIds.mRecyclerView)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager
        // The special-subject flag is read once here, when the view is built.
        adapter = CommonExpandCatalogueAdapter(HomeWorkQuesHelper.isSpecialSubject(viewModel.currentSubjectId))
        // A position without a KnowledgeBean ends the handler without navigating; otherwise the
        // item's name and _id go to the chooser.
        adapter!!.setOnItemClickListener { _, _, position ->
            val item = adapter!!.getItem(position) as KnowledgeBean? ?: return@setOnItemClickListener
            _mActivity.start(
                ChooseQuestionFragment.newInstance(
                    3,
                    item.name,
                    item._id,
                    subjectId = viewModel.currentSubjectId
                )
            )
        }
        // Child clicks flip the node between expanded and collapsed using its current isExpanded
        // state.
        adapter!!.setOnItemChildClickListener { _, _, position ->
            val item = adapter!!.getItem(position) as KnowledgeBean? ?: return@setOnItemChildClickListener
            if (item.isExpanded) {
                adapter!!.collapse(position)
            } else {
                adapter!!.expand(position)
            }
        }
        recyclerView?.adapter = adapter
    }

    fun requestKnowledgeList() {
        // While an earlier request is still live, repeated refreshes return here instead of
        // starting a second request.
        if (disposable.isNotDisposed()) return
        setLoading(true)
        // A blank view replaces the previous empty view during loading, so the "no content" view
        // is not shown before data arrives.
        adapter!!.emptyView = View(requireContext())
        disposable = MkHttp.get(ApiUrls.getKnowLedgeInfos())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(KnowledgeCatalogueResponse::class.java)
            .map {
                // First pass groups child tags under their parent id and indexes every tag by _id;
                // for tags A (no parent), B and C (parent A) this gives tagMap {A: [B, C]}.
                val tagMap = mutableMapOf<String, MutableList<KnowledgeBean>>()//非第一层目录的数据，用于构建子节点
                val allChapterEntityMap = mutableMapOf<String, KnowledgeBean>()
                for (chapterEntity in it.data.tags) {
                    allChapterEntityMap[chapterEntity._id] = chapterEntity
                    if (!TextUtils.isEmpty(chapterEntity.parent)) {
                        tagMap.getOrPut(chapterEntity.parent!!) { mutableListOf() }.add(chapterEntity)
                    }
                }
                val data = mutableListOf<KnowledgeBean>() //第一层的数据，用来创建Adapter的最外层数据
                // Second pass keeps parentless tags as roots and attaches each tag's children;
                // continuing the example, data becomes [A], A.subItems becomes [B, C], and B and C
                // get parentEntity A. A tag whose parent id matches no tag is neither a root nor
                // attached.
                for (chapterEntity in it.data.tags) {
                    if (TextUtils.isEmpty(chapterEntity.parent)) {
                        data.add(chapterEntity)
                    }
                    tagMap[chapterEntity._id]?.let { subItems ->
                        chapterEntity.subItems = subItems
                        subItems.forEach { sub ->
                            allChapterEntityMap[sub._id]?.apply {
                                this.parentEntity = chapterEntity
                            }
                        }
                    }
                }
                // 非目标学科时只展示第一个根节点下的子节点
                return@map if (HomeWorkQuesHelper.isSpecialSubject(viewModel.currentSubjectId)) data else
                    if (data.size > 0) data[0].subItems else data
            }
            .compose(RxSchedulers.ioToMainTransformer())
            .doFinally { setLoading(false) }
            .subscribe({
                // Data is replaced before the empty view is set, so an empty result shows "no
                // content", while a failure shows the error view instead.
                adapter!!.replaceData(it)
                adapter!!.emptyView = createEmptyView(null)
            }, { e -> adapter!!.emptyView = createEmptyView(e) })
    }


    /**
     * If the parent review fragment reports it has not loaded yet, it is asked to request user
     * info before the list reloads.
     */
    override fun onRefresh() {
        (parentFragment as HomeWorkReviewFragment?)?.let {
            if (!it.isPressLoaded()) {
                it.requestUserInfo()
            }
        }
        requestKnowledgeList()
        // The swipe spinner is cleared at once, because CommonLoadView shows progress for the
        // request.
        swipeRefreshLayout!!.isRefreshing = false
    }

    override fun onDestroy() {
        // Disposing here stops a pending request from delivering into the adapter after the
        // fragment is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Loading indicators are global, so finishing dismisses every CommonLoadView, not just this
     * one.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * A throwable produces an error view; null produces the "no content" text and image.
     */
    private fun createEmptyView(e: Throwable?): View {
        val emptyView = CommonEmptyView(requireContext())
        if (e != null) {
            emptyView.setThrowable(e)
        } else {
            emptyView.setTextAndImage(ResourceExt.getString(ResourceStrings.null_content), DrawableIds.default_nohomework)
        }
        return emptyView
    }
}
