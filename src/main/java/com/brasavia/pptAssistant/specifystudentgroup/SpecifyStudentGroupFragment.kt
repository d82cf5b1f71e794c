/*
 * Lets the user pick classes, groups within each class's chosen grouping scheme, and single
 * students, then returns the choice as JSON through the fragment result. newInstance puts the
 * class list and any earlier selection into the arguments as JSON, and initView reads them back
 * into classList and selectedList and shows the class rows in a two-column tree. lazyInit fetches
 * the scheme chosen for each class into schemeMap, then loads the groups and students of the first
 * class that has students and is not selected. Taps flip isSelected down and up the class, group
 * and student tree, and syncSelectedToSendHelper then rewrites selectedList for that class. At
 * most one student load, one scheme fetch and one scheme save run at a time, each held in its own
 * Job field.
 */
package com.brasavia.pptAssistant.specifystudentgroup

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.databinding.FragmentSendSelectStudentWithGroupBinding
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.filterClassObjects
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.filterGroupObjects
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.filterStudentObjects
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.refreshCurrentClass
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.refreshCurrentClassById
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.SpecificClassListFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithGroupEntity
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithSelectedGroupBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toColorInt
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import rxhttp.toAwait
import kotlinx.coroutines.Job
import app.popup.model.NestedPopBean
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * des:按学生分组发布作业选择学生页面
 */
