/*
 * Shows one paged list of report entries for a single book and report type, and acts on taps on
 * each entry's report button. The book id and report type come from the arguments that newInstance
 * sets, and both are read lazily. initView creates the adapter and wires its child-click listener.
 * lazyInit then attaches that adapter to the paging recycler view and triggers the first refresh,
 * so initView must have run first. Each refresh calls LatticeAPI with the paging view's current
 * page and limit and hands the result back to that view.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.databinding.FragmentSmartBookPageBinding
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.dialog.GeneratedReportClassDialog
import com.brasavia.pptAssistant.paperpen.model.SmartBookPageBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import session.UserUtils
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job

class SmartBookPageFragment : BaseFragment(LayoutIds.fragment_smart_book_page) {
    /**
     * The same key is used by newInstance to write the book id, so the two must stay identical.
     */
    private val bookIdKey = "smart_book_id"
    /**
     * Falls back to an empty string when there are no arguments or the stored value is not a
     * String.
     */
    private val bookId: String by lazy {
        arguments?.get(this.bookIdKey) as? String ?: ""
    }
    private val reportType: Int by lazy {//1-待生成报告 2-已生成报告
        // Falls back to 1 (pending) when the argument is missing or is not an Int.
        arguments?.get("reportType") as? Int ?: 1
    }

    companion object {
        /**
         * Packs both values into the fragment's arguments; bookIdKey is read from the new instance
         * because it is an instance property, not a companion constant.
         */
        fun newInstance(reportType: Int, bookId: String): SmartBookPageFragment {
            val fragment = SmartBookPageFragment()
            fragment.arguments = bundleOf(
                "reportType" to reportType,
                fragment.bookIdKey to bookId
            )
            return fragment
        }
    }

    /**
     * Holds the running list load so that a second refresh cannot start an overlapping request.
     */
    private var reportListJob: Job? = null
    private var generatedDialogJob: Job? = null

    private lateinit var mAdapter:SmartBookPageAdapter

    private fun getTeacherBookReportList() {
        // While a load is still active, further refresh calls return here and do nothing.
        if (reportListJob.isJobActive()) {
            return
        }
        // Launched in the view lifecycle scope, so the request is cancelled with the view; the
        // second block passes any failure to the list's error display.
        reportListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val shcoolId = UserUtils.userSchoolId
            val userId = UserUtils.userId2
            // The subject is whatever is selected at the moment each page is requested.
            val fenleLioModel = FenleLioManger.selectedSubjectLiveData.value as FenleLioModel
            val subjectId = fenleLioModel.subjectId
            // The page and limit come from the paging view, so each call fetches the page that
            // view is currently at.
            val list = LatticeAPI.getTeacherBookReportList(
                shcoolId,
                userId,
                subjectId,
                bookId,
                reportType,
                binding.pageRecyclerView.page,
                binding.pageRecyclerView.limit
            )
            binding.pageRecyclerView.loadData(list)
        }, {
            binding.pageRecyclerView.showError(it)
        })
    }

    private fun initRecyclerView() {
        binding.pageRecyclerView.setAdapter(mAdapter)
            .setEmptyTip("暂无数据")
            .onRefresh {
                getTeacherBookReportList()
            }
            .refresh()
    }

    private fun onItemChildClick(view: View, position: Int) {
        // Only taps on the tv_report_default child are acted on; the result depends on the report
        // type.
        val item = mAdapter.getItem(position) as SmartBookPageBean
        if (view.id == ViewIds.tv_report_default) {
            // A pending entry opens the custom report screen with its page range, title and
            // relation id, plus a key built as codeKey_start_end; for example, codeKey "A" with
            // pages 3 to 7 gives "A_3_7".
            if (reportType == 1) {
                //待生成报告：点击跳转到自定义报告页面
                _mActivity.start(
                    SmartBookCustomReportFragment.newInstance(
                        true, bookId,
                        item.startPage, item.endPage,
                        item.title,
                        item.relationId,
                        "${item.codeKey}_${item.startPage}_${item.endPage}"
                    ))
            } else if (reportType == 2) {
                // A generated entry instead looks up the homework already sent for that page
                // range.
                showGeneratedDialog(item.startPage, item.endPage)
            }
        }
    }

    /**
     * Fetches sent homework for this book and page range; an empty result only shows a toast,
     * while a non-empty one builds the class dialog, which closes itself once onReported fires.
     * Failures are logged and toasted.
     */
    private fun showGeneratedDialog(startPage: Int, endPage: Int) {
        generatedDialogJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = LatticeAPI.getSentHomeworkList(bookId, startPage, endPage)
            if (list.isEmpty()) {
                ToastUtils.showToast("未找到当前报告")
                return@launchWithCatch
            }
            val reportDialog = GeneratedReportClassDialog
                .Builder(list, bookId, startPage, endPage)
                .build()
            reportDialog.setListener(object : GeneratedReportClassDialog.OnReportListener {
                override fun onReported() {
                    reportDialog.dialog?.dismiss()
                }
            })
            reportDialog.show(_mActivity.supportFragmentManager, "GeneratedReportClassDialog")
        }, {
            LogUtils.log("getList error", it.toJson())
            ToastUtils.showToast(it.localizedMessage)
        })
    }

    private val binding by FragmentViewBinding(FragmentSmartBookPageBinding::class.java, this)

    /**
     * Passes the report type to the adapter so its rows match this tab's status.
     */
    override fun initView() {
        mAdapter=SmartBookPageAdapter()
        mAdapter.setReportStatus(reportType)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    /**
     * The list setup happens here rather than in initView, so loading starts only when lazyInit is
     * called.
     */
    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }
}
