/*
 * Shows a class's grouping schemes in a refreshable list, and lets the user create, rename and
 * delete a scheme or make it public or private. The shared activity view model supplies the
 * selected class. Each new class resets the group counter to 5 and reloads the list, and a
 * "groupscheme" refresh signal also reloads it. requestClassList splits the fetched schemes into a
 * schemeType 1 section and a schemeType 2 section, and records in sectionState whether a type 1
 * scheme exists. updateViewState then chooses which of the empty, notice and add views to show,
 * while item menus and the create button open dialogs whose confirmations call the network
 * helpers, each of which reloads the list on success.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.popup.showCommonPopupFromFragment
import com.brasavia.pptAssistant.R
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.FragmentClassGroupBinding
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassGroupAdapter
import com.brasavia.pptAssistant.main.user.myclass.dialog.AddClassGroupDialog
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportActivity
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class ClassGroupFragment : BaseFragment(R.layout.fragment_class_group), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance() = ClassGroupFragment()
    }

    /**
     * Scoped to the activity, so the class selection and refresh signals are shared with other
     * fragments of the same activity.
     */
    private val viewModel: MyClassVM by activityViewModels()

    private lateinit var adapter: ClassGroupAdapter

    /**
     * Leader status gates the make-public and cancel-public menu entries, and through
     * adapter.canManage it decides the flag passed to GroupManagerChildFragment for type 1
     * schemes.
     */
    private var isLeader = true
    private var isFc = false

    /**
     * Number of groups a new scheme is created with; changeGroupCount keeps it between 2 and 20,
     * and it is reset to 5 whenever a class arrives.
     */
    private var groupCount = 5

    private val binding: FragmentClassGroupBinding by FragmentViewBinding(FragmentClassGroupBinding::class.java, this)

    private var bottomPopup: BasePopupView? = null

    /**
     * 0:没有公共分组方案  1:已有公共分组方案
     */
    private var sectionState = 0

    /**
     * Held so a new request is skipped while a previous one is still running, and disposed in
     * onDestroyView.
     */
    private var deleteDisposable: Disposable? = null

    private var publicDisposable: Disposable? = null

    /**
     * Tracks the create or rename coroutine so a second confirm is ignored while one is still
     * active.
     */
    private var addGroupJob: Job? = null

    private var classEntity = ClassEntity()

    override fun initView() {
        viewModel.classEntity.observe(viewLifecycleOwner) {
            classEntity = it
            isLeader = it.isLeader()
            isFc = it.isFC
            adapter.canManage = isLeader
            groupCount = 5
            refreshCount()
            requestClassList()
        }
        viewModel.refreshView.observe(viewLifecycleOwner) {
            if ("groupscheme" == it) {
                onRefresh()
                // Clears the signal after handling, so the same value does not trigger another
                // reload when the observer receives it again.
                viewModel.refreshPage("")
            }
        }
        binding.run {
            ivMinus.setOnClickListener(this@ClassGroupFragment)
            ivAdd.setOnClickListener(this@ClassGroupFragment)
            createGroup.setOnClickListener(this@ClassGroupFragment)
            clAdd.setOnClickListener(this@ClassGroupFragment)
            swipeRefreshLayout.setOnRefreshListener(this@ClassGroupFragment)
            swipeRefreshLayout.setDistanceToTriggerSync(200)
        }
        adapter = ClassGroupAdapter(ArrayList())
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The flag passed on is false only when a user who cannot manage opens a type 1
            // scheme; every other case passes true.
            val isStudent = !adapter.canManage && item.schemeType == 1
            when (view.id) {
                R.id.view_group -> {
                    viewModel.setGroupScheme(item)
                    _mActivity.start(GroupManagerChildFragment.newInstance(!isStudent))
                }
                R.id.img_more -> {
                    showItemMenu(item, position)
                }
            }
        }
        binding.rvGroupList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGroupList.adapter = adapter
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.create_group -> {//创建分组
                showAddGroupDialog("person", "")
            }

            R.id.iv_minus -> {
                changeGroupCount(false)
            }
            R.id.iv_add -> {
                changeGroupCount(true)
            }
            R.id.cl_add -> {
                _mActivity.start(AddGroupFragment.newInstance(2))
            }
        }
    }

    override fun onRefresh() {
        requestClassList()
    }

    override fun onDestroyView() {
        deleteDisposable?.dispose()
        publicDisposable?.dispose()
        super.onDestroyView()
    }

    private fun startAddGroup(id: String, name: String, groupType: Int, counts: Int, classId: String, activity: SupportActivity) {
        if (isJobActive(addGroupJob)) return
        // Launched in the activity's lifecycle scope rather than the view's, so the save and
        // navigation can finish after this fragment's view is gone; the view != null checks skip
        // the reload in that case.
        addGroupJob = lifecycleScopeOf(activity).launchWithCatch({
            val entity = GroupAPI.insertOrUpdateGroupScheme2(id, name, classId)
            // A non-empty id means a rename from the item menu, which only needs the list
            // reloaded.
            if (id.isNotEmpty()) {
                if (view != null) onRefresh()
            } else {
                if (view != null) onRefresh()
                val groups1 = mutableListOf<NewGroupEntity>()
                // Builds counts empty groups numbered from 1; for counts 5 the names are
                // groupNames[0] to groupNames[4], with indices 1 to 5.
                for (i in 1..counts) {
                    val groupName = GroupUtil.groupNames[i - 1]
                    val time = TimeUtils.getNowString()
                    val groupEntity = NewGroupEntity(groupName, groupType, time, ArrayList<GStudentEntity>(), "", classId, i)
                    groups1.add(groupEntity)
                }
                // The new scheme is stored in the view model before its groups are saved, so
                // GroupManagerChildFragment, started next, sees it.
                viewModel.setGroupScheme(entity)
                GroupAPI.saveGroupList2(entity.id, classId, groups1.toJson())
                activity.start(GroupManagerChildFragment.newInstance())
            }

        }, {
            ToastUtils.showError(it)
        })
    }

    private fun requestDeleteGroup(groupId: String) {
        if (isNotDisposed(deleteDisposable)) return
        val url = ApiUrls.deleteGroupScheme()
        deleteDisposable = MkHttp.request(url).add("id", groupId)
            .asResponse(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                onRefresh()
            }, {
                handleThrowable(it)
            })
    }

    private fun setOrCancelPublicGroup(groupId: String) {
        if (isNotDisposed(publicDisposable)) return
        // The same endpoint both sets and cancels public status, so both menu entries call this
        // with only the scheme id.
        val url = ApiUrls.setOrCancelPublicGroupScheme()
        publicDisposable = MkHttp.request(url).add("id", groupId)
            .asResponse(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                onRefresh()
            }, {
                handleThrowable(it)
            })
    }

    /*刷新计数*/
    private fun refreshCount() {
        // Both buttons are re-enabled here; the limits are applied again on the next
        // changeGroupCount.
        binding.tvNumber.text = "$groupCount"
        binding.ivAdd.isEnabled = true
        binding.ivMinus.isEnabled = true
    }

    /*修改分组计数*/
    private fun changeGroupCount(isAdd: Boolean) {
        if (isAdd) {
            if (groupCount < 20) {
                groupCount += 1
            }
        }
        if (!isAdd) {
            if (groupCount > 2) {
                groupCount -= 1
            }
        }
        binding.ivMinus.isEnabled = true
        binding.ivAdd.isEnabled = true
        // Disables the button at each limit; for example, stepping down from 3 to 2 disables
        // minus, so the count never goes below 2.
        if (groupCount <= 2) {
            binding.ivMinus.isEnabled = false
        }
        if (groupCount >= 20) {
            binding.ivAdd.isEnabled = false
        }
        binding.tvNumber.text = "$groupCount"
    }

    /*更新view状态*/
    private fun updateViewState(count: Int) {
        // count is the number of type 2 schemes; the empty view shows only when there are none and
        // no type 1 scheme exists either.
        if (count == 0 && sectionState == 0) {
            binding.clEmpty.visibility = View.VISIBLE
            binding.tvNotice.visibility = View.GONE
            binding.clAdd.visibility = View.GONE
            binding.tvNumber.text = "$groupCount"
            binding.tvEmptyNotice.text = "确定小组数量后，点击新建"
        } else {
            binding.clEmpty.visibility = View.GONE
            binding.tvNotice.visibility = View.VISIBLE
            // The add row is offered only while the type 2 count is below the adapter's maximum.
            if (count < adapter.getMaxSchemes()) {
                binding.clAdd.visibility = View.VISIBLE
                adapter.getMaxSchemes()
                binding.stvAddGroupName.text = "添加分组方案"
            } else {
                binding.clAdd.visibility = View.GONE
            }
        }
        // For isFc classes the notice is hidden whichever branch ran above.
        if (isFc) {
            binding.tvNotice.visibility = View.GONE
        }
    }

    /*获取分组方案列表*/
    private fun requestClassList() {
        // Runs in the view lifecycle scope, so the request is cancelled with the view;
        // finallyBlock stops the spinner on success, failure or cancellation.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            binding.swipeRefreshLayout.isRefreshing = true
            val list = GroupAPI.getGroupSchemeList2(classEntity.id)
            // Reset before scanning, so a removed public scheme returns the state to 0.
            sectionState = 0
            val groups = ArrayList<GroupListModel>()
            var canCreateCount = 0
            if (list.isNotEmpty()) {
                val mes = ArrayList<GroupListModel>()
                val others = ArrayList<GroupListModel>()
                // Schemes of any other type are dropped; for example, [type 2 A, type 1 B, type 2
                // C] becomes [header 1, B, header 2, A, C] with canCreateCount 2 and sectionState
                // 1.
                list.forEach {
                    if (it.schemeType == 1) {
                        sectionState = 1
                        mes.add(it)
                    }
                    if (it.schemeType == 2) {
                        canCreateCount++
                        others.add(it)
                    }
                }
                // Header rows carry only headType and are added only to non-empty sections.
                if (mes.isNotEmpty()) {
                    val head = GroupListModel()
                    head.headType = 1
                    mes.add(0, head)
                }
                if (others.isNotEmpty()) {
                    val head = GroupListModel()
                    head.headType = 2
                    others.add(0, head)
                }
                groups.addAll(mes)
                groups.addAll(others)
            }
            adapter.replaceData(groups)
            updateViewState(canCreateCount)
        }, {
            handleThrowable(it)
        }, finallyBlock = {
            binding.swipeRefreshLayout.isRefreshing = false
        })
    }

    /**
     * Type "person" with an empty id creates a scheme, while type "update" with an existing id and
     * name renames it; startAddGroup picks its branch by whether id is empty.
     */
    private fun showAddGroupDialog(type: String, id: String, name: String = "") {
        AddClassGroupDialog(type, name).apply {
            setListener(object : AddClassGroupDialog.GroupNameListener {
                override fun onConfirm(groupName: String) {
                    // groupType is always 0 here, and groupCount is read at confirm time, so the
                    // counter's value at that moment decides how many groups are made.
                    startAddGroup(id, groupName, 0, groupCount, classEntity.id, _mActivity)
                }
            })
        }.show(_mActivity.supportFragmentManager, "AddClassGroupDialog")
    }

    private fun showItemMenu(groupEntity: GroupListModel,position: Int) {
        val list = ArrayList<Int>()
        // With isFc the menu offers rename and delete; when a public scheme exists, a type 1 item
        // gives leaders cancel public and rename and gives others nothing, while other items give
        // rename and delete; when none exists, leaders also get make public.
        if(isFc){
            list.add(R.string.class_group_update_schemeName)
            list.add(R.string.class_group_delete)
        }else{
            if (sectionState == 1) {//已设置为公共
                if (groupEntity.schemeType == 1) {
                    if (isLeader) {
                        list.add(R.string.class_group_cancle_public)
                        list.add(R.string.class_group_update_schemeName)
                    }
                } else {
                    list.add(R.string.class_group_update_schemeName)
                    list.add(R.string.class_group_delete)
                }
            } else {//未创建过公共
                if (isLeader) {
                    list.add(R.string.class_group_make_public)
                    list.add(R.string.class_group_update_schemeName)
                    list.add(R.string.class_group_delete)
                } else {
                    list.add(R.string.class_group_update_schemeName)
                    list.add(R.string.class_group_delete)
                }
            }
        }
        // Dismisses any earlier menu so only one is on screen.
        bottomPopup?.dismiss()
        bottomPopup = requireContext().showBottomSelect(resIds = list) { _, text ->
            if (text == "删除") {//删除
                showDeleteDialog(groupEntity.id)
            } else if (text == "设为公共") {
                setOrCancelPublicGroup(groupEntity.id)
            } else if (text == "取消公共") {
                setOrCancelPublicGroup(groupEntity.id)
            }else if(text == "修改分组方案名称"){
                showAddGroupDialog("update",groupEntity.id,groupEntity.schemeName)
            }
        }
    }

    private fun showDeleteDialog(id: String) {
        // Deletion is requested only after the user confirms this popup.
        showCommonPopupFromFragment(content = "删除分组方案后，作业、好评榜、评价均不能使用该分组方案，确定删除当前分组方案吗？", confirmText = "删除", onConfirm = {
            requestDeleteGroup(id)
        })
    }
}