class SpecifyStudentGroupFragment :
    BaseFragment(R.layout.fragment_send_select_student_with_group),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBinding(FragmentSendSelectStudentWithGroupBinding::class.java, this)
    /**
     * Scoped to the host activity, so the class passed to chooseClass in buildClassEntities can be
     * seen by other fragments of the same activity.
     */
    private val myClassViewModel: MyClassVM by activityViewModels()

    //是否是微课共享
    private var isMicroShare = false
    /**
     * Must equal the literal "IS_MICRO_SHARE" written in newInstance, or micro-share mode is never
     * read back.
     */
    private val microShareKey = "IS_MICRO_SHARE"
    /**
     * Assigned only in initView, so every handler that touches it relies on initView having run
     * first.
     */
    private lateinit var mAdapter: SpecifyStudentGroupAdapter

    //班级和小组学生列表
    private val classList = arrayListOf<ClassWithGroupEntity>()

    //已选中的班级/小组/学生
    private val selectedList = arrayListOf<SendObjectModelNew>()

    /**
     * When false, the checkbox and scheme-arrow taps return early, but class and group rows can
     * still be expanded and collapsed.
     */
    private var allowModify = true
    /**
     * Read only on confirm: when false, an empty selection shows a toast and no result is set.
     */
    private var allowEmptyStudent = true

    companion object {
        /**
         * @param classList 全部班级列表
         * @param selectedList 已选中的班级/小组/学生列表
         * @param isMicroShare 是否是微课共享
         * @param allowModify 是否允许修改
         * @param allowEmptyStudent 是否允许无学生
         */
        fun newInstance(
            classList: List<SelectableClassEntity>,
            selectedList: List<SendObjectModelNew>,
            isMicroShare: Boolean = false,
            allowModify: Boolean = true,
            allowEmptyStudent: Boolean = true
        ): SpecifyStudentGroupFragment {
            // Both lists travel as JSON strings, so their entities must round-trip through Gson;
            // the default flags match the field defaults.
            val fragment =
                SpecifyStudentGroupFragment().apply {
                    val bundle = Bundle()
                    // The key names here must match those read in initView, reloadClassList and
                    // onClick.
                    bundle.putString("KEY_ALL_CLASS_LIST", GsonUtil.toJson(classList))
                    bundle.putString("KEY_SELECTED_LIST", GsonUtil.toJson(selectedList))
                    bundle.putBoolean("KEY_ALLOW_MODIFY", allowModify)
                    bundle.putBoolean("KEY_ALLOW_EMPTY_STUDENT", allowEmptyStudent)
                    bundle.putBoolean("IS_MICRO_SHARE", isMicroShare)
                    arguments = bundle
                }
            return fragment
        }
    }

    override fun initView() {
        // A missing key and a null parse result both give an empty list, which leads to the empty
        // layout further down.
        val classJson: String? = arguments?.getString("KEY_ALL_CLASS_LIST")
        val allClassList: List<SelectableClassEntity> =
            if (null == classJson) {
                arrayListOf()
            } else {
                GsonUtil.jsonToList(
                    classJson,
                    SelectableClassEntity::class.java
                ) ?: arrayListOf()
            }
        // The wrapper adds scheme and tree state to each class; toggleClassExpand treats a null
        // subItems as "students not loaded yet".
        for (classEntity in allClassList) {
            classList.add(ClassWithGroupEntity(classEntity))
        }
        val selectedJson: String? = arguments?.getString("KEY_SELECTED_LIST")
        val selectedList: List<SendObjectModelNew> =
            if (null == selectedJson || arguments == null) {
                arrayListOf()
            } else {
                GsonUtil.jsonToList(selectedJson, SendObjectModelNew::class.java) ?: arrayListOf()
            }
        // The local list shadows the field; its entries go into the field, which is the list
        // handed to the adapter below.
        this.selectedList.addAll(selectedList)
        // Bundle.getBoolean returns false for a missing key, so the fallback after the elvis
        // applies only when arguments is null.
        isMicroShare = arguments?.getBoolean(microShareKey) ?: false
        allowModify = arguments?.getBoolean("KEY_ALLOW_MODIFY") ?: true
        allowEmptyStudent = arguments?.getBoolean("KEY_ALLOW_EMPTY_STUDENT") ?: true
        binding.apply {
            if (isMicroShare) {
                binding.managerText.visibility = View.GONE
            } else {
                binding.managerText.visibility = View.VISIBLE
            }
            header.setListener(this@SpecifyStudentGroupFragment)
            refreshLayout.setOnRefreshListener(this@SpecifyStudentGroupFragment)
            managerText.setOnClickListener(this@SpecifyStudentGroupFragment)
            mAdapter = SpecifyStudentGroupAdapter(this@SpecifyStudentGroupFragment.selectedList)
            val gridLayoutManager =
                GridLayoutManager(
                    requireContext(),
                    2
                )
            // Item types 1 and 2 fill both columns and every other type takes one. For example, an
            // open class with one group of three students gives rows of class, group, two
            // students, then one student.
            gridLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType =
                            mAdapter.getItemViewType(
                                position
                            )
                        // 班级和小组占满一行，学生每行两个
                        if (itemViewType == 1 ||
                            mAdapter.getItemViewType(
                                position
                            ) ==
                            2
                        ) {
                            return gridLayoutManager.spanCount
                        }
                        return 1
                    }
                }
            // Taps on child views (arrow, checkbox, class header) go to onItemChildClick; taps on
            // the whole row go to onItemClick.
            mAdapter.setOnItemChildClickListener { _, view, position ->
                onItemChildClick(
                    view,
                    position
                )
            }

            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(
                    position
                )
            }
            studentList.adapter = mAdapter
            studentList.layoutManager = gridLayoutManager
            // Run before any data loads so a selection passed in through the arguments is counted
            // right away.
            updateSelectionSummary()

            // Only class rows exist at first; group and student rows appear when getStudentList
            // fills a class and it is expanded.
            mAdapter.replaceData(classList)

            if (classList.size == 0) {
                emptyLayout.visibility = View.VISIBLE
            } else {
                emptyLayout.visibility = View.GONE
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // This fetch starts a chain: once schemes are known, processNextClass loads the students
        // of the first suitable class.
        getChooseGroupSchemeList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // tv_left leaves without setting a result.
            R.id.tv_left -> pop()
            R.id.tv_right -> {
                val sendObjectModelNews = selectedList
                val selectedClass = sendObjectModelNews.filterClassObjects()
                val selectedGroups = sendObjectModelNews.filterGroupObjects()
                val selectedStudents = sendObjectModelNews.filterStudentObjects()

                // All three filters must be empty for the block; a single chosen student is enough
                // to pass.
                if (selectedClass.isEmpty() && selectedGroups.isEmpty() && selectedStudents.isEmpty() && !allowEmptyStudent) {
                    ToastUtils.showShort("请选择至少一个班级/分组/学生")
                    return
                }
                val bundle = Bundle()
                // The result uses the same key and list type that newInstance takes, so a caller
                // can pass it back in to reopen with the same selection.
                bundle.putString("KEY_SELECTED_LIST", GsonUtil.toJson(selectedList))
                setFragmentResult(Activity.RESULT_OK, bundle)
                pop()
            }
            R.id.tv_group_manager -> {
                // buildClassEntities also sets the view model's chosen class before the new screen
                // opens.
                _mActivity.start(
                    SpecificClassListFragment.newInstance(buildClassEntities())
                )
            }
        }
    }

    /**
     * The first class, if any, is passed to the activity-scoped view model as the chosen class.
     */
    private fun buildClassEntities(): List<ClassEntity> {
        // Each wrapper is copied field by field into a plain ClassEntity; class_type and
        // student_count become strings here.
        val myClassList = mutableListOf<ClassEntity>()
        classList.forEach {
            val newClassEntity = ClassEntity()
            newClassEntity.id = it.id
            newClassEntity.gradename = it.gradename
            newClassEntity.class_name = it.class_name
            newClassEntity.class_type = it.class_type.toString()
            newClassEntity.student_count = it.student_count.toString()
            newClassEntity.schoolid = it.schoolid
            newClassEntity.leader_ids = it.leaderIds
            myClassList.add(newClassEntity)
        }
        // With no classes, chooseClass is not called.
        myClassList.firstOrNull()?.let {
            myClassViewModel.chooseClass(it)
        }
        return myClassList
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectionSummary() {
        // Each count is the size of the matching filter over selectedList. For example, one class
        // and three students give 1, 0 and 3.
        val classCount = selectedList.filterClassObjects().size
        val groupCount = selectedList.filterGroupObjects().size
        val studentCount = selectedList.filterStudentObjects().size
        binding.countText.text = "已选${classCount}个班级，${groupCount}个小组，${studentCount}个学生"
        // The header's right action turns green once anything is selected and goes back to the
        // darker color when nothing is.
        if (classCount > 0 || groupCount > 0 || studentCount > 0) {
            binding.header.setRightTitleColor(R.color.text_green.toColorInt())
        } else {
            binding.header.setRightTitleColor(R.color.text_black_3.toColorInt())
        }
    }

    /**
     * Loads the grouping schemes of one class and opens the scheme popup anchored on the tapped
     * view.
     */
    private fun requestClassList(
        classBean: ClassWithGroupEntity,
        view: View
    ) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // Schemes already cached on the class open the popup without a network call.
                if (!classBean.schemeList.isNullOrEmpty()) {
                    openSchemePopup(classBean, true, view)
                    return@launchWithCatch
                }
                binding.refreshLayout.isRefreshing = true
                val list = GroupAPI.getGroupSchemeList2(classBean.id)
                // An empty result is cached too, but because the check above uses isNullOrEmpty,
                // the next tap fetches again.
                classBean.schemeList = list
                if (list.isEmpty()) {
                    ToastUtils.showShort("该班级暂无分组方案")
                    return@launchWithCatch
                }
                openSchemePopup(classBean, true, view)
            },
            {
                it.handleError()
            },
            finallyBlock = {
                binding.refreshLayout.isRefreshing = false
            }
        )
    }

    override fun onRefresh() {
        reloadClassList()
    }

    /**
     * Rebuilds classList from the arguments, which drops loaded groups, students and expansion
     * state; selectedList is left as it is, so selections survive a pull-to-refresh.
     */
    private fun reloadClassList() {
        val classJson: String? = arguments?.getString("KEY_ALL_CLASS_LIST")
        val allClassList: List<SelectableClassEntity> =
            if (null == classJson) {
                arrayListOf()
            } else {
                GsonUtil.jsonToList(
                    classJson,
                    SelectableClassEntity::class.java
                ) ?: arrayListOf()
            }
        classList.clear()
        for (classEntity in allClassList) {
            classList.add(ClassWithGroupEntity(classEntity))
        }
        mAdapter.replaceData(classList)
        // Scheme names come back from the cached schemeMap, with no network call.
        syncSchemeNames()
        // The rebuild runs synchronously, so the spinner is stopped right away.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Holds the latest popup so its own click callback can dismiss it.
     */
    private var schemePopup: TopRightPopup? = null

    private fun openSchemePopup(
        dataList: ClassWithGroupEntity,
        isUpdateUI: Boolean,
        view: View
    ) {
        // Each scheme becomes a popup entry of title and id, with the id turned into a string so
        // it can be compared with schemeId.
        val data = arrayListOf<NestedPopBean>()
        dataList.schemeList.forEach {
            data.add(NestedPopBean(it.title, it.id.toString()))
        }
        schemePopup =
            TopRightPopup(
                this@SpecifyStudentGroupFragment,
                { _, _, position ->
                    if ((data[position].value) == dataList.schemeId) return@TopRightPopup
                    // Clears the group and student flags of this class before the switch, and
                    // syncSelectedToSendHelper then writes that cleared state into selectedList,
                    // so picks made under the old scheme are reset.
                    classList.forEach {
                        if (it.id == dataList.id) {
                            it.subItems?.forEach { group ->
                                group.isSelected = false
                                group.subItems?.forEach { student ->
                                    student.isSelected = false
                                }
                            }
                        }
                    }
                    syncSelectedToSendHelper(dataList.id)
                    dataList.schemeName = data[position].name
                    dataList.schemeId = data[position].value as String
                    val classIndex = findClassPosition(dataList.id)
                    mAdapter.notifyItemChanged(classIndex)
                    // An existing schemeMap entry for this class id is updated; otherwise none is.
                    schemeMap[dataList.id]?.apply {
                        id = dataList.schemeId
                        schemeName = dataList.schemeName
                        classId = dataList.id
                        businessType = 1
                    }
                    // The choice is saved to the server in the background while the students of
                    // the new scheme load.
                    saveChooseGroupScheme(dataList.id, dataList.schemeId)
                    schemePopup!!.dismiss()
                    // refreshScheme=true makes getStudentList collapse and re-expand an open class
                    // so the new groups replace the old rows.
                    getStudentList(dataList, true, classIndex, true)
                },
                data
            ).apply {
                // Closing the popup resets the rotation of the iv_state arrow found in the
                // fragment's view.
                setOnDismissListener(
                    object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            this@SpecifyStudentGroupFragment.findViewById<ImageView>(R.id.iv_state)!!.rotation = 0f
                        }
                    }
                )
                // Both callers pass true, so the popup is always shown once built.
                if (isUpdateUI) {
                    showPopupWindow(view)
                }
            }
    }

    /**
     * Calls made while a load is running are dropped, not queued. For example, tapping a second
     * class during a load leaves it unloaded until it is tapped again.
     */
    private var studentListJob: Job? = null
    private val groupBeanList = arrayListOf<NewGroupEntity>()

    /**
     * 加载学生列表
     */
    private fun getStudentList(
        classBean: ClassWithGroupEntity,
        autoExpand: Boolean,
        position: Int,
        refreshScheme: Boolean = false
    ) {
        if (studentListJob.isRunning()) return
        studentListJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch(
                {
                    val http =
                        MkHttp
                            .get(WebPath.getClassGroupList())
                    http.checkParam("schemeId", classBean.schemeId)
                    http.checkParam("classId", classBean.id)
                    http.checkParam("userId", UserInfo.getUserId())
                    http.checkParam("needUngrouped", "1")
                    // 设置分页大小为 50 条
                    http.checkParam("limit", "50")
                    http.checkParam("page", "1")

                    // The elvis chain takes the first body form the builder gives, parses it as a
                    // page of groups, and throws if none is available.
                    val res =
                        (
                            http
                                .noBodyParam()
                                ?.toAwait(
                                    ResponseParserFactory.wrapResponseParser<PageList<NewGroupEntity>>(
                                        typeOf<PageList<NewGroupEntity>>().javaType
                                    )
                                )
                                ?.toMAwait()
                                ?: http
                                    .formParam()
                                    ?.toAwait(
                                        ResponseParserFactory.wrapResponseParser<PageList<NewGroupEntity>>(
                                            typeOf<PageList<NewGroupEntity>>().javaType
                                        )
                                    )
                                    ?.toMAwait()
                                ?: http
                                    .partParam
                                    ?.toAwait(
                                        ResponseParserFactory.wrapResponseParser<PageList<NewGroupEntity>>(
                                            typeOf<PageList<NewGroupEntity>>().javaType
                                        )
                                    )
                                    ?.toMAwait()
                                ?: throw IllegalStateException("请先使用get或postForm")
                        ).await()
                    // Groups without students are dropped. For example, four rows with one empty
                    // group give three groups.
                    val result = res.rows.filter { it.studentList.isNotEmpty() }
                    result.forEach {
                        groupBeanList.add(it)
                        it.classId = classBean.id
                        // A group counts as selected if selectedList has it for the same class and
                        // group id, or if the whole class is selected.
                        val isGroupSelected =
                            selectedList.filterGroupObjects().any { selectedGroup ->
                                    selectedGroup.classId == it.classId && selectedGroup.groupId == it.id
                                }
                        it.isSelected = isGroupSelected || classBean.isSelected
                        val groupStudentList = it.studentList
                        groupStudentList.forEach { student ->
                            student.classId = classBean.id
                            student.groupId = it.id
                            // A student counts as selected if listed alone for this class, or if
                            // the group is selected. For example, a selected group of five marks
                            // all five students.
                            val isStudentIndividualSelected =
                                selectedList.filterStudentObjects().any { selectedStudent ->
                                        selectedStudent.classId == student.classId &&
                                            selectedStudent.stuId == student.userId
                                    }
                            student.isSelected = isStudentIndividualSelected || it.isSelected
                        }
                        it.setSubItems(groupStudentList)
                        // Selection moves upward: a group whose students are all selected is
                        // marked selected even if it was not listed.
                        if (it.isChildrenAllSelected()) it.isSelected = true
                    }
                    // The list is created when null so it becomes non-null after the first load;
                    // it is then replaced as a whole, so groups of an old scheme do not remain.
                    if (null == classBean.subItems) {
                        classBean.setSubItems(arrayListOf())
                    }
                    classBean.subItems.clear()
                    classBean.subItems.addAll(result)
                    if (classBean.isChildrenAllSelected()) {
                        classBean.isSelected = true
                    }
                    // Writes the rebuilt tree state of this class back into selectedList before
                    // the summary counts it.
                    selectedList.refreshCurrentClass(classBean.id, classBean)
                    updateSelectionSummary()
                    // Collapsing then expanding re-inserts the new child rows under a class that
                    // is already open.
                    if (refreshScheme && classBean.isExpanded) {
                        mAdapter.collapse(position)
                        mAdapter.expand(position)
                    }
                    if (autoExpand && !classBean.isExpanded) {
                        mAdapter.expand(position, false)
                    }
                    mAdapter.notifyDataSetChanged()
                    if (result.isEmpty()) ToastUtils.showShort("当前班级没有学生")
                },
                {
                    ToastUtils.showError(it)
                },
                finallyBlock = {
                    if (isAdded) {
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            )
    }

    private var chooseGroupSchemeJob: Job? = null
    /**
     * Keyed by class id. Filled by getChooseGroupSchemeList, read by syncSchemeNames, and updated
     * when a scheme is picked in the popup.
     */
    private val schemeMap = mutableMapOf<String, ClassWithSelectedGroupBean>()

    /**
     * 加载选择分组方案
     */
    private fun getChooseGroupSchemeList() {
        if (chooseGroupSchemeJob.isRunning()) return
        chooseGroupSchemeJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch(
                {
                    val http =
                        MkHttp
                            .get(WebPath.getChooseGroupSchemeList())
                    http.checkParam("teacherId", UserInfo.getUserId())
                    // The same isMicroShare mapping is used in saveChooseGroupScheme, so reads and
                    // saves use the same business type.
                    http.checkParam("businessType", if (isMicroShare) "3" else "1")
                    http.checkParam("schoolId", UserInfo.getSchoolId())

                    val lis =
                        (
                            http
                                .noBodyParam()
                                ?.toAwait(
                                    ResponseParserFactory.wrapResponseParser<List<ClassWithSelectedGroupBean>>(
                                        typeOf<List<ClassWithSelectedGroupBean>>().javaType
                                    )
                                )
                                ?.toMAwait()
                                ?: http
                                    .formParam()
                                    ?.toAwait(
                                        ResponseParserFactory.wrapResponseParser<List<ClassWithSelectedGroupBean>>(
                                            typeOf<List<ClassWithSelectedGroupBean>>().javaType
                                        )
                                    )
                                    ?.toMAwait()
                                ?: http
                                    .partParam
                                    ?.toAwait(
                                        ResponseParserFactory.wrapResponseParser<List<ClassWithSelectedGroupBean>>(
                                            typeOf<List<ClassWithSelectedGroupBean>>().javaType
                                        )
                                    )
                                    ?.toMAwait()
                                ?: throw IllegalStateException("请先使用get或postForm")
                        ).await()
                    // The map is replaced as a whole; if two entries share a classId, the later
                    // one wins.
                    schemeMap.clear()
                    lis.forEach {
                        schemeMap[it.classId] = it
                    }
                    syncSchemeNames()
                    // Starts the first student load only after scheme ids are known, because
                    // getStudentList sends classBean.schemeId.
                    processNextClass(true)
                },
                {
                    it.handleError()
                },
                finallyBlock = {
                    binding.refreshLayout.isRefreshing = false
                }
            )
    }

    /**
     * 加载第一个有学生且未选中的班级的学生列表
     */
    private fun processNextClass(isUpdateUI: Boolean) {
        // For example, classes with counts 0, 30 (selected) and 25 give index 2, which is loaded
        // and expanded. If no class qualifies, only the spinner is stopped.
        val indexNull =
            classList.indexOfFirst {
                it.student_count > 0 && !it.isSelected
            }
        if (indexNull != -1) {
            getStudentList(classList[indexNull], isUpdateUI, indexNull, false)
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun syncSchemeNames() {
        classList.forEach {
            // A class missing from schemeMap gets an empty schemeId and the placeholder name.
            it.schemeId = schemeMap[it.id]?.id ?: ""
            it.schemeName = schemeMap[it.id]?.title ?: "暂无分组"
        }
    }

    private fun onItemChildClick(
        view: View,
        position: Int
    ) {
        // A tap on a row with no item is ignored.
        val item: ISelectableMulti = mAdapter.getItem(position) as ISelectableMulti? ?: return
        // For group and student rows only the checkbox counts; class rows pass each view id on to
        // the inner when.
        if (item.itemType != 1 &&
            view.id != R.id.iv_choose
        ) {
            return
        }
        when (item.itemType) {
            1 -> {
                when (view.id) {
                    R.id.view_group -> {
                        // Not gated by allowModify, so a read-only screen can still browse groups
                        // and students.
                        toggleClassExpand(item as ClassWithGroupEntity, position)
                    }
                    R.id.iv_state -> {
                        if (!allowModify) return
                        val classWithGroupEntity = item as ClassWithGroupEntity
                        requestClassList(classWithGroupEntity, view)
                    }
                    R.id.iv_choose -> {
                        if (!allowModify) return
                        // Flips the class and pushes the new value to every loaded group and
                        // student. A class not loaded yet only flips its flag, and getStudentList
                        // later copies that flag to each group.
                        item.isSelected = !item.isSelected
                        val expandedChild = (item as ClassWithGroupEntity).subItems
                        expandedChild?.forEach { childNewGroupEntity ->
                            childNewGroupEntity.isSelected = item.isSelected
                            childNewGroupEntity.studentList.forEach { gStudentEntity ->
                                gStudentEntity.isSelected = item.isSelected
                            }
                        }
                        syncSelectedToSendHelper(item.id)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                if (!allowModify) return
                item.isSelected = !item.isSelected
                val newGroupEntity = item as NewGroupEntity
                val parentPosition =
                    mAdapter.getParentPosition(
                        newGroupEntity
                    )
                val parentChild = mAdapter.getItem(parentPosition) as ClassWithGroupEntity
                // The class is recomputed from its group flags; the students are then set to match
                // the group.
                parentChild.isSelected = parentChild.isChildrenAllSelected()
                newGroupEntity.studentList.forEach {
                    it.isSelected = newGroupEntity.isSelected
                }
                syncSelectedToSendHelper(newGroupEntity.classId)
                mAdapter.notifyDataSetChanged()
            }
            3 -> {
                if (!allowModify) return
                item.isSelected = !item.isSelected
                val newGStudentEntity = item as GStudentEntity
                val pathCodePosition =
                    mAdapter.getParentPosition(
                        newGStudentEntity
                    )
                // Walks up two levels by adapter position: student, then group, then class.
                val parentChild = mAdapter.getItem(pathCodePosition) as NewGroupEntity
                val grandPathCodePosition = mAdapter.getParentPosition(parentChild)
                val grandParentChild = mAdapter.getItem(grandPathCodePosition) as ClassWithGroupEntity
                // The group is recomputed before the class because the class result depends on the
                // group flags.
                parentChild.isSelected = parentChild.isChildrenAllSelected()
                grandParentChild.isSelected = grandParentChild.isChildrenAllSelected()
                syncSelectedToSendHelper(newGStudentEntity.classId)
                // Only the three affected rows are refreshed, not the whole list.
                mAdapter.notifyItemChanged(position)
                mAdapter.notifyItemChanged(pathCodePosition)
                mAdapter.notifyItemChanged(grandPathCodePosition)
            }
        }
        // Runs after every branch that did not return early, so the counts follow each toggle.
        updateSelectionSummary()
    }

    private fun onItemClick(
        position: Int
    ) {
        val item = mAdapter.getItem(position) as ISelectableMulti? ?: return
        when (item.itemType) {
            2 -> {
                val group = item as NewGroupEntity
                if (group.isExpanded) {
                    mAdapter.collapse(position)
                } else {
                    // A group with no student rows shows a toast instead of expanding.
                    if (group.subItems.isNullOrEmpty() ||
                        group.subItems.size <
                        1
                    ) {
                        ToastUtils.showShort("当前分组没有学生")
                    } else {
                        mAdapter.expand(position)
                    }
                }
            }
            3 -> {
                // A row tap acts as a checkbox tap and so goes through onItemChildClick and its
                // allowModify check; if the checkbox view is not found, nothing happens.
                mAdapter.getViewByPosition(binding.studentList, position, R.id.iv_choose)?.performClick()
            }
        }
    }

    private fun toggleClassExpand(
        classEntity: ClassWithGroupEntity,
        classIndex: Int
    ) {
        // A null subItems means not loaded, so the class is loaded and expanded in one step.
        if (classEntity.subItems == null) {
            getStudentList(classEntity, true, classIndex, false)
        } else if (classEntity.isExpanded) {
            mAdapter.collapse(classIndex)
            // The group flags are reset so the next expand shows the groups collapsed.
            classEntity.subItems?.forEach { stu -> stu.isExpanded = false }
        } else {
            if (classEntity.subItems.size < 1) {
                ToastUtils.showShort("当前班级没有学生")
            } else {
                mAdapter.expand(classIndex)
            }
        }
    }

    /**
     * 将当前班级的选择状态同步到 SendObjectHelper
     */
    private fun syncSelectedToSendHelper(classId: String) {
        // Passes every class row in the adapter data, with its tree, so that class's entries in
        // selectedList can be rebuilt.
        selectedList.refreshCurrentClassById(classId, mAdapter.data.filter { (it as ISelectableMulti).itemType == 1 }.map { it as ClassWithGroupEntity })
    }

    /**
     * 找到 ClassWithGroupEntity 的索引
     */
    private fun findClassPosition(classId: String): Int {
        // Returns an index in the flat adapter data, not in classList. For example, if class A is
        // open with two groups, class B is at index 3, and -1 means not found.
        mAdapter.data.forEachIndexed { index, any ->
            val item = any as ISelectableMulti
            if (item.itemType == 1) {
                item as ClassWithGroupEntity
                if (item.id == classId) {
                    return index
                }
            }
        }
        return -1
    }

    private fun saveChooseGroupScheme(
        classId: String,
        schemeId: String
    ) {
        // A second save started while one is still running is skipped, so only the first scheme
        // choice in that window is sent.
        if (saveSchemeJob.isRunning()) return
        saveSchemeJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch(
                {
                    val http =
                        MkHttp
                            .postForm(WebPath.saveChooseGroupScheme())
                    http.checkParam("teacherId", UserInfo.getUserId())
                    http.checkParam("businessType", if (isMicroShare) "3" else "1")
                    http.checkParam("classId", classId)
                    http.checkParam("schemeId", schemeId)
                    http.checkParam("schoolId", UserInfo.getSchoolId())
                    (
                        http
                            .noBodyParam()
                            ?.toAwait(
                                ResponseParserFactory.wrapResponseParser<Any>(
                                    typeOf<Any>().javaType
                                )
                            )
                            ?.toMAwait()
                            ?: http
                                .formParam()
                                ?.toAwait(
                                    ResponseParserFactory.wrapResponseParser<Any>(
                                        typeOf<Any>().javaType
                                    )
                                )
                                ?.toMAwait()
                            ?: http
                                .partParam
                                ?.toAwait(
                                    ResponseParserFactory.wrapResponseParser<Any>(
                                        typeOf<Any>().javaType
                                    )
                                )
                                ?.toMAwait()
                            ?: throw IllegalStateException("请先使用get或postForm")
                    ).await()
                },
                {
                    it.handleError()
                },
                finallyBlock = { }
            )
    }

    private var saveSchemeJob: Job? = null
}
