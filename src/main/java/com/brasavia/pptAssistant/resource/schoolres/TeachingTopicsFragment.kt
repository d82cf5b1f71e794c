/*
 * Shows a paged, refreshable list of teaching topics filtered by grade, subject and search key.
 * lazyInit connects the list's refresh to queryThematic, which reads the list's current page and
 * limit and loads the results back into it. Filter, search and edit signals from the shared
 * ResourceViewModel and MyResHelper update the filter fields and trigger a refresh. Tapping a
 * topic records a view and opens its resource page, while its more button opens an edit/delete
 * menu.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.popup.showCommonPopupFromFragment
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.databinding.FragmentSchoolTeachingTopicsBinding
import com.brasavia.pptAssistant.resource.adapter.TopicAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class TeachingTopicsFragment : BaseFragment(LayoutIds.fragment_school_teaching_topics) {
    private val binding by FragmentViewBinding(FragmentSchoolTeachingTopicsBinding::class.java, this)
    /**
     * Scoped to the host activity, so this instance is shared with the other fragments that post
     * filters and searches.
     */
    private val viewModel: ResourceViewModel by activityViewModels()
    /**
     * Assigned in initView. lazyInit and showItemMenu read it, and reading it before initView has
     * run throws.
     */
    private lateinit var adapter: TopicAdapter

    /**
     * Copied from topicFilter. The onRefresh lambda reads these fields each time it runs, so every
     * refresh uses the latest values.
     */
    private var subjectId = ""
    private var gradeId = ""
    private var searchKey = ""
    /**
     * Passed to the list as its limit. queryThematic reads it back through rrvTopic.limit rather
     * than using this field.
     */
    private val pageSize = 20

    /**
     * queryJob is cancelled before each new query. deleteJob and addPreviewJob are only checked
     * with isJobActive to skip overlapping starts.
     */
    private var queryJob: Job? = null
    private var deleteJob: Job? = null
    private var addPreviewJob: Job? = null

    override fun initView() {
        adapter = TopicAdapter().apply {
            showStats = true
            setOnItemClickListener { _, _, position ->
                // ignore repeated clicks within 500 ms
                if (DeviceUtils.isWithinInterval(500)) {
                    return@setOnItemClickListener
                }
                // A position with no item ends the click without navigating.
                val item = getItem(position) ?: return@setOnItemClickListener
                addPreviews(item.id)
                _mActivity.start(TopicResFragment.newInstance(item.id, item.title))
            }
            setOnItemChildClickListener { _, view, position ->
                if (DeviceUtils.isWithinInterval(500)) {
                    return@setOnItemChildClickListener
                }
                getItem(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    // Only the more button is handled. Other child views are ignored.
                    ViewIds.iv_more -> showItemMenu(position)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.rrvTopic.apply {
            setLimit(pageSize)
            setAdapter(this@TeachingTopicsFragment.adapter)
            setEmptyTip("暂无教学专题")
            // The trailing refresh() makes this callback do the first load.
            onRefresh { queryThematic(gradeId, subjectId) }
        }.refresh()

        viewModel.topicFilter.observe(this) {
            // Updates that arrive while the fragment is not visible are dropped, so the fields
            // keep their earlier values.
            if (!isVisible) return@observe
            subjectId = it.subjectId
            gradeId = it.gradeId
            binding.rrvTopic.refresh()
        }

        viewModel.searchPage.observe(this) {
            if (!isVisible) return@observe
            if (it == "Topic") {
                searchKey = viewModel.searchKey
                // Posting an empty value uses up the "Topic" signal, so it cannot refresh this
                // list again.
                viewModel.searchPage.postValue("")
                binding.rrvTopic.refresh()
            }
        }

        MyResHelper.toastMessage.observe(this) {
            if (!isVisible) return@observe
            if ("edit" == it) {
                binding.rrvTopic.refresh()
                // Clears the "edit" signal after the reload so that it fires only once.
                MyResHelper.postToast("")
            }
        }
    }

    private var actionDialog: ActionListDialog? = null

    private fun addPreviews(resourceId: String) {
        // A tap made while an earlier view record is still pending does not send a second request.
        if (addPreviewJob.isJobActive()) return
        addPreviewJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            HttpProxy.addThematicView(resourceId)
            // Reloads the list only after the view call has returned.
            binding.rrvTopic.refresh()
        })
    }

    private fun queryThematic(gradeId: String, subjectId: String) {
        // A query that is still running is cancelled by a new refresh request, so a filter or
        // search change that arrives mid-load replaces the earlier request.
        queryJob?.cancel()
        queryJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = HttpProxy.screenQueryThematicManagement(
                searchKey,
                gradeId,
                subjectId,
                binding.rrvTopic.page,
                binding.rrvTopic.limit
            )
            binding.rrvTopic.loadData(list)
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun showDeleteDialog(id: String) {
        // While a delete is running, the menu's delete choice does nothing and no popup appears.
        if (deleteJob.isJobActive()) return
        showCommonPopupFromFragment(content = "将删除所选专题及其资源，删除后无法恢复，确定删除吗?") {
            deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
                ResCourseAPI.deleteThematic2(id)
                ToastUtils.showShort("删除成功")
                binding.rrvTopic.refresh()
            }, { handleError(it) })
        }
    }

    private fun showItemMenu(position: Int) {
        val item = adapter.getItem(position) ?: return
        val listItems = ArrayList<ActionListDialog.ActionItem>()
        listItems.add(ActionListDialog.ActionItem(ResourceStrings.common_edit))
        listItems.add(ActionListDialog.ActionItem(ResourceStrings.common_delete))

        // Menu items are matched by their shown text, so each name is compared with getString of
        // the same resource used to build the items.
        actionDialog = ActionListDialog(requireContext(), { _, name ->
            when (name) {
                getString(ResourceStrings.common_edit) -> {
                    _mActivity.start(TopicEditFragment.newInstance(item))
                }
                getString(ResourceStrings.common_delete) -> {
                    showDeleteDialog(item.id)
                }
            }
        }, listItems)

        if (actionDialog?.isShowing == true) {
            actionDialog?.dismiss()
        }
        actionDialog?.show()
    }

    companion object {
        /**
         * The bundle is empty, and this fragment reads no arguments.
         */
        fun newInstance(): TeachingTopicsFragment {
            return TeachingTopicsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
