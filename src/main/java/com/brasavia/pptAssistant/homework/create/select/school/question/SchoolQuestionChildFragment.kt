/*
 * Shows a school's question catalogue tree for the current subject in a refreshable list, where
 * the user can tick nodes and expand or collapse them. The first lazy init triggers a refresh,
 * which fetches the tree over HTTP. It then links every child to its parent and registers it as a
 * sub-item, and loads only the top-level nodes whose state is 1. Selection changes spread both
 * down to descendants and up to ancestors, while child-view clicks toggle expansion. A parent
 * fragment reads the result through getSelectedCatalogues.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolQuestionChildBinding
import com.brasavia.pptAssistant.homework.create.select.school.question.adapter.SchoolQuestionCatalogueAdapter
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.SchoolQuestionCatalogueBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import api.ApiUrls
import session.UserUtils
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job

class SchoolQuestionChildFragment : BaseFragment(R.layout.fragment_home_work_school_question_child) {

    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolQuestionChildBinding::class.java, this)

    /**
     * Shared with the host activity; its currentSubjectId picks which subject's tree is requested.
     */
    private val viewModel: HomeWorkVM by activityViewModels()

    private lateinit var mAdapter: SchoolQuestionCatalogueAdapter

    /**
     * Holds the running request so a refresh while one is still active is ignored instead of
     * starting a second load.
     */
    private var bookListJob: Job? = null


    override fun initView() {
        mAdapter = SchoolQuestionCatalogueAdapter()
        // Toggles the tapped node, then cascades the same value to all descendants and ancestors;
        // a full notify is used because affected rows may be anywhere in the list.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val catalogueBean = mAdapter.getItem(position) as SchoolQuestionCatalogueBean?
                ?: return@setOnItemClickListener
            catalogueBean.isSelected = !catalogueBean.isSelected
            ISelectableCatalogueBean.setAllChildSelect(catalogueBean, catalogueBean.isSelected)
            ISelectableCatalogueBean.setAllParentSelect(catalogueBean, catalogueBean.isSelected)
            mAdapter.notifyDataSetChanged()
        }
        // Expansion follows the item's own isExpanded flag, so a second tap on the same child view
        // undoes the first.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bookCatalogueBean =
                mAdapter.getItem(position) as ISelectableCatalogueBean<*>? ?: return@setOnItemChildClickListener
            if (bookCatalogueBean.isExpanded) {
                mAdapter.collapse(position)
            } else {
                mAdapter.expand(position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // refresh() at the end runs the registered onRefresh right away, so the first load happens
        // as soon as lazy init runs.
        binding.mRefreshRecyclerView.setAdapter(mAdapter, false)
            .setEmptyTip("没有获取到试卷目录")
            .onRefresh {
                requestBookList()
            }.refresh()
    }

    private fun requestBookList() {
        if (bookListJob.isJobActive()) {
            return
        }
        bookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val data = MkHttp.get(ApiUrls.getSubPointTree())
                .checkParam("subId", viewModel.currentSubjectId)
                .checkParam("schId", UserUtils.userSchoolId)
                .checkParam("isShow", 0)
                .checkParam("all", 0)
                .await<List<SchoolQuestionCatalogueBean>>()

            // Parent links and sub-items must exist before loadData, since the adapter expands
            // through sub-items and setAllParentSelect climbs through parentEntity.
            data.forEach {
                addChildrenRecursively(it)
            }
            // Only root nodes are filtered by state; their children are kept whatever their state.
            binding.mRefreshRecyclerView.loadData(data.filter { it.state == 1 })
            val mAdapterSize = mAdapter.data.size
            // Collapses any node left expanded so the freshly loaded list starts from its root
            // rows.
            for (i in 0 until mAdapterSize) {
                val item = mAdapter.getItem(i) as ISelectableCatalogueBean<*>
                if (item.isExpanded) {
                    mAdapter.collapse(i)
                }
            }
            if (!SchoolQuestionGuideView.isGuideShown()) {
                // Deferred with post so row 0 has been laid out and getViewByPosition can find its
                // view.
                post {
                    showGuide()
                }
            } else {
                // Expand the first collapsed node that has children
                for (i in 0 until mAdapter.data.size) {
                    val item = mAdapter.getItem(i) as ISelectableCatalogueBean<*>
                    if (!item.isExpanded && !item.subItems.isNullOrEmpty()) {
                        // Stops after the first match, so at most one node is opened per load.
                        mAdapter.expand(i)
                        break
                    }
                }
            }
        }, {
            // Request or parsing failures are shown as the list's error state.
            binding.mRefreshRecyclerView.showError(it)
        })
    }

    private fun showGuide() {
        if (parentFragment is SchoolQuestionFragment) {
            val recyclerView = binding.mRefreshRecyclerView.findViewById<RecyclerView>(R.id.mRecyclerView)
            // If row 0 has no view yet, this returns before the flag is set, so the guide is tried
            // again on the next load.
            val targetView = mAdapter.getViewByPosition(recyclerView, 0, R.id.cl_item)
                ?: return
            (parentFragment as SchoolQuestionFragment).showGuideView(targetView)
        }
        // Set even when the parent is not a SchoolQuestionFragment, so in that case the guide is
        // never shown.
        SchoolQuestionGuideView.setGuideShown(true)
    }

    private fun addChildrenRecursively(node: SchoolQuestionCatalogueBean) {
        // Leaves have an empty children list; recursion depth equals the tree depth.
        if (node.children.isEmpty()) return
        node.children.forEach {
            it.parentEntity = node
            node.addSubItem(it)
            addChildrenRecursively(it)
        }
    }

    fun getSelectedCatalogues(): List<SchoolQuestionCatalogueBean> {
        val selectedCatalogues = mutableListOf<SchoolQuestionCatalogueBean>()
        // Returns an empty list if called before initView has created the adapter.
        if (::mAdapter.isInitialized) {
            mAdapter.data
                .filter { (it as ISelectableCatalogueBean<*>).level == 0 }
                .map { it as SchoolQuestionCatalogueBean }
                .forEach {
                    SchoolQuestionCatalogueBean.getSelectedCodes(it, selectedCatalogues)
                }
        }
        return selectedCatalogues
    }

    companion object {
        fun newInstance(): SchoolQuestionChildFragment {
            val args = Bundle()
            val fragment = SchoolQuestionChildFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
