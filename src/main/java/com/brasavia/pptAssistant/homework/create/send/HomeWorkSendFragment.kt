/*
 * Lets a teacher configure a homework and then send it, or save changes to it: target classes,
 * groups and students, send, end and answer-release times, grading and visibility options, and
 * subject. initView reads the HomeWorkBean from the arguments, wires the click handlers and class
 * adapter, and observes subjectLiveData. lazyInit then calls loadData, which picks the bean from
 * the arguments or a fetched draft, sets the subject (triggering the class-list request) and calls
 * bindBean to fill the form. homeWorkBean is the shared selection state: adapter taps, the
 * specify-student result and subject changes all mutate it. sendToStudentSuspend reads the visible
 * labels back, validates them, builds a SendHomeWorkRequestBean, posts it and navigates to a list
 * screen.
 */
package com.brasavia.pptAssistant.homework.create.send

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.SendSelectClassAdapter
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSendBinding
import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.HomeWorkFlags
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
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
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toErrorText
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.popup.showCommonPopupFromFragment
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import kotlinx.coroutines.Job
import app.fenlelio.ui.SubjectSelectDialog
import app.timepicker.DateTimePickerDialog
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 作业布置、发送
 */
class HomeWorkSendFragment : BaseFragment(R.layout.fragment_home_work_send), View.OnClickListener {

    /**
     * Set in initView from the arguments, or an empty bean, before anything reads it, and may be
     * replaced in loadDataSuspend by a parsed draft. Class ids, groups, students and title all
     * live here, so the adapter, the fragment result and the send step must all see the same
     * instance.
     */
    private lateinit var homeWorkBean: HomeWorkBean

    /**
     * Defaults to 2. The values 2 and 6 mean send mode and 1 and 5 mean the bank path
     * (isFromBank). The value is also passed as a string to getDraft and sendHomeWork.
     */
    private val draftState by lazy {
        arguments?.getInt(WORK_DRAFT_STATE_KEY, 2) ?: 2
    }
    /**
     * Defaults to 0. The value 4 marks a personalised homework (isPersonalised), and the raw value
     * is forwarded to sendHomeWork.
     */
    private val firstType by lazy {
        arguments?.getInt(HOME_WORK_FIRST_TYPE_KEY, 0) ?: 0
    }
    /**
     * Empty when absent. It is used as the draft id in every request, and as the card id too when
     * not in send mode.
     */
    internal val draftId by lazy { arguments?.getString(WORK_ID_KEY, "") ?: "" }
    private val isTiku by lazy { arguments?.getBoolean(IS_TIKU_KEY, false) ?: false }
    /**
     * Copied into homeWorkBean.bankId on every load, whichever source the bean came from.
     */
    private val tikuSubjectId by lazy { arguments?.getString(TIKU_SUBJECT_KEY, "") ?: "" }


    /**
     * Current subject for non-tiku homework. Every value posted here reloads the class list
     * through the observer registered in initView, and a null value shows a toast instead.
     */
    private val subjectLiveData = MutableLiveData<FenleLioModel>()
    private val homeWorkVM: HomeWorkVM by activityViewModels()
    /**
     * Holds type rows (itemType 0, SelectableClassTypeEntity) followed by their class rows
     * (itemType 1, SelectableClassEntity). Several methods cast by itemType, so the two must stay
     * consistent.
     */
    private lateinit var classAdapter: SendSelectClassAdapter

    /**
     * Index into the three-entry teacher/class/student list. It is taken from the bean, changed by
     * showCorrectTypeDialog and sent as a string, so only 0 to 2 index the label list without an
     * IndexOutOfBoundsException.
     */
    private var correctType = 0

    /**
     * Index into the three open-to-student labels. bindBean indexes a three-entry list with the
     * bean's value, so it must be 0, 1 or 2, and it is sent as isOpenAnswer.
     */
    private var permissionType = 0

    /**
     * Each job is checked with isActive before launching, so a second tap or call while one is
     * running is simply dropped.
     */
    private var loadDataJob: Job? = null
    private var sendJob: Job? = null

    internal var studentListJob: Job? = null
    /**
     * Created in initView and attached to the adapter. It is null before that, hence the safe
     * calls in requestStudentList.
     */
    private var emptyView: CommonEmptyView? = null

