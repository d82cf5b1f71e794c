/*
 * Lets a teacher share one or more resources with students, either to whole classes or to chosen
 * groups and students within them, for one subject at a time. The fragment reads the resources to
 * share from its parent, loads the subject's class tree into a two-level list whose header rows
 * select all their classes, and keeps class, student and group choices in three collections. Those
 * choices change through list taps, the specify-student screen (returned through onFragmentResult)
 * and subject changes, which clear them. Pressing send turns every choice into one request record
 * per resource, posts them in a single call, and finishes the activity on success.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.SendSelectClassAdapter
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentShareSelectStudentBinding
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_record.ShareFlag
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.brasavia.pptAssistant.resourcelib.share_select.student.bean.ShareStudentRequestModel
import com.brasavia.pptAssistant.resourcelib.share_select.student.view.ShareTagView
import com.brasavia.pptAssistant.specifystudentgroup.SpecifyStudentGroupFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getErrorMessage
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import com.weikaiyun.fragmentation.SupportFragment
import app.fenlelio.ui.SubjectSelectDialog
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import app.timepicker.DateTimePickerDialog
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.util.Calendar
import java.util.Date

/**
 * @description: 分享给学生包含【单科目】和【多科目】
 */
class ShareStudentFragment : BaseFragment(R.layout.fragment_share_select_student), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object Factory {

