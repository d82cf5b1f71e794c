/*
 * Shows the current subject's knowledge-point tree in an expandable list and opens a question
 * picker for a tapped point. initView wires pull-to-refresh, builds the adapter and starts the
 * first load. loadKnowledgePoints fetches the points for the subject id held by the
 * activity-scoped view model, links every node to its parent, and then hands the root list to the
 * adapter on the main thread. A single Disposable field blocks overlapping requests and is
 * disposed with the view.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooKnowledgeCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooPointBean
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getStringRes
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.disposables.Disposable

class JyeooKnowledgeSelectFragment : BaseFragment(R.layout.fragment_home_work_jyeoo_knowledge_list),
    SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: HomeWorkVM by activityViewModels()
    private var recyclerView: RecyclerView? = null
    private var adapter: CommonExpandCatalogueAdapter? = null
    /**
     * Holds the latest request; when it is non-null and not disposed, a load is in flight.
     */
    private var disposable: Disposable? = null

    private var refreshLayout: SwipeRefreshLayout? = null

    companion object {
        fun newInstance(): JyeooKnowledgeSelectFragment {
            val args = Bundle()
            val fragment = JyeooKnowledgeSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 递归设置父实体
     */
    private fun addChildNodes(bean: JyeooKnowledgeCatalogueBean) {
        // Depth-first: each child gets bean as its parentEntity and is registered with addSubItem
        // so the adapter can show it under bean, then its own children are handled the same way.
        bean.children.forEach { child ->
            child.parentEntity = bean
            bean.addSubItem(child)
            addChildNodes(child)
        }
    }
    
    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        adapter = CommonExpandCatalogueAdapter(true)
        
        // A row tap opens ChooseJyeooFragment with 2, the point's name, an empty string and the
        // point wrapped in a JyeooPointBean; rows of any other type are ignored.
        adapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            (item as? JyeooKnowledgeCatalogueBean)?.let {
                _mActivity.start(
                    ChooseJyeooFragment.newInstance(2, it.showName, "", JyeooPointBean(it))
                )
            }
        }
        // Child-view clicks toggle the node at that position: collapse if expanded, otherwise
        // expand.
        adapter!!.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            (item as? JyeooKnowledgeCatalogueBean)?.let {
                if (it.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            }
        }
        recyclerView?.adapter = adapter
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * With a throwable the view shows the error; without one it shows the no-content text and
     * image.
     */
    private fun createEmptyView(throwable: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            if (throwable != null) {
                setThrowable(throwable)
            } else {
                setTextAndImage(getStringRes(R.string.null_content), R.drawable.default_nohomework)
            }
        }
    }

    fun loadKnowledgePoints() {
        // skip while a request is still running
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        setLoading(true)
        // A blank view replaces the empty view during loading, so an earlier error or no-content
        // message is not shown behind the loader.
        adapter!!.setEmptyView(View(requireContext()))
        disposable = MkHttp.request(ApiUrls.getPointsBySubId())
                .checkParam("subId", viewModel.getCurrentSubjectId())
                .asList(JyeooKnowledgeCatalogueBean::class.java)
                .map { list ->
                    (list as MutableList<JyeooKnowledgeCatalogueBean>).forEach { bean ->
                        addChildNodes(bean)
                    }
                    // The same root list is passed on; only the descendants were changed by
                    // linking.
                    list
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success, error or disposal, so the loading view is
                    // hidden in every case.
                    setLoading(false)
                }
                .subscribe({ documentEntities ->
                    adapter!!.replaceData(documentEntities)
                    // The no-content view is attached only after data arrives, replacing the blank
                    // placeholder.
                    adapter!!.setEmptyView(createEmptyView(null))
                }, {
                    // On failure the adapter data is left as it was; the error goes into the empty
                    // view and a toast.
                    adapter!!.setEmptyView(createEmptyView(it))
                    ToastUtils.showError(it)
                })

    }

    override fun initView() {
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout) as SwipeRefreshLayout?
        refreshLayout?.setOnRefreshListener(this)
        setupRecyclerView()
        loadKnowledgePoints()
    }

    override fun onRefresh() {
        loadKnowledgePoints()
        // The swipe spinner is cleared at once because progress is shown through CommonLoadView;
        // if a request is already running, the refresh triggers nothing new.
        refreshLayout!!.isRefreshing = false
    }

    override fun onDestroyView() {
        // Cancels a running request so its callbacks cannot reach the adapter after the view is
        // gone; the field keeps the disposed instance, so a later load sees isDisposed and goes
        // ahead.
        disposable?.dispose()
        super.onDestroyView()
    }

}
