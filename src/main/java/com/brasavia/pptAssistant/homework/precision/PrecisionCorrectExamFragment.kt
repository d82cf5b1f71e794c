package com.brasavia.pptAssistant.homework.precision

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectImageListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectScoreListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectToolListener
import com.brasavia.pptAssistant.homework.check.correction.view.ExamFinishPeDialog
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toColor
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.SpanUtils
import com.rxjava.rxlife.c
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import res.R
import user.UserSession
import ui.binding.FragmentViewBinding

class PrecisionCorrectExamFragment :
    BaseFragment(R.layout.fragment_precision_correction_horizontal),
    View.OnClickListener, CorrectToolListener, CorrectScoreListener, CorrectSettingListener,
    PrecisionCorrectListener, CorrectImageListener {

    private val binding by FragmentViewBinding(FragmentPrecisionCorrectionHorizontalBinding::class.java, this)

    private var emptyView: CommonEmptyView? = null
    private var emptyView2: CommonEmptyView? = null

    companion object

    private var imageDisposable: Disposable? = null
    private var imageDisposable2: Disposable? = null
    private var loadDisposable: Disposable? = null
    private var loadDisposable2: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var correctStuDisposable: Disposable? = null
    private var correctOtherStuDisposable: Disposable? = null
    private var nextDisposable: Disposable? = null
    private var loadDisposable3: Disposable? = null

    private var isStudentRole: Boolean = false
    private var isTeacherRole: Boolean = false
    private var keyboardOpen: Boolean = false
    private var clickLocked = false
    private var autoSubmitEnabled = false

    // 为 false 时不给补卖试卷自动打分
    private var canScoreProblemPaper = false
    private var isRefreshing = false
    private var isSubmitting = false

    private var examId: String = ""

    private var countDownTimer: CountDownTimer? = null
    private var sourceImagesDialog: ViewSourceImagesDialog? = null
    private var settingDialog: ViewSettingDialog? = null

    private var pageIndex = 0
    private var correctionMode = 0

    private val viewModel by viewModels<HwCorrectExamViewModel>()

    private var adapter: PrecisionCorrectExamAdapter? = null
    private var recordAdapter: HwCorrectRecordAdapter? = null

    private var penState: PrecisionCorrectExamToolBarView.PenState = PrecisionCorrectExamToolBarView.PenState.NONE
    private var problemStatus: ProblemStatus = ProblemStatus.NONE
    private val correctedStuIds = mutableListOf<String>()
    /**
     * The setting cache starts with a fresh entity, so score-mode checks have a value to read
     * before any settings are loaded.
     */
    private var settingCache: HwCorrectSettingCacheEntity? = HwCorrectSettingCacheEntity()

    /**
     * The key includes the user id, so each account on the device keeps its own mask flag, and it
     * defaults to true.
     */
    private val preferenceUtil: PreferenceUtil<Boolean> =
        PreferenceUtil("showMask_" + UserSession.getUserId(), true, "Config")
    /**
     * Reading or assigning this property goes straight through to the stored preference.
     */
    private var showMask: Boolean by preferenceUtil

    private val examFinishDialog by lazy {
        ExamFinishPeDialog(this, true) { }
    }

    private val phoneStateReceiver by lazy {
        PhoneStateReceiver { }
    }

    private val mQuesSelectDialog by lazy {
        // This is lazy because requireActivity throws until the fragment is attached.
        TopMiddlePopup<HwCorrectExamQuesEntity>(requireActivity(), false, this)
    }

    private fun getCorrectOtherStuList(
        quesEntity: HwCorrectExamQuesEntity,
        onCallback: (Boolean) -> Unit,
    ) {
        // The callback fires exactly once per call. It gets false if a request is still in flight,
        // if the list comes back empty, or if the request fails, and true only when a student was
        // found.
        if (correctOtherStuDisposable.isNotDisposed()) {
            onCallback(false)
            return
        }
        correctOtherStuDisposable = viewModel.httpGetCorrectList(quesEntity, correctionMode, false, 1)
            .c(this)
            .subscribe({
                val stuEntity = it.firstOrNull()
                if (stuEntity != null) {
                    // If every sub-question is already corrected, indexOfFirst yields -1 and that
                    // value is stored as the position.
                    if (stuEntity.isTopicGroup) {
                        // 定位到第一个未批改的小题
                        stuEntity.topicGroupPosition = stuEntity.quesList.indexOfFirst { ques -> ques.correctState == 0 }
                    }

                    LogUtils.iTag(
                        "PrecisionCorrectExamFragment",
                        "student size %d".format(viewModel.stuList(correctionMode).size)
                    )

                    // A failed or empty lookup clears the current student, so observers never keep
                    // showing a stale one.
                    viewModel.getCurStudent().value = stuEntity

                    onCallback(true)
                } else {
                    viewModel.getCurStudent().value = null
                    onCallback(false)
                }
            }, {
                viewModel.getCurStudent().value = null
                onCallback(false)
            })
    }

    private fun getCorrectStuList(
        quesEntity: HwCorrectExamQuesEntity, refresh: Boolean = true, type: Int = 0,
    ) {
        // A call made while a request is still running is dropped, not queued, so the caller gets
        // no signal that it was ignored.
        if (correctStuDisposable.isNotDisposed()) return

        correctStuDisposable = viewModel.httpGetCorrectList(quesEntity, correctionMode, refresh, type)
            .c(this)
            .subscribe({
                val student = it.firstOrNull()
                if (student != null && student.isTopicGroup) {
                    var position = student.quesList.indexOfFirst { ques -> ques.correctState == 0 }
                    // 题目定位逻辑
                    if (position == -1 && isProblemPaperTeacher()) {
                        position = student.quesList.indexOfFirst { ques -> ques.isProblemPaper == 1 }
                    }
                    student.topicGroupPosition = position
                }
                // An empty list sets the current student to null, which clears the screen the same
                // way an error does.
                viewModel.getCurStudent().value = student
            }, {
                viewModel.getCurStudent().value = null
            })
    }

    // 按设置给当前学生打默认分：加分模式为 0 分，否则为满分
    private fun applyKeyboardScore(student: HwCorrectExamStuEntity?) {
        val question = viewModel.getCurQuestion().value ?: return
        if (student != null) {
            // Students whose isProblemPaper is 1 keep their existing score unless
            // canScoreProblemPaper is set.
            if (student.isProblemPaper == 1 && !canScoreProblemPaper) {
                return
            }
            val isScoreAdd = settingCache?.isScoreAdd == 1
            if (isScoreAdd) {
                if (student.isTopicGroup) {
                    // The default score is written only when the procedure list exists and is
                    // empty. A null list leaves the score unchanged, but the save flags are still
                    // set.
                    if (student.currentSubStudent?.procedureList?.isEmpty() == true) {
                        student.currentSubStudent?.stuScores = "0"
                    }
                    student.currentSubStudent?.isKeyBoardSetScore = true
                    student.currentSubStudent?.isNeedSave = true
                    student.isKeyBoardSetScore = true
                } else {
                    student.stuScores = "0"
                    student.isNeedSave = true
                    student.isKeyBoardSetScore = true
                }
            } else if (student.isTopicGroup) {
                if (student.currentSubStudent?.procedureList?.isEmpty() == true) {
                    student.currentSubStudent?.let { subStudent ->
                        subStudent.stuScores =
                            question.quesList[student.topicGroupPosition]?.quesScore ?: "0"
                    }
                }
                student.currentSubStudent?.isKeyBoardSetScore = true
                student.currentSubStudent?.isNeedSave = true
                student.isKeyBoardSetScore = true
            } else {
                student.stuScores = question.quesScore
                student.isNeedSave = true
                student.isKeyBoardSetScore = true
            }
            // The same object is posted again so observers re-run after the in-place edits.
            // postValue delivers on the main thread later, not immediately.
            viewModel.getCurStudent().postValue(student)
        }
    }

    private fun refreshMarkIcons() {
        val currentStudent = viewModel.getCurStudent().value ?: return

        // Only the top mark is hidden here, and imgMarkTop2 keeps whatever state it had before.
        if (currentStudent.isNullOrResEmpty()) {
            binding.imgMarkTop.setGone()
            return
        }

        if (currentStudent.isTopicGroup) {
            val curStu = currentStudent.currentSubStudent ?: return

            // evaluateState 1 and 2 select the two icons. Any other non-zero value shows the view
            // with the image that was set last.
            binding.imgMarkTop.setVisibilityState(curStu.evaluateState != 0)
            if (curStu.evaluateState == 1) binding.imgMarkTop.setImageResource(R.drawable.report_details_youxiu)
            if (curStu.evaluateState == 2) binding.imgMarkTop.setImageResource(R.drawable.report_details_dianxing)

            binding.imgMarkTop2.setVisibilityState(currentStudent.isProblemPaper == 1)
        } else {
            binding.imgMarkTop.setVisibilityState(currentStudent.evaluateState != 0)
            if (currentStudent.evaluateState == 1) binding.imgMarkTop.setImageResource(R.drawable.report_details_youxiu)
            if (currentStudent.evaluateState == 2) binding.imgMarkTop.setImageResource(R.drawable.report_details_dianxing)

            binding.imgMarkTop2.setVisibilityState(currentStudent.isProblemPaper == 1)
        }
    }

    private fun currentStudentObservable(): Observable<HwCorrectExamStuEntity> {
        val student = viewModel.getCurStudent().value
        // RxJava 2's Observable.just rejects null, so a missing current student is replaced by an
        // empty entity and the stream always emits exactly one item.
        return Observable.just(student ?: HwCorrectExamStuEntity())
    }

    // 标题显示题名和批改进度
    private fun refreshQuesTitle() {
        val question = viewModel.getCurQuestion().value ?: return
        binding.tvQuesName.text = question.quesName
        val span = SpanUtils.with(binding.tvQuesCount).append("(")
            .append(if (isCorrectMode()) "\u5df2\u9605" else "\u590d\u67e5").append("  ")
        // In correction mode this reads completed/submitted, for example 12/40. In review mode it
        // reads (position + 1)/completed, so position 4 of 30 shows 5/30, and no current student
        // shows 0.
        val count = if (isCorrectMode()) {
            question.completeStus
        } else {
            (viewModel.getCurStudent().value?.position ?: -1) + 1
        }
        span.append(count.toString()).setForegroundColor("#02CAB0".toColor()).append("/")
            .append((if (isCorrectMode()) question.submitStudents else question.completeStus).toString())
            .append("\u4efd)").create()
    }
}
