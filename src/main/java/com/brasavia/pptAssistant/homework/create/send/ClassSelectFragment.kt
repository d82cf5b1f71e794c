package com.brasavia.pptAssistant.homework.create.send

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentClassSelectBinding
import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType
import com.brasavia.pptAssistant.homework.create.send.bean.SendHomeWorkRequestBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.dialog.MessageBus
import com.brasavia.pptAssistant.paperpen.latticebook.SmartBookMainFragment
import com.brasavia.pptAssistant.paperpen.smartbook.SmartBookSettingAdapter
import com.brasavia.pptAssistant.specifystudentgroup.SpecifyStudentGroupFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorMessageOf
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.evmerex.api.EvmeRexApi
import app.fenlelio.ui.SubjectSelectDialog
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import app.timepicker.DateTimePickerDialog
import app.popup.showCommonPopupFromFragment
import session.UserUtils
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Calendar
import java.util.Date

/**
 * 发送时选择班级页面
 */
class ClassSelectFragment : BaseFragment(R.layout.fragment_class_select),
    View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentClassSelectBinding::class.java, this)
    /**
     * Scoped to the activity, so other fragments of the same activity share this HomeWorkVM;
     * loadData reads miniModel from it.
     */
    private val viewModel: HomeWorkVM by activityViewModels()
    /**
     * Assigned in initView before any other member reads it, then replaced by loadData.
     * onItemClick and onFragmentResult change its classIds, stuList and groupList, and
     * sendToStudent builds its request from it.
     */
    private lateinit var homeWorkBean: HomeWorkBean
    /**
     * Holds a flat list of rows. Rows with itemType 0 are cast to SelectableClassTypeEntity (group
     * headers) and rows with itemType 1 to SelectableClassEntity (classes).
     */
    private lateinit var mAdapter: SmartBookSettingAdapter
    private var emptyView: CommonEmptyView? = null
    internal val draftId = ""
    private val bankId = ""
    private var bookId = ""
    /**
     * Checked with isJobActive at the start of loadData, so a second call during a running load is
     * ignored; requestStudentJob and sendJob work the same way for their methods.
     */
    private var loadDataJob: Job? = null
    internal var requestStudentJob: Job? = null
    private var sendJob: Job? = null
    /**
     * Page range read from the arguments. It goes unchanged to getSmartClassList and
     * getPageCodeList, and as pageList to sendWorkMessage.
     */
    private var startPage = 0
    private var endPage = 0
    /**
     * Used as an index into a three-entry string array in bindHomeWork, so it must stay within
     * 0..2; showCorrectTypeDialog writes the picked position here.
     */
    private var correctType = 0
    /**
     * Same 0..2 index rule as correctType, for the three "open to student" strings;
     * showOpenToStudentDialog writes the picked position here.
     */
    private var permissionType = 0
    private var isSubjectFilter = false
    /**
     * The mode getters below are computed from these two fixed values: with fragmentType 2,
     * isSpecialType is true and isReadOnlyType is false; with flowType 5, isCustomType is false.
     */
    private val fragmentType: Int = 2
    private val flowType: Int = 5
    /**
     * Passed true just before the send request and false from sendToStudent's finallyBlock.
     */
    private val showLoading: (show: Boolean) -> Unit = {
        if (it) CommonLoadView.show() else CommonLoadView.dismissAll()
    }

    override fun initView() {
        // A missing "HOME_WORK_JSON" argument gives an empty HomeWorkBean, so the lateinit field
        // is always set here.
        homeWorkBean = requireArguments().getParcelable<HomeWorkBean>("HOME_WORK_JSON") ?: HomeWorkBean()
        // The send-time row is clickable only outside read-only mode; the end-time row is always
        // clickable, and its click handler picks from the current time when read-only.
        if (!isReadOnlyType) {
            binding.llSendTime.setOnClickListener(this)
        }
        binding.llAppointStudent.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
        binding.llShowAnswerTime.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.rlTitle.setListener(this)
        binding.edtHomeworkName.isEnabled = !isReadOnlyType
        binding.edtHomeworkName.clearFocus()
        // Rejects emoji input and caps the title at 20 characters.
        binding.edtHomeworkName.filters =
            arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(20))
        binding.edtHomeworkName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Keeps homeWorkBean.title in step with every edit; sendToStudent still reads and
            // trims the field itself when sending.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                homeWorkBean.title = binding.edtHomeworkName.text.toString().trim()
            }
        })
        // Keys must match those written by newInstance; missing keys leave an empty bookId and
        // page 0.
        arguments?.apply {
            bookId = getString("bookId", "")
            startPage = getInt("startPage", 0)
            endPage = getInt("endPage", 0)
        }
        // Starts empty and is filled only by requestStudentList through replaceData.
        val data = ArrayList<ISelectableMulti>()
        mAdapter = SmartBookSettingAdapter(data).apply {
            setOnItemClickListener { _, _, position ->
                onItemClick(this, position)
            }
            val commonEmptyView = CommonEmptyView(requireContext()).apply {
                setTipText(" ", false)
                setRetryAction { }
                // On a load error the empty view shows the error message with a retry that runs
                // requestStudentList again.
                setErrorAction { _, it ->
                    setErrorText(it.errorMessageOf()) {
                        // 重试
                        requestStudentList()
                    }
                }
            }
            this@ClassSelectFragment.emptyView = commonEmptyView
            setEmptyView(commonEmptyView)
        }.also {
            // 设置适配器
            it.bindToRecyclerView(binding.rvReceiveClass)
        }
        binding.rvReceiveClass.setHasFixedSize(true)
        binding.clEditTip.isVisible = true
        if (!isReadOnlyType) {
            binding.clSendSelectSubject.setOnClickListener(this)
        }
        binding.tvSend.text = "确定"
        binding.clCorrectType.setOnClickListener(this)
        binding.swAllowLateSubmit.isChecked = true
        binding.clOpenToStudent.setOnClickListener(this)
        binding.clReviewType.setOnClickListener(this)
        // These rows start hidden; bindHomeWork may later show clCorrectType and clShowAnswerTime
        // depending on the bean.
        binding.clAllowLateSubmit.setGone()
        binding.clShowAnswerTime.setGone()
        binding.clOpenToStudent.setGone()
        binding.clCorrectType.setGone()
        // Every non-null subject posted here, by loadData or onSubjectSelected, reloads the class
        // list. A null value only shows a toast and leaves the list unchanged.
        FenleLioManger.selectedSubjectLiveData.observe(this) {
            if (it != null) {
                binding.tvSelectSubject.text = it.subjectNameAndType
                requestStudentList()
            } else {
                ToastUtils.show("无法获取到对应的班级信息")
            }
        }
    }

    /**
     * Toggles selection on a header or a class row and mirrors the result into
     * homeWorkBean.classIds, then refreshes the "groups/people" count text.
     */
    private fun onItemClick(adapter: SmartBookSettingAdapter, position: Int) {
        hideSoftInput()
        val item = adapter.getItem(position) ?: return
        when (item.itemType) {
            // A header click flips the header's flag, then copies it to each child class that is
            // neither closed nor generated; those children are never changed.
            0 -> {
                item.isSelected = !item.isSelected
                val typeEntity = item as SelectableClassTypeEntity
                typeEntity.subItems.forEach { classEntity ->
                    if (!classEntity.isClose() && !classEntity.isGenerate()) {
                        classEntity.isSelected = typeEntity.isSelected
                        if (classEntity.isSelected) {
                            // Picking a whole class drops that class's individually chosen
                            // students and groups, so one class is never sent both as a whole and
                            // through separate picks.
                            homeWorkBean.classIds.add(classEntity.id)
                            // 整班选中后移除该班级下单独指定的学生和分组
                            homeWorkBean.stuList.removeAll { it.classid == classEntity.id }
                            homeWorkBean.groupList.removeAll { it.classId == classEntity.id }
                        } else {
                            homeWorkBean.classIds.remove(classEntity.id)
                        }
                    }
                }
                // Many child rows can change at once, so the whole list is refreshed instead of
                // single positions.
                adapter.notifyDataSetChanged()
            }

            1 -> {
                val classEntity = item as SelectableClassEntity
                // Closed or generated classes cannot be toggled from a class row either.
                if (classEntity.isGenerate() || classEntity.isClose()) {
                    return
                }
                item.isSelected = !item.isSelected
                val parentPosition = adapter.getParentPosition(classEntity)
                val parent = adapter.getItem(parentPosition) ?: return
                // The header's flag is recomputed from its children after the child changed, so a
                // header reads as selected only in the state isChildrenExcludeAllSelected reports.
                parent.isSelected = (parent as SelectableClassTypeEntity).isChildrenExcludeAllSelected()
                if (classEntity.isSelected) {
                    homeWorkBean.classIds.add(classEntity.id)
                    homeWorkBean.stuList.removeAll { it.classid == classEntity.id }
                    homeWorkBean.groupList.removeAll { it.classId == classEntity.id }
                } else {
                    homeWorkBean.classIds.remove(classEntity.id)
                }
                // Only the clicked row and its header are redrawn; other rows keep their state.
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(parentPosition)
            }
        }
        updateSelectedText()
    }

    private val isCustomType: Boolean
        get() = flowType == 4

    private val isReadOnlyType: Boolean
        get() = fragmentType == 1 || fragmentType == 5

    private val isSpecialType: Boolean
        get() = fragmentType == 2 || fragmentType == 6

    /**
     * When TiKuHelper.isType105 accepts the bean's hwTypeCode, subject name, id and year come from
     * the bean's bankId, not from the selected subject LiveData.
     */
    private val isHomeWorkBasedType: Boolean
        get() = TiKuHelper.isType105(homeWorkBean.hwTypeCode)

    private val subjectName: String
        get() {
            // The elvis applies only to the else branch: an empty name is used only when no
            // subject is selected.
            return if (isHomeWorkBasedType) TiKuHelper.getShowNameBySubjectId(homeWorkBean.bankId) else FenleLioManger.selectedSubjectLiveData.value?.subjectName
                ?: ""
        }

    /**
     * Year is 0 for the bank-based type or when no subject is selected.
     */
    private val year: Int
        get() = if (isHomeWorkBasedType) 0 else FenleLioManger.selectedSubjectLiveData.value?.year
            ?: 0

    private val subjectId: String
        get() {
            // Same precedence as subjectName: the default subject id from UserInfo is used only
            // when the LiveData holds null.
            return if (isHomeWorkBasedType) homeWorkBean.bankId else FenleLioManger.selectedSubjectLiveData.value?.subjectId
                ?: UserInfo.getDefaultSubjectId()
        }

    override fun lazyInit() {
        super.lazyInit()
        // Starts the first data load; loadData reads draftId and the bean passed in the arguments.
        loadData(draftId)
    }

    internal fun loadData(draftId: String) {
        if (loadDataJob.isJobActive()) return
        loadDataJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val subjectModel: FenleLioModel?
            val parseHomeWork: HomeWorkBean
            // A bean that already carries questions is used in place. Otherwise the draft is
            // fetched and parsed, and a null parse ends the load without binding anything.
            // Failures are logged and shown as a toast.
            if (!isQuesListEmpty) {
                // apply changes miniModel itself: with a non-empty leaderWorkId its subjectType is
                // set to 1 before the subject lookup. A null miniModel leaves subjectModel null,
                // which skips the type request and the subject post below.
                subjectModel =
                    viewModel.miniModel?.apply {
                        if (homeWorkBean.leaderWorkId.isNotEmpty()) {
                            subjectType = 1
                        }
                    }?.run { FenleLioManger.findSubject(subjectId, subjectType, year) }
                parseHomeWork =
                    homeWorkBean.apply {
                        if (leaderWorkId.isNotEmpty()) {
                            creatType = 1
                        }
                        // Inside apply the bare bankId is the bean's own field; the qualified one
                        // is the fragment's, used only when the bean's is empty.
                        bankId = bankId.ifEmpty { this@ClassSelectFragment.bankId }
                    }
            } else {
                val getResult = HomeWorkHttp
                    .getDraft(
                        fragmentType, isSubjectFilter, draftId
                    )
                parseHomeWork = HomeWorkUtils.parseHomeWork(getResult.workJson) ?: return@launchWithCatch
                if (parseHomeWork.leaderWorkId.isNotEmpty()) {
                    parseHomeWork.creatType = 1
                }
                if (parseHomeWork.hwTypeCode.isEmpty()) {
                    // An empty type code gets a fixed default here, so isHomeWorkBasedType and
                    // requestTypeIfNeed always see a code.
                    parseHomeWork.hwTypeCode = "201"
                }
                parseHomeWork.bankId = parseHomeWork.bankId.ifEmpty { bankId }
                // The subject is looked up from the draft's bankId and year, with creatType passed
                // as the subject type, so a leader work (creatType 1) resolves to a type-1
                // subject.
                subjectModel = FenleLioManger.findSubject(
                    getResult.bankId,
                    parseHomeWork.creatType,
                    getResult.year
                )
            }

            // 按作业类型请求题型数据
            subjectModel?.let {
                HomeWorkQuesTypeHelper.requestTypeIfNeed(parseHomeWork.hwTypeCode, it.subjectId)
            }
            // Must come before the isHomeWorkBasedType check, because that getter reads the new
            // bean's hwTypeCode.
            homeWorkBean = parseHomeWork
            if (isHomeWorkBasedType) {
                // Bank-based work loads classes directly. Otherwise posting the subject fires the
                // observer in initView, which calls requestStudentList; a call made while a
                // request is still running is ignored.
                requestStudentList()
            } else {
                subjectModel?.let { FenleLioManger.selectedSubjectLiveData.value = it }
            }
            bindHomeWork(homeWorkBean)
        }, catchBlock = {
            it.logError()
            ToastUtils.show(it.errorMessageOf())
        })
    }

    private val isQuesListEmpty: Boolean
        get() = homeWorkBean.quesdatas.isEmpty()

    private fun bindHomeWork(homeWorkBean: HomeWorkBean) {
        // With isSpecialType the bean's stored times are ignored: sending is immediate, the end
        // time is 08:00 on the following day, and answers show after submission.
        if (isSpecialType) {
            binding.tvSendTime.text = "立即发送"
            binding.tvEndTime.text = formatDefaultEndTime(Date())
            binding.tvShowAnswerTime.text = "学生提交后"
        } else {
            val sendTime = TimeUtils.formatTimestamp(homeWorkBean.sendTime, "yyyy-MM-dd HH:mm")
            val sendTimeStr =
                if (homeWorkBean.sendType == 1) "立即发送" else sendTime
            binding.tvSendTime.text = sendTimeStr
            val endTimeStr =
                TimeUtils.formatTimestamp(homeWorkBean.endtime, "yyyy-MM-dd HH:mm")
            binding.tvEndTime.text = endTimeStr
            // answerType "0", "1" and "2" map to after submission, at end time, and a fixed time;
            // any other value leaves the label as it is.
            when (homeWorkBean.answerType) {
                "0" -> binding.tvShowAnswerTime.text = "学生提交后"

                "1" -> binding.tvShowAnswerTime.text = "截止时间"

                "2" -> binding.tvShowAnswerTime.text =
                    TimeUtils.formatTimestamp(homeWorkBean.anwsertime, "yyyy-MM-dd HH:mm")

                else -> {
                }
            }
        }
        // An empty title gets a default of the current "MM月dd日" date, then the subject name, then
        // "作业".
        val title = if (homeWorkBean.title.isEmpty()) {
            val date = TimeUtils.getNowString("MM月dd日")
            String.format(
                "%s%s作业",
                date,
                subjectName
            )
        } else {
            homeWorkBean.title
        }
        binding.edtHomeworkName.setText(title)
        permissionType = homeWorkBean.permissionType

        // permissionType must be 0, 1 or 2; any other value makes the array index throw.
        binding.tvOpenToStudent.text = getString(
            intArrayOf(
                R.string.home_work_open_to_student_excellent,
                R.string.home_work_open_to_student_all,
                R.string.home_work_open_to_student_none
            )[permissionType]
        )
        correctType = homeWorkBean.correctType
        // Counts the questions that need correcting: auto-score types through HomeWorkQuesHelper
        // when isSubjectFilter is set, subjective types through HomeWorkUtils otherwise.
        val specialQuesCount = homeWorkBean.quesdatas.count {
            if (isSubjectFilter) {
                HomeWorkQuesHelper.isAutoScoreType(
                    homeWorkBean.hwTypeCode, it.typeid,
                    subjectId
                )
            } else {
                HomeWorkUtils.isSubjectiveType(it.typeid)
            }
        }
        val isShowCorrect = specialQuesCount > 0
        // The correct-type row is shown only when such questions exist and the work is neither the
        // custom wrong type nor the custom photo type.
        if (homeWorkBean.isCustomWrongType() || homeWorkBean.isCustomPhotoType() || !isShowCorrect) {
            binding.clCorrectType.setGone()
        } else {
            binding.clCorrectType.setVisible()
            binding.tvCorrectType.setText(
                intArrayOf(
                    R.string.home_work_correct_type_teacher,
                    R.string.home_work_correct_type_class,
                    R.string.home_work_correct_type_student
                )[correctType]
            )
        }
        updateSelectedText()
        // The switch is on only when autoSubmit is 0.
        binding.swAllowLateSubmit.isChecked = homeWorkBean.autoSubmit == 0
        when {
            // The photo type also reveals the answer-time row that initView hid.
            homeWorkBean.isCustomPhotoType() -> {
                binding.tvEditTip.text =
                    getString(R.string.home_work_send_edit_tip_photo)
                binding.clShowAnswerTime.setVisible()
            }

            homeWorkBean.isCustomWrongType() -> {
                binding.tvEditTip.text =
                    getString(R.string.home_work_send_edit_tip_wrong)
            }
        }

        // The subject picker is hidden when the subject is fixed by the bean's bankId.
        if (isHomeWorkBasedType) {
            binding.clSendSelectSubject.setGone()
        } else {
            binding.clSendSelectSubject.setVisible()
        }
        binding.tvReviewType.text = ReviewType.valueOfShowName(homeWorkBean.markingType)
        // Runs last, so in custom mode its tip text and hidden rows win over the settings above.
        if (isCustomType) {
            binding.tvEditTip.text =
                getString(R.string.home_work_send_edit_tip_personalise)
            binding.clReviewType.setGone()
            binding.clCorrectType.setGone()
            binding.clOpenToStudent.setGone()
        }
    }

    // 更新选中文案
    @SuppressLint("SetTextI18n")
    private fun updateSelectedText() {
        // Shows only the counts of individually picked groups and students; whole classes are not
        // counted here.
        binding.tvStudentCount.text =
            "指定[${homeWorkBean.groupList.size}]组，[${homeWorkBean.stuList.size}]人"
    }

    @SuppressLint("NewApi")
    private fun requestStudentList() {
        // Also called from the subject observer, loadData and the error retry; a call made while a
        // request is running is dropped, not queued.
        if (requestStudentJob.isJobActive()) return
        emptyView?.setTipText(" ", false)
        requestStudentJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Fetches the class groups for the book and the page range.
            val studentList = LatticeAPI.getSmartClassList(bookId, startPage, endPage)
            // Every group's classes get smartOpen restored. An empty result restores nothing.
            studentList.forEach { group ->
                group.getSubItems()?.forEach {
                    // 读取已保存的开关状态，默认开启
                    it.SmartOpen =
                        MessageBus.selectionMap.getOrDefault(it.id, true)
                }
            }
            // Replaces all rows, then expands every group so the class rows are visible.
            mAdapter.replaceData(studentList)
            emptyView?.performRetry()
            mAdapter.expandAll()
        }, {
            // The error is logged and handed to the empty view, whose error action offers a retry.
            it.logError()
            emptyView?.performError(it)
        })
    }

    override fun onClick(v: View) {
        // Clicks that ClickUtils.isValidClick rejects are dropped before any handling.
        if (!ClickUtils.isValidClick(v)) return
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }

            R.id.ll_send_time -> {
                val sendTime = binding.tvSendTime.text.toString()
                // The "send now" label is not a date, so the picker opens at the current time.
                if (sendTime == "立即发送") {
                    showTimePicker(0, TimeUtils.getNowString("yyyy-MM-dd HH:mm"))
                } else {
                    showTimePicker(0, sendTime)
                }
            }

            R.id.ll_end_time -> {
                val endTime = if (isReadOnlyType) {
                    TimeUtils.getNowString()
                } else {
                    binding.tvEndTime.text.toString()
                }
                showTimePicker(1, endTime)
            }

            R.id.ll_show_answer_time -> {
                showAnswerShowDialog()
            }

            R.id.ll_appoint_student -> {
                // Only class rows are offered. Ids and names are filtered from the same list in
                // the same order, so the two lists line up by index.
                val selectableClassList = mAdapter.data.filter { it.itemType == 1 }
                    .map { it as SelectableClassEntity }
                val preSelectedClassIds = selectableClassList.filter {
                    homeWorkBean.classIds.contains(it.id)
                }.map { it.id }
                val preSelectedClassNames = selectableClassList.filter {
                    homeWorkBean.classIds.contains(it.id)
                }.map { it.className }
                val sendObjectList = SendObjectHelper.createSendObjects(
                    preSelectedClassIds,
                    preSelectedClassNames,
                    homeWorkBean.stuList,
                    homeWorkBean.groupList
                )
                // Request code 112 is the one onFragmentResult checks to accept the returned
                // selection.
                startForResult(
                    SpecifyStudentGroupFragment.newInstance(
                        selectableClassList,
                        sendObjectList,
                        isMicroShare = false,
                        allowModify = !isReadOnlyType
                    ), 112
                )
            }

            R.id.tv_send -> {
                sendToStudent()
            }

            R.id.cl_correct_type -> {
                showCorrectTypeDialog()
            }

            R.id.cl_open_to_student -> {
                showOpenToStudentDialog()
            }

            R.id.cl_send_select_subject -> {
                showSubjectDialog()
            }

            R.id.cl_review_type -> {
                showReviewTypeDialog()
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * Validates the form in order: title, at least one class, invalid groups, then times. Any
     * failed check shows a toast and returns before sending. A successful send posts "bookReport"
     * and returns to SmartBookMainFragment.
     */
    private fun sendToStudent() {
        if (sendJob.isJobActive()) return
        sendJob = viewLifecycleOwner.lifecycleScope.launchWithCatch( {
            val title = binding.edtHomeworkName.text.toString().trim()
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show("请输入作业标题")
                return@launchWithCatch
            }
            val sendType: Int
            val homeWorkTime: String
            // The label text is the only record of the send mode: "send now" gives sendType 1 and
            // an empty time; anything else is sent as the time string.
            if (binding.tvSendTime.text.toString() == "立即发送") {
                sendType = 1
                homeWorkTime = ""
            } else {
                sendType = 0
                homeWorkTime = binding.tvSendTime.text.toString()
            }
            // 收集选中的班级
            val selectClassIdList = ArrayList<String>()
            val selectClassNameList = ArrayList<String>()
            for (selectableMulti in mAdapter.data) {
                if (selectableMulti.itemType == 1) {
                    val selectableClass = selectableMulti as SelectableClassEntity
                    // A flagged class is still skipped when it is closed or generated.
                    if (selectableClass.isSelected && !selectableClass.isClose() && !selectableClass.isGenerate()) {
                        selectableClass.studentCount
                        selectClassIdList.add(selectableClass.id)
                        selectClassNameList.add(selectableClass.fullClassName)
                    }
                }
            }
            if (selectClassIdList.size == 0) {
                ToastUtils.show("请选择班级")
                return@launchWithCatch
            }
            // 根据选中的班级获取 pageCode 作为 workId
            val pageCode = LatticeAPI.getPageCodeList(
                bookId, startPage, endPage, selectClassIdList.joinToString(",")
            )
            homeWorkBean.workId = pageCode
            if (!isReadOnlyType) {
                // 处理上次选择的异常分组信息
                val invalidGroups =
                    checkGroupInfo(homeWorkBean.groupList)
                // A null or empty result means no group was reported invalid.
                if (!invalidGroups.isNullOrEmpty()) {
                    // 移除已失效的分组
                    homeWorkBean.groupList.removeAll { group ->
                        invalidGroups.any { it.id == group.groupId }
                    }
                    // 更新选中项
                    updateSelectedText()
                    // 用户取消则停止发送
                    if (!confirmInvalidGroups(invalidGroups)) {
                        return@launchWithCatch
                    }
                }
            }

            // 组装新的作业格式
            val sendBean = SendHomeWorkRequestBean()
            sendBean.stuList = homeWorkBean.stuList
            sendBean.classes = selectClassIdList
            sendBean.classnames = selectClassNameList
            sendBean.groups = homeWorkBean.groupList

            // Built from the same class, student and group lists as the fields above, so the two
            // views of the recipients match.
            sendBean.objectList = SendObjectHelper.createSendObjects(
                selectClassIdList,
                selectClassNameList,
                homeWorkBean.stuList,
                homeWorkBean.groupList
            ).toMutableList()
            if (sendBean.stuList.isEmpty() && sendBean.classes.isEmpty() && sendBean.groups.isEmpty()) {
                ToastUtils.show("请先选择发送对象")
                return@launchWithCatch
            }

            val showAnswer = binding.tvShowAnswerTime.text.toString()
            val answerType: Int
            val answerTime: String
            // Maps the answer label back to a type: after submission gives 0 with the send time
            // (or now), end time gives 1 with the end-time text, and any other text is taken as a
            // chosen time and gives 2.
            when (showAnswer) {
                "学生提交后" -> {
                    answerTime = if (binding.tvSendTime.text.toString() == "立即发送") {
                        TimeUtils.getNowString("yyyy-MM-dd HH:mm")
                    } else {
                        binding.tvSendTime.text.toString()
                    }
                    answerType = 0
                }

                "截止时间" -> {
                    answerTime = binding.tvEndTime.text.toString()
                    answerType = 1
                }

                else -> {
                    answerTime = binding.tvShowAnswerTime.text.toString()
                    answerType = 2
                }
            }
            val endTime = binding.tvEndTime.text.toString()
            // For an immediate send the comparison base is the current moment.
            val sendDate =
                if (sendType == 1) Date() else TimeUtils.string2Date(
                    binding.tvSendTime.text.toString(), "yyyy-MM-dd HH:mm"
                )
            val endDate = TimeUtils.string2Date(
                binding.tvEndTime.text.toString(), "yyyy-MM-dd HH:mm"
            )
            // The checks run only outside read-only mode. Date.before is strict, so an end time
            // equal to the send time passes.
            if (!isReadOnlyType) {
                if (endDate.before(sendDate)) {
                    ToastUtils.show("截止时间不能早于发送时间")
                    return@launchWithCatch
                }
                if (answerType == 2) {
                    val showAnswerDate = TimeUtils.string2Date(
                        binding.tvShowAnswerTime.text.toString(), "yyyy-MM-dd HH:mm"
                    )
                    if (showAnswerDate.before(sendDate)) {
                        ToastUtils.show("答案公布时间不能早于发送时间")
                        return@launchWithCatch
                    }
                }
            }
            // 特殊类型生成新的 cardid
            if (isSpecialType) {
                sendBean.cardid = NumberUtils.getUUID()
            } else {
                sendBean.cardid = draftId
            }
            sendBean.darftid = draftId
            sendBean.title = title
            sendBean.uid = UserUtils.userId2
            sendBean.docids = homeWorkBean.docids
            sendBean.anwserdocids = homeWorkBean.anwserdocids
            sendBean.quesdatas = homeWorkBean.quesdatas
            sendBean.hwTypeCode = homeWorkBean.hwTypeCode
            sendBean.sendTime = homeWorkTime
            sendBean.sendType = sendType
            sendBean.answerType = answerType
            sendBean.anwsertime = answerTime
            sendBean.endtime = endTime
            sendBean.remarks = homeWorkBean.remarks
            if (!isHomeWorkBasedType) {
                FenleLioManger.selectedSubjectLiveData.value?.isBkLeader()
            }
            if (homeWorkBean.isXkwType()) {
                sendBean.openId = homeWorkBean.openId
                sendBean.xkwPaperId = homeWorkBean.xkwPaperId
            }
            sendBean.queSource = homeWorkBean.queSource
            showLoading(true)
            sendBean.markingType = homeWorkBean.markingType
            sendBean.year = year
            // The request bean is serialized with the same isSubjectFilter flag used for the
            // question counts.
            val workJson = HomeWorkUtils.toJson(isSubjectFilter, sendBean)
            // bookId must be numeric; toInt throws NumberFormatException otherwise, and the
            // catchBlock shows it as a toast.
            val result = EvmeRexApi.sendWorkMessage(
                UserUtils.userId2,
                classId = selectClassIdList.joinToString(","),
                imageList = "",
                bookId = bookId.toInt(),
                pageList = listOf(startPage, endPage),
                workJson = workJson,
                correctType = correctType,
                permissionType = permissionType
            )
            LogUtils.i("sendEvmeRexWorkMessage", result.toJson())
            MessageBus.postMessage("bookReport")
            popTo(SmartBookMainFragment::class.java, false)
        }, catchBlock = {
            ToastUtils.show(it.errorMessageOf())
        }, finallyBlock = { showLoading(false) })
    }

    /**
     * Positions 0 and 1 write the exact labels that sendToStudent matches. Position 2 opens the
     * picker at the current label, or at 08:00 tomorrow when the label is not a time yet.
     */
    private fun showAnswerShowDialog() {
        val option = arrayListOf(
            R.string.home_work_show_after_commit,
            R.string.home_work_show_on_end,
            R.string.home_work_show_on_custom
        )
        requireContext().showBottomSelect(resIds = option) { position: Int, _: CharSequence? ->
            when (position) {
                0 -> {
                    binding.tvShowAnswerTime.text = "学生提交后"
                }

                1 -> {
                    binding.tvShowAnswerTime.text = "截止时间"
                }

                2 -> {
                    val answerText = binding.tvShowAnswerTime.text.toString()
                    if (answerText == "学生提交后" || answerText == "截止时间") {
                        showTimePicker(2, formatDefaultEndTime(Date()))
                    } else {
                        showTimePicker(2, answerText)
                    }
                }
            }
        }
    }

    /**
     * The picked position becomes correctType, so dialog order must match the array order used in
     * bindHomeWork.
     */
    private fun showCorrectTypeDialog() {
        requireContext().showBottomSelect(
            resIds = arrayListOf(
                R.string.home_work_correct_type_teacher,
                R.string.home_work_correct_type_class,
                R.string.home_work_correct_type_student
            )
        ) { position: Int, item: CharSequence? ->
            correctType = position
            binding.tvCorrectType.text = item
        }
    }

    private fun showTimePicker(type: Int, showTime: String?) {
        // The preselected moment comes from showTime, with a fallback of 08:00 tomorrow when
        // showTime is empty or fails to parse.
        val startDate = Calendar.getInstance()
        val date = TimeUtils.string2Date(formatDefaultEndTime(Date()), "yyyy-MM-dd HH:mm")
        if (TextUtils.isEmpty(showTime)) {
            startDate.time = date
        } else {
            try {
                startDate.time =
                    TimeUtils.string2Date(showTime, "yyyy-MM-dd HH:mm")
            } catch (e: Exception) {
                startDate.time = date
            }
        }
        // The current time is given to setStartDate as the earliest selectable moment.
        val endDate = Calendar.getInstance()
        endDate.time = Date()
        // type 0 is the send time, 1 the end time and any other value the answer time;
        // onTimeSelected uses the same codes.
        val title = when (type) {
            0 -> "选择发送时间"
            1 -> "选择截止时间"
            else -> "选择公布时间"
        }
        val dateTimePickerDialog = DateTimePickerDialog.Builder(requireContext())
            .setTitle(title)
            .setStartDate(endDate)
            .setSelectedDate(startDate)
            .build()
        // 设置监听器
        dateTimePickerDialog.setListener { openTime: Date, view: View? ->
            onTimeSelected(
                type, openTime, view
            )
        }
        if (dateTimePickerDialog.isShowing) {
            dateTimePickerDialog.dismiss()
        }
        dateTimePickerDialog.show()
    }

    /**
     * Writes the picked time into the matching label as "yyyy-MM-dd HH:mm".
     */
    private fun onTimeSelected(type: Int, openTime: Date, view: View?) {
        val timeFormatString = TimeUtils.date2String(openTime, "yyyy-MM-dd HH:mm")
        when (type) {
            0 -> {
                // A send time already in the past becomes "send now". Any send-time pick also
                // resets the end time to 08:00 on the day after the picked moment; for example, a
                // pick at 15:30 on any day sets the end to 08:00 the next day.
                if (openTime.before(Date())) {
                    binding.tvSendTime.text = "立即发送"
                } else {
                    binding.tvSendTime.text = timeFormatString
                }
                binding.tvEndTime.text = formatDefaultEndTime(openTime)
            }

            1 -> {
                binding.tvEndTime.text = timeFormatString
            }

            2 -> {
                binding.tvShowAnswerTime.text = timeFormatString
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Handles only the request started from the appoint-student row, and only a RESULT_OK
        // reply that carries data.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
            val json = data.getString("KEY_SELECTED_LIST")
            val result = GsonUtil.fromJsonList<SendObjectModelNew>(
                json, SendObjectModelNew::class.java
            )
            // The returned list is converted to the old model, and its three collections replace
            // the bean's classIds, groupList and stuList outright.
            val oldResult = SendObjectHelper.toSendModelOld(result)
            homeWorkBean.apply {
                classIds = oldResult.classIds.toMutableSet()
                groupList = oldResult.groupList.toMutableList()
                stuList = oldResult.stuList.toMutableList()
            }
            // 更新选中状态
            mAdapter.run {
                val itemList = this.data.filter {
                    it.itemType == 1
                }.map { it as SelectableClassEntity }
                // Class rows take their flags from the new classIds; header rows are then
                // recomputed with isChildrenAllSelected, so children must be updated first.
                itemList.forEach {
                    it.isSelected = homeWorkBean.classIds.contains(it.id)
                }
                val typeList = this.data.filter {
                    it.itemType == 0
                }.map { it as SelectableClassTypeEntity }
                typeList.forEach {
                    it.isSelected = it.isChildrenAllSelected()
                }
                notifyDataSetChanged()
            }
            updateSelectedText()
        }
    }

    private fun showOpenToStudentDialog() {
        requireContext().showBottomSelect(
            resIds = arrayListOf(
                R.string.home_work_open_to_student_excellent,
                R.string.home_work_open_to_student_all,
                R.string.home_work_open_to_student_none
            )
        ) { position: Int, item: CharSequence? ->
            permissionType = position
            binding.tvOpenToStudent.text = item
        }
    }

    /**
     * Shows a single entry built from the current markingType.
     */
    private fun showReviewTypeDialog() {
        val types = listOf(
            ReviewType.Companion.valueOf(homeWorkBean.markingType).spannableString
        )
        requireContext().showBottomSelect(types) { _: Int, _: CharSequence? ->
        }
    }

    private fun showSubjectDialog() {
        // Without a selected subject nothing is shown.
        val entity = FenleLioManger.selectedSubjectLiveData.value ?: return
        val model = FenleLioManger.filterSubjectsById(entity.subjectId)
        val dialog = SubjectSelectDialog(
            requireContext(),
            { onSubjectSelected(it) },
            model
        )
        dialog.show()
        val selectedId = FenleLioManger.selectedSubjectLiveData.value?.subjectIdAndYear
        // The current subject is marked after the dialog is shown.
        dialog.setSelectedId(selectedId)
    }

    private fun onSubjectSelected(item: FenleLioModel) {
        // Picked recipients are cleared before the new subject is posted. The observer then
        // reloads the class list, which starts with no leftover picks.
        homeWorkBean.clearSendObject()
        updateSelectedText()
        FenleLioManger.selectedSubjectLiveData.value = item
    }

    /**
     * Adds one day, then sets 08:00, so any time of day gives 08:00 on the next calendar day; the
     * "yyyy-MM-dd HH:mm" format drops the seconds.
     */
    private fun formatDefaultEndTime(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, 1)
        calendar[Calendar.HOUR_OF_DAY] = 8
        calendar[Calendar.MINUTE] = 0
        return TimeUtils.date2String(calendar.time, "yyyy-MM-dd HH:mm")
    }

    // 处理上次选择的异常分组
    private suspend fun checkGroupInfo(selectGroups: List<SendObjectModelOld.SendSelectGroupBean>): List<ClassGroupInfoBean>? {
        // Group ids are looked up per chunk from HomeWorkUtils' chunk(20), one request after
        // another. A null chunk result returns null, and sendToStudent then skips the
        // invalid-group step.
        val chunk = with(HomeWorkUtils) { selectGroups.chunk(20) } ?: return null
        return chunk.map { sendGroups ->
            val ids = sendGroups.map { it.groupId }
            val backGroups = HomeWorkHttp.getGroupInfoList(ids)
            // Only groups whose isInvalidGroup is true are kept, and the chunks' results are
            // flattened into one list.
            backGroups.filter { it.isInvalidGroup() }
        }.flatten()
    }

    /**
     * 确认是否要继续发送
     */
    private suspend fun confirmInvalidGroups(invalidGroups: List<ClassGroupInfoBean>): Boolean =
        suspendCoroutine { continuation ->
            var groupNames = invalidGroups
                .take(10)
                .joinToString(",") { it.groupName }
            // At most 10 names are listed, with "...等" added when there are more; the title still
            // shows the full count, e.g. 12 invalid groups give 10 names plus the suffix and "12"
            // in the title.
            if (invalidGroups.size > 10) {
                groupNames += "...等"
            }
            // The coroutine stays suspended until the popup's cancel or confirm resumes it with
            // false or true.
            showCommonPopupFromFragment(
                "下列${invalidGroups.size}个分组已经不存在，是否继续发送？",
                groupNames,
                onCancel = {
                    continuation.resume(false)
                },
                onConfirm = {
                    continuation.resume(true)
                }
            )
        }

    companion object {
        /**
         * Writes the argument keys that initView reads; a null homeWorkBean is allowed, and
         * initView then uses an empty bean.
         */
        fun newInstance(
            bookId: String,
            startPage: Int,
            endPage: Int,
            homeWorkBean: HomeWorkBean?
        ): ClassSelectFragment {
            val args = Bundle()
            args.putParcelable("HOME_WORK_JSON", homeWorkBean)
            args.putString("bookId", bookId)
            args.putInt("startPage", startPage)
            args.putInt("endPage", endPage)
            val fragment = ClassSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
