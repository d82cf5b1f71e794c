/*
 * Shows one class's groups under one grouping scheme as an expandable grid. Each group header
 * spans a full row, and its students sit beneath it. The refresh view calls requestGroupList,
 * which fetches the groups, tags each student with its class and group, adds an ungrouped bucket
 * if none exists, and then stores the result in groupList and the adapter. groupList is the shared
 * state that the group limit check, random assignment and member page all read. Writes go through
 * saveGroupList2 and then refresh, and classId, className and schemeId must be set in initView
 * before any request runs.
 */
package com.brasavia.pptAssistant.groupmanager.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentGroupManagerChildBinding
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.brasavia.pptAssistant.groupmanager.main.adapter.GroupManagerChildAdapter
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.groupmanager.member.GroupMemberFragment
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.ClickUtils
import app.popup.showCommonPopupFromFragment
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class GroupManagerChildFragment : BaseFragment(R.layout.fragment_group_manager_child), View.OnClickListener {

    /**
     * Set from the isCanEdit argument. When false, the bottom action bar and the create button are
     * hidden, and the adapter is built in read-only mode.
     */
    private var canEdit = true
    private var classId = ""
    private var className = ""
    private var schemeId = ""
    private var requestGroupJob: Job? = null
    private var stuRandomJob: Job? = null
    private var clearGroupJob: Job? = null
    private lateinit var mAdapter: GroupManagerChildAdapter
    /**
     * Mirrors the rows last loaded, including the ungrouped bucket; stuRandom changes it in place
     * before saving it.
     */
    private val groupList = arrayListOf<NewGroupEntity>()
    private val binding by FragmentViewBinding(FragmentGroupManagerChildBinding::class.java, this)

    private val viewModel by activityViewModels<MyClassVM>()

    companion object {
        // Only the edit flag goes into the arguments. Class and scheme ids come from
        // GroupManagerActivity's arguments or, failing that, from the activity ViewModel.
        fun newInstance(canEdit: Boolean = true): GroupManagerChildFragment {
            val f = GroupManagerChildFragment()
            val b = bundleOf("isCanEdit" to canEdit)
            f.arguments = b
            return f
        }
    }

    override fun initView() {
        canEdit = arguments?.getBoolean("isCanEdit", true) ?: true
        // Pages of GroupManagerActivity carry their class and scheme in the arguments; otherwise
        // the activity ViewModel must already hold them, and a missing value throws here.
        val args = requireArguments()
        classId = args.getString("CLASS_ID") ?: viewModel.classEntity.value!!.id
        className = args.getString("CLASS_NAME") ?: viewModel.classEntity.value!!.fullName
        schemeId = args.getString("SCHEME_ID") ?: viewModel.schemeModel.value!!.id
        binding.apply {
            tvCreateGroup.setOnClickListener(this@GroupManagerChildFragment)
            tvGroupDisband.setOnClickListener(this@GroupManagerChildFragment)
            rlTitle.setTitle(className)
            rlTitle.setListener(this@GroupManagerChildFragment)
            tvGroupRandom.setOnClickListener(this@GroupManagerChildFragment)

            edtGroupName.setText(args.getString("SCHEME_NAME") ?: viewModel.schemeModel.value!!.schemeName)
            edtGroupName.setFocusable(false)
            clBottom.isVisible = canEdit
            tvCreateGroup.isGone = !canEdit
        }
        mAdapter = GroupManagerChildAdapter(canEdit).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_edit -> {
                        // Only rows whose itemType is 2 are group headers (NewGroupEntity). The
                        // edit button on a header opens the member page for that group's id.
                        mAdapter.getItem(position)?.let { item ->
                            if (item.itemType == 2) {
                                val newGroupEntity = item as NewGroupEntity
                                openGroupMember(newGroupEntity.id)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Tapping a group header toggles whether its students are shown; taps on student rows
            // do nothing here.
            setOnItemClickListener { adapter, view, position ->
                mAdapter.getItem(position)?.let { item ->
                    if (item.itemType == 2) {
                        val newGroupEntity = item as NewGroupEntity
                        if (newGroupEntity.isExpanded) {
                            mAdapter.collapse(position)
                        } else {
                            mAdapter.expand(position)
                        }
                    }
                }
            }
            // 设置 spanSizeLookup，只有分组项占据整行
            setSpanSizeLookup { gridLayoutManager, position ->
                if (mAdapter.getItemViewType(position) == 2) {
                    // The grid has 4 spans, so a header fills a whole row while each student takes
                    // one cell, giving four students per row.
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        initRefreshView()
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_create_group -> {
                // With 20 named groups plus the ungrouped bucket, groupList holds 21 entries, the
                // count is 20, and creating another group is refused with a toast.
                if (reachedGroupLimit(20)) {
                    ToastUtils.showToast("最多支持20个分组")
                } else if (ClickUtils.isValidClick(v)) {
                    // An empty group id opens the member page to create a new group rather than
                    // edit an existing one.
                    openGroupMember("")
                    PointNormal.save("0032") { dy_data = mapOf("count" to "1") }
                }
            }
            R.id.tv_group_disband -> {
                PointNormal.save("0227")
                showDisbandDialog()
            }
            R.id.iv_back -> {
                pop()
            }
            // Random assignment runs only after the user confirms the popup.
            R.id.tv_group_random -> {
                showCommonPopupFromFragment(
                    content = "确认要将全班学生随机分配到当前分组吗？",
                    onConfirm = {
                        stuRandom()
                    }
                )
            }
        }
    }

    // 已有分组（不含未分组）数量是否达到上限
    private fun reachedGroupLimit(limit: Int): Boolean = groupList.count { !it.isUngrouped } >= limit

    private fun stuRandom() {
        // Needs at least one real group with a saved id; otherwise there is nothing to distribute
        // students into.
        if (groupList.any { !it.isUngrouped && it.id.isNotEmpty() } == false) {
            ToastUtils.showToast("当前无可供随机的分组")
            return
        }
        // While a previous random assignment is still running, further taps are ignored.
        if (isJobActive(stuRandomJob)) return
        stuRandomJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // The groups are shuffled in groupList itself, and that list is sent as JSON. The
            // refresh then reloads the server's version.
            GroupUtil.randomGroupByStudent(groupList)
            GroupAPI.saveGroupList2(schemeId, classId, groupList.toJson())
            binding.mRefreshView.refresh()
            PointNormal.save("0033")
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun initRefreshView() {
        val gap = dimen(R.dimen.dp_3)
        // Pulling to refresh calls requestGroupList, and load-more is turned off because the whole
        // list comes in one request. The trailing refresh() starts the first load.
        binding.mRefreshView.setLayoutManager(GridLayoutManager(requireContext(), 4))
            .setAdapter(mAdapter, false)
            .setEmptyTip("暂无学生")
            .addItemDecoration(GridSpaceDecoration(gap, gap, gap, gap, gap, gap))
            .setOnRefreshCallback { requestGroupList() }
            .setLoadMoreEndAllowed(false)
            .refresh()
    }

    /**
     * Public so that a host screen can reload the list; it goes through the same refresh path as a
     * pull.
     */
    fun refreshList() {
        binding.mRefreshView.refresh()
    }

    private fun requestGroupList() {
        // Skips the call while an earlier load is active, so repeated refreshes do not run
        // overlapping requests.
        if (isJobActive(requestGroupJob)) return
        requestGroupJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Stops if the fragment was detached before the coroutine started, because binding and
            // arguments would no longer be usable.
            if (!isAdded) return@launchWithCatch
            val list = GroupAPI.getClassGroupList(schemeId, classId).toMutableList()
            list.forEach { groupEntity ->
                groupEntity.classId = classId
                // Each student gets its class and group ids here, because the member page and save
                // calls rely on them.
                groupEntity.studentList.forEach {
                    it.classId = classId
                    it.groupId = groupEntity.id
                }
                // Setting subItems is what lets the adapter expand a header to show its students.
                groupEntity.subItems = groupEntity.studentList
            }
            // 如果没有未分组，创建一个未分组，添加到数据源最后
            if (list.none { it.isUngrouped }) {
                val currentTime = TimeUtils.getNowString()
                // The synthetic bucket starts with no students, and its last argument is list.size
                // + 1, read before the add.
                list.add(NewGroupEntity("未分组", 0, currentTime, ArrayList(), "ungrouped", classId, list.size + 1))
            }
            binding.apply {
                // Uses the same test as stuRandom, so the group actions are shown only when a real
                // saved group exists.
                viewGroup.visibility = if (list.any { !it.isUngrouped && it.id.isNotEmpty() }) View.VISIBLE else View.GONE
            }
            groupList.clear()
            groupList.addAll(list)
            // Assumes exactly one ungrouped entry: three groups plus the bucket give a size of 4
            // and show 共3组.
            binding.tvGroupCount.text = "共${list.size - 1}组"
            binding.mRefreshView.loadData(list)
            // Called after loadData so that every group starts expanded with its students visible.
            mAdapter.expandAll()
        }, {
            binding.mRefreshView.showError(it)
        })
    }

    private fun clearGroup() {
        if (isJobActive(clearGroupJob)) return
        clearGroupJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list: List<NewGroupEntity> = ArrayList<NewGroupEntity>()
            for (i in 1..list.size) {
                list[i].studentList = ArrayList<GStudentEntity>()
            }
            GroupAPI.saveGroupList2(schemeId, classId, list.toJson())
            refreshList()
            PointNormal.save("0249")
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun showDisbandDialog() {
        showCommonPopupFromFragment(
            content = "确认清空当前小组内所有成员吗？",
            onConfirm = {
                clearGroup()
            }
        )
    }

    private fun openGroupMember(groupId: String) {
        val fragment = GroupMemberFragment.newInstance(
            groupList,
            groupId
        )
        // The member page of GroupManagerActivity's pages has no class in the activity ViewModel.
        fragment.requireArguments().putAll(bundleOf("CLASS_ID" to classId, "CLASS_NAME" to className, "SCHEME_ID" to schemeId))
        // 1254 is the request code for the member page's result.
        _mActivity.startForResult(fragment, 1254)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On leaving, the scheme page and any listeners on the evaluation event bus are told to
        // reload their group data.
        viewModel.refreshPage("groupscheme")
        EvaluationEventBus.postMessage("refreshGroup")
    }

    override fun onNewBundle(args: Bundle?) {
        super.onNewBundle(args)
        args?.let {
            // Only the list is reloaded; the layout manager, adapter and decoration set up in
            // initRefreshView are kept as they are.
            if (it.getBoolean("REFRESH_GROUP", false)) {
                refreshList()
            }
        }
    }
}
