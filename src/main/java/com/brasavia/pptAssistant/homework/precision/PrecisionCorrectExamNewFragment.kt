/*
 * Runs a marking screen in which one question is current and its students are marked one after
 * another. initView reads the load mode and flags from the arguments, sets up
 * HwCorrectExamViewModel and asks for the teacher's question list; bindQuestion loads the students
 * of a question, showStudent puts the first one into the keyboard and the page adapter, and each
 * submitted score is saved through saveStudentResult before the list is fetched again. The view
 * model's curQuestion and curStudent are the state that the keyboard, score and adapter callbacks
 * read and write. When no next question remains, the timer is cancelled and the activity is
 * finished.
 */
package com.brasavia.pptAssistant.homework.precision

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import api.ApiUrls
import app.res3.LayoutIds
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamFuncView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamNewAdapter
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.Observable
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 精准教学阅卷（新版）: marks one question at a time, student after student, opened by
 * HwCorrectExamActivity with the precision-teaching flag.
 */
class PrecisionCorrectExamNewFragment : BaseFragment(LayoutIds.fragment_precision_correction_horizontal),
    ScoreListener, PrecisionActionListener, HwCorrectTimerView {

    companion object {
        /**
         * The bundle becomes the arguments as it is, so it must carry the keys initView reads.
         */
        fun newInstance(bundle: Bundle) = PrecisionCorrectExamNewFragment().apply { arguments = bundle }
    }

    private val binding by FragmentViewBinding(FragmentPrecisionCorrectionHorizontalBinding::class.java, this)
    private val viewModel by viewModels<HwCorrectExamViewModel>()
    /**
     * Set in initView; touching it before then throws.
     */
    lateinit var mAdapter: PrecisionCorrectExamNewAdapter

    // Strokes drawn since the last upload; cleared whenever the question changes.
    val pendingPaths = mutableListOf<DPath>()
    var settingCache: HwCorrectSettingCacheEntity? = null
    /**
     * Taken from question.position in bindQuestion, or from the index given to
     * forwardUpdateQuestion.
     */
    var currentQuesIndex = 0
    var keyBoardVisible = false
        /**
         * Only setKeyBoardVisible changes it, together with the keyboard view's visibility.
         */
        private set
    val groupQuestionTop get() = binding.groupQuestionTop
    val ivQuestionToggle get() = binding.ivQuestionToggle
    val precisionCorrectExamRecordView get() = binding.layoutRecordParent
    val supportActivity get() = _mActivity

    /**
     * Read from the arguments with default 1 and passed to every httpGetCorrectList call.
     */
    private var loadMode = 1
    private var halfMode = false
    private var alreadyLoaded = false
    private var specialMode = false
    private var flag = false
    private var eraserActive = false
    /**
     * Lets only one save from submitScore run at a time; it is cleared on both success and error.
     */
    private var submitBusy = false
    private var refreshing = false
    private var submitting = false
    private var saving = false
    private var dialogShowing = false
    private var examTimer: CountDownTimer? = null

    fun getLoadMode() = loadMode
    fun obtainViewModel() = viewModel
    @JvmName("viewModelOf") fun getViewModel() = viewModel
    fun isHalfModeOf() = halfMode
    fun isAlreadyLoadedOf() = alreadyLoaded
    fun isSpecialModeOf() = specialMode
    fun useSpecialType() = specialMode
    fun isFlagOf() = flag
    fun isEraserActiveOf() = eraserActive
    @JvmName("settingCacheOf") fun getSettingCache() = settingCache

    fun resetFlag(value: Boolean) {
        flag = value
    }

    fun setSubmitBusy(busy: Boolean) {
        submitBusy = busy
    }

    fun setRefreshing(value: Boolean) {
        refreshing = value
    }

    fun setSubmitting(value: Boolean) {
        submitting = value
    }

    fun setSaving(value: Boolean) {
        saving = value
    }

    fun setDialogShowing(value: Boolean) {
        dialogShowing = value
    }

    fun setKeyBoardVisible(visible: Boolean) {
        keyBoardVisible = visible
        binding.keyBoardView.setVisibilityState(visible)
    }

    fun applyRecordVisibility(show: Boolean) {
        binding.layoutRecordParent.setVisibilityState(show)
    }

    fun setExamTimer(timer: CountDownTimer?) {
        // The old timer is cancelled before it is replaced, so two countdowns never run at once;
        // passing null just stops the current one.
        examTimer?.cancel()
        examTimer = timer
    }

    fun resetPen() {
        eraserActive = false
        // The strokes not yet uploaded are dropped together with switching the eraser off.
        pendingPaths.clear()
    }

    fun exitExam() {
        // The timer is cancelled before finishing so it cannot fire after the screen has closed.
        examTimer?.cancel()
        _mActivity.finish()
    }

    override fun initView() {
        val args = arguments ?: Bundle()
        // Missing arguments fall back to an empty Bundle: load mode 1, half mode off, and empty
        // homework and exam ids.
        loadMode = args.getInt("HOME_WORK_CORRECTION_TYPE", 1)
        halfMode = args.getInt("HOME_EXTRA_CORRECT") == 1
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        viewModel.init(args.getString("HOME_WORK_HW_ID").orEmpty(), args.getString("HOME_WORK_EXAM_ID").orEmpty(), false, false)
        mAdapter = PrecisionCorrectExamNewAdapter(PrecisionCorrectExamFuncView(requireContext()), this, this)
        binding.viewPager.adapter = mAdapter
        binding.keyBoardView.loadSettingCache(viewModel.workId)
        binding.keyBoardView.setOnKeyBroadClick(this)
        binding.ivBack.setOnClickListener { exitExam() }
        // The header is shown only while the keyboard is hidden and hidden while the keyboard is
        // up.
        binding.ivQuestionToggle.setOnClickListener { binding.groupQuestionTop.setVisibilityState(!keyBoardVisible) }
        viewModel.getTeaCorrectQuesList().life(this).subscribe({ list ->
            val question = viewModel.findUnCorrectQues() ?: list.firstOrNull()
            if (question == null) {
                ToastUtils.show("暂无可批阅的题目")
            } else {
                viewModel.curQuestion.value = question
                bindQuestion(question)
            }
        }, { handleError(it) })
    }

    fun bindQuestion(question: HwCorrectExamQuesEntity) {
        currentQuesIndex = question.position
        binding.tvQuestionName.text = question.quesName
        // Strokes belong to the previous question's student, so they are dropped before the new
        // students load.
        pendingPaths.clear()
        getCorrectStuList(question, question.isEfficient == 1)
    }

    fun forwardUpdateQuestion(refresh: Boolean, question: HwCorrectExamQuesEntity, index: Int) {
        currentQuesIndex = index
        // With refresh false only the index moves, and the screen keeps the question it shows.
        if (refresh) bindQuestion(question)
    }

    fun loadQuestionFor(question: HwCorrectExamQuesEntity, isNext: Boolean) {
        // The record panel is closed before another question is bound, in either direction.
        applyRecordVisibility(false)
        bindQuestion(question)
    }

    fun refreshQuestionState(question: HwCorrectExamQuesEntity) = bindQuestion(question)

    fun refreshQuestion(question: HwCorrectExamQuesEntity, count: Int) {
        // Same as getCorrectStuList but limited to count students; only the first one returned is
        // shown.
        viewModel.httpGetCorrectList(question, loadMode, true, limit = count).life(this).subscribe({
            showStudent(it.firstOrNull())
        }, { handleError(it) })
    }

    fun getCorrectStuList(question: HwCorrectExamQuesEntity, toEfficient: Boolean) {
        // This only raises isEfficient to 1; a false argument leaves the flag as it was.
        if (toEfficient) question.isEfficient = 1
        viewModel.httpGetCorrectList(question, loadMode, true).life(this).subscribe({
            showStudent(it.firstOrNull())
        }, { handleError(it) })
    }

    private fun showStudent(student: HwCorrectExamStuEntity?) {
        // With no student, the current student, keyboard and pages keep what they showed before;
        // only a toast tells the teacher.
        if (student == null) {
            ToastUtils.show("该题暂无待批阅的学生")
            return
        }
        // curStudent is set first because submitScore and the keyboard callbacks read it.
        viewModel.curStudent.value = student
        binding.tvStudentNameCount.text = student.stuName
        binding.keyBoardView.bindStudent(student)
        mAdapter.setNewData(student.stuResList)
        onStudentCommentChanged(student)
    }

    fun preLoadStudents(question: HwCorrectExamQuesEntity, count: Int): Observable<Int> =
        viewModel.httpGetCorrectList(question, loadMode, false, limit = count).map { it.size }

    fun refreshAfterSave() {
        // With no current question there is nothing to reload, so it returns without a request.
        val question = viewModel.curQuestion.value ?: return
        getCorrectStuList(question, false)
    }

    // Assign types 2 and 5 finish the same way: the next question, or the exam's end.
    fun finishQuestionType2(question: HwCorrectExamQuesEntity) = moveToNextQuestion(question)
    fun finishQuestionType5(question: HwCorrectExamQuesEntity) = moveToNextQuestion(question)
    fun reloadQuestionType2(question: HwCorrectExamQuesEntity) = getCorrectStuList(question, false)
    fun reloadQuestionType5(question: HwCorrectExamQuesEntity) = getCorrectStuList(question, false)
    fun handleEfficiencyQuestion(question: HwCorrectExamQuesEntity) = getCorrectStuList(question, true)
    fun preLoadingHandleEfficiencyQuestion(question: HwCorrectExamQuesEntity) = getCorrectStuList(question, true)

    fun handleStatisticResult(res: HwCorrectExamStatisticEntity, question: HwCorrectExamQuesEntity) {
        viewModel.updateQuesListCache(question)
        moveToNextQuestion(question)
    }

    private fun moveToNextQuestion(question: HwCorrectExamQuesEntity) {
        // The cache is updated before asking for the next question, so getNextQues works with this
        // question's new state.
        viewModel.updateQuesListCache(question)
        val next = viewModel.getNextQues()
        if (next == null) {
            ToastUtils.show("全部题目已批阅完成")
            exitExam()
        } else {
            viewModel.curQuestion.value = next
            bindQuestion(next)
        }
    }

    fun onStudentCommentChanged(entity: HwCorrectExamStuEntity) {
        // The comment line shows only when the comment type is not 0; its text is set either way.
        binding.stvCurComment.setVisibilityState(entity.commentBean.type != 0)
        binding.stvCurComment.text = entity.commentBean.words
    }

    fun submitScore(score: Float, auto: Boolean) {
        val student = viewModel.curStudent.value ?: return
        // The score and the save flag are set before the busy check, so a score given while a save
        // runs stays on the student but is not sent by this call.
        student.stuScores = score.toString()
        student.isNeedSave = true
        if (submitBusy) return
        submitBusy = true
        // Saves with specialTypeId 0 and no image; on success the student list is fetched again
        // and its first student shown.
        saveStudentResult(student, 0, false).life(this).subscribe({
            submitBusy = false
            refreshAfterSave()
        }, {
            submitBusy = false
            handleError(it)
        })
    }

    // The annotated paths are stored as a JSON list appended to the masks already on the resource.
    fun mergeTrace(trace: String, masks: List<DPath>): String {
        // An empty trace starts a new list; otherwise the stored JSON array is parsed and each
        // mask is appended in its toString form, so a trace holding one entry plus two masks gives
        // a three-element array.
        val list = if (trace.isEmpty()) mutableListOf() else GsonUtil.jsonToList(trace, Any::class.java)
        masks.forEach { list.add(it.toString()) }
        return GsonUtil.toJson(list)
    }

    fun updateStudentRes(student: HwCorrectExamStuEntity, resId: String, copy: (HwCorrectResEntity) -> Unit) {
        // Every resource with that resId is passed to copy, so duplicates all change; with no
        // match nothing happens.
        student.stuResList.filter { it.resId == resId }.forEach(copy)
    }

    fun buildHwCorrectExamStuSource(student: HwCorrectExamStuEntity, specialTypeId: Int, hvImage: Boolean) =
        saveStudentResult(student, specialTypeId, hvImage)

    fun saveStudentResult(
        student: HwCorrectExamStuEntity,
        specialTypeId: Int,
        hvImage: Boolean
    ): Observable<HwCorrectExamStuEntity> = MkHttp.postForm(ApiUrls.saveCorrectData())
        .checkParam("shwId", student.shwId)
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("realname", UserInfo.getRealName())
        .checkParam("workId", viewModel.workId)
        .checkParam("specialTypeId", specialTypeId)
        .checkParam("isHVImage", if (hvImage) 1 else 0)
        .checkParam("correctJson", HwCorrectExamSubmitBean.createCorrectSubmitBean(student, 0))
        .checkParam("correctVersion", 4)
        .asResponse2(Any::class.java)
        .compose(RxSchedulers.ioToMain())
        .map {
            // Runs only for a response that gets through asResponse2: the student is marked
            // corrected and no longer pending, then passed on to the subscriber.
            student.isCorrected = true
            student.isNeedSave = false
            student
        }

    override fun onAddScore(parent: String, score: String, x: Float, y: Float, operate: Int, isPen: Boolean) {
        // A score text that is not a number is submitted as 0.
        submitScore(score.toFloatOrNull() ?: 0f, false)
    }

    override fun onRemoveScore(parent: String, score: String, operate: Int) {
        // Removing a score only marks the student as needing a save; nothing is sent until a score
        // is submitted again.
        viewModel.curStudent.value?.isNeedSave = true
    }

    // the score keyboard: a typed score is the student's; with auto submit on it is saved at once, unless
    // the full score has two digits and more may follow
    override fun setTimerValue(value: Float) {
        // The value only becomes the student's score and raises the save flag; nothing is sent
        // here.
        viewModel.curStudent.value?.run {
            stuScores = value.toString()
            isNeedSave = true
        }
    }

    override fun startTimer(seconds: Float, isJustSetTime: Boolean) {
        // With isJustSetTime true the value is only recorded; otherwise it is submitted at once as
        // an automatic save.
        if (!isJustSetTime) submitScore(seconds, true)
    }

    override fun onOkClick(score: Float, breakingHomework: Boolean) = submitScore(score, false)

    override fun onSubmitClick() {
        // Clears the save flag without sending anything.
        viewModel.curStudent.value?.isNeedSave = false
    }

    override fun pauseTimer() {
    }

    override fun resetTimer() {
    }

    override fun updateScore(key: String, score: Float) {
    }

    /**
     * The step scores come straight from the view model's stepMap.
     */
    override fun getScoreMap2(): Map<String, Float> = viewModel.stepMap

    /**
     * Cancel leaves the keyboard showing rather than closing it.
     */
    override fun onCancelClick() = setKeyBoardVisible(true)

    override fun onFinish() {
    }

    override fun showDialog() = setKeyBoardVisible(true)

    override fun hideDialog() = setKeyBoardVisible(false)

    override fun onAction() {
        // Flips the question header between shown and hidden; INVISIBLE counts as hidden, like
        // GONE.
        binding.groupQuestionTop.setVisibilityState(binding.groupQuestionTop.visibility != View.VISIBLE)
    }
}
