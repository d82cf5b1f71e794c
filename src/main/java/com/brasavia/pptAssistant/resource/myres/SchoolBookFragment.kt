/*
 * Shows the school's textbooks in a paged list and turns a tapped book into a ShareSchoolCacheBean
 * that becomes the current book. lazyInit starts the first load as a refresh. Reaching the end of
 * the list loads the next page through the same getBookCatalogue, which keeps page, loadJob and
 * the adapter's load-more state in step. A tap sends the bean either to SelectBookFragment's
 * static cache or to the activity-scoped CourseWareVM, depending on KEY_ONLY_CHOOSE, and then goes
 * back. The VM's bookCache feeds the adapter's selectedCode.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentSchoolBookBinding
import com.brasavia.pptAssistant.resource.adapter.SchoolBookAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.BookBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import app.res3.DrawableIds
import app.res3.LayoutIds
import ui.binding.FragmentViewBinding

class SchoolBookFragment : BaseFragment(LayoutIds.fragment_school_book) {

    private val binding by FragmentViewBinding(FragmentSchoolBookBinding::class.java, this)

    private lateinit var mAdapter: SchoolBookAdapter

    /**
     * page is 1-based and is raised before a load-more request. pageSize 50 is also the "full
     * page" test for whether more data may exist.
     */
    private var page = 1
    private var pageSize = 50

    private var emptyView: CommonEmptyView? = null
    /**
     * Handle to the running load. Each load checks it first, so a second request is dropped
     * instead of running beside the first.
     */
    private var loadJob: Job? = null

    //课程界面公共VM
    private val courseWareViewModel: CourseWareVM by activityViewModels()

    companion object {

        fun newInstance(isOnlyChoose: Boolean): SchoolBookFragment {
            val bundle = Bundle()
            bundle.putBoolean("KEY_ONLY_CHOOSE", isOnlyChoose)
            val fragment = SchoolBookFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //加载教材目录
    private fun getBookCatalogue(isRefresh: Boolean) {
        if (loadJob.isJobActive()) {
            return
        }
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            mAdapter.setEmptyView(View(requireContext()))
            if (isRefresh) {
                // Load-more stays off while a refresh runs. finallyBlock switches it back on
                // whatever the outcome.
                mAdapter.setEnableLoadMore(false)
                page = 1
                mAdapter.replaceData(arrayListOf())
            } else {
                // page is raised before the request and catchBlock lowers it again on failure. A
                // failed page 2 leaves page at 1, so the next scroll asks for page 2 again.
                page++
            }
            val list = ResCourseAPI.getSchoolBookList(page, pageSize)
            if (list.size < pageSize) {
                // A short page means no more data. For example, 30 results with pageSize 50 ends
                // load-more, while exactly 50 allows another request. A total that is an exact
                // multiple of 50 costs one extra request, which returns fewer items.
                mAdapter.loadMoreEnd(isRefresh)
            } else {
                mAdapter.loadMoreComplete()
            }
            if (isRefresh) {
                // A refresh replaces the whole list; a load-more appends to it.
                mAdapter.setNewData(list)
            } else {
                mAdapter.addData(list)
            }
        }, catchBlock = {
            if (!isRefresh) {
                page--
            }
            mAdapter.loadMoreFail()
            logError(it)
        }, finallyBlock = {
            try {
                // requireContext inside getEmptyView throws when the fragment is no longer
                // attached. The exception is logged here rather than escaping the finally block.
                mAdapter.setEmptyView(getEmptyView())
            } catch (e: Exception) {
                LogUtils.logWithTag("Exception", e.toJson())
            }
            mAdapter.setEnableLoadMore(true)
        })
    }

    /**
     * Creates the empty view on the first call and reuses it afterwards. Its text and image are
     * set again on every call.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.setTextAndImage("暂无资源，请联系学校管理员！", DrawableIds.icon_empt_nodate)
        return emptyView!!
    }

    /**
     * 选择为默认
     */
    private fun applyBookSelection(book: BookBean.SchoolBook, isOnlyChoose: Boolean) {
        // Edition, subject and grade each become a code/name map serialised to JSON. cataCode is
        // empty and both names are "全部", so the bean stands for the whole book rather than one
        // catalogue node.
        val edition = HashMap<String, Any?>()
        edition["code"] = book.edition
        edition["name"] = book.editionName
        val subject = HashMap<String, Any?>()
        subject["code"] = book.subject
        subject["name"] = book.subjectName
        val grade = HashMap<String, Any?>()
        grade["code"] = book.grade
        grade["name"] = book.gradeName
        val bean = ShareSchoolCacheBean()
        bean.bookCode = book.code
        bean.bookName = book.name
        bean.cataCode = ""
        bean.editionInfo = edition.toJson()
        bean.subjectInfo = subject.toJson()
        bean.gradeInfo = grade.toJson()
        //全部
        bean.cataName = "全部"
        bean.fullName = "全部"
        // In choose-only mode the result goes only to SelectBookFragment's static cache and the
        // shared VM is left untouched. Otherwise the VM's current book is replaced.
        if (isOnlyChoose) {
            SelectBookFragment.setCachedBook(bean)
        } else {
            courseWareViewModel.changeCommonCatch(bean)
        }
        _mActivity.onBackPressedSupport()
    }

    override fun initView() {
        // Read once here and captured by the click listener below.
        val isOnlyChoose = arguments?.getBoolean("KEY_ONLY_CHOOSE", false) ?: false
        mAdapter = SchoolBookAdapter()
        with(binding.rvSchool) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        mAdapter.setOnLoadMoreListener { getBookCatalogue(false) }
        mAdapter.setOnItemClickListener { _, _, position ->
            val book = mAdapter.getItem(position) ?: return@setOnItemClickListener
            applyBookSelection(book, isOnlyChoose)
            courseWareViewModel.isThematic = false
        }
        // 观察公共VM中的课本缓存，更新选中项
        courseWareViewModel.bookCache.observe(this) { bookCache ->
            mAdapter.selectedCode = (bookCache ?: return@observe).bookCode
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first data load runs here rather than in initView, as a refresh from page 1.
        getBookCatalogue(true)
    }
}
