/*
 * Shows one book's catalogue as an expandable tree and, from a row's next button, opens a dialog
 * listing the classes that have generated reports for that entry. The title and book code come
 * from the fragment arguments. loadSmartList fetches the catalogue, and bindSubItems links each
 * node's children before the list is displayed. Both requests run in the view's lifecycleScope, so
 * they are cancelled together with the view.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.databinding.FragmentTeachAssistantBinding
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.paperpen.api.EvmeRexUrls
import com.brasavia.pptAssistant.paperpen.dialog.GeneratedReportClassDialog
import com.brasavia.pptAssistant.paperpen.model.TeachAssistantListBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import session.UserUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * tag 笔试卷之  智能教辅类fragment
 */
class TeachAssistantFragment : BaseFragment(LayoutIds.fragment_teach_assistant), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentTeachAssistantBinding::class.java, this)
    private lateinit var mAdapter: TeachAssistantAdapter
    private var listJob: Job? = null
    private var generateJob: Job? = null

    private val bookCodeKey = "BOOKCODE"
    private val titleKey = "TITLE"
    /**
     * Falls back to an empty string when the argument is missing or is not a String, so the
     * request still sends a bookCode parameter.
     */
    private val bookCode: String by lazy { arguments?.get("BOOKCODE") as? String ?: "" }
    private val title: String by lazy { arguments?.get("TITLE") as? String ?: "" }
    private val homeWorkViewModel by activityViewModels<HomeWorkVM>()

    companion object {
        fun newInstance(title: String, bookCode: String) = TeachAssistantFragment().apply {
            arguments = bundleOf(titleKey to title, bookCodeKey to bookCode)
        }
    }

    override fun initView() {
        binding.commonHeaderView.setTitle(title)
        binding.commonHeaderView.setListener(this)
        mAdapter = TeachAssistantAdapter().apply {
            // Any child-view click on a row toggles that row's expansion first; only a tv_next
            // click then goes on to request reports.
            setOnItemChildClickListener { _, itemView, position ->
                val item = getItem(position) as ISelectableCatalogueBean<*>? ?: return@setOnItemChildClickListener
                if (item.isExpanded()) {
                    mAdapter.collapse(position)
                } else {
                    mAdapter.expand(position)
                }
                if (itemView.id == ViewIds.tv_next) {
                    // The source id joins the book code and the row's code with a comma, for
                    // example bookCode "B1" and code "C2" give "B1,C2".
                    showGeneratedDialog("${bookCode},${(item as TeachAssistantListBean).code}")
                }
            }
        }

        binding.teachRecyclerView.setAdapter(mAdapter)
            .setEmptyTip("暂无智能教辅本目录")
            .setOnRefreshCallback { loadSmartList() }
            .refresh()
    }

    /**
     * This refreshes the list a second time after initView. The active-job check in loadSmartList
     * drops the second request while the first is still running.
     */
    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }

    /**
     * 加载智能教辅本
     */
    private fun loadSmartList() {
        // Skips the call while a load is in flight, so repeated refresh callbacks cannot stack
        // parallel requests.
        if (listJob.isJobActive()) {
            return
        }

        listJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val http = MkHttp.get(EvmeRexUrls.getStructureCatalogListUrl())
                .checkParam("bookCode", bookCode)
            val list = http.await<MutableList<TeachAssistantListBean>>()
            // Children must be attached as sub items before loadData, because the adapter's expand
            // calls work only through those sub items.
            list.forEach {
                bindSubItems(it)
            }
            binding.teachRecyclerView.loadData(list)
            // 折叠所有已展开的节点
            for (index in 0 until mAdapter.data.size) {
                val item = mAdapter.getItem(index) as ISelectableCatalogueBean<*>
                if (item.isExpanded()) {
                    mAdapter.collapse(index)
                }
            }
            //默认展开第二级
            for (index in 0 until mAdapter.data.size) {
                val item = mAdapter.getItem(index) as ISelectableCatalogueBean<*>
                if (item.isExpanded()) {
                    continue
                }
                val subItems = item.getSubItems()
                if (!subItems.isNullOrEmpty()) {
                    mAdapter.expand(index)
                    break
                }
            }
        }, {
            // A failed load replaces the list with an error state instead of keeping the old rows.
            binding.teachRecyclerView.showError(it)
        }, finallyBlock = {

        })
    }

    /**
     * 递归绑定子目录
     */
    private fun bindSubItems(bean: TeachAssistantListBean) {
        // Leaf nodes end the recursion, so the call depth equals the depth of the tree.
        if (bean.children.isEmpty()) {
            return
        }
        for (child in bean.children) {
            // Each child records its parent and is added to the parent's sub items before its own
            // children are bound.
            child.parentEntity = bean
            bean.addSubItem(child)
            bindSubItems(child)
        }
    }

    /**
     * 初始化，刷新
     */
    private fun initRecyclerView(){
        binding.teachRecyclerView.setAdapter(mAdapter,false)
                .setEmptyTip("暂无智能教辅本目录")
                .setOnRefreshCallback { loadSmartList() }
                .refresh()
    }

    private fun showGeneratedDialog(sourceId: String) {

        // Unlike loadSmartList, this has no active-job check, so every click starts a new request.
        generateJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val http = MkHttp.get( EvmeRexUrls.getPenTeachWorksUrl())
                .checkParam("userId", UserUtils.userId2)
                .checkParam("schoolId",UserUtils.userSchoolId)
                .checkParam("sourceId", sourceId )
            val data = http.await<List<HomeWorkSentEntity>>()
            // An empty result shows a toast and returns without opening the dialog.
            if (data.isEmpty()) {
                ToastUtils.showShort("当前课时未有班级生成报告")
                return@launchWithCatch
            }
            val dialog = GeneratedReportClassDialog.Builder(data).build()
            dialog.setListener(object : GeneratedReportClassDialog.OnReportListener {
                override fun onReported() {
                    // The dialog closes itself once a report action completes.
                    dialog.dialog?.dismiss()
                }
            })
            dialog.show(_mActivity.supportFragmentManager, "GeneratedReportClassDialog")
        }, {
            // Errors are logged as JSON and shown to the user as a short toast.
            LogUtils.e("getList error", it.toJson())
            ToastUtils.showShort(it.localizedMessage)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon in the header pops this fragment off the stack.
            ViewIds.iv_back -> {
                pop()
            }
        }
    }
}