    /**
     * 绑定数据
     * @param bean 作业数据
     */
    private fun bindBean(bean: HomeWorkBean) = binding.apply {
        // The feedback-photo switch row is only meaningful for the custom wrong-question type; its
        // value feeds photoConfig when sending.
        if (bean.isCustomWrongType()) {
            clFeedbackPhoto.visible()
        } else {
            clFeedbackPhoto.gone()
        }
        // A fresh send starts as immediate with the deadline at 08:00 the next day. For example,
        // opening the screen on a Tuesday at 21:30 shows Wednesday 08:00 as the end time.
        if (isSendMode()) {
            tvSendTime.text = "立即发送"
            tvEndTime.text = formatDateTime(Date())
            tvShowAnswerTime.text = "学生提交后"
        } else { //初始化一下发送时间,截止时间
            // For an existing draft, sendType 1 shows the immediate label, and answerType "0", "1"
            // and "2" map to after-submit, at-deadline and a formatted custom time. Any other
            // value leaves the label unchanged.
            val sendTime = TimeUtils.formatTime(bean.sendTime, "yyyy-MM-dd HH:mm")
            tvSendTime.text = if (bean.sendType == 1) "立即发送" else sendTime
            tvEndTime.text = TimeUtils.formatTime(bean.endtime, "yyyy-MM-dd HH:mm")
            when (bean.answerType) {
                "0" -> tvShowAnswerTime.text = "学生提交后"
                "1" -> tvShowAnswerTime.text = "截止时间"
                "2" ->
                    tvShowAnswerTime.text = TimeUtils.formatTime(bean.anwsertime, "yyyy-MM-dd HH:mm")
            }
        }
        //主题
        if (bean.title.isEmpty()) {
            // A blank title becomes month/day plus subject name plus the homework suffix. The
            // subject name comes from subjectLiveData, set just before in loadDataSuspend, or from
            // the tiku bank id.
            val subject = getSubjectName()
            val date = TimeUtils.getNowString("MM月dd日")
            edtHomeworkName.setText(String.format("%s%s作业", date, subject))
        } else {
            edtHomeworkName.setText(bean.title)
        }

        // Used directly as a list index below, so a bean value outside 0 to 2 throws.
        permissionType = bean.permissionType
        tvOpenToStudent.text = getString(
            listOf(
                R.string.home_work_open_to_student_excellent,
                R.string.home_work_open_to_student_all,
                R.string.home_work_open_to_student_none
            )[permissionType]
        )
        //批改方式
        correctType = bean.correctType
        //特定题型可修改批改方式
        val isCorrectTypeViewVisible = bean.quesdatas.count {
            // The correct-type row is shown when at least one question matches. In tiku that means
            // an auto-score type for its bank, and otherwise a subjective type id.
            if (isTiku) {
                HomeWorkQuesHelper.isAutoScoreType(
                    bean.hwTypeCode,
                    it.typeid,
                    getBankId()
                )
            } else {
                HomeWorkUtils.isSubjectiveType(it.typeid)
            }
        } > 0
        // Feedback types (custom wrong or custom photo) never offer a choice of correction type,
        // even when qualifying questions exist.
        val isFeedBack = bean.isCustomWrongType() or bean.isCustomPhotoType()
        if (!isFeedBack && isCorrectTypeViewVisible) {
            clCorrectType.visible()
            tvCorrectType.setText(
                listOf(
                    R.string.home_work_correct_type_teacher,
                    R.string.home_work_correct_type_class,
                    R.string.home_work_correct_type_student
                )[correctType]
            )
        } else {
            clCorrectType.gone()
        }
        // Refreshes the group/student count label from the bean's current lists.
        updateSelectedText()
        //允许迟交
        swAllowLateSubmit.isChecked = bean.autoSubmit == 0
        //根据不同的作业类型，设置不同的界面
        if (bean.isCustomPhotoType()) {
            // These rows start hidden in initView. Photo homework shows only the answer-time row,
            // wrong-question homework shows none, and every other type shows late-submit,
            // answer-time and open-to-student.
            tvEditTip.text = getString(R.string.home_work_send_edit_tip_photo)
            clShowAnswerTime.visible()
        } else if (bean.isCustomWrongType()) {
            tvEditTip.text = getString(R.string.home_work_send_edit_tip_wrong)
        } else {
            clAllowLateSubmit.visible()
            clShowAnswerTime.visible()
            clOpenToStudent.visible()
            tvEditTip.text = getString(R.string.home_work_send_edit_tip_common)
        }
        //可以修改学科
        if (isTikuMode()) {
            // In tiku mode the bank comes from the bean (getBankId), so choosing a subject is not
            // offered.
            clSendSelectSubject.gone()
        } else {
            clSendSelectSubject.visible()
        }

        tvReviewType.text = ReviewType.Companion.valueOfShowName(bean.markingType)
        //个性化作业
        if (isPersonalised()) {
            // Runs after the type-specific block above, so for firstType 4 it overrides the tip
            // and hides the correct-type and open-to-student rows even if they were just made
            // visible.
            tvEditTip.text = getString(R.string.home_work_send_edit_tip_personalise)
            clCorrectType.gone()
            clOpenToStudent.gone()
        }

        // Matches bean.tag against dict_code and stores the name in sceneName, because
        // sendToStudentSuspend maps the name back to a code through sceneMap. A null dict_name on
        // the match throws.
        if (homeWorkVM.sceneList.isNotEmpty()) {
            homeWorkVM.sceneList.forEach {
                if (it.dict_code == bean.tag) {
                    tvScene.text = it.dict_name
                    sceneName = it.dict_name!!
                }
            }
        }
    }

