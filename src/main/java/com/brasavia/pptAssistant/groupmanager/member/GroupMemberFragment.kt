/*
 * Edits one class group, or creates one, from a JSON list of all groups passed in the arguments.
 * The top list holds the group's own students and can be reordered by dragging. The bottom list
 * shows every other group as a header followed by its students. Tapping a student moves them
 * between the two lists, and each move also updates the backing group's studentList, which save
 * and later insertions rely on. Saving rebuilds every named group with 1-based student order and
 * sends them as JSON; saving or deleting then returns to the caller with a refresh request.
 */
package com.brasavia.pptAssistant.groupmanager.member

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.FragmentGroupManagerMemberBinding
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.groupmanager.member.adapter.GroupMemberAdapter
import com.brasavia.pptAssistant.groupmanager.member.adapter.GroupMemberSectionAdapter
import com.brasavia.pptAssistant.groupmanager.member.bean.ClassGroupSaveEntity
import com.brasavia.pptAssistant.groupmanager.member.bean.GroupStudentSaveEntity
import com.brasavia.pptAssistant.groupmanager.member.bean.StudentSection
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.stringOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import api.ApiUrls
import app.popup.showCommonPopupFromFragment
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class GroupMemberFragment : BaseFragment(LayoutIds.fragment_group_manager_member), View.OnClickListener {

    companion object Factory {
        /**
         * Only GROUP_LIST and GROUP_ID are set here, so CLASS_ID, CLASS_NAME and SCHEME_ID later
         * fall back to the activity-scoped MyClassVM, whose values must then be non-null.
         */
        fun newInstance(groupList: List<NewGroupEntity>, groupId: String): GroupMemberFragment {
            return GroupMemberFragment().apply {
                arguments = bundleOf("GROUP_LIST" to groupList.toJson(), "GROUP_ID" to groupId)
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentGroupManagerMemberBinding::class.java, this)

    private lateinit var curAdapter: GroupMemberAdapter

    private lateinit var othAdapter: GroupMemberSectionAdapter

    private val viewModel: MyClassVM by activityViewModels()

    private var groupId: String = ""

    private var classId: String = ""

    private var className: String = ""

    private var disposable: Disposable? = null

    private var saveJob: Job? = null

    /**
     * Holds the number of students in the current group; the observer in initView uses it to
     * toggle the clear button and the empty tip and to update the title count.
     */
    private val countLiveData = MutableLiveData<Int>()
    private fun updateCount() {
        countLiveData.postValue(curAdapter.data.size)
    }

    /**
     * A working copy of the parsed groups; in edit mode the edited group is removed, so it then
     * holds only the other groups.
     */
    private var groupList = mutableListOf<NewGroupEntity>()

    /**
     * 初始化基本参数
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        groupList = arrayGroupList().toMutableList()
        val groupId = arguments?.getString("GROUP_ID")
        this.groupId = groupId ?: ""
        classId = arguments?.getString("CLASS_ID") ?: getMyClassViewModel().classEntity.value!!.id
        className = arguments?.getString("CLASS_NAME") ?: getMyClassViewModel().classEntity.value!!.fullName
        binding.mCommonHeaderView.setTitle("编辑小组")
        if (this.groupId.isNotEmpty()) {
            val idx = groupList.indexOfFirst { item -> item.id == this.groupId }
            if (idx == -1) return
            val modifyBean = groupList.removeAt(idx)
            binding.edtGroupName.setText(modifyBean.groupName)
            binding.tvGroupDelete.setVisible()
            setupRecyclerViews(modifyBean.studentList, groupList)
        } else {
            // The default name is chosen by how many named groups already exist, e.g. three named
            // groups select GroupUtil.groupNames[3].
            val groupIdx = groupList.count { !it.isUngrouped }
            binding.edtGroupName.setText(GroupUtil.groupNames[groupIdx])
            binding.tvGroupDelete.setGone()
            setupRecyclerViews(mutableListOf(), groupList)
        }
        // Names are capped at 20 characters and emoji input is filtered out.
        binding.edtGroupName.filters = arrayOf(InputUtils.MaxLengthFilter(20), InputUtils.EmojiInputFilter())
        binding.mCommonHeaderView.setListener(this)
        binding.tvGroupSave.setOnClickListener(this)
        binding.tvGroupDelete.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        countLiveData.observe(this) { count: Int ->
            binding.tvClear.isVisible = count > 0
            binding.tvEmptyTip.isVisible = !(count > 0)
            binding.tvCurrentGroupTitle.text = "${ResourceStrings.group_manager_member.stringOf()}(${count})"
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * ViewClick
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.tv_group_save -> saveGroup()
            ViewIds.tv_group_delete -> showDeleteDialog()
            ViewIds.tv_clear -> {
                clearCurrentGroup()
                updateCount()
            }
        }
    }

    /**
     * 安装Adapter，准备列表
     *
     * @param curDatas 当前小组的学生
     * @param othDatas 其他小组
     */
    private fun setupRecyclerViews(
        curDatas: MutableList<GStudentEntity>,
        othDatas: MutableList<NewGroupEntity>,
    ) {
        // Dragging reorders curAdapter.data, and that order becomes each student's 1-based index
        // when saving.
        curAdapter = GroupMemberAdapter(curDatas, true).apply {
            setOnItemClickListener { adapter, view, position ->
                onCurItemClick(adapter, view, position)
            }
            val dragTouch = ItemDragAndSwipeCallback(this)
            val itemDrag = ItemTouchHelper(dragTouch)
            itemDrag.attachToRecyclerView(binding.rlGroupCurrent)
            enableDragItem(itemDrag, ViewIds.cl_item, true)
        }
        binding.rlGroupCurrent.run {
            layoutManager = GridLayoutManager(this@GroupMemberFragment.context, 1)
            adapter = curAdapter
            addItemDecoration(GridSpaceDecoration(DimenRes2.dp_12.dimenPx(), DimenRes2.dp_12.dimenPx()))
        }
        val datas = mutableListOf<StudentSection>()
        // Orders the sections with the ungrouped section first; the comparator only separates
        // ungrouped from named, so named groups keep their incoming order.
        for (item in othDatas.sortedWith(GroupOrderComparator())) {
            // The flat list is a header for the group followed by one row per student, e.g.
            // [header A, s1, s2, header B, s3].
            datas.add(StudentSection(item.groupName, item))
            val items = item.studentList.map { StudentSection(it) }
            datas.addAll(items)
        }
        othAdapter = GroupMemberSectionAdapter(datas, false).apply {
            setOnItemClickListener { adapter, view, position ->
                onOthItemClick(adapter, view, position)
            }
            setEmptyView(CommonEmptyView(requireContext(), "暂无其他分组", false))
        }
        binding.rlGroupOthers.run {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = othAdapter
            val space = DimenRes2.dp_12.dimenPx()
            val spaceDecoration =
                GridSpaceDecoration(space, space, space, space)
            addItemDecoration(spaceDecoration)
        }
        updateCount()
    }

    private fun onOthItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataItem = othAdapter.getItem(position) as StudentSection? ?: return
        if (dataItem.isHeader) return
        // The header holds the student's group so that its studentList can be kept in step with
        // the rows shown.
        val headerSec = othAdapter.findHeaderBefore(position) ?: return
        othAdapter.remove(position)
        othAdapter.notifyDataSetChanged()
        curAdapter.addData(dataItem.t)
        // Rebinds the item that was last before the addition, e.g. after adding a third student it
        // refreshes position 1.
        if (curAdapter.itemCount >= 2) curAdapter.notifyItemChanged(curAdapter.itemCount - 2)
        updateCount()
        // Removing by userId keeps the group model matching the rows; saving and the insertion
        // offsets in onCurItemClick read studentList, not the adapter rows.
        headerSec.group?.studentList?.removeAll { s -> s.userId == dataItem.t.userId }
    }

    private fun onCurItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataItem = curAdapter.getItem(position) as GStudentEntity? ?: return
        curAdapter.remove(position)
        // Returns the student to the header of their own groupId, or else to the ungrouped
        // section. A student who belonged to the edited group has no header here, because that
        // group was removed from the list, so they go to ungrouped. If neither header exists, the
        // student only leaves the current list.
        val idx = othAdapter.data.indexOfFirst { section -> section.isHeader && section.group?.id == dataItem.groupId }
        val index = if (idx >= 0) idx else othAdapter.data.indexOfFirst { section -> section.isHeader && section.group?.isUngrouped == true }
        if (index != -1) {
            val section = othAdapter.data[index]
            // Inserts just after the group's last student row, e.g. a header at index 4 with 2
            // students gives index 7. The offset must be computed before studentList.add below.
            othAdapter.addData(index + section.group!!.studentList.size + 1, StudentSection(dataItem))
            othAdapter.notifyDataSetChanged()
            section.group?.studentList?.add(dataItem)
        }
        updateCount()
    }

    private fun clearCurrentGroup() {
        // The data is copied first because replaceData swaps out the adapter's backing list.
        val current = ArrayList(curAdapter.data)
        curAdapter.replaceData(mutableListOf())
        for (student in current) {
            val idx = othAdapter.data.indexOfFirst { section -> section.isHeader && section.group?.id == student.groupId }
            val index = if (idx >= 0) idx else othAdapter.data.indexOfFirst { section -> section.isHeader && section.group?.isUngrouped == true }
            if (index != -1) {
                val section = othAdapter.data[index]
                // Each student's insertion grows studentList, so later students from the same
                // group land after the ones already returned. One notifyDataSetChanged follows the
                // loop instead of one per student.
                othAdapter.addData(index + section.group!!.studentList.size + 1, StudentSection(student))
                section.group?.studentList?.add(student)
            }
        }
        othAdapter.notifyDataSetChanged()
    }

    private fun saveGroup() {
        val name = binding.edtGroupName.text.toString()
        if (name.trim().isEmpty()) {
            ToastUtils.showShort("小组名称不能为空")
            return
        }
        // Ignores taps while an earlier save is still running.
        if (isJobActive(saveJob)) return
        val groupIndex: Int
        if (groupId.isEmpty()) {
            // A new group is placed after the existing named groups, e.g. three named groups give
            // sort 4.
            groupIndex = groupList.count { !it.isUngrouped } + 1
        } else {
            // The arguments are re-parsed here because groupList no longer contains the edited
            // group; its stored sort is kept, or 1 if it is not found.
            groupIndex = arrayGroupList().firstOrNull { it.id == groupId }?.sort ?: 1
        }
        val allGroups = mutableListOf<ClassGroupSaveEntity>()

        val studentList = curAdapter.data.mapIndexed { ind, element ->
            GroupStudentSaveEntity(element.realName, element.userId, ind + 1)
        }
        allGroups.add(
            ClassGroupSaveEntity(
                groupId,
                name,
                0,
                studentList,
                groupIndex
            )
        )

        // Only named groups are sent; students left in the ungrouped section are not listed in any
        // entity.
        for (section in othAdapter.data.filter { it.isHeader && it.group?.isUngrouped == false }.map { it.group!! }) {
            allGroups.add(
                ClassGroupSaveEntity(
                    section.id,
                    section.groupName,
                    0,
                    section.studentList.mapIndexed { i, s ->
                        GroupStudentSaveEntity(
                            s.realName,
                            s.userId,
                            i + 1
                        )
                    },
                    section.sort
                )
            )
        }

        // Sorts the groups by sort in ascending order, so the new or edited group takes its place
        // among the others in the request.
        val sortedList = allGroups.sortedWith(SortOrderComparator())
        val jsonString = sortedList.toJson()
        // Success returns to the previous screen with a refresh request. Failure shows the error and stays.
        saveJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            GroupAPI.saveGroupList2(arguments?.getString("SCHEME_ID") ?: getMyClassViewModel().schemeModel.value!!.id, classId, jsonString)
            navigateBackWithRefresh()
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun showDeleteDialog() {
        showCommonPopupFromFragment(
            content = "确定解散该小组吗？"
        ) {
            deleteGroup()
        }
    }

    private fun deleteGroup() {
        // Skips the request while an earlier delete subscription is still live.
        if (isNotDisposed(disposable)) return
        disposable = MkHttp.newRequest(ApiUrls.deleteGroupByIds())
            .checkParam("groupIds", groupId)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .subscribe(::onGroupDeleted) { ToastUtils.showError(it) }
    }

    /**
     * The response body is ignored; any successful response counts as deleted.
     */
    private fun onGroupDeleted(obj: Any?) {
        navigateBackWithRefresh()
    }

    private fun navigateBackWithRefresh() {
        // Prefers a GroupManagerChildFragment in the stack and falls back to
        // EvaluationHomeFragment. Either one receives REFRESH_GROUP through putNewBundle, and
        // listeners on EvaluationEventBus get "refreshGroup" in either case.
        val targetFragment =
            findFragment(GroupManagerChildFragment::class.java) ?: findFragment(EvaluationHomeFragment::class.java)
        val bundle = Bundle().apply { putBoolean("REFRESH_GROUP", true) }
        targetFragment?.putNewBundle(bundle)
        EvaluationEventBus.postMessage("refreshGroup")
        if (targetFragment == null) {
            // GroupManagerActivity's pages sit inside GroupManagerFragment, which refreshes the class on this result.
            setFragmentResult(-1, bundleOf("CLASS_ID" to classId))
            pop()
            return
        }
        // launch mode
        start(targetFragment, 2)
    }

    class SortOrderComparator : Comparator<ClassGroupSaveEntity> {
        /**
         * Orders groups by sort, ascending.
         */
        override fun compare(o1: ClassGroupSaveEntity, o2: ClassGroupSaveEntity): Int {
            return o1.sort.compareTo(o2.sort)
        }
    }

    class GroupOrderComparator : Comparator<NewGroupEntity> {
        override fun compare(o1: NewGroupEntity, o2: NewGroupEntity): Int {
            // Since false sorts before true, ungrouped groups come first, e.g. [A, ungrouped, B]
            // becomes [ungrouped, A, B].
            return (!o1.isUngrouped).compareTo(!o2.isUngrouped)
        }
    }

    private fun arrayGroupList(): List<NewGroupEntity> {
        // Parses the arguments again on each call, so the result is a fresh list that still
        // includes the edited group.
        return GsonUtil.jsonToList(arguments?.getString("GROUP_LIST"), NewGroupEntity::class.java).toMutableList()
    }

    private fun getMyClassViewModel(): MyClassVM {
        // The view model is scoped to the activity; classEntity and schemeModel are read with !!
        // whenever the arguments lack the IDs.
        return viewModel
    }
}