        /**
         * Builds the fragment with an empty argument bundle; all inputs are read from the parent
         * fragment in initView instead.
         */
        fun createInstance(): ShareStudentFragment {
            val bundle = Bundle()
            val fragment = ShareStudentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shown by the adapter when the class list is empty; loadClassList drives it into its tip,
     * retry or error state.
     */
    private var emptyView: CommonEmptyView? = null
    private var adapter: SendSelectClassAdapter? = null
    private var subjectModel: FenleLioModel? = null
    /**
     * Empty means share immediately; otherwise a minute-precision time string that submitShare
     * extends with seconds.
     */
    private var sendTime: String = ""
    /**
     * Class-list request in flight; loadClassList skips a new load while it is active.
     */
    private var requestJob: Job? = null
    /**
     * Share submission in flight; submitShare returns early while it is not disposed.
     */
    private var shareDisposable: Disposable? = null
    private val selectableItems: MutableList<ISelectableMulti> = mutableListOf()
    /**
     * IDs of classes shared as a whole; a class in this set has its individual student and group
     * picks removed.
     */
    private var selectedClassIds = mutableSetOf<String>()
    private var selectedStudents = mutableListOf<SendObjectModelOld.SendSelectStuBean>()
    private var selectedGroups = mutableListOf<SendObjectModelOld.SendSelectGroupBean>()
    private val binding: FragmentShareSelectStudentBinding by FragmentViewBinding(
        FragmentShareSelectStudentBinding::class.java,
        this
    )
    /**
     * True when the parent reports a new resource; it only changes the header and button labels.
     */
    private var isStudentShare = false
    private var shareModels: List<ShareModel> = mutableListOf()
    /**
     * When true, submitShare posts the fixed type 1 instead of the first resource's mapped type.
     */
    private var useUnifiedType = false

    /**
     * Converts a resource's own type code into the code the share request expects, for example 1
     * becomes 2 and 2 becomes 1; any other value becomes 3.
     */
    fun mapResourceType(type: Int): Int {
        return when (type) {
            1 -> 2 // Micro course
            2 -> 1
            else -> 3
        }
    }

    /**
     * Handles a tap on a header row (type 0) or a class row (type 1) after flipping the tapped
     * row's selection. A header copies its new state to all its classes. A class recomputes its
     * header as selected only when every sibling is selected. Selecting any class drops student
     * and group picks in that class, so a whole-class share replaces individual ones.
     */
    private fun onItemClick(
        adapter: SendSelectClassAdapter,
        shareStudentFragment: ShareStudentFragment,
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val item = adapter.getItem(i) ?: return
        item.isSelected = !item.isSelected
        when (item.itemType) {
            0 -> {
                val typeEntity = item as SelectableClassTypeEntity
                typeEntity.subItems.forEach {
                    it.isSelected = typeEntity.isSelected
                    if (it.isSelected) {
                        shareStudentFragment.selectedClassIds.add(it.id)
                        shareStudentFragment.selectedStudents.removeAll { student -> student.classid == it.id }
                        shareStudentFragment.selectedGroups.removeAll { group -> group.classId == it.id }
                    } else {
                        shareStudentFragment.selectedClassIds.remove(it.id)
                    }
                }
                adapter.notifyDataSetChanged()
                shareStudentFragment.updateSelectedText()
            }

            1 -> {
                val classEntity = item as SelectableClassEntity
                // The header's position is needed both to recompute its checked state and to
                // redraw it next to the tapped row.
                val groupPosition = adapter.getParentPosition(classEntity)
                val groupItem =
                    adapter.getItem(groupPosition) ?: return
                groupItem.isSelected =
                    (groupItem as SelectableClassTypeEntity).isChildrenAllSelected()
                if (classEntity.isSelected) {
                    shareStudentFragment.selectedClassIds.add(classEntity.id)
                    shareStudentFragment.selectedStudents.removeAll { it.classid == classEntity.id }
                    shareStudentFragment.selectedGroups.removeAll { it.classId == classEntity.id }
                } else {
                    shareStudentFragment.selectedClassIds.remove(classEntity.id)
                }
                adapter.notifyItemChanged(i)
                adapter.notifyItemChanged(groupPosition)
                shareStudentFragment.updateSelectedText()
            }
        }
    }

    /**
     * Appends each resource ID followed by the separator, then cuts exactly one trailing
     * character. For IDs a and b with "," this builds "a,b," and returns "a,b". The separator must
     * therefore be one character long, and the list must not be empty.
     */
    fun joinResourceIds(shareModels: List<ShareModel>, separator: String): String {
        val sb = StringBuilder()
        shareModels.forEach {
            sb.append(it.resourceId).append(separator)
        }
        return sb.substring(0, sb.toString().length - 1)
    }

    /**
     * Counts only groups and individual students; whole-class choices are shown by the row
     * checkboxes instead.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSelectedText() {
        binding.studentCountText.text =
            "指定[${selectedGroups.size}]组，[${selectedStudents.size}]人"
    }

    /**
     * Loads the class tree for the given subject. A null subject shows an error and stops the
     * spinner at once. A subject leader asks with type "2" and cannot pick individual students, so
     * that entry is hidden; anyone else asks with type "1". The list is emptied before the request
     * so rows from an earlier subject never remain visible while it runs.
     */
    private fun loadClassList(model: FenleLioModel?) {
        if (model == null) {
            emptyView?.setErrorText("没有获取到学科信息")
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // A pull-to-refresh or a subject change during a running load is ignored rather than
        // starting a second request.
        if (requestJob.isJobActive()) {
            return
        }
        val type = if (model.isBkLeader()) "2" else "1"
        binding.appointStudentLayout.isVisible = !model.isBkLeader()
        binding.swipeRefresh.isRefreshing = true
        selectableItems.clear()
        adapter!!.replaceData(selectableItems)
        emptyView?.setTipText(" ", false)
        requestJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch({
                val list = ClassAPI.requestClassTypeList(
                    model.subjectId,
                    type, model.year, model.systemCode
                )
                // Rows are expanded at once so every class is visible and tappable without opening
                // its header.
                adapter!!.replaceData(list)
                adapter!!.expandAll()
                // Triggers the retry action set up in initView, which sets the "no shareable
                // classes" tip the empty view shows when the returned list is empty.
                emptyView?.performRetry()
            }, {
                it.reportError()
                emptyView?.performError(it)
            }) {
                // The spinner is only touched while the fragment is still added, because the
                // request can end after it has been detached.
                if (isAdded) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
    }

    /**
     * Posts one share request for all records in recordList. A second press while a submission is
     * still running is dropped. The look time gains ":00" seconds when a time was picked and stays
     * empty for an immediate share. The tag is the lesson stage chosen in singleTypeView, and
     * createType is sent as "1" or "0".
     */
    private fun submitShare(
        objectId: String,
        type: Int,
        recordList: String,
        userId: String,
        createType: Boolean
    ) {
        if (shareDisposable.isNotDisposed()) {
            return
        }

        val time = if (TextUtils.isEmpty(sendTime)) "" else "$sendTime:00"

        shareDisposable =
            MkHttp.factory.url(ApiUrls.addShareRecord()).checkParam("objectId", objectId)
                .checkParam("type", type.toString()).checkParam("recordList", recordList)
                .checkParam("userId", userId).checkParam("shareAllClass", "-1")
                .checkParam("lookTime", time).checkParam("createType", if (createType) "1" else "0")
                .checkParam("tag", binding.singleTypeView.selectType)
                .checkParam("subjectId", subjectModel?.subjectId)
                .checkParam("subjectName", subjectModel?.subjectName).asResponse2(Any::class.java)
                .life(this).subscribe({
                    ToastUtils.showToast("分享成功")
                    MyResHelper.postToast("move")
                    // Broadcasts the share flag so that other screens can react to the new share
                    // record.
                    org.greenrobot.eventbus.EventBus.getDefault().post(ShareFlag(createType))
                    PointNormal.save("0013") {
                        operation_type = "resource"
                        dy_data = mapOf(
                            "from" to "student",
                            "resourceType" to type.toString()
                        )
                    }
                    // Success closes the whole host activity, not only this fragment.
                    _mActivity.finish()
                }, {
                    it.reportError()
                    LogUtils.logError("分享失败" + it.message)
                    ToastUtils.showToast("分享失败")
                })
    }

    /**
     * Stores the chosen subject for later loads and submissions, and shows its combined name and
     * type label.
     */
    private fun updateSubjectLabel(model: FenleLioModel?) {
        subjectModel = model
        binding.selectSubjectText.text = subjectModel?.subjectNameAndType
    }


    /**
     * Opens a date-time picker preset to value, or to now when value is empty or does not parse as
     * yyyy-MM-dd HH:mm. The earliest selectable date is now.
     */
    private fun showTimePicker(value: String) {
        val selectedCalendar = Calendar.getInstance()
        val selectedDate = TimeUtils.now()
        if (TextUtils.isEmpty(value)) {
            selectedCalendar.time = selectedDate
        } else {
            try {
                selectedCalendar.time = TimeUtils.parse(value, "yyyy-MM-dd HH:mm")
            } catch (e: Exception) {
                selectedCalendar.time = selectedDate
            }
        }
        val startDate = Calendar.getInstance()
        startDate.time = Date()
        val dateTimePickerDialog =
            DateTimePickerDialog.Builder(requireContext()).setTitle("选择分享时间")
                .setStartDate(startDate).setSelectedDate(selectedCalendar).build()
        dateTimePickerDialog.setListener { date, _ ->
            val dateStr = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm")
            // A time that is already past when confirmed is treated as immediate, so sendTime
            // never holds a past time.
            if (date.before(Date())) {
                binding.sendTimeText.text = "立即分享"
                sendTime = ""
            } else {
                binding.sendTimeText.text = dateStr
                sendTime = dateStr
            }
        }
        if (dateTimePickerDialog.isShowing) {
            dateTimePickerDialog.dismiss()
        }
        dateTimePickerDialog.show()
    }

    /**
     * Does nothing until the subject list has been loaded. Choosing a subject clears every pick,
     * because class IDs from one subject do not apply to another, and then reloads the class tree.
     */
    private fun showSubjectPicker() {
        val subjectListModel =
            FenleLioManger.subjectListLiveData.value ?: return
        val dialog = SubjectSelectDialog(
            requireContext(),
            SubjectSelectDialog.OnSubjectSelectListener { item ->
                updateSubjectLabel(item)
                // Students and groups picked under the previous subject are not shared under the new one.
                selectedClassIds.clear()
                selectedStudents.clear()
                selectedGroups.clear()
                updateSelectedText()
                loadClassList(item)
            },
            subjectListModel
        )

        dialog.show()
        // The current subject is marked after show() is called on the dialog.
        dialog.setSelectedId(subjectModel?.subjectIdAndYear)
    }

    /**
     * Reads the resources to share and the two mode flags from the parent, wires the click and
     * refresh listeners, and builds the list, empty view and labels. The class list itself is
     * loaded later in lazyInit.
     */
    override fun initView() {
        if (parentFragment is ShareSelectMainFragment) {
            shareModels = GsonUtil.jsonToList(
                (parentFragment as ShareSelectMainFragment).getShareModel(), ShareModel::class.java
            )
            isStudentShare = (parentFragment as ShareSelectMainFragment).isNewResource()
            useUnifiedType = (parentFragment as ShareSelectMainFragment).isBatch()
        }
        binding.sendSelectSubjectLayout.setOnClickListener(this)
        binding.sendText.setOnClickListener(this)
        binding.sendTimeText.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        val subject = FenleLioManger.selectedSubjectLiveData.value
        updateSubjectLabel(subject)

        adapter = SendSelectClassAdapter(selectableItems).apply {
            setOnItemClickListener { quickAdapter, view, i ->
                onItemClick(
                    this@apply,
                    this@ShareStudentFragment,
                    quickAdapter,
                    view,
                    i
                )
            }
        }
        emptyView = CommonEmptyView(requireContext()).apply {
            setTipText(" ", false)
            // Run by performRetry after a successful load; the tip only appears when there are no
            // rows.
            setRetryAction {
                setTipText("暂无可分享班级")
            }
            // The retry button on an error cancels any load still running so that loadClassList is
            // not skipped by its active-job check.
            setErrorAction { _, it ->
                setErrorText(it.getErrorMessage()) {
                    if (requestJob.isJobActive()) {
                        requestJob?.cancel()
                    }
                    loadClassList(subjectModel)
                }
            }
        }
        adapter?.emptyView = emptyView

        binding.classList.layoutManager = LinearLayoutManager(context)
        binding.appointStudentLayout.setOnClickListener(this)
        binding.classList.adapter = adapter
        if (isStudentShare) {
            binding.shareToText.text = "分享到："
            binding.sendText.text = "分享给学生"
        } else {
            // The header names the kind of the first resource only, so a mixed batch is labelled
            // by its first item.
            if (shareModels[0].resourceType == 1) {
                binding.shareToText.text = "将微课分享到："
            } else {
                binding.shareToText.text = "将课件分享到："
            }
        }
        updateSelectedText()
        // Lesson-stage tags; "1" is selected by default and is sent as the share tag.
        val list = listOf(
            ShareTagView.SingleTypeBean("课前预习", "1"),
            ShareTagView.SingleTypeBean("课中学习", "2", true),
            ShareTagView.SingleTypeBean("课后复习", "3", true)
        )
        binding.singleTypeView.setData(list)
        binding.singleTypeView.selectType = "1"
    }

    /**
     * The first class-list load happens here rather than in initView.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadClassList(subjectModel)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Collects every class under the headers and marks the ones already shared whole. It
            // then opens the specify-student screen through the parent with request code 113,
            // passing those classes and the current student and group picks as its starting state.
            // The result is read back in onFragmentResult under the same code.
            R.id.ll_appoint_student -> {
                val allClasses = mutableListOf<SelectableClassEntity>()
                for (item in adapter!!.data) {
                    when (item.itemType) {
                        0 -> {
                            val groupItem = item as SelectableClassTypeEntity
                            groupItem.subItems.let { allClasses.addAll(it) }
                        }
                    }
                }
                // Only IDs still present in the loaded tree are passed on, so stale IDs from
                // selectedClassIds are left out.
                val preSelectedClassIds =
                    allClasses.filter { selectedClassIds.contains(it.id) }.map { it.id }
                val preSelectedClasses =
                    allClasses.filter { selectedClassIds.contains(it.id) }.map { it.className }
                val preSendObjects = SendObjectHelper.createSendObjects(
                    preSelectedClassIds,
                    preSelectedClasses,
                    selectedStudents,
                    selectedGroups
                )
                if (parentFragment != null) {
                    (parentFragment!! as SupportFragment).startForResult(
                        SpecifyStudentGroupFragment.newInstance(allClasses, preSendObjects, true),
                        113
                    )
                }
            }

            // Builds one record for each pair of target and resource. Selected classes give
            // shareType 1, individual students give shareType 2 with their user ID, and groups
            // give shareType 3 with the group ID placed in classId. For example, two selected
            // classes plus one student with three resources give 6 + 3 = 9 records.
            R.id.tv_send -> {
                if (adapter!!.data.isEmpty()) {
                    ToastUtils.showToast("没有可以分享的班级")
                    return
                }
                val userId = UserInfo.getUserId()
                val shareList = mutableListOf<ShareStudentRequestModel>()
                for (item in selectableItems) {
                    when (item.itemType) {
                        1 -> {
                            val classItem = item as SelectableClassEntity
                            if (classItem.isSelected) {
                                for (model in shareModels) {
                                    val sr = ShareStudentRequestModel()
                                    sr.classId = classItem.id
                                    sr.createUserId = userId
                                    sr.objectId = model.resourceId
                                    sr.type = mapResourceType(model.resourceType)
                                    sr.shareType = 1
                                    shareList.add(sr)
                                }
                            }
                        }

                        else -> {}
                    }
                }
                for (model1 in selectedStudents) {
                    for (model in shareModels) {
                        val sr = ShareStudentRequestModel()
                        sr.classId = model1.classid
                        sr.createUserId = userId
                        sr.objectId = model.resourceId
                        sr.type = mapResourceType(model.resourceType)
                        sr.userId = model1.id
                        sr.shareType = 2
                        shareList.add(sr)
                    }
                }
                for (sendSelectGroupBean in selectedGroups) {
                    for (model in shareModels) {
                        val sr = ShareStudentRequestModel()
                        sr.classId = sendSelectGroupBean.groupId
                        sr.createUserId = userId
                        sr.objectId = model.resourceId
                        sr.type = mapResourceType(model.resourceType)
                        sr.shareType = 3
                        shareList.add(sr)
                    }
                }

                // All resource IDs are joined into a single objectId for one request.
                val ids = joinResourceIds(shareModels, ",")
                if (shareList.size > 0) {
                    if (useUnifiedType) {
                        submitShare(
                            ids,
                            1,
                            GsonUtil.toJson(shareList),
                            userId,
                            subjectModel?.isBkLeader() == true
                        )
                    } else {
                        submitShare(
                            ids,
                            mapResourceType(shareModels[0].resourceType),
                            GsonUtil.toJson(shareList),
                            userId, subjectModel?.isBkLeader() == true
                        )
                    }
                } else {
                    // Reached when no class, student or group is selected.
                    ToastUtils.showToast("请先选择要分享的班级")
                    return
                }
            }

            // The picker opens at now when no time is set yet, otherwise at the time chosen
            // earlier.
            R.id.tv_send_time -> {
                if (TextUtils.isEmpty(sendTime)) {
                    showTimePicker(TimeUtils.getNowString("yyyy-MM-dd HH:mm"))
                } else {
                    showTimePicker(sendTime)
                }
            }

            R.id.cl_send_select_subject -> {
                showSubjectPicker()
            }

        }
    }

    /**
     * Applies the picks returned by the specify-student screen for request code 113. The three
     * selections are replaced, not merged. Each class row is then checked only if its ID was
     * returned, and each header is recomputed from its children before the list and counter are
     * redrawn.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val json = data.getString("KEY_SELECTED_LIST")
                val model =
                    GsonUtil.jsonToList(
                        json,
                        SendObjectModelNew::class.java
                    )
                val json1 =
                    data.getString("KEY_SELECTED_GROUP")
                GsonUtil.jsonToList(json1, GStudentEntity::class.java)
                // Converts the returned list into the class ID, group and student collections that
                // the rest of this fragment uses.
                val modelOld = SendObjectHelper.toSendModelOld(model)
                selectedClassIds = modelOld.classIds.toMutableSet()
                selectedGroups = modelOld.groupList.toMutableList()
                selectedStudents = modelOld.stuList.toMutableList()
                adapter?.data?.filter {
                    it.itemType == 1
                }?.map {
                    it as SelectableClassEntity
                }?.forEach { className ->
                    modelOld.classIds.find {
                        it == className.id
                    }.let { ids ->
                        className.isSelected = ids != null
                    }
                }
                adapter?.data?.filter {
                    it.itemType == 0
                }?.map {
                    it as SelectableClassTypeEntity
                }?.forEach { classType ->
                    classType.isSelected = classType.isChildrenAllSelected()
                }
                adapter?.notifyDataSetChanged()
                updateSelectedText()
            }
        }
    }

    /**
     * Pull-to-refresh reloads the current subject, and is ignored while a load is still running.
     */
    override fun onRefresh() {
        loadClassList(subjectModel)
    }
}
