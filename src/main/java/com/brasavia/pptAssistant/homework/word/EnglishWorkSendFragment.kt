/*
 * Shows the screen where a teacher sets up and sends a homework: title, send, end and answer
 * times, scene, subject, and which classes, groups and students receive it. initView wires the
 * views and the class list adapter, then lazyInit calls loadData. loadData uses the bean from the
 * arguments, or fetches a draft when that bean has no questions, and resolves a subject. Setting
 * subjectLiveData fires the observer, which reloads the class list through requestStudentList, and
 * bindHomeWork fills the rows. The targets live in homeWorkBean.classIds, stuList and groupList
 * and in the adapter's isSelected flags; row clicks and onFragmentResult keep the two in step.
 * sendToStudent reads the times back from the TextViews, checks them, builds a
 * SendHomeWorkRequestBean, calls WordAPI.createHomework and then pops back to a homework or
 * paper-pen screen.
 */
package com.brasavia.pptAssistant.homework.word

import android.app.Activity
import session2.UserInfo
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.SendSelectClassAdapter
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentEnglishWorkSendBinding
import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.HomeWorkFlags
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType
import com.brasavia.pptAssistant.homework.create.send.bean.SendHomeWorkRequestBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.paperpen.latticebook.PaperPenCenterMainFragment
import com.brasavia.pptAssistant.specifystudentgroup.SpecifyStudentGroupFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorText
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.view.CommonLoadView
import ui.binding.FragmentViewBinding
import app.popup.showCommonPopupFromFragment
import kotlinx.coroutines.Job
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.fenlelio.ui.SubjectSelectDialog
import app.timepicker.DateTimePickerDialog
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EnglishWorkSendFragment : BaseFragment(LayoutIds.fragment_english_work_send), View.OnClickListener {

    /**
     * Defaults to 2 when the argument is missing. States 2 and 6 count as immediate mode and 1 and
     * 5 as draft mode; any other state is neither, so the times come from the bean and the button
     * reads "保存". The raw value is also sent to getDraft and createHomework.
     */
    private val draftState by lazy { requireArguments().getInt(HOME_WORK_DRAFT_STATE, 2) }
    /**
     * A value of 4 turns on review mode. The value also goes to createHomework, where it is passed
     * as is.
     */
    private val firstType by lazy { requireArguments().getInt(HOME_WORK_FIRST_TYPE, 0) }

    /**
     * Scoped to the activity, so its state is shared with the activity's other fragments. After a
     * tiku-mode send, its flag LiveData gets posted true.
     */
    private val wordVM by activityViewModels<WordVM>()
    /**
     * Supplies miniModel, which loadData uses to resolve the subject, and sceneList, which backs
     * the scene row and the scene tag sent with the homework.
     */
    private val homeWorkVM by activityViewModels<HomeWorkVM>()
    private val binding by FragmentViewBinding(FragmentEnglishWorkSendBinding::class.java, this)

    /**
     * Becomes "" when the key is absent or was stored as null. It is always sent as darftid, and
     * it is also used as cardid outside immediate mode.
     */
    internal val draftId by lazy { requireArguments().getString(HOME_WORK_DRAFT_ID, "") }
    private val isTiku by lazy { requireArguments().getBoolean(HOME_WORK_IS_TIKU, false) }
    private val tikuSubjectId by lazy { requireArguments().getString(HOME_WORK_TIKU_SUBJECT_ID, "") }
    /**
     * Set in initView and replaced in loadData, so touching it before initView throws. Its
     * classIds, stuList and groupList are the current send targets.
     */
    private lateinit var homeWorkBean: HomeWorkBean
    /**
     * Kept only when sceneMap has this key; otherwise initScene replaces it with the first scene's
     * name.
     */
    private var sceneName = "课后"
    /**
     * Maps each scene's dict_name to its entry. initScene rebuilds it, and sendToStudent looks up
     * sceneName in it to get the tag code.
     */
    private var sceneMap = HashMap<String, FeedbackWordBean>()
    private lateinit var adapter: SendSelectClassAdapter
    private var emptyView: CommonEmptyView? = null
    /**
     * loadDataJob and sendJob make repeat calls return while a run is still active.
     * requestStudentJob instead cancels the running request and starts a new one.
     */
    private var loadDataJob: Job? = null
    private var sendJob: Job? = null
    internal var requestStudentJob: Job? = null
    /**
     * Holds the chosen subject. Each value set on it passes through the observer added in
     * initView: a null value only shows a toast, and a non-null value updates the label and
     * reloads the class list.
     */
    private val subjectLiveData = MutableLiveData<FenleLioModel>()
    /**
     * Both permissionType and correctType must stay in 0..2, because bindHomeWork uses them to
     * index three-item string lists. The dialogs store the picked position in them, and
     * sendToStudent sends them as strings.
     */
    private var permissionType: Int = 0
    private var correctType: Int = 0

    override fun initView() {
        // If the arguments hold no bean, an empty HomeWorkBean is used, so hasNoQuestions is true
        // and loadData takes the draft path.
        homeWorkBean = requireArguments().getParcelable<HomeWorkBean>(HOME_WORK_JSON) ?: HomeWorkBean()
        // The send time can only be picked outside draft mode. Likewise the title field (106) is
        // disabled and the subject row (178) is not clickable in draft mode.
        if (!isDraftMode()) {
            binding.llSendTime.setOnClickListener(this)
        }
        binding.llAppointStudent.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
        binding.llShowAnswerTime.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.toolbarTitle.setListener(this)
        binding.clScene.setOnClickListener(this)
        binding.edtHomeworkName.isEnabled = !isDraftMode()
        binding.edtHomeworkName.clearFocus()
        // Blocks emoji input and caps the title at 50 characters.
        binding.edtHomeworkName.filters =
            arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50))
        binding.edtHomeworkName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each edit, including the setText calls in bindHomeWork, writes the trimmed text into
            // homeWorkBean.title. sendToStudent still reads the title from the field itself.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                homeWorkBean.title = binding.edtHomeworkName.text.toString().trim()
            }
        })

        adapter = SendSelectClassAdapter(mutableListOf()).apply {
            // Clicks do nothing while multiSelect is set (draft mode), so the selection there can
            // only change through the pick-students screen.
            setOnItemClickListener { _, _, i ->
                if (multiSelect) {
                    return@setOnItemClickListener
                }
                hideSoftInput()
                val item = getItem(i) ?: return@setOnItemClickListener
                // Toggles first, then branches on the row type: type 1 rows are
                // SelectableClassEntity classes and type 0 rows are SelectableClassTypeEntity
                // headers.
                item.isSelected = !item.isSelected
                when (item.itemType) {
                    1 -> {
                        item as SelectableClassEntity
                        val parentPosition = getParentPosition(item)
                        val parent = getItem(parentPosition) ?: return@setOnItemClickListener
                        // After a child toggles, the header is recomputed so that it is selected
                        // only when all of its children are selected.
                        parent.isSelected = (parent as SelectableClassTypeEntity).isChildrenAllSelected()
                        // Choosing a whole class drops any single students or groups already
                        // chosen from that class, so a class is never targeted both whole and in
                        // part.
                        if (item.isSelected) {
                            homeWorkBean.classIds.add(item.id)
                            homeWorkBean.stuList.removeAll { it.classid == item.id }
                            homeWorkBean.groupList.removeAll { it.classId == item.id }
                        } else {
                            homeWorkBean.classIds.remove(item.id)
                        }
                        notifyItemChanged(i)
                        notifyItemChanged(parentPosition)
                    }
                    0 -> {
                        item as SelectableClassTypeEntity
                        // A header click copies its new state to every child and applies the same
                        // cleanup of students and groups for each one.
                        item.subItems.forEach {
                            it.isSelected = item.isSelected
                            if (it.isSelected) {
                                homeWorkBean.classIds.add(it.id)
                                homeWorkBean.stuList.removeAll { stu -> stu.classid == it.id }
                                homeWorkBean.groupList.removeAll { group -> group.classId == it.id }
                            } else {
                                homeWorkBean.classIds.remove(it.id)
                            }
                        }
                        // The whole list is refreshed because one header click can change many
                        // rows.
                        notifyDataSetChanged()
                    }
                }
                // Keeps the summary text in step with the changed group and student lists.
                updateTargetSummary()
            }
            // The blank tip text clears the empty-state message. On success requestStudentList
            // calls performRetry and on failure performError; the error view's action calls
            // requestStudentList again.
            val view = CommonEmptyView(requireContext())
            view.setTipText(" ", false)
            view.setRetryAction { }
            view.setErrorAction { v, t ->
                v.setErrorText(t.errorText()) {
                    requestStudentList()
                }
            }
            this@EnglishWorkSendFragment.emptyView = view
            setEmptyView(view)
        }
        // Draft mode makes the list read-only for clicks, see the click handler above.
        adapter.multiSelect = isDraftMode()
        adapter.bindToRecyclerView(binding.rvSelectClass)
        binding.rvSelectClass.setHasFixedSize(true)

        // The target summary row is visible only in draft mode.
        binding.clTarget.visibility = if (!isDraftMode()) View.GONE else View.VISIBLE

        if (!isDraftMode()) {
            binding.clSendSelectSubject.setOnClickListener(this)
        }
        // Only immediate mode labels the button as sending to students; every other state uses
        // "保存".
        binding.tvSend.text = if (isImmediateMode()) "发送给学生" else "保存"
        binding.clCorrectType.setOnClickListener(this)
        // This default is overwritten by bindHomeWork from bean.autoSubmit.
        binding.switchAutoMark.isChecked = true
        binding.clOpenToStudent.setOnClickListener(this)
        binding.clReviewType.setOnClickListener(this)
        // All five option rows start hidden. bindHomeWork shows some of them again depending on
        // the homework type and review mode.
        binding.clAllowLateSubmit.gone()
        binding.clShowAnswerTime.gone()
        binding.clOpenToStudent.gone()
        binding.clCorrectType.gone()
        binding.clReviewType.gone()
        // Observes with the fragment as the lifecycle owner. A non-null value shows the subject
        // label and then reloads the class list for that subject.
        subjectLiveData.observe(this@EnglishWorkSendFragment) {
            if (it == null) {
                ToastUtils.showToast("无法获取到对应的班级信息")
                return@observe
            }
            binding.tvSelectSubjectName.text = it.subjectNameAndType
            requestStudentList()
        }
        // Builds the scene map and sets the scene row before any data is loaded.
        initScene()
    }

    /**
     * Starts loading with the draft id from the arguments.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadData(draftId)
    }

    override fun onClick(v: View) {
        // Clicks that ClickUtils.isValidClick rejects are ignored.
        if (!ClickUtils.isValidClick(v)) {
            return
        }
        when (v.id) {
            ViewIds.iv_back -> {
                pop()
            }
            ViewIds.ll_send_time -> {
                // While the immediate label is shown, the picker opens at the current time;
                // otherwise it opens at the time already shown.
                if (binding.tvSendTime.text.toString() == "立即发送") {
                    showTimePicker(SELECT_START_TIME, TimeUtils.getNowString("yyyy-MM-dd HH:mm"))
                } else {
                    showTimePicker(SELECT_START_TIME, binding.tvSendTime.text.toString())
                }

            }
            ViewIds.cl_scene -> {
                showSceneDialog()
            }
            ViewIds.ll_end_time -> {
                var time = binding.tvEndTime.text.toString()
                // In draft mode the picker is seeded with the current time, not the shown end
                // time. showTimePicker falls back to the next day at 08:00 if this string does not
                // parse as "yyyy-MM-dd HH:mm".
                if (isDraftMode()) {
                    time = TimeUtils.getNowString()
                }
                showTimePicker(SELECT_END_TIME, time)
            }
            ViewIds.ll_show_answer_time -> {
                showAnswerShowDialog()
            }
            ViewIds.ll_appoint_student -> {
                // Collects every class row and the chosen classes, then merges them with the
                // chosen students and groups into send objects for the picker. The picker's result
                // comes back to onFragmentResult under request code 112.
                val allClassEntities = adapter.data.filter { it.itemType == 1 }.map { it as SelectableClassEntity }
                val selectedList = allClassEntities.filter {
                    homeWorkBean.classIds.contains(it.id)
                }
                val selectList = SendObjectHelper.createSendObjects(selectedList.map { it.id },
                    selectedList.map { it.className },
                    homeWorkBean.stuList,
                    homeWorkBean.groupList
                )
                val fragment = SpecifyStudentGroupFragment.newInstance(allClassEntities, selectList, false, !isDraftMode())
                startForResult(fragment, 112)
            }
            ViewIds.tv_send -> {
                sendToStudent()
            }
            ViewIds.cl_correct_type -> {
                showCorrectTypeDialog()
            }
            ViewIds.cl_open_to_student -> {
                showOpenToStudentDialog()
            }
            ViewIds.cl_send_select_subject -> {
                showSubjectDialog()
            }
            ViewIds.cl_review_type -> {
                showReviewTypeDialog()
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * The guard at the start makes a second call while one is loading a no-op. Errors are only
     * logged, so the screen stays unbound if a fetch or parse fails.
     */
    internal fun loadData(draftId: String) {
        if (loadDataJob.isActive()) {
            return
        }
        loadDataJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            var subject: FenleLioModel? = null
            val bean: HomeWorkBean
            // A bean passed in with questions is used directly; an empty one means the homework is
            // restored from the draft.
            if (!hasNoQuestions()) {
                // A non-empty leaderWorkId forces creatType 1, and also subjectType 1 on the
                // shared miniModel, before the subject is looked up.
                if (homeWorkBean.leaderWorkId.isNotEmpty()) {
                    homeWorkBean.creatType = 1
                }
                // bankId is overwritten with the tiku subject id on both paths.
                homeWorkBean.bankId = tikuSubjectId
                val miniModel = homeWorkVM.miniModel
                if (miniModel != null) {
                    if (homeWorkBean.leaderWorkId.isNotEmpty()) {
                        miniModel.subjectType = 1
                    }
                    // Without a miniModel the subject stays null here. A non-special homework then
                    // never sets subjectLiveData, so nothing loads its class list.
                    subject = FenleLioManger.findSubject(miniModel.subjectId, miniModel.subjectType, miniModel.year)
                }
                bean = homeWorkBean
            } else {
                // 已有草稿时从草稿中恢复作业
                val draft = HomeWorkHttp.getDraft(draftState, isTikuMode(), draftId)
                // If the draft's workJson cannot be parsed, the run ends here without binding
                // anything.
                bean = HomeWorkUtils.parseHomeWork(draft.workJson) ?: return@launchWithCatch
                if (bean.leaderWorkId.isNotEmpty()) {
                    bean.creatType = 1
                }
                if (bean.hwTypeCode.isEmpty()) {
                    bean.hwTypeCode = "201"
                }
                bean.bankId = tikuSubjectId
                // On the draft path the subject is looked up from the draft's bankId and year and
                // the bean's creatType.
                subject = FenleLioManger.findSubject(draft.bankId, bean.creatType, draft.year)
            }
            // Question types are requested for the homework type code only when a subject was
            // found.
            subject?.let {
                HomeWorkQuesTypeHelper.requestTypeIfNeed(bean.hwTypeCode, it.subjectId)
            }
            // Must be assigned before isSpecialType, which reads homeWorkBean.hwTypeCode. It must
            // also come before the observer fires, since the reload reads classIds from this bean.
            homeWorkBean = bean
            // Special types load the class list directly with the user's own subject. Other types
            // publish the subject, and the observer then reloads the list. That happens before
            // bindHomeWork, so getSubjectName can already use it for the default title.
            if (isSpecialType()) {
                requestStudentList()
            } else {
                subject?.let {
                    subjectLiveData.value = it
                }
            }
            bindHomeWork(homeWorkBean)
        }, {
            it.logError()
        })
    }

    /**
     * Fetches the class list for the current subject and puts it into the adapter. Only the latest
     * call survives, since each call cancels the previous one.
     */
    private fun requestStudentList() {
        // A call made while a request is still active cancels that request and reloads.
        requestStudentJob?.cancel()
        emptyView?.setTipText(" ", false)
        requestStudentJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val result = if (!isSpecialType()) {
                // A non-special homework with no subject stops here, leaving the list as it was.
                val subject = subjectLiveData.value ?: return@launchWithCatch
                // BkLeader subjects request range "2" and all others "1". A copy of the current
                // classIds is passed along.
                val sendRange = if (subject.isBkLeader()) "2" else "1"
                ClassAPI.requestClassTypeList(subject.subjectId, sendRange, subject.year, subject.systemCode, homeWorkBean.classIds.toMutableList())
            } else {
                ClassAPI.requestClassTypeList(UserInfo.getSubjectId(), "1", 0, "", homeWorkBean.classIds.toMutableList())
            }
            // The appoint-student row shows only when classes came back and a subject exists that
            // is not BkLeader. For special types with no subject it stays hidden.
            if (result.isNotEmpty()) {
                val subject = subjectLiveData.value
                if (subject != null && !subject.isBkLeader()) {
                    binding.llAppointStudent.visibility = View.VISIBLE
                } else {
                    binding.llAppointStudent.visibility = View.GONE
                }
            } else {
                binding.llAppointStudent.visibility = View.GONE
            }
            adapter.replaceData(result)
            // Expands every header so that the class rows are visible without a tap.
            adapter.expandAll()
            // Clears the loading or error state on the empty view after a successful load.
            emptyView?.performRetry()
        }, {
            it.logError()
            emptyView?.performError(it)
        })
    }

    /**
     * 绑定作业信息
     */
    private fun bindHomeWork(bean: HomeWorkBean) {
        //发送类型
        if (isImmediateMode()) {
            // Immediate mode ignores the bean's times. It shows the send-now label, sets the end
            // time to 08:00 on the next day from now and reveals answers after submission.
            binding.tvSendTime.text = "立即发送"
            binding.tvEndTime.text = formatSendTime(Date())
            binding.tvShowAnswerTime.text = "学生提交后"
        } else {
            // sendType 1 shows the send-now label; any other value shows the stored send time.
            val sendTimeDisplay = TimeUtils.formatDate(bean.sendTime, "yyyy-MM-dd HH:mm")
            binding.tvSendTime.text = if (bean.sendType == 1) {
                "立即发送"
            } else {
                sendTimeDisplay
            }
            binding.tvEndTime.text = TimeUtils.formatDate(bean.endtime, "yyyy-MM-dd HH:mm")
            // answerType "0", "1" and "2" map to the three labels; any other value leaves the
            // label unchanged.
            when (bean.answerType) {
                "0" -> binding.tvShowAnswerTime.text = "学生提交后"
                "1" -> binding.tvShowAnswerTime.text = "截止时间"
                "2" -> binding.tvShowAnswerTime.text = TimeUtils.formatDate(bean.anwsertime, "yyyy-MM-dd HH:mm")
            }
        }
        //标题
        if (bean.title.isEmpty()) {
            // The default title is the date, then the subject name, then a fixed suffix. For
            // example, March 5 with subject name "英语" gives "03月05日英语专项作业". The name part is empty
            // when no subject has been resolved.
            binding.edtHomeworkName.setText(
                String.format(
                    "%s%s专项作业",
                    TimeUtils.getNowString("MM月dd日"),
                    getSubjectName()
                )
            )
        } else {
            binding.edtHomeworkName.setText(bean.title)
        }
        //向学生公开
        permissionType = bean.permissionType
        // The order here must match showOpenToStudentDialog, since the stored position indexes
        // this list.
        val permissions = listOf(ResourceStrings.home_work_open_to_student_excellent,
            ResourceStrings.home_work_open_to_student_all,
            ResourceStrings.home_work_open_to_student_none)
        binding.tvOpenToStudent.text = getString(permissions[permissionType])
        //批改方式
        correctType = bean.correctType
        // Counts the questions that can be scored automatically. Tiku mode asks HomeWorkQuesHelper
        // by type code and bank id; otherwise every type that is not subjective counts.
        var hasObjectiveQue = 0
        bean.quesdatas.forEach {
            val hasQue = if (isTikuMode()) {
                HomeWorkQuesHelper.isAutoScoreType(bean.hwTypeCode, it.typeid, getBankId())
            } else {
                !HomeWorkUtils.isSubjectiveType(it.typeid)
            }
            if (hasQue) {
                hasObjectiveQue++
            }
        }
        // The correct-type row shows only for homeworks that are neither wrong-question nor photo
        // types and have at least one countable question. Its list order must match
        // showCorrectTypeDialog.
        if (bean.isCustomWrongType() || bean.isCustomPhotoType()) {
            //错题、拍照作业不显示批改方式
            binding.clCorrectType.gone()
        } else if (hasObjectiveQue > 0) {
            binding.clCorrectType.visible()
            val correctTypeList = listOf(ResourceStrings.home_work_correct_type_teacher,
                ResourceStrings.home_work_correct_type_class,
                ResourceStrings.home_work_correct_type_student)
            binding.tvCorrectType.setText(correctTypeList[correctType])
        } else {
            binding.clCorrectType.gone()
        }
        updateTargetSummary()
        //自动提交
        binding.switchAutoMark.isChecked = bean.autoSubmit == 0
        // Photo homeworks add the answer-time row, wrong-question homeworks add no row, and all
        // others add the allow-late row. Each case also sets its own hint text.
        when {
            bean.isCustomPhotoType() -> {
                binding.tvEditEndTimeTitle.text = "仅支持编辑截止时间"
                binding.clShowAnswerTime.visible()
            }
            bean.isCustomWrongType() -> {
                binding.tvEditEndTimeTitle.text = "仅支持编辑截止时间"
            }
            else -> {
                binding.clAllowLateSubmit.visible()
                binding.tvEditEndTimeTitle.text = "仅支持编辑截止时间、迟交"
            }
        }
        //特殊作业不可选择学科
        if (isSpecialType()) {
            // Special types have no subject choice, which matches getBankId and getSubjectName
            // reading the bean's bankId for them.
            binding.clSendSelectSubject.gone()
        } else {
            binding.clSendSelectSubject.visible()
        }
        //点评类型
        binding.tvReviewType.text = ReviewType.valueOfShowName(bean.markingType)
        //复习模式
        if (isReviewMode()) {
            // Review mode applies last, so it overrides the earlier choices: it hides the review,
            // correct-type and open-to-student rows and resets the hint.
            binding.tvEditEndTimeTitle.text = "仅支持编辑截止时间、迟交"
            binding.clReviewType.gone()
            binding.clCorrectType.gone()
            binding.clOpenToStudent.gone()
        }
    }

    /**
     * 公开答案弹窗
     */
    private fun showAnswerShowDialog() {
        val list = arrayListOf(
            ResourceStrings.home_work_show_after_commit,
            ResourceStrings.home_work_show_on_end,
            ResourceStrings.home_work_show_on_custom
        )
        // Positions 0 and 1 set fixed labels that sendToStudent maps to answerType 0 and 1.
        // Position 2 opens the picker, and its result becomes a custom time (answerType 2).
        requireContext().showBottomSelect(resIds = list) { pos, _ ->
            when (pos) {
                0 -> binding.tvShowAnswerTime.text = "学生提交后"
                1 -> binding.tvShowAnswerTime.text = "截止时间"
                2 -> {
                    val date = binding.tvShowAnswerTime.text.toString()
                    // When a fixed label is shown, the picker starts at 08:00 on the next day;
                    // otherwise it starts at the custom time already shown.
                    if (date == "学生提交后" || date == "截止时间") {
                        showTimePicker(
                            SELECT_ANSWER_TIME,
                            formatSendTime(Date())
                        )
                    } else {
                        showTimePicker(SELECT_ANSWER_TIME, date)
                    }
                }
            }
        }
    }

    /**
     * 批改方式弹窗
     */
    private fun showCorrectTypeDialog() {
        val list = arrayListOf(
            ResourceStrings.home_work_correct_type_teacher,
            ResourceStrings.home_work_correct_type_class,
            ResourceStrings.home_work_correct_type_student
        )
        // The picked position becomes correctType, so this list must keep the order used in
        // bindHomeWork.
        requireContext().showBottomSelect(resIds = list) { pos, text ->
            correctType = pos
            binding.tvCorrectType.text = text
        }
    }

    /**
     * 时间选择器
     */
    private fun showTimePicker(timePickerType: Int, fullTimeStr: String) {
        // The picker's start value is fullTimeStr parsed as "yyyy-MM-dd HH:mm". If it is empty or
        // does not parse, the value falls back to 08:00 on the next day.
        val defaultTime = Calendar.getInstance()
        val defaultDate = TimeUtils.parseDate(formatSendTime(Date()), "yyyy-MM-dd HH:mm")
        if (android.text.TextUtils.isEmpty(fullTimeStr)) {
            defaultTime.time = defaultDate
        } else {
            try {
                defaultTime.time = TimeUtils.parseDate(fullTimeStr, "yyyy-MM-dd HH:mm")
            } catch (e: Exception) {
                defaultTime.time = defaultDate
            }
        }
        // The current time is passed as the picker's start date.
        val startTime = Calendar.getInstance()
        startTime.time = Date()
        val title = when (timePickerType) {
            SELECT_START_TIME -> "选择发送时间"
            SELECT_END_TIME -> "选择截止时间"
            else -> "选择公布时间"
        }
        val dlg = DateTimePickerDialog.Builder(requireContext())
            .setTitle(title)
            .setStartDate(startTime)
            .setSelectedDate(defaultTime)
            .setFineMinutes(true)
            .build()
        dlg.setListener { date, _ ->
            val dateStr = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm")
            // timePickerType picks which label receives the chosen time. These labels are the only
            // place the times are kept until sendToStudent reads them.
            when (timePickerType) {
                SELECT_START_TIME -> {
                    // A send time earlier than now turns back into the send-now label. Any pick
                    // also moves the end time to 08:00 on the day after the chosen date; for
                    // example, picking 14:30 sets the end time to 08:00 the next morning.
                    binding.tvSendTime.text = if (date.before(Date())) {
                        "立即发送"
                    } else {
                        dateStr
                    }
                    binding.tvEndTime.text = formatSendTime(date)
                }
                SELECT_END_TIME -> {
                    binding.tvEndTime.text = dateStr
                }
                SELECT_ANSWER_TIME -> {
                    binding.tvShowAnswerTime.text = dateStr
                }
            }
        }
        if (dlg.isShowing) {
            dlg.dismiss()
        }
        dlg.show()
    }

    /**
     * Suspends the send until the popup is answered: confirm resumes with true and cancel with
     * false.
     */
    private suspend fun showInvalidGroupsDialog(invalidGroupList: List<ClassGroupInfoBean>): Boolean =
        suspendCoroutine { continuation ->
            val names = invalidGroupList.take(10).joinToString(",") { it.groupName }
            // Lists at most 10 group names. With 12 invalid groups, for example, the title counts
            // 12 and the message shows 10 names followed by "...等".
            val tipMsg = if (invalidGroupList.size > 10) {
                "${names}...等"
            } else names
            showCommonPopupFromFragment(
                "下列${invalidGroupList.size}个分组已经不存在，是否继续发送？",
                tipMsg,
                onConfirm = { continuation.resume(true) },
                onCancel = { continuation.resume(false) }
            )
        }

    /**
     * 公开向学生弹窗
     */
    private fun showOpenToStudentDialog() {
        val list = arrayListOf(
            ResourceStrings.home_work_open_to_student_excellent,
            ResourceStrings.home_work_open_to_student_all,
            ResourceStrings.home_work_open_to_student_none
        )
        // The picked position becomes permissionType, so this list must keep the order used in
        // bindHomeWork.
        requireContext().showBottomSelect(resIds = list) { pos, text ->
            permissionType = pos
            binding.tvOpenToStudent.text = text
        }
    }

    /**
     * 点评类型弹窗
     */
    private fun showReviewTypeDialog() {
        val list = listOf(ReviewType.valueOf(homeWorkBean.markingType).spannableString)
        requireContext().showBottomSelect(texts = list) { _, _ ->
        }
    }

    private fun showSceneDialog() {
        val strList = ArrayList<String>()
        // Each scene must have a non-null dict_name, because the !! here and in initScene throws
        // otherwise.
        homeWorkVM.sceneList.forEach { sceneList ->
            strList.add(sceneList.dict_name!!)
        }
        requireContext().showBottomSelect(texts = strList) { _, text ->
            sceneName = text.toString()
            // Only the name is stored; sendToStudent turns it into a tag through sceneMap.
            binding.tvScene.text = sceneName
        }
    }

    private fun showSubjectDialog() {
        // Does nothing until a subject has been resolved.
        val subject = subjectLiveData.value ?: return
        // Offers only subjects that FenleLioManger.filterSubjectsById returns for the current
        // subject id, and marks the current subjectIdAndYear as selected.
        val subjectList = FenleLioManger.filterSubjectsById(subject.subjectId)
        val dialog = SubjectSelectDialog(requireContext(),
            {
                onSubjectSelected(it)
            },
            subjectList)
        dialog.show()
        dialog.setSelectedId(subjectLiveData.value?.subjectIdAndYear)
    }

    private fun onSubjectSelected(it: FenleLioModel) {
        // Targets are cleared before the new subject is set, so the reload the observer starts
        // sends an empty classIds list.
        homeWorkBean.clearSendObject()
        updateTargetSummary()
        subjectLiveData.value = it
    }

    private fun sendToStudent() {
        // A tap while a send is running is ignored.
        if (sendJob.isActive()) {
            return
        }
        sendJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val title = binding.edtHomeworkName.text.toString().trim()
            if (android.text.TextUtils.isEmpty(title)) {
                ToastUtils.showToast("请输入作业标题")
                return@launchWithCatch
            }
            // The send mode comes only from the label text. sendType is 1 with an empty send time
            // when the label reads "立即发送"; otherwise the label text itself is the send time.
            val isSendNow = binding.tvSendTime.text.toString() == "立即发送"
            val sendType = if (isSendNow) 1 else 0
            val sendTime =
                if (isSendNow) "" else binding.tvSendTime.text.toString()
            val classIdList = mutableListOf<String>()
            val classNameList = mutableListOf<String>()
            // Chosen classes are read from the adapter's row flags, not from
            // homeWorkBean.classIds, and each uses its full class name.
            adapter.data.forEach {
                if (it.itemType == 1) {
                    it as SelectableClassEntity
                    if (it.isSelected) {
                        it.studentCount
                        classIdList += it.id
                        classNameList += it.fullClassName
                    }
                }
            }
            // Outside draft mode, groups that no longer exist are removed from the bean before the
            // user is asked. The removal therefore stays even if the user cancels the send.
            if (!isDraftMode()) {
                val invalidGroups = checkGroupInfo(homeWorkBean.groupList)
                //不存在的分组处理
                if (!invalidGroups.isNullOrEmpty()) {
                    //1.删除无效的分组信息
                    homeWorkBean.groupList.removeAll { group ->
                        invalidGroups.any { info -> info.id == group.groupId }
                    }
                    //2.显示目标汇总信息
                    updateTargetSummary()
                    //3.判断是否删除无效分组继续发送
                    if (!showInvalidGroupsDialog(invalidGroups)) {
                        return@launchWithCatch
                    }
                }
            }
            val bean = SendHomeWorkRequestBean()
            bean.stuList = homeWorkBean.stuList
            bean.classes = classIdList
            bean.classnames = classNameList
            bean.groups = homeWorkBean.groupList
            // The send-object list is built from the same class, student and group lists that were
            // just copied into the bean.
            bean.objectList = SendObjectHelper.createSendObjects(classIdList, classNameList, homeWorkBean.stuList, homeWorkBean.groupList).toMutableList()
            // tag is set only when sceneName is a key of sceneMap.
            if (homeWorkVM.sceneList.isNotEmpty()) {
                val sceneCode = sceneMap[sceneName]?.dict_code
                if (sceneCode != null) {
                    bean.tag = sceneCode
                }
            }
            // At least one class, student or group is required.
            if (bean.stuList.isEmpty() && bean.classes.isEmpty() && bean.groups.isEmpty()) {
                ToastUtils.showToast("请先选择发送对象")
                return@launchWithCatch
            }
            val revealAnswerTime: String
            val answerType: Int
            // The reveal time depends on the label. "学生提交后" reveals at send time, or now when
            // sending immediately (type 0). "截止时间" reveals at the end time (type 1). Any other
            // text is taken as a custom time (type 2).
            when (binding.tvShowAnswerTime.text.toString()) {
                "学生提交后" -> {
                    revealAnswerTime = if (binding.tvSendTime.text.toString() == "立即发送") {
                        TimeUtils.getNowString("yyyy-MM-dd HH:mm")
                    } else {
                        binding.tvSendTime.text.toString()
                    }
                    answerType = 0
                }
                "截止时间" -> {
                    revealAnswerTime = binding.tvEndTime.text.toString()
                    answerType = 1
                }
                else -> { //自定义公布时间
                    revealAnswerTime = binding.tvShowAnswerTime.text.toString()
                    answerType = 2
                }
            }
            val endTime = binding.tvEndTime.text.toString()
            // Immediate sends are checked against the current time.
            val hasSendTime = if (sendType == 1) {
                Date()
            } else {
                TimeUtils.parseDate(binding.tvSendTime.text.toString(), "yyyy-MM-dd HH:mm")
            }
            val hasEndTime = TimeUtils.parseDate(binding.tvEndTime.text.toString(), "yyyy-MM-dd HH:mm")
            // Draft mode skips both time checks. Otherwise, for example, a send at 10:00 with an
            // end at 09:00 on the same day is rejected, as is a custom reveal time earlier than
            // the send time.
            if (!isDraftMode()) {
                if (hasEndTime.before(hasSendTime)) {
                    ToastUtils.showToast("截止时间不能早于发送时间")
                    return@launchWithCatch
                }
                if (answerType == 2) {
                    if (TimeUtils.parseDate(
                            binding.tvShowAnswerTime.text.toString(),
                            "yyyy-MM-dd HH:mm"
                        ).before(hasSendTime)
                    ) {
                        ToastUtils.showToast("答案公布时间不能早于发送时间")
                        return@launchWithCatch
                    }
                }
            }
            // Immediate mode gets a fresh UUID as cardid; other modes reuse the draft id.
            bean.cardid = if (isImmediateMode()) NumberUtils.getUUID() else draftId
            bean.darftid = draftId
            bean.title = title
            bean.uid = UserInfo.getUserId()
            bean.docids = homeWorkBean.docids
            bean.anwserdocids = homeWorkBean.anwserdocids
            bean.quesdatas = homeWorkBean.quesdatas
            bean.hwTypeCode = homeWorkBean.hwTypeCode
            bean.sendTime = sendTime
            bean.sendType = sendType
            bean.answerType = answerType
            bean.anwsertime = revealAnswerTime
            bean.endtime = endTime
            bean.remarks = homeWorkBean.remarks
            // jobSendFrom is 2 only for a non-special homework whose subject is BkLeader; every
            // other case sends 1.
            val jobSendFrom = if (!isSpecialType()) {
                if (subjectLiveData.value != null && subjectLiveData.value!!.isBkLeader()) {
                    2
                } else {
                    1
                }
            } else {
                1
            }
            // Photo homeworks always send "0". Otherwise a checked switch sends "0" and an
            // unchecked one "1". This matches bindHomeWork, which checks the switch when
            // bean.autoSubmit is 0.
            val autoSubmit = if (homeWorkBean.isCustomPhotoType() || binding.switchAutoMark.isChecked) "0" else "1"
            if (homeWorkBean.isXkwType()) {
                bean.openId = homeWorkBean.openId
                bean.xkwPaperId = homeWorkBean.xkwPaperId
            }
            bean.queSource = homeWorkBean.queSource
            // The loading view appears only after all the checks above; showLoading(false) is
            // passed as the finallyBlock.
            showLoading(true)
            bean.markingType = homeWorkBean.markingType
            bean.year = getSubjectYear()
            val bankId = getBankId()
            //发送作业
            val json = HomeWorkUtils.toJson(isTikuMode(), bean)
            // Sends the JSON with the ids, the bank id and the option values converted to strings.
            // firstType is passed unchanged.
            WordAPI.createHomework(
                json,
                bean.cardid,
                bean.darftid,
                bankId,
                correctType.toString(),
                jobSendFrom.toString(),
                autoSubmit,
                draftState.toString(),
                permissionType.toString(),
                firstType
            )
            // After a send, tiku mode posts the flag and reloads question types for the type code;
            // other modes refresh the create page.
            if (isTikuMode()) {
                wordVM.getFlagLiveData().postValue(true)
                HomeWorkQuesHelper.reloadQuesTypes(homeWorkBean.hwTypeCode)
            } else {
                HomeWorkUtils.refreshCreatePage()
            }
            if (jobSendFrom == 2) {
                HomeWorkFlags.researchWorkSent = true
            }
            // Picks the tab to open afterwards: 0 for a scheduled send, and 1 for an immediate
            // send, or 5 when jobSendFrom is 2.
            val firstSelectType = when (sendType) {
                0 -> 0
                1 ->
                    if (jobSendFrom == 2) {
                        5
                    } else {
                        1
                    }
                else -> -1
            }
            // If PhotoSearchFragment is on the stack, a new HomeWorkMainFragment replaces
            // everything from it inclusive. Otherwise the code pops to an existing
            // HomeWorkMainFragment and selects the tab, or else pops to PaperPenCenterMainFragment
            // if present. If none of these is found, it stays on this screen.
            if (findFragment(PhotoSearchFragment::class.java) !== null) {
                startWithPopTo(
                    HomeWorkMainFragment.newInstance(firstSelectType),
                    PhotoSearchFragment::class.java,
                    true
                )
            } else {
                val homeMain = findFragment(HomeWorkMainFragment::class.java)
                if (homeMain !== null) {
                    popTo(HomeWorkMainFragment::class.java, false) {
                        homeMain.selectTab(firstSelectType)
                    }
                } else {
                    if (findFragment(PaperPenCenterMainFragment::class.java) !== null) {
                        popTo(PaperPenCenterMainFragment::class.java, false)
                    }
                }
            }
        }, {
            it.logError()
        }, finallyBlock = {
            showLoading(false)
        })
    }

    /**
     * show opens a loading view through CommonLoadView; hide dismisses all of them.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * 校验所有分组信息，返回已失效的分组
     */
    private suspend fun checkGroupInfo(groups: List<SendObjectModelOld.SendSelectGroupBean>): List<ClassGroupInfoBean>? {
        // A null from chunk returns null, which sendToStudent treats as no invalid groups.
        // Otherwise the lookup runs one request per chunk of group ids, one after another, and
        // merges the invalid groups into one list.
        val groupChunks = with(HomeWorkUtils) { groups.chunk(20) } ?: return null
        return groupChunks.map {
            val groupIds = arrayListOf<String>()
            groupIds.addAll(it.map { group ->
                group.groupId
            })
            //获取无效的分组
            HomeWorkHttp.getGroupInfoList(groupIds).filter { info ->
                info.isInvalidGroup()
            }
        }.toMutableList().flatten()
    }

    /**
     * 获取多科目多年级模式下年级类型
     */
    private fun getSubjectYear(): Int {
        // Special types and a missing subject both give 0.
        if (isSpecialType()) {
            return 0
        }
        return subjectLiveData.value?.year ?: 0
    }

    /**
     * 是否是特殊作业
     */
    private fun isSpecialType() = homeWorkBean.run {
        // Reads the current bean's type code, so its answer changes once loadData replaces the
        // bean.
        TiKuHelper.isSpecialType(hwTypeCode)
    }

    /**
     * 当前是否是题库发起的作业
     */
    private fun isTikuMode() = isTiku

    /**
     * 当前是否是复习模式
     */
    private fun isReviewMode() = firstType == 4

    /**
     * 当前是否是立即发送
     */
    private fun isImmediateMode() =
        draftState == 2 || draftState == 6

    /**
     * 当前是否是草稿模式[草稿箱发起]
     */
    private fun isDraftMode() = draftState == 1 || draftState == 5

    /**
     * 当前是否没有题
     */
    private fun hasNoQuestions() = homeWorkBean.quesdatas.isEmpty()

    /**
     * 获取bankId，来自于选择学科
     * 特殊作业使用作业包自身的bankId字段
     */
    private fun getBankId(): String {
        // Special types use the bean's bankId. Others use the chosen subject's id, or the user's
        // own subject id when none is chosen.
        return if (isSpecialType()) {
            homeWorkBean.bankId
        } else {
            subjectLiveData.value?.subjectId ?: UserInfo.getSubjectId()
        }
    }

    /**
     * 获取学科名称，来自于选择学科
     * 特殊作业使用作业包自身的bankId字段
     */
    private fun getSubjectName(): String {
        // For non-special types this is "" until a subject is set, which leaves the name out of
        // the default title.
        return if (isSpecialType()) {
            TiKuHelper.getSubjectName(homeWorkBean.bankId)
        } else {
            subjectLiveData.value?.subjectName ?: ""
        }
    }

    /**
     * Gives 08:00 on the day after the given date, formatted as "yyyy-MM-dd HH:mm". For example,
     * 23:50 on one day gives 08:00 the next day. Seconds are not reset but the pattern drops them.
     */
    private fun formatSendTime(date: Date): String {
        //默认为次日8:00
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 8
        calendar[Calendar.MINUTE] = 0
        return TimeUtils.date2String(calendar.time, "yyyy-MM-dd HH:mm")
    }

    /**
     * Without scenes the row is hidden, sceneMap stays empty and no tag is sent.
     */
    private fun initScene() {
        LogUtils.info("initScene", homeWorkVM.sceneList.size)
        if (homeWorkVM.sceneList.isEmpty()) {
            binding.clScene.gone()
        } else {
            binding.clScene.visible()
            // Rebuilt from scratch, so scenes that have been removed do not linger. A duplicate
            // dict_name keeps the later entry.
            sceneMap = HashMap()
            homeWorkVM.sceneList.forEach {
                sceneMap[it.dict_name!!] = it
            }
            // The default scene name is kept when it exists; otherwise the first scene is shown
            // and used.
            if (sceneMap.containsKey(sceneName)) {
                binding.tvScene.text = sceneMap[sceneName]?.dict_name
            } else {
                sceneName = homeWorkVM.sceneList[0].dict_name!!
                binding.tvScene.text = sceneName
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 112 is the request code from ll_appoint_student. All three
        // target lists are replaced, then the checkboxes are synced.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data !== null) {
            // The picker returns its selection as a JSON list of SendObjectModelNew. It is
            // converted to the older model before being stored.
            val json = data.getString("KEY_SELECTED_LIST")
            val list = GsonUtil.fromJsonList<SendObjectModelNew>(json, SendObjectModelNew::class.java)
            val sendObjectModelOld = SendObjectHelper.toSendModelOld(list)
            // All three target lists are replaced with copies, not merged with the old ones.
            homeWorkBean.also {
                it.classIds = sendObjectModelOld.classIds.toMutableSet()
                it.groupList = sendObjectModelOld.groupList.toMutableList()
                it.stuList = sendObjectModelOld.stuList.toMutableList()
            }
            //更新班级选中状态
            val classItems = adapter.data.filter { it.itemType == 1 }.map { it as SelectableClassEntity }
            classItems.forEach {
                it.isSelected = sendObjectModelOld.classIds.contains(it.id)
            }
            //子项全部选中时选中父级
            val parentItems = adapter.data.filter { it.itemType == 0 }.map { it as SelectableClassTypeEntity }
            // Parents are synced after the children, since isChildrenAllSelected reads the flags
            // just set.
            parentItems.forEach {
                it.isSelected = it.isChildrenAllSelected()
            }
            adapter.notifyDataSetChanged()
            //更新发送对象信息
            updateTargetSummary()
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance and the lazy fields above.
         */
        private const val HOME_WORK_JSON = "HOME_WORK_JSON"
        private const val HOME_WORK_DRAFT_STATE = "HOME_WORK_DRAFT_STATE"
        private const val HOME_WORK_DRAFT_ID = "HOME_WORK_DRAFT_ID"
        private const val HOME_WORK_IS_TIKU = "HOME_WORK_IS_TIKU"
        private const val HOME_WORK_TIKU_SUBJECT_ID = "HOME_WORK_TIKU_SUBJECT_ID"
        private const val HOME_WORK_FIRST_TYPE = "HOME_WORK_FIRST_TYPE"

        /**
         * Picker modes given to showTimePicker; they decide which label receives the chosen time.
         */
        private const val SELECT_START_TIME = 0
        private const val SELECT_END_TIME = 1
        private const val SELECT_ANSWER_TIME = 2
        /**
         * Null values are stored as they are. The fragment falls back to an empty bean for
         * homeworkJson and to "" for draftId and tikuSubjectId.
         */
        fun newInstance(
            draftState: Int,
            draftId: String?,
            isTiku: Boolean,
            homeworkJson: HomeWorkBean?,
            tikuSubjectId: String?,
            firstType: Int
        ): EnglishWorkSendFragment {
            val args = Bundle()
            args.putParcelable(HOME_WORK_JSON, homeworkJson)
            args.putInt(HOME_WORK_DRAFT_STATE, draftState)
            args.putBoolean(HOME_WORK_IS_TIKU, isTiku)
            args.putString(HOME_WORK_DRAFT_ID, draftId)
            args.putString(HOME_WORK_TIKU_SUBJECT_ID, tikuSubjectId)
            args.putInt(HOME_WORK_FIRST_TYPE, firstType)
            return EnglishWorkSendFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * 统一更新发送对象概览文本
     */
    @SuppressLint("SetTextI18n")
    private fun updateTargetSummary() {
        val bean = homeWorkBean
        // Counts only groups and students, not whole classes. For example, 2 groups and 5 students
        // show "指定[2]组，[5]人".
        binding.tvTargetSummary.text = "指定[${bean.groupList.size}]组，[${bean.stuList.size}]人"
    }
}
