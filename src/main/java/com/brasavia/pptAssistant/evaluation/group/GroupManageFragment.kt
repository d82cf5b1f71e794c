/*
 * Lets a teacher view and rearrange one class's student groups in a four-column grid, where each
 * group's header row is followed by its students. On first lazy load it either fetches the class's
 * saved groups (type 0) or fetches the class's students and places them into the groups passed in
 * as JSON (other types). The loaders then append one more group after the real ones, either
 * holding students outside those groups or left empty. The toolbar can save, clear, regroup, add
 * or edit groups. Each network action keeps its own Disposable or Job and returns early while that
 * one is still running.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.FragmentGroupManageBinding
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment
import com.brasavia.pptAssistant.evaluation.LabelHolder
import com.brasavia.pptAssistant.evaluation.group.adapter.StudentSectionAdapter
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.evaluation.group.response.GroupStudentResponse
import com.brasavia.pptAssistant.evaluation.group.section.StudentSection
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.getDimension
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import api.ApiUrls as WebPath
import app.popup.showCommonPopupFromFragment
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

@Suppress("UNUSED_PARAMETER")
class GroupManageFragment : BaseFragment(LayoutIds.fragment_group_manage), View.OnClickListener {

    private var groupType: Int = 0                              //0 编辑已有分组，1 随机分组，2 未分组学生归为一组
    private var loadGroupInfoDisposable: Disposable? = null               //获取分组的异步
    private var loadStudentsDisposable: Disposable? = null               //获取学生的异步
    private var clearAllGroupDisposable: Disposable? = null         //清空分组的异步
    private var reNewGroupDisposable: Disposable? = null         //重新分组的异步
    private var saveGroupDisposable: Disposable? = null         //保存分组的异步

    /**
     * Guards loadRandomStudents the same way the Disposables guard the Rx requests, so repeated
     * taps start only one coroutine.
     */
    private var randomStudentsJob: Job? = null

    private lateinit var mAdapter: StudentSectionAdapter
    private var classId: String = ""
    private var className: String = ""
    /**
     * Holds every student placed in the grid by the latest showGroups call, across all groups;
     * clearAllGroup uses it to put those students back into one group after the groups are
     * emptied.
     */
    private var selectedStudents = arrayListOf<StudentEntity>()

    private val binding by FragmentViewBinding(FragmentGroupManageBinding::class.java, this)

    override fun initView() {
        // These keys match the ones written by newInstance; missing arguments fall back to empty
        // strings and type 0.
        classId = arguments?.getString("CLASS_ID") ?: ""
        className = arguments?.getString("CLASS_NAME") ?: ""
        groupType = arguments?.getInt("GROUP_TYPE") ?: 0
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        binding.tvGroupAdd.setOnClickListener(this)
        binding.tvGroupClear.setOnClickListener(this)
        binding.tvGroupReNew.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_right)?.apply {
            setOnClickListener(this@GroupManageFragment)
            // The save button appears only for the random and ungrouped modes; in edit mode,
            // changes are saved from GroupEditFragment or by clear/regroup.
            setVisibilityState(groupType != 0)
        }
        binding.rlTitle.setTitle(className)
        mAdapter = StudentSectionAdapter()
        binding.rlGroupManage.layoutManager = GridLayoutManager(context, 4)
        binding.rlGroupManage.adapter = mAdapter
        val gap = getDimension(DimenRes2.dp_3).toInt()
        binding.rlGroupManage.addItemDecoration(
            GridSpaceDecoration(gap, gap, gap, gap, gap, gap)
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                ViewIds.img_edit -> {
                    (mAdapter.getItem(position) as StudentSection?)?.let {
                        // Opens the editor at the header's group sort, which loadGroupInfo sets to
                        // the group's position in the server list.
                        gotoEditFragment(it.group!!.sort)
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        if (groupType == 0) {//编辑
            binding.tvGroupReNew.text = resources.getString(ResourceStrings.evaluation_group_renew)
            loadGroupInfo()
        } else {
            binding.tvGroupReNew.text = "随机分组"
            loadStudents()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.tv_right -> {
                saveGroup()
            }
            ViewIds.tv_group_add -> {
                gotoEditFragment()
            }
            ViewIds.tv_group_re_new -> {
                if (groupType == 0) {
                    showCommonPopupFromFragment(
                        content = "将解散当前全部分组，且清空后不可恢复，确定重新分组吗？",
                        onConfirm = ::onRenewConfirmed
                    )
                } else {
                    showCommonPopupFromFragment(
                        content = "确定要将全班学生随机分配到当前分组吗？",
                        onConfirm = ::onRandomGroupConfirmed
                    )
                }
            }
            ViewIds.tv_group_clear -> {
                // The loaders always put an appended group last, so one header means only that
                // extra group exists; at least two are needed before there is a real group to
                // clear.
                if (mAdapter.data.count { (it as StudentSection).isHeader } > 1) {
                    showCommonPopupFromFragment(
                        content = "将清空当前小组内所有成员，确定清空吗？",
                        onConfirm = ::onClearGroupsConfirmed
                    )
                } else {
                    ToastUtils.showShort("当前没有分组")
                }
            }
        }
    }

    private fun onRenewConfirmed() {
        reNewGroup()
    }

    private fun onClearGroupsConfirmed() {
        clearAllGroup()
    }

    private fun onRandomGroupConfirmed() {
        // Switching to type 1 means later presses of the regroup button show the random-group
        // prompt instead of the delete-all prompt.
        groupType = 1
        loadRandomStudents()
    }

    override fun onNewBundle(bundle: Bundle?) {
        super.onNewBundle(bundle)
        bundle?.let {
            // Reloads from the server only when the incoming bundle explicitly sets REFRESH_GROUP;
            // any other new bundle is ignored.
            if (bundle.getBoolean("REFRESH_GROUP", false)) {
                loadGroupInfo()
            }
        }
    }

    private fun saveGroup() {
        if (isNotDisposed(saveGroupDisposable)) return
        val list = collectGroups()
        // collectGroups returns the same GroupEntity objects the header sections hold, so removing
        // edit-button entries here also changes the adapter's groups.
        list.forEach {
            it.students.removeAll {
                return@removeAll it.isEditBtn
            }
        }
        // The group list is serialised to JSON and passed through stripBaseUrls before being
        // posted as the "list" field.
        val groupStudent: String = WebPath.stripBaseUrls(GsonUtil.toJson(list))
        saveGroupDisposable = MkHttp.post(WebPath.saveGroupList()).add("userId", UserInfo.getUserId())
            .add("userName", UserInfo.getUserName())
            .add("classId", classId)
            .add("className", className)
            .add("list", groupStudent)
            .asResponse2(Any::class.java).life(this)
            .subscribe({ onSaveGroupSuccess() }, onSaveGroupError@{
                ToastUtils.showShort("保存分组失败：${it.message}")
            })
    }

    private fun onSaveGroupSuccess() {
        ToastUtils.showShort("保存分组成功")
        (findFragment(EvaluationHomeFragment::class.java) as EvaluationHomeFragment).apply {
            val bundle = bundleOf(Pair("REFRESH_STUDENT", true))
            putNewBundle(bundle)
            // Returns to the home fragment with REFRESH_STUDENT set, so the home screen reloads
            // its students after the save.
            this@GroupManageFragment.start(this, 2)
        }
    }

    /**
     * Rebuilds the whole grid: for each group, a header section built from the group, then one
     * section per student, while selectedStudents is refilled from the same students.
     */
    private fun showGroups(groups: List<GroupEntity>) {
        selectedStudents.clear()
        val sections = mutableListOf<StudentSection>()
        groups.forEach {
            sections.add(StudentSection(true, it.title, it))
            selectedStudents.addAll(it.students)
            sections.addAll(it.students.map { student ->
                StudentSection(
                    student
                )
            })
            // This call runs inside the loop on the growing list, so the adapter ends up showing
            // every group once the last group is added.
            mAdapter.replaceData(sections)
        }
    }

    private fun gotoEditFragment(groupIndex: Int = -1) {
        // Unlike collectGroups, this takes every header, including one whose sort is -1, so the
        // editor receives the full list shown in the grid.
        val groups = mAdapter.data.filter {
            return@filter (it as StudentSection).isHeader
        }.map {
            return@map (it as StudentSection).group!!
        }.toMutableList()
        groups.forEach {
            it.students.removeAll {
                return@removeAll it.isEditBtn
            }
        }
        // A negative index (the default) means "add a new group"; a non-negative one edits the
        // existing group at that position.
        var index = groupIndex
        if (index < 0) {
            // New groups are refused once the header count exceeds the number of names GroupUtil
            // provides.
            if (groups.size > GroupUtil.groupNames.size) {
                ToastUtils.showShort("你不能创建更多分组")
                return
            }
            // The index is taken before the add: with 4 headers it becomes 3, and createGroup(3)
            // is appended as the fifth entry.
            index = groups.size - 1
            groups.add(GroupUtil.createGroup(index))
        }
        start(
            GroupEditFragment.newInstance(
                GsonUtil.toJson(groups),
                index, classId, className
            )
        )
    }

    override fun onBackPressedSupport(): Boolean {
        // Posts a LabelHolder event on EventBus before normal back handling, so subscribers can
        // react to leaving this screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(LabelHolder("StudentGroupFragment"))
        return super.onBackPressedSupport()
    }

    private fun clearAllGroup() {
        if (isNotDisposed(clearAllGroupDisposable)) return
        // The JSON round trip makes separate copies, so clearing students below leaves the groups
        // shown in the grid untouched until the server confirms.
        val list = GsonUtil.jsonToList(GsonUtil.toJson(collectGroups()), GroupEntity::class.java).toMutableList()
        list.forEach {
            it.students.clear()
        }
        val groupStudent: String = WebPath.stripBaseUrls(GsonUtil.toJson(list))
        clearAllGroupDisposable = MkHttp.post(WebPath.saveGroupList()).add("userId", UserInfo.getUserId())
            .add("userName", UserInfo.getUserName())
            .add("classId", classId)
            .add("className", className)
            .add("list", groupStudent)
            .asResponse2(Any::class.java).life(this)
            .subscribe({ onClearAllGroupSuccess(list) }, onClearAllGroupError@{
                ToastUtils.showShort("清空分组失败：${it.message}")
            })
    }

    private fun onClearAllGroupSuccess(
        groups: MutableList<GroupEntity>) {
        // The count is taken before the extra group is appended, so it reflects only the cleared
        // groups.
        binding.tvGroupNumber.text = String.format("共%s组", groups.size)
        // Copies selectedStudents because showGroups clears that list before refilling it; passing
        // the list itself would empty the extra group.
        groups.add(GroupEntity(ArrayList(selectedStudents)))
        showGroups(groups)
        ToastUtils.showShort("清空分组成功")
    }

    private fun reNewGroup() {
        val list = collectGroups()
        // A non-empty id means the group exists on the server, so only then is a delete request
        // needed.
        val hasId = list.any {
            return@any !it.id.isNullOrEmpty()
        }
        if (hasId) {
            if (isNotDisposed(reNewGroupDisposable)) return
            reNewGroupDisposable = MkHttp.get(WebPath.deleteGroupByClassId())
                .add("classId", classId).add("userId", UserInfo.getUserId())
                .asResponse2(Any::class.java).life(this)
                .subscribe({ onReNewGroupSuccess() }, {
                    ToastUtils.showShort("重新分组失败：${it.message}")
                })
        } else {
            // With no saved groups, nothing needs deleting on the server, so this path reports
            // success and returns home directly.
            ToastUtils.showShort("重新分组成功")
            (findFragment(EvaluationHomeFragment::class.java) as EvaluationHomeFragment).apply {
                val bundle = bundleOf(Pair("REFRESH_STUDENT", true))
                putNewBundle(bundle)
                this@GroupManageFragment.start(this, 2)
            }
        }
    }

    private fun onReNewGroupSuccess() {
        ToastUtils.showShort("重新分组成功")
        (findFragment(EvaluationHomeFragment::class.java) as EvaluationHomeFragment).apply {
            val bundle = bundleOf(Pair("REFRESH_STUDENT", true))
            putNewBundle(bundle)
            this@GroupManageFragment.start(this, 2)
        }
    }

    /**
     * Collects the group objects behind header sections, skipping any group whose sort is -1; the
     * results are the same objects the adapter holds, not copies.
     */
    private fun collectGroups(): MutableList<GroupEntity> {
        return mAdapter.data.filter {
            return@filter if ((it as StudentSection).isHeader) {
                !(it.group != null && it.group!!.sort == -1)
            } else {
                false
            }
        }.map {
            it.group!!
        }.toMutableList()
    }

    private fun loadGroupInfo() {
        if (isNotDisposed(loadGroupInfoDisposable)) return
        loadGroupInfoDisposable = MkHttp.get(WebPath.getGroupStuByClassId())
            .add("classId", classId).add("userId", UserInfo.getUserId())
            .asResponse2(GroupStudentResponse.DataBean::class.java).compose(RxTransformer.showLoading()).life(this)
            .subscribe(onSuccess@{
                // The count uses only the server's groups, because the ungrouped section is
                // appended afterwards.
                binding.tvGroupNumber.text = String.format("共%s组", it.groups.size)
                // Each group's sort is set to its list position, and the header edit button later
                // passes that value to gotoEditFragment.
                it.groups.forEachIndexed { index, groupEntity ->
                    groupEntity.sort = index
                }
                val groups = it.groups
                // Appends the class's ungrouped students as a final group, so every student
                // returned appears in the grid.
                groups.add(GroupEntity(it.no_groups))
                showGroups(groups)
            }, onError@{
                ToastUtils.showShort("获取分组失败：${it.message}")
            })
    }

    private fun loadStudents() {
        if (isNotDisposed(loadStudentsDisposable)) return
        loadStudentsDisposable = MkHttp.get(WebPath.getStuEvaList())
            .add("classId", classId).add("teaId", UserInfo.getUserId())
            .asList(StudentEntity::class.java).compose(RxTransformer.showLoading()).life(this)
            .subscribe({ students ->
                val groups = GsonUtil.jsonToList(
                    arguments?.getString("GROUP_LIST"),
                    GroupEntity::class.java
                ).toMutableList()
                // The count covers the groups from GROUP_LIST only; the group appended below is
                // not counted.
                binding.tvGroupNumber.text = String.format("共%s组", groups.size)
                when (groupType) {
                    // Type 1 spreads the fetched students across the given groups and then appends
                    // an empty final group.
                    1 -> {
                        //把所有学生随机分组
                        GroupUtil.randomGroupStudents(
                            students,
                            groups
                        )
                        groups.add(GroupEntity())
                    }
                    // Type 2 leaves the given groups as they are and puts every fetched student
                    // into one appended group; any other type appends nothing.
                    2 -> {
                        //剩余未分组学生分到一个组
                        groups.add(GroupEntity(students.toMutableList()))
                    }
                }
                showGroups(groups)
            }, { toastError(it) })
    }

    private fun loadRandomStudents() {
        if (isJobActive(randomStudentsJob)) return
        // Runs the steps in order on the lifecycle scope; any exception in the delete, the fetch
        // or the regrouping goes to the error lambda and is shown as a toast.
        randomStudentsJob = lifecycleScope.launchWithCatch({
            val groups = collectGroups()
            // The new group count matches the current groups from collectGroups, so with 3 current
            // groups, 3 fresh empty groups are created below.
            val groupNum = groups.size
            //删除当前分组的分组信息
            if (groups.any {
                    return@any !TextUtils.isEmpty(it.id)
                }) {
                MkHttp.get(WebPath.deleteGroupByClassId()).add(
                    "classId",
                    classId
                ).add("userId", UserInfo.getUserId())
                    .asResponse2(Any::class.java)
                    .await()
            }
            //查询班级所有学生
            val students = MkHttp.get(WebPath.getStuEvaList())
                .add("classId", classId).add(
                    "teaId",
                    UserInfo.getUserId()
                ).asList(StudentEntity::class.java)
                .await()
            // Builds brand-new groups instead of reusing the current ones, so old ids and members
            // are not carried over into the random assignment.
            val newGroups = GroupUtil.createGroups(groupNum).toMutableList()
            binding.tvGroupNumber.text = String.format("共%s组", newGroups.size)
            GroupUtil.randomGroupStudents(
                students,
                newGroups
            )
            // An empty final group is appended, matching the layout the other loaders produce.
            newGroups.add(GroupEntity())
            showGroups(newGroups)
        }, {
            ToastUtils.showError(it)
        }) {

        }
    }

    companion object {
        fun newInstance(
            classId: String,
            className: String,
            groupType: Int,
            groups: String
        ): GroupManageFragment {
            val fragment = GroupManageFragment()
            // The keys written here are read in initView, and "GROUP_LIST" is read in loadStudents
            // as a JSON list of GroupEntity.
            val bundle = bundleOf(
                Pair("CLASS_ID", classId),
                Pair("CLASS_NAME", className),
                Pair("GROUP_TYPE", groupType),
                Pair("GROUP_LIST", groups)
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