    /**
     * Launched in the view lifecycle scope, so leaving the view cancels it. Errors go to
     * handleError, and the finally block hides the loader on every path, including early
     * validation returns made before the loader was shown.
     */
    private fun sendToStudent() {
        if (sendJob?.isActive == true) return
        sendJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                sendToStudentSuspend()
            },
            catchBlock = {
                it.handleError()
            },
            finallyBlock = {
                showLoading(false)
            }
        )
    }

    private suspend fun sendToStudentSuspend() {
        // Validation order: title, group validity, target presence, then times. The first failure
        // shows a toast and stops without any request.
        val title = binding.edtHomeworkName.text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入作业标题")
            return
        }
        //发送时间
        val issendnow = if (binding.tvSendTime.text.toString() == "立即发送") 1 else 0
        // The send time is read back from the label text. The immediate label gives sendType 1 and
        // an empty sendTime, while anything else is sent as the displayed "yyyy-MM-dd HH:mm"
        // string.
        val sendTime = if (binding.tvSendTime.text.toString() == "立即发送") {
            ""
        } else {
            binding.tvSendTime.text.toString()
        }

        // Only class rows (itemType 1) that are ticked in the adapter become targets, kept in
        // adapter order with full class names.
        val classids = ArrayList<String>()
        val classnames = ArrayList<String>()
        var stuCount = 0
        classAdapter.data
            .filter { it.itemType == 1 }
            .map { it as SelectableClassEntity }
            .filter { it.isSelected }
            .forEach {
                stuCount += it.studentCount
                classids.add(it.id)
                classnames.add(it.fullClassName)
            }

        // Group ids are checked with the server except on the bank path. Invalid groups are
        // removed from the bean and the label before asking, so they stay removed even if the user
        // then cancels the send.
        if (!isFromBank()) {
            //检测groups
            val invalidGroups = checkGroupInfo(homeWorkBean.groupList)
            if (!invalidGroups.isNullOrEmpty()) {
                homeWorkBean.groupList.removeAll { group ->
                    invalidGroups.any { it.id == group.groupId }
                }
                updateSelectedText()
                if (!showInvalidGroupsDialog(invalidGroups)) {
                    return
                }
            }
        }

        // objectList is built from the same class, student and group lists as the separate fields,
        // so both forms describe one selection.
        val request = SendHomeWorkRequestBean()
        request.stuList = homeWorkBean.stuList
        request.classes = classids
        request.classnames = classnames
        request.groups = homeWorkBean.groupList
        request.objectList = SendObjectHelper.createSendObjects(
            classids,
            classnames,
            homeWorkBean.stuList,
            homeWorkBean.groupList
        ).toMutableList()

        // Checked after pruning, so a selection made up only of now-deleted groups ends here with
        // the select-targets toast.
        if (request.stuList.isEmpty() && request.classes.isEmpty() && request.groups.isEmpty()) {
            ToastUtils.showShort("请先选择发送对象")
            return
        }

        //答案公布时间
        var answerType = 0
        var isrelease = ""
        // Answer release mapping: after-submit gives 0 and the release time equals the send time
        // (now when immediate), at-deadline gives 1 and the end time, and anything else gives 2
        // with the label itself as the release time.
        if (binding.tvShowAnswerTime.text.toString() == "学生提交后") {
            answerType = 0
            val formartDate: String
            val sendTimeStr = binding.tvSendTime.text.toString()
            formartDate = if (sendTimeStr == "立即发送") {
                val currentTime =
                    TimeUtils.getNowString("yyyy-MM-dd HH:mm")
                currentTime
            } else {
                sendTimeStr
            }
            isrelease = formartDate
        } else if (binding.tvShowAnswerTime.text.toString() == "截止时间") {
            answerType = 1
            isrelease = binding.tvEndTime.text.toString()
        } else {
            answerType = 2
            isrelease = binding.tvShowAnswerTime.text.toString()
        }
        //截止时间
        val endTime = binding.tvEndTime.text.toString()

        //判断时间大小
        val sendTimeDate = if (issendnow == 1) {
            Date()
        } else {
            TimeUtils.string2Date(binding.tvSendTime.text.toString(), "yyyy-MM-dd HH:mm")
        }
        // Both labels are parsed with the same pattern that showTimePicker writes, so they
        // round-trip. For an immediate send the comparison uses the current moment.
        val endTimeDate = TimeUtils.string2Date(binding.tvEndTime.text.toString(), "yyyy-MM-dd HH:mm")

        // Skipped on the bank path. before() is strict, so an end time equal to the send time
        // passes. For example, sending at 09:00 with an end of 08:00 the same day is rejected.
        if (!isViewOnly()) {
            if (endTimeDate.before(sendTimeDate)) {
                ToastUtils.showShort("截止时间不能早于发送时间")
                return
            }

            // Only a custom release time (answerType 2) can fall earlier than the send time. The
            // other two choices are tied to the send or end time.
            if (answerType == 2 && TimeUtils.string2Date(
                    binding.tvShowAnswerTime.text.toString(),
                    "yyyy-MM-dd HH:mm"
                ).before(sendTimeDate)
            ) {
                ToastUtils.showShort("答案公布时间不能早于发送时间")
                return
            }
        }

        //发送
        if (isSendMode()) {
            // A fresh send gets a new UUID as its card id so it does not reuse the draft's card,
            // while saving an edit keeps the draft id as the card id.
            request.cardid = NumberUtils.getUUID()
        } else {
            request.cardid = getDraftId()
        }
        request.darftid = getDraftId()
        request.title = title
        request.uid = UserInfo.getUserId()
        request.docids = homeWorkBean.docids
        request.anwserdocids = homeWorkBean.anwserdocids
        request.quesdatas = homeWorkBean.quesdatas
        request.hwTypeCode = homeWorkBean.hwTypeCode

        request.sendTime = sendTime
        request.sendType = issendnow
        request.answerType = answerType
        request.anwsertime = isrelease
        request.endtime = endTime
        request.remarks = homeWorkBean.remarks

        val isleader =
            if (!isTikuMode()) {
                // Gives 2 when the chosen subject reports a bank leader and 1 otherwise, and
                // always 1 in tiku mode. The value selects the target list tab and sets the leader
                // flag after sending.
                if (subjectLiveData.value?.isBkLeader() == true) 2 else 1
            } else {
                1
            }

        val userId = UserInfo.getUserId()

        val draftId = request.darftid
        val quesID = request.cardid
        val isOpenAnswer = permissionType.toString()

        // stageOver "0" allows late submission and "1" forbids it. Photo homework always sends "0"
        // because its late-submit row is never shown.
        val stageOver = if (homeWorkBean.isCustomPhotoType()) {
            "0"
        } else {
            if (binding.swAllowLateSubmit.isChecked) "0" else "1"
        }

        // The xkw paper identifiers are copied only for that homework type, while queSource is
        // always copied.
        if (homeWorkBean.isXkwType()) {
            request.openId = homeWorkBean.openId
            request.xkwPaperId = homeWorkBean.xkwPaperId
        }
        request.queSource = homeWorkBean.queSource

        // The scene name is turned back into its dict_code. If the name is not in sceneMap,
        // request.tag is left at its default.
        if (homeWorkVM.sceneList.isNotEmpty()) {
            sceneMap[sceneName]?.dict_code?.let {
                request.tag = it
            }
        }
        // The loader appears only after every validation has passed, and the finally block in
        // sendToStudent hides it.
        showLoading(true)
        //批改方式
        request.markingType = homeWorkBean.markingType
        request.year = getYear()

        val bankId = getBankId()

        if (homeWorkBean.isCustomWrongType()) {
            // The switch value is inverted: checked sends photoConfig 0 and unchecked sends 1.
            request.photoConfig = if (binding.swFeedbackPhoto.isChecked) 0 else 1
        }

        // If this request throws, nothing below runs. No cache refresh or navigation happens, and
        // the error reaches the catch block in sendToStudent.
        HomeWorkHttp.sendHomeWork(
            isTiku,
            HomeWorkUtils.toJson(isTiku, request),
            userId,
            quesID,
            draftId,
            isleader.toString(),
            draftState.toString(),
            isOpenAnswer,
            correctType.toString(),
            stageOver,
            bankId,
            firstType
        )

        // Cached question types or the create page are refreshed only after a successful send.
        if (isTiku) {
            HomeWorkQuesHelper.reloadQuesTypes(homeWorkBean.hwTypeCode)
        } else {
            HomeWorkUtils.refreshCreatePage()
        }
        if (isleader == 2) {
            HomeWorkFlags.leaderHomeWorkSent = true
        }
        //发送后需要回到列表刷新
        val position: Int
        // Target tab for the list screen. An immediate leader send gives 5, an immediate normal
        // send gives 1, and a scheduled send gives 0. For example, a scheduled leader homework
        // still opens tab 0.
        if (issendnow == 1) {
            position = if (isleader == 2) {
                //主讲老师
                5
            } else {
                1
            }
        } else if (issendnow == 0) {
            //待发送
            position = 0
        } else {
            position = -1
        }

        // Navigation priority: if the photo-search screen is in the stack, a new list screen
        // replaces everything from it inclusive. Otherwise the fragment pops to an existing list
        // screen and selects the tab, or else pops to the paper-pen screen. If none are present,
        // this screen stays open.
        val photoSearchFragment = findFragment(PhotoSearchFragment::class.java)
        if (photoSearchFragment != null) {
            //照片搜题布置作业完成后，相关的布置作业相关页面全部出栈，返回HomeWorkMainFragment
            val to = HomeWorkMainFragment.newInstance(position)
            startWithPopTo(to, PhotoSearchFragment::class.java, true)
            return
        }
        val homeWorkMainFragment = findFragment(HomeWorkMainFragment::class.java)
        if (homeWorkMainFragment != null) {
            popTo(HomeWorkMainFragment::class.java, false) {
                homeWorkMainFragment.selectTab(position)
            }
            return
        }
        //从纸笔来的路径
        if (findFragment(PaperPenCenterMainFragment::class.java) != null) {
            popTo(PaperPenCenterMainFragment::class.java, false)
        }
    }

    /**
     * The binding is resolved through the delegate, so it is only usable while the view exists.
     */
    private val binding: FragmentHomeWorkSendBinding by
        FragmentViewBinding(FragmentHomeWorkSendBinding::class.java, this)

    /**
     * Tiku homework always sends year 0, and a missing subject also gives 0.
     */
    private fun getYear(): Int {
        return if (isTikuMode()) 0 else subjectLiveData.value?.year ?: 0
    }

    private fun showLoading(enable: Boolean) {
        if (enable) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * 答案公布
     */
    private fun showAnswerShowDialog() {
        // The custom choice does not set the label directly. It opens the picker (type 2), seeded
        // with 08:00 the next day when the label holds one of the fixed texts and with the current
        // custom time otherwise, and the label changes only when a time is picked.
        requireContext().showBottomSelect(
            resIds = listOf(
                R.string.home_work_show_after_commit,
                R.string.home_work_show_on_end,
                R.string.home_work_show_on_custom
            )
        ) { pos, text ->
            when (pos) {
                0 -> binding.tvShowAnswerTime.text = "学生提交后"
                1 -> binding.tvShowAnswerTime.text = "截止时间"
                2 -> {
                    val nowShowTime = binding.tvShowAnswerTime.text.toString()
                    if (nowShowTime == "学生提交后" || nowShowTime == "截止时间") {
                        showTimePicker(2, formatDateTime(Date()))
                    } else {
                        showTimePicker(2, nowShowTime)
                    }
                }
            }
        }
    }

    /**
     * 显示选择批改方式的view
     */
    private fun showCorrectTypeDialog() {
        // Both the stored index and the label follow the chosen position, keeping correctType
        // aligned with the displayed text.
        requireContext().showBottomSelect(
            resIds = listOf(
                R.string.home_work_correct_type_teacher,
                R.string.home_work_correct_type_class,
                R.string.home_work_correct_type_student
            )
        ) { pos, text ->
            correctType = pos
            binding.tvCorrectType.text = text
        }
    }

    /**
     * 显示时间选择对话框
     * @param type 0:发送时间；1:截止时间；2:公布时间
     * @param data 格式化后日期
     */
    private fun showTimePicker(type: Int, data: String?) {
        // The picker is seeded from data parsed as "yyyy-MM-dd HH:mm". An empty string or a parse
        // exception falls back to 08:00 the next day.
        val calendar = Calendar.getInstance()
        val endDate = TimeUtils.string2Date(formatDateTime(Date()), "yyyy-MM-dd HH:mm")
        if (TextUtils.isEmpty(data)) {
            calendar.time = endDate
        } else {
            try {
                calendar.time = TimeUtils.string2Date(data, "yyyy-MM-dd HH:mm")
            } catch (e: Exception) {
                calendar.time = endDate
            }
        }
        val currentDate = Calendar.getInstance().apply { time = Date() }
        val title = when (type) {
            0 -> "选择发送时间"
            1 -> "选择截止时间"
            else -> "选择公布时间"
        }
        val timePicker = DateTimePickerDialog.Builder(requireContext())
            .setTitle(title)
            .setStartDate(currentDate)
            .setSelectedDate(calendar)
            .setFineMinutes(true)
            .build()
        // Choosing a send time earlier than now turns it back into an immediate send. Any
        // send-time pick also resets the end time to 08:00 the day after the chosen date,
        // overwriting an earlier end choice. For example, sending Friday 14:00 gives an end of
        // Saturday 08:00.
        timePicker.setListener { date, _ ->
            TimeUtils.date2String(date, "yyyy-MM-dd HH:mm").let {
                when (type) {
                    0 -> {
                        if (date.before(Date())) {
                            binding.tvSendTime.text = "立即发送"
                        } else {
                            binding.tvSendTime.text = it
                        }
                        //更新截止时间
                        binding.tvEndTime.text = formatDateTime(date)
                    }
                    1 -> {
                        binding.tvEndTime.text = it
                    }
                    2 -> {
                        binding.tvShowAnswerTime.text = it
                    }
                }
            }
        }
        if (timePicker.isShowing) {
            timePicker.dismiss()
        }
        timePicker.show()
    }

    /**
     * Suspends the send until the popup's confirm or cancel callback resumes it with true or
     * false. The message lists at most 10 names. For example, 12 invalid groups show the first 10
     * names with the trailing marker, while the title still states 12.
     */
    private suspend fun showInvalidGroupsDialog(invalidGroups: List<ClassGroupInfoBean>): Boolean =
        suspendCoroutine { continuation ->
            val message = invalidGroups.take(10).joinToString(",") { it.groupName }
                .let { if (invalidGroups.size > 10) "$it...等" else it }

            showCommonPopupFromFragment(
                "下列${invalidGroups.size}个分组已经不存在，是否继续发送？",
                message,
                onConfirm = { continuation.resume(true) },
                onCancel = { continuation.resume(false) }
            )
        }

    /**
     * 对学生公开方式对话框
     */
    private fun showOpenToStudentDialog() {
        // Changes only the local index and the label. The bean keeps its old permissionType, and
        // the send reads the local value.
        requireContext().showBottomSelect(
            resIds = listOf(
                R.string.home_work_open_to_student_excellent,
                R.string.home_work_open_to_student_all,
                R.string.home_work_open_to_student_none
            )
        ) { pos, text ->
            permissionType = pos
            binding.tvOpenToStudent.text = text
        }
    }


    /**
     * 批改方式对话框
     */
    private fun showReviewTypeDialog() {
        // Shows the current marking type as a single display-only entry. The selection callback
        // does nothing, so markingType is never changed here.
        requireContext().showBottomSelect(
            listOf(ReviewType.Companion.valueOf(homeWorkBean.markingType).spannableString)
        ) { _, _ ->
        }
    }

    /**
     * Default scene name. updateSceneView replaces it with the first list entry when the list does
     * not contain it, and sceneMap maps each displayed name back to its dictionary entry.
     */
    private var sceneName: String = "课后"
    private var sceneMap: HashMap<String, FeedbackWordBean> = hashMapOf()

    /**
     * 场景
     */
    private fun showSceneShowDialog() {
        // Every scene must have a non-null dict_name, or the non-null assertion throws when
        // building the choices.
        val sceneList = ArrayList<String>()
        homeWorkVM.sceneList.forEach {
            sceneList.add(it.dict_name!!)
        }
        requireContext().showBottomSelect(
            sceneList
        ) { pos, text ->
            sceneName = text.toString()
            binding.tvScene.text = sceneName
        }
    }

    /**
     * 科目选择
     */
    private fun showSubjectDialog() {
        // Does nothing until a subject is known. The candidates are those FenleLioManger returns
        // for the current subject id, and the current subject-and-year is preselected after show.
        subjectLiveData.value?.let {
            val selectSubject = FenleLioManger.filterSubjectsById(it.subjectId)
            val dialog = SubjectSelectDialog(
                requireContext(),
                { model -> onSubjectSelected(model) },
                selectSubject
            )
            dialog.show()
            dialog.setSelectedId(subjectLiveData.value?.subjectIdAndYear)
        }
    }

    /**
     * Switching subject clears all send targets first, because the class list is about to be
     * reloaded for the new subject. Posting the value then triggers that reload through the
     * observer.
     */
    private fun onSubjectSelected(it: FenleLioModel) {
        homeWorkBean.clearSendObject()
        updateSelectedText()
        subjectLiveData.value = it
    }

    // 格式化日期时间：次日 08:00
    private fun formatDateTime(date: Date): String {
        // Calendar.add rolls over month and year boundaries. For example, 23:59 on the last day of
        // a month becomes 08:00 on the first of the next month, and the original minutes are
        // always dropped.
        val calendar = Calendar.getInstance().apply {
            time = date
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
        }
        return TimeUtils.date2String(calendar.time, "yyyy-MM-dd HH:mm")
    }

    /**
     * 加载数据
     * @param draftId 作业ID
     */
    internal fun loadData(draftId: String) {
        // Internal, so other code in the module can trigger a reload. A load already in progress
        // makes the call a no-op, and no loader is shown for it.
        if (loadDataJob?.isActive == true) {
            return
        }
        loadDataJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                loadDataSuspend(draftId)
            },
            catchBlock = {
                it.handleError()
            }
        )
    }

    /**
     * A bean from the arguments with questions is used as is, and its subject comes from the
     * shared view model's miniModel. Otherwise the draft is fetched and parsed, and a parse
     * failure returns without binding anything. In both cases a non-empty leaderWorkId forces
     * creatType 1.
     */
    private suspend fun loadDataSuspend(draftId: String) {
        val bean: HomeWorkBean
        val subjectModel: FenleLioModel?
        //从试题篮，使用传递过来的数据参数
        if (!isQuestionEmpty()) {
            bean = homeWorkBean.apply {
                if (leaderWorkId.isNotEmpty()) {
                    creatType = 1
                }
                bankId = tikuSubjectId
            }
            subjectModel = homeWorkVM.miniModel?.let {
                if (homeWorkBean.leaderWorkId.isNotEmpty()) {
                    // This writes into the activity-scoped view model's model, so the subject type
                    // change is visible to other screens that share homeWorkVM.
                    it.subjectType = 1
                }
                FenleLioManger.findSubject(
                    it.subjectId,
                    it.subjectType,
                    it.year
                )
            }
        } else {
            //从草稿箱
            val data = HomeWorkHttp.getDraft(draftState, isTiku, draftId)
            bean = HomeWorkUtils.parseHomeWork(data.workJson) ?: return
            //本身作业类型的处理
            if (bean.leaderWorkId.isNotEmpty()) {
                bean.creatType = 1
            }
            if (bean.hwTypeCode.isEmpty()) {
                // An empty type code from an old draft falls back to "201", which isTikuMode and
                // the question-type lookup then use.
                bean.hwTypeCode = "201"
            }
            bean.bankId = tikuSubjectId
            subjectModel = FenleLioManger.findSubject(
                data.bankId,
                bean.creatType,
                data.year
            )
        }
        // Question types are requested for this homework type only when a subject was resolved.
        subjectModel?.let { HomeWorkQuesTypeHelper.requestTypeIfNeed(bean.hwTypeCode, it.subjectId) }
        homeWorkBean = bean
        // Tiku mode loads classes directly. Otherwise classes load through the subject observer,
        // falling back to the last subject chosen in the view model, and the observer shows a
        // toast if that is null too.
        if (isTikuMode()) {
            requestStudentList()
        } else {
            if (subjectModel != null) {
                //草稿箱为了使班级列表正常获取
                subjectLiveData.value = subjectModel
            } else {
                //布置作业没有subject 传过来，使用上次选择的作为默认
                subjectLiveData.value = homeWorkVM.selectSubjectLiveData.value
            }
        }
        // Runs after the subject has been posted, so the default title and bank id already reflect
        // it.
        bindBean(homeWorkBean)
    }

    /**
     * Non-empty questions in the argument bean mean the caller passed a complete homework, and
     * empty ones mean it must be read from the draft.
     */
    private fun isQuestionEmpty() = homeWorkBean.quesdatas.isEmpty()


    private fun isSendMode() = draftState == 2 || draftState == 6

    private fun isFromBank() = draftState == 1 || draftState == 5

    private fun isViewOnly(): Boolean = isFromBank()

    /**
     * Derived from the bean's type code rather than the isTiku argument, so it can change when
     * loadDataSuspend replaces the bean.
     */
    private fun isTikuMode(): Boolean = TiKuHelper.isTiKuType(homeWorkBean.hwTypeCode)

    private fun isPersonalised() = firstType == 4

    /**
     * Tiku uses the bean's bank. Otherwise it uses the chosen subject's id, or the user's own
     * subject when none is chosen.
     */
    private fun getBankId() = if (isTikuMode()) {
        homeWorkBean.bankId
    } else {
        subjectLiveData.value?.subjectId ?: UserInfo.getSubjectId()
    }

    private fun getSubjectName(): String {
        return if (isTikuMode()) {
            TiKuHelper.getSubjectName(homeWorkBean.bankId)
        } else {
            subjectLiveData.value?.subjectName ?: ""
        }
    }

    private fun getDraftId() = draftId

    /**
     * Called once from initView, before loadData. A matching bean tag later found in bindBean
     * overrides the name chosen here, and an empty scene list hides the row.
     */
    private fun updateSceneView() {
        if (homeWorkVM.sceneList.isEmpty()) {
            binding.clScene.gone()
        } else {
            binding.clScene.visible()
            sceneMap = HashMap()
            homeWorkVM.sceneList.forEach {
                sceneMap[it.dict_name!!] = it
            }
            if (sceneMap.containsKey(sceneName)) {
                binding.tvScene.text = sceneMap[sceneName]?.dict_name
            } else {
                sceneName = homeWorkVM.sceneList[0].dict_name!!
                binding.tvScene.text = sceneName
            }
        }
    }

    /**
     * 显示已指定的分组与学生数量
     */
    @SuppressLint("SetTextI18n")
    private fun updateSelectedText() {
        // Counts only groups and individual students. Whole classes are shown by their ticks in
        // the list instead.
        binding.tvStudentCount.text =
            "指定[${homeWorkBean.groupList.size}]组，[${homeWorkBean.stuList.size}]人"
    }

    /**
     * 检测分组，返回已失效的分组
     */
    private suspend fun checkGroupInfo(
        list: List<SendObjectModelOld.SendSelectGroupBean>
    ): List<ClassGroupInfoBean>? {
        // Group ids go through HomeWorkUtils.chunk with a size of 20, and each resulting batch is
        // queried in one request. Only groups reporting isInvalidGroup are kept, and a null from
        // chunk makes the whole result null, which the caller treats as nothing invalid.
        return with(HomeWorkUtils) { list.chunk(20) }
            ?.map { groups ->
                HomeWorkHttp.getGroupInfoList(groups.map { it.groupId })
                    .filter { it.isInvalidGroup() }
            }
            ?.toMutableList()
            ?.flatten()
    }

    /**
     * 获取接收班级列表
     */
    private fun requestStudentList() {
        // A request already running means this call is skipped, so a subject change during a load
        // does not start a second one. The tip is blanked while loading.
        if (studentListJob?.isActive == true) return
        emptyView?.setTipText(" ", false)
        studentListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                requestStudentListSuspend()
            },
            catchBlock = {
                it.handleError()
                emptyView?.performError(it)
            }
        )
    }

    private suspend fun requestStudentListSuspend() {
        // With no subject the non-tiku path returns early, leaving the list unchanged. Tiku
        // requests use the user's subject id, leader type "1", year 0 and an empty system code.
        val list = if (!isTikuMode()) {
            val subjectModel = subjectLiveData.value ?: return
            val leaderType = if (subjectModel.isBkLeader()) "2" else "1"
            val classIds = homeWorkBean.classIds.toMutableList()
            ClassAPI.requestClassTypeList(
                subjectModel.subjectId,
                leaderType,
                subjectModel.year,
                subjectModel.systemCode,
                classIds
            )
        } else {
            val bankId = UserInfo.getSubjectId()
            val classIds = homeWorkBean.classIds.toMutableList()
            ClassAPI.requestClassTypeList(bankId, "1", 0, "", classIds)
        }

        // The empty-hint row is shown only for a non-empty list with a known, non-leader subject.
        // In tiku mode subjectLiveData is usually null, the comparison with false fails, and the
        // row stays hidden.
        if (list.size != 0 && subjectLiveData.value?.isBkLeader() == false) {
            binding.rlSendEmpty.visibility = View.VISIBLE
        } else {
            binding.rlSendEmpty.visibility = View.GONE
        }

        // Replacing the data drops the previous ticks. The rows are then expanded so every class
        // is visible and tappable.
        classAdapter.replaceData(list)

        classAdapter.expandAll()
        emptyView?.setTipText()
    }

    override fun initView() {
        // A missing bean becomes an empty HomeWorkBean, whose empty question list sends
        // loadDataSuspend down the draft path.
        val bean = requireArguments().getParcelable<HomeWorkBean>(REQUEST_KEY)
        homeWorkBean = bean ?: HomeWorkBean()

        // On the bank path, choosing specific students and changing the subject are not wired at
        // all.
        if (!isFromBank()) {
            binding.llAppointStudent.setOnClickListener(this)
        }
        binding.rlSendEmpty.setOnClickListener(this)
        binding.llSendTime.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
        binding.llShowAnswerTime.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.clScene.setOnClickListener(this)
        binding.rlTitle.setListener(this)

        // On the bank path the title is read-only. Emoji are filtered, length is capped at 50, and
        // every edit copies the trimmed text into the bean so it survives rebinding.
        binding.edtHomeworkName.apply {
            isEnabled = !isFromBank()
            clearFocus()
            filters = arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    homeWorkBean.title = binding.edtHomeworkName.text.toString().trim()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }

        // Taps are ignored in multi-select (bank) mode. Ticking a class adds its id and drops any
        // individual students or groups from that class, so it is not targeted twice, while
        // unticking removes only the class id. A type row pushes its state to all of its children.
        classAdapter = SendSelectClassAdapter(
            ArrayList()
        ).apply {
            setOnItemClickListener { baseAdapter, view, position ->
                if (multiSelect) return@setOnItemClickListener
                hideSoftInput()
                val item = getItem(position) ?: return@setOnItemClickListener
                item.isSelected = !item.isSelected
                when (item.itemType) {
                    0 -> {
                        val parent = item as SelectableClassTypeEntity
                        parent.subItems.forEach { subItem ->
                            subItem.isSelected = parent.isSelected
                            if (subItem.isSelected) {
                                homeWorkBean.classIds.add(subItem.id)
                                homeWorkBean.stuList.removeAll { it.classid == subItem.id }
                                homeWorkBean.groupList.removeAll { it.classId == subItem.id }
                            } else {
                                homeWorkBean.classIds.remove(subItem.id)
                            }
                        }
                        notifyDataSetChanged()
                    }

                    // After a class toggle, its parent is ticked only when every child is ticked.
                    // Both rows are redrawn individually.
                    1 -> {
                        val subItem = item as SelectableClassEntity
                        val parentPosition = getParentPosition(subItem)
                        val parent = getItem(parentPosition) ?: return@setOnItemClickListener
                        parent.isSelected =
                            (parent as SelectableClassTypeEntity).isChildrenAllSelected()
                        if (subItem.isSelected) {
                            homeWorkBean.classIds.add(subItem.id)
                            homeWorkBean.stuList.removeAll { it.classid == subItem.id }
                            homeWorkBean.groupList.removeAll { it.classId == subItem.id }
                        } else {
                            homeWorkBean.classIds.remove(subItem.id)
                        }
                        notifyItemChanged(position)
                        notifyItemChanged(parentPosition)
                    }
                }

                updateSelectedText()
            }
        }

        // A failed class request shows the error text with a retry that calls requestStudentList
        // again.
        emptyView = CommonEmptyView(requireContext()).apply {
            setTipText(" ", false)
            setRetryAction { }
            setErrorAction { _, it ->
                setErrorText(it.toErrorText()) {
                    requestStudentList()
                }
            }
        }
        // The bank path enables the adapter's multiSelect, which makes the item listener above
        // return early.
        classAdapter.run {
            setEmptyView(this@HomeWorkSendFragment.emptyView)
            multiSelect = isFromBank()
            bindToRecyclerView(binding.rvReceiveClass)
            binding.rvReceiveClass.setHasFixedSize(true)
        }

        binding.tvTitleHeader.visibility = if (isFromBank()) View.VISIBLE else View.GONE
        if (!isFromBank()) {
            binding.clSendSelectSubject.setOnClickListener(this)
        }

        // The button label follows the same draftState test that decides between a new card id and
        // reusing the draft id.
        binding.tvSend.text = if (isSendMode()) "发送给学生" else "保存更改"

        //批改方式
        binding.clCorrectType.setOnClickListener(this)
        binding.swAllowLateSubmit.isChecked = true
        //对学生公开
        binding.clOpenToStudent.setOnClickListener(this)
        // These rows start hidden, and bindBean reveals them according to the homework type.
        binding.clAllowLateSubmit.gone()
        binding.clShowAnswerTime.gone()
        binding.clOpenToStudent.gone()
        binding.clCorrectType.gone()
        //科目变化后刷新班级列表
        subjectLiveData.observe(this) {
            if (it != null) {
                binding.tvSubject.text = it.subjectNameAndType
                requestStudentList()
            } else {
                ToastUtils.showShort("无法获取到对应的班级信息")
            }
        }
        updateSceneView()
    }

    /**
     * Runs after initView has assigned homeWorkBean, which loadDataSuspend reads immediately.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadData(draftId)
    }

    override fun onClick(v: View) {
        // Clicks rejected by ClickUtils.isValidClick are dropped before any dialog or send starts.
        if (!ClickUtils.isValidClick(v)) return
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.ll_send_time -> {
                // For an immediate send, the picker is seeded with the current minute.
                if (binding.tvSendTime.text.toString() == "立即发送") {
                    val date = TimeUtils.getNowString("yyyy-MM-dd HH:mm")
                    showTimePicker(0, date)
                } else {
                    showTimePicker(0, binding.tvSendTime.text.toString())
                }
            }
            R.id.ll_end_time -> {
                // On the bank path the end picker is seeded with TimeUtils.getNowString() in its
                // default pattern. If that does not parse as "yyyy-MM-dd HH:mm", showTimePicker
                // falls back to 08:00 the next day.
                val endTime =
                    if (isFromBank()) TimeUtils.getNowString() else binding.tvEndTime.text.toString()
                showTimePicker(1, endTime)
            }
            R.id.ll_show_answer_time -> showAnswerShowDialog()
            R.id.cl_scene -> showSceneShowDialog()
            R.id.ll_appoint_student -> {
                // Builds the current selection (classes ticked through classIds, plus students and
                // groups) for the specify screen. Request code 112 is matched again in
                // onFragmentResult.
                val allClassList = classAdapter.data
                    .filter { it.itemType == 1 }
                    .map { it as SelectableClassEntity }
                val selectList = allClassList
                    .filter { homeWorkBean.classIds.contains(it.id) }
                val selectClassIds = selectList.map { it.id }
                val selectClassNames = selectList.map { it.className }
                val newSelectObjectModel = SendObjectHelper.createSendObjects(
                    selectClassIds,
                    selectClassNames,
                    homeWorkBean.stuList,
                    homeWorkBean.groupList
                )

                startForResult(
                    SpecifyStudentGroupFragment.newInstance(
                        allClassList,
                        newSelectObjectModel,
                        false,
                        !isFromBank()
                    ),
                    112
                )
            }
            R.id.tv_send -> sendToStudent()
            R.id.cl_correct_type -> showCorrectTypeDialog()
            R.id.cl_open_to_student -> showOpenToStudentDialog()
            R.id.cl_send_select_subject -> showSubjectDialog()
            R.id.cl_review_type -> showReviewTypeDialog()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The result arrives as JSON under SELECELIST_KEY, is converted to the old model, and
        // replaces all three selections. The adapter ticks are then rebuilt: classes from the ids
        // and type rows from their children.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
            val sendObjectModelNew =
                GsonUtil.jsonToList(
                    data.getString(SELECELIST_KEY),
                    SendObjectModelNew::class.java
                )
            val sendObject = SendObjectHelper.toSendModelOld(sendObjectModelNew)
            homeWorkBean.classIds = sendObject.classIds.toMutableSet()
            homeWorkBean.groupList = sendObject.groupList.toMutableList()
            homeWorkBean.stuList = sendObject.stuList.toMutableList()

            classAdapter.data
                .filter { it.itemType == 1 }
                .map { it as SelectableClassEntity }
                .forEach {
                    it.isSelected = sendObject.classIds.contains(it.id)
                }
            classAdapter.data
                .filter { it.itemType == 0 }
                .map { it as SelectableClassTypeEntity }
                .forEach {
                    it.isSelected = it.isChildrenAllSelected()
                }
            classAdapter.notifyDataSetChanged()
            updateSelectedText()
        }
    }

    /**
     * Hides the keyboard so it does not stay open over the next screen.
     */
    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * Bundle keys shared by newInstance and the argument getters. SELECELIST_KEY is read from the
     * result bundle in onFragmentResult.
     */
    companion object {
        private const val REQUEST_KEY = "HOME_WORK_JSON"
        private const val IS_TIKU_KEY = "HOME_WORK_IS_TIKU"
        private const val WORK_ID_KEY = "HOME_WORK_DRAFT_ID"
        private const val TIKU_SUBJECT_KEY = "HOME_WORK_TIKU_SUBJECT_ID"
        private const val WORK_DRAFT_STATE_KEY = "HOME_WORK_DRAFT_STATE"
        private const val HOME_WORK_FIRST_TYPE_KEY = "HOME_WORK_FIRST_TYPE"
        private const val SELECELIST_KEY = "KEY_SELECTED_LIST"

        /**
         * Packs every launch parameter into the arguments. The lazy getters read them back,
         * falling back to state 2, type 0 and empty strings when they are absent.
         */
        fun newInstance(
            workDraftState: Int,
            workId: String,
            isTiku: Boolean,
            bean: HomeWorkBean?,
            tikuSubjectId: String,
            firstType: Int = 0,
        ) = HomeWorkSendFragment().apply {
            arguments = Bundle().also {
                it.putParcelable(REQUEST_KEY, bean)
                it.putInt(WORK_DRAFT_STATE_KEY, workDraftState)
                it.putBoolean(IS_TIKU_KEY, isTiku)
                it.putString(WORK_ID_KEY, workId)
                it.putString(TIKU_SUBJECT_KEY, tikuSubjectId)
                it.putInt(HOME_WORK_FIRST_TYPE_KEY, firstType)
            }
        }
    }
}
