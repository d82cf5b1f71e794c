/*
 * Lets the user pick how many groups to create (from 2 to 20, starting at 5) for the class held in
 * the shared MyClassVM, then asks for a scheme name through AddClassGroupDialog. On confirm, a
 * coroutine creates the group scheme and builds that many empty NewGroupEntity records. It then
 * stores the scheme in the view model, saves the list as JSON, opens GroupManagerChildFragment and
 * pops this fragment. classEntity is filled by the LiveData observer set up in initView, and any
 * request error is shown as a toast.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentAddGroupBinding
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.dialog.AddClassGroupDialog
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportActivity
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * 描述：创建班组
 */
class AddGroupFragment : BaseFragment(LayoutIds.fragment_add_group), View.OnClickListener {

    companion object {
        /**
         * Stores the type under "SORT_TYPE" so initView can read it back from the arguments.
         */
        fun newInstance(type: Int): AddGroupFragment {
            return AddGroupFragment().apply {
                arguments = bundleOf("SORT_TYPE" to type)
            }
        }
    }

    /**
     * Scoped to the activity, so the class and scheme state are shared with other fragments of the
     * same activity.
     */
    private val viewModel by activityViewModels<MyClassVM>()

    /**
     * Number of groups to create; changeGroupCount keeps it within 2..20.
     */
    private var groupCount = 5

    private val binding: FragmentAddGroupBinding by FragmentViewBinding(FragmentAddGroupBinding::class.java, this)

    /**
     * Empty placeholder until the observer in initView delivers the current class; a confirm
     * before that sends this placeholder's id.
     */
    private var classEntity = ClassEntity()

    /**
     * Kept so that a second confirm while a request is still running is ignored.
     */
    private var addGroupJob: Job? = null

    private var sortType = 2

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 2 applies only when
        // arguments itself is null.
        sortType = arguments?.getInt("SORT_TYPE") ?: 2

        viewModel.classEntity.observe(viewLifecycleOwner) {
            classEntity = it
            binding.cvTitle.setTitle(it.fullName)
        }

        binding.cvTitle.setListener(this)

        binding.ivMinus.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.createGroup.setOnClickListener(this)
        // Both buttons start enabled; their enabled state is first recalculated on a plus or minus
        // tap.
        binding.tvNumber.text = groupCount.toString()
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> {
                //返回上一级
                _mActivity.onBackPressed()
            }
            ViewIds.create_group -> {
                //创建班组
                showAddGroupDialog("person")
            }

            ViewIds.iv_minus -> {
                //减
                changeGroupCount(false)
            }
            ViewIds.iv_add -> {
                //加
                changeGroupCount(true)
            }
        }
    }

    /**
     * 变更数量
     * */
    private fun changeGroupCount(isAdd: Boolean) {
        // Steps are clamped: at 20 a tap on add changes nothing, and at 2 a tap on minus changes
        // nothing.
        if (isAdd && groupCount < 20) {
            groupCount += 1
        }

        if (!isAdd && groupCount > 2) {
            groupCount -= 1
        }

        // Both buttons are re-enabled first, then whichever bound was reached is disabled. For
        // example, going from 3 to 2 disables minus and leaves add enabled.
        binding.ivMinus.isEnabled = true
        binding.ivAdd.isEnabled = true

        if (groupCount <= 2) {
            binding.ivMinus.isEnabled = false
        }

        if (groupCount >= 20) {
            binding.ivAdd.isEnabled = false
        }
        binding.tvNumber.text = groupCount.toString()

    }

    /**
     * 弹出添加班组弹出框
     * */
    private fun showAddGroupDialog(type: String) {
        val dialog = AddClassGroupDialog(type).apply {
            listener = object : AddClassGroupDialog.GroupNameListener {
                override fun onConfirm(strName: String) {
                    // groupCount is read at confirm time, so the number shown when the user
                    // confirms is the one sent; the group type is always 0.
                    addGroupRequest(strName, 0, groupCount, classEntity.id, _mActivity)
                }
            }
        }
        dialog.show(_mActivity.supportFragmentManager, "AddClassGroupDialog")

    }

    /**
     * 添加班组
     * */
    private fun addGroupRequest(
        groupName: String,
        type: Int,
        count: Int,
        classId: String,
        activity: SupportActivity
    ) {
        // Guard against duplicate requests from repeated confirms.
        if (addGroupJob.isJobActive()) return

        addGroupJob = lifecycleScopeOf(activity).launchWithCatch(
            {
                //创建班组方案
                val schemeEntity = GroupAPI.insertOrUpdateGroupScheme2("", groupName, classId)

                //创建班组数据
                val groupList = ArrayList<NewGroupEntity>()

                // Builds groups with sort values 1..count, e.g. count 5 gives sort 1 to 5 with the
                // first five entries of GroupUtil.groupNames. Each group has an empty student list
                // and an empty id.
                for (i in 1..count) {
                    val name = GroupUtil.groupNames[i - 1]
                    val createTime = TimeUtils.getNowString()
                    val studentList = ArrayList<GStudentEntity>()
                    groupList.add(
                        NewGroupEntity(
                            groupName = name,
                            createTime = createTime,
                            groupType = type,
                            studentList = studentList,
                            id = "",
                            classId = classId,
                            sort = i,
                        )
                    )
                }
                // The scheme is set in the view model before the group list is saved and before
                // GroupManagerChildFragment is started.
                viewModel.setGroupScheme(schemeEntity)
                GroupAPI.saveGroupList2(schemeEntity.id, classId, groupList.toJson())
                activity.start(GroupManagerChildFragment.newInstance())
                // Removes this fragment after the new one has been started.
                pop()
            },
            catchBlock = {
                ToastUtils.showError(it)
            }
        )
    }

}
