/*
 * Edits one class group, both its name and its members. Students move between this group, the
 * other groups and the ungrouped pool, and then all real groups are posted to the server. Every
 * group arrives as JSON in the arguments. moveOut and moveIn change those in-memory lists
 * directly, and showStudents redraws both grids from them after each move. A successful save
 * returns to GroupManageFragment with a refresh flag.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.pptAssistant.databinding.FragmentGroupEditBinding
import com.brasavia.pptAssistant.evaluation.group.adapter.GroupEditAdapter
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.section.StudentSection
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import api.ApiUrls as WebPath
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 类的介绍:编辑一个分组（组名、组员），保存班级全部分组
 */
class GroupEditFragment : BaseFragment(LayoutIds.fragment_group_edit), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentGroupEditBinding::class.java, this)

    private var groups = mutableListOf<GroupEntity>()
    private lateinit var current: GroupEntity
    private lateinit var curAdapter: GroupEditAdapter
    private lateinit var othAdapter: GroupEditAdapter
    private var classId: String = ""
    private var className: String = ""
    private var saveDisposable: Disposable? = null

    override fun initView() {
        // groups is the only copy of the data; current must stay an element of this same list,
        // because showStudents tells it apart by identity.
        groups = GsonUtil.jsonToList(arguments?.getString("GROUP_LIST"), GroupEntity::class.java).toMutableList()
        classId = arguments?.getString("CLASS_ID") ?: ""
        className = arguments?.getString("CLASS_NAME") ?: ""
        // The index is the edited group's sort, as GroupManageFragment numbers its groups.
        val index = arguments?.getInt("GROUP_INDEX") ?: 0
        // Precondition: some group must have a sort equal to the index, otherwise first throws
        // NoSuchElementException.
        current = groups.first { it.sort == index }
        binding.rlTitle.setTitle(className)
        binding.rlTitle.setListener(this)
        binding.edtGroupName.setText(current.title)
        binding.tvSaveGroup.setOnClickListener(this)
        curAdapter = GroupEditAdapter(arrayListOf(), true)
        curAdapter.setOnItemClickListener { _, _, position -> moveOut(position) }
        binding.rlGroupCurrent.layoutManager = GridLayoutManager(context, 4)
        binding.rlGroupCurrent.adapter = curAdapter
        othAdapter = GroupEditAdapter(arrayListOf(), false)
        othAdapter.setOnItemClickListener { _, _, position -> moveIn(position) }
        binding.rlGroupOthers.layoutManager = GridLayoutManager(context, 4)
        binding.rlGroupOthers.adapter = othAdapter
        showStudents()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                hideSoftInput()
                _mActivity.onBackPressed()
            }
            ViewIds.tv_save_group -> saveGroup()
        }
    }

    private fun showStudents() {
        // The current grid holds only student items with no headers, so an adapter position maps
        // straight to a member.
        curAdapter.replaceData(current.students.map { StudentSection(it) })
        val sections = mutableListOf<StudentSection>()
        // Each other group, the ungrouped pool included, becomes a header followed by its members.
        // For example, with B holding x and y and the pool holding z, the list reads: B header, x,
        // y, pool header, z.
        groups.filter { it !== current }.forEach {
            sections.add(StudentSection(true, it.title, it))
            sections.addAll(it.students.map { student -> StudentSection(student) })
        }
        othAdapter.replaceData(sections)
        binding.tvGroupTitle.text = String.format("%s(%s人)", current.title, current.students.size)
        binding.tvNoMember.setVisibilityState(current.students.isEmpty())
    }

    /** A member of this group goes back to the ungrouped students. */
    private fun moveOut(position: Int) {
        // Taps on an item without a student are ignored.
        val student = curAdapter.getItem(position)?.t ?: return
        current.students.remove(student)
        // The student joins the first group that is not normal; if no such group exists, the
        // student just leaves this one.
        groups.firstOrNull { !it.isNormal }?.students?.add(student)
        showStudents()
    }

    /** A student of another group, or an ungrouped one, joins this group. */
    private fun moveIn(position: Int) {
        val section = othAdapter.getItem(position) ?: return
        // Tapping a header moves nobody.
        if (section.isHeader) return
        // Walks back from the tap to the nearest header and takes its group as the source; tapping
        // y at position 2 in the example above checks 2, 1 and 0 and finds B's header.
        val from = (position downTo 0).map { othAdapter.getItem(it)!! }.first { it.isHeader }.group!!
        from.students.remove(section.t)
        current.students.add(section.t)
        showStudents()
    }

    private fun saveGroup() {
        val name = binding.edtGroupName.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.showShort("小组名称不能为空")
            return
        }
        // While a save is still pending, further taps are ignored.
        if (isNotDisposed(saveDisposable)) return
        // The new name is written into memory before the request, so it stays even if the save
        // fails.
        current.title = name
        // The ungrouped students (sort -1) belong to no group on the server.
        val list = groups.filter { it.isNormal }
        // The subscription is tied to this fragment's lifecycle through rxlife, and a failure only
        // shows a toast with the error message.
        saveDisposable = MkHttp.post(WebPath.saveGroupList()).add("userId", UserInfo.getUserId())
            .add("userName", UserInfo.getUserName())
            .add("classId", classId)
            .add("className", className)
            .add("list", WebPath.stripBaseUrls(GsonUtil.toJson(list)))
            .asResponse2(Any::class.java).life(this)
            .subscribe({ onSaveGroupSuccess() }, {
                ToastUtils.showShort("保存分组失败：${it.message}")
            })
    }

    private fun onSaveGroupSuccess() {
        ToastUtils.showShort("保存分组成功")
        hideSoftInput()
        // GroupManageFragment reloads the saved groups from the server.
        findFragment(GroupManageFragment::class.java)?.let {
            it.putNewBundle(bundleOf("REFRESH_GROUP" to true))
            // If GroupManageFragment is not found in the stack, the toast shows but no navigation
            // happens.
            start(it, 2)
        }
    }

    companion object {
        /**
         * groups is the JSON list of every group, and groupIndex is the sort value of the group to
         * edit, not a list position.
         */
        fun newInstance(groups: String, groupIndex: Int, classId: String, className: String): GroupEditFragment {
            val fragment = GroupEditFragment()
            fragment.arguments = bundleOf(
                "GROUP_LIST" to groups,
                "GROUP_INDEX" to groupIndex,
                "CLASS_ID" to classId,
                "CLASS_NAME" to className
            )
            return fragment
        }
    }
}
