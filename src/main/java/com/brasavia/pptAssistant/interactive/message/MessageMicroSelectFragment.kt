/*
 * Shows the user's micro courses as a paged, pull-to-refresh list and returns the one picked to
 * the fragment that opened this screen. initView sets up the list and starts the first load. Swipe
 * refresh and scrolling to the end both call loadMicroList, which shares the page counter and the
 * in-flight disposable. Each server row becomes a video ResourceModel. Tapping a row selects it
 * and shows the right-hand button, which hands the chosen item back as a fragment result and
 * closes the screen.
 */
package com.brasavia.pptAssistant.interactive.message

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentInteractiveMicroSelectBinding
import com.brasavia.pptAssistant.interactive.message.adapter.MessageMicroSelectAdapter
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.response.MicroCourseResponse
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.TimeUtils
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import session2.UserInfo
import io.reactivex.Observable
import ui.binding.FragmentViewBinding

class MessageMicroSelectFragment : BaseFragment(R.layout.fragment_interactive_micro_select),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private val binding: FragmentInteractiveMicroSelectBinding by
        FragmentViewBinding(FragmentInteractiveMicroSelectBinding::class.java, this)

    private lateinit var adapter: MessageMicroSelectAdapter
    private lateinit var emptyView: CommonEmptyView
    /**
     * Holds the pending request, so that only one load runs at a time and it can be cancelled when
     * the view is destroyed.
     */
    private var disposable: Disposable? = null
    /**
     * Next page to request, starting at 1, and raised only after a successful load.
     */
    private var page = 1
    private val pageSize = 10

    private fun loadMicroList(refresh: Boolean) {
        // Drops the call while an earlier request is still pending, so a refresh made during a
        // load-more is ignored.
        if (disposable.isNotDisposed()) return
        if (refresh) {
            page = 1
            // Stops load-more from firing while page 1 is reloaded; onLoadFinished turns it back
            // on.
            adapter.setEnableLoadMore(false)
        }
        disposable =
            MkHttp.factory
                .request(ApiUrls.getMicroList())
                .checkParam("userid", UserInfo.getUserId())
                .checkParam("page", page.toString())
                .checkParam("limit", pageSize.toString())
                .asPageList(MicroCourseResponse.DataBean.RowsBean::class.java)
                .flatMap { microCourseResponse ->
                    val list = mutableListOf<ResourceModel>()
                    microCourseResponse.rows.forEach {
                        val model = ResourceModel()
                        // The server title gets a ".mp4" suffix so the item reads as a video file.
                        model.title = "${it.title}.mp4"
                        model.qid = it.id.toString()
                        model.size = it.file_size.toLong()
                        model.remoteUrl = it.file1
                        model.docType = DocType.video
                        // created_at is parsed with a fixed date-time pattern under the China
                        // locale.
                        model.createTime =
                            TimeUtils.parseTime(
                                it.created_at,
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
                            )
                        model.timeLong = it.time_long
                        model.status = ResourceModel.UploadStatus.complete
                        list.add(model)
                    }
                    Observable.just(list)
                }.doOnTerminate { onLoadFinished() }
                .subscribe({ microList ->
                    page++
                    if (microList.size < pageSize) {
                        adapter.loadMoreEnd(refresh)
                    } else {
                        adapter.loadMoreComplete()
                    }
                    // A refresh replaces the list, while load-more appends to it.
                    if (refresh) adapter.setNewData(microList) else adapter.addData(microList)
                }, {
                    // On error the page counter is left unchanged, so the next load-more asks for
                    // the same page again.
                    adapter.loadMoreFail()
                })
    }

    /**
     * 加载完成
     */
    private fun onLoadFinished() {
        // Runs through doOnTerminate after both success and error, so the spinner and load-more
        // never stay stuck.
        adapter.setEnableLoadMore(true)
        binding.swipeRefreshLayout.isRefreshing = false
        // The empty view is attached only after the first load ends, so it doesn't flash while
        // data is still loading.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(emptyView)
        }
    }

    override fun initView() {
        val tvRight: View? = findViewById(R.id.tv_right)
        // Without a tv_right view the whole setup is skipped and nothing is loaded.
        tvRight ?: return
        // The confirm button stays hidden until a row is tapped.
        tvRight.setGone()
        tvRight.setOnClickListener(this)
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        emptyView = CommonEmptyView(requireContext(), "暂无微课")
        adapter = MessageMicroSelectAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            tvRight.setVisible()
        }
        adapter.setOnLoadMoreListener({
            loadMicroList(false)
        }, binding.recyclerView)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val itemDecoration = SpacesItemDecoration(getDimen(R.dimen.dp_12))
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        // The spinner is switched on by hand because the first load isn't started by a swipe.
        binding.swipeRefreshLayout.isRefreshing = true
        loadMicroList(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            R.id.tv_right -> {
                val item = adapter.getItem(adapter.getSelectedPosition())
                // Nothing is returned if there is no item at the selected position.
                item ?: return
                val bundle =
                    Bundle().apply {
                        putParcelable("KEY_RESOURCE_MODEL", item)
                    }
                // The result is set before pop so the caller can read the chosen item under
                // KEY_RESOURCE_MODEL.
                setFragmentResult(RESULT_OK, bundle)
                pop()
            }
        }
    }

    override fun onRefresh() {
        loadMicroList(true)
    }

    override fun onDestroyView() {
        // Cancels any pending request so its callbacks can't touch the binding after the view is
        // gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * 选择微课
         */
        fun newInstance(): MessageMicroSelectFragment {
            val args = Bundle()
            val fragment = MessageMicroSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
