/*
 * Drives a paper-marking screen for one piece of work. It loads the work's questions, then the
 * students to mark for the selected question, and shows each student's answer pages in a
 * ViewPager2 with drawing tools and one of three score keyboards. All state flows through the view
 * model's curQuestion and curStudent LiveData, and the observers set in observeData rebuild the
 * pages, keyboards, title and buttons whenever either value changes. A submit first renders and
 * uploads the annotated page and turns its strokes into mask JSON, then posts the scores and asks
 * the view model for the next student or sub-question. correctionMode picks between reading (1)
 * and record review (2), and one Disposable per request kind stops the same request from running
 * twice at once.
 */
package com.brasavia.pptAssistant.homework.precision

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import api.ApiUrls as WebPath
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.graffiti2.CustomTextViewModel
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMaskEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectImageListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectScoreListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectToolListener
import com.brasavia.pptAssistant.homework.check.correction.view.ExamFinishPeDialog
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectPanelCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectSaveCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectScrollCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.ImageSourceListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnCorrectToolBarListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnPageSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnPenSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnViewSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.SettingChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.StudentChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.ToolBarActionListener
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.precision.ScoreListener
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.ext.showToast
import com.drabelia.mkbase.ext.toColor
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.ext.visibleOrGone
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import app.popup.PopupHelper
import com.drabelia.mkbase.ext.handleError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * The fragment is itself the callback target for the keyboards, toolbar, topic-grouping view,
 * timer and dialogs. Most interface methods below therefore just forward to a private helper that
 * works on the current student.
 */
class PrecisionCorrectExamFragment :
    BaseFragment(R.layout.fragment_precision_correction_horizontal),
    View.OnClickListener, CorrectToolListener, CorrectScoreListener, CorrectSettingListener,
    PrecisionCorrectListener, CorrectImageListener, HwCorrectTimerView, StudentChangeListener,
    ImageSourceListener, CorrectExamCallback, SettingChangeListener, HwCorrectPanelCallback,
    HwCorrectSaveCallback, HwCorrectScrollCallback, ScoreListener, OnCorrectToolBarListener,
    OnPenSettingListener, OnPageSettingListener, OnCorrectPageListener, OnViewSettingListener,
    ToolBarActionListener {
    /**
     * Every view access in this class goes through this binding of the horizontal correction
     * layout.
     */
    internal val binding by FragmentViewBinding(FragmentPrecisionCorrectionHorizontalBinding::class.java, this)

    private var emptyView: CommonEmptyView? = null

    private var emptyView2: CommonEmptyView? = null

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

    /**
     * Set from the HOME_ROLE_TYPE argument (1). The student role cannot toggle problem papers, is
     * not blocked from scoring a problem paper, and is the only role that sees the source-image
     * button.
     */
    private var isStudentRole: Boolean = false

    /**
     * Set from the HOME_ROLE_TYPE argument (2). For a topic group where every sub-question is
     * already corrected, a teacher is placed on the first problem-paper sub-question instead of
     * position -1.
     */
    private var isTeacherRole: Boolean = false

    /**
     * Guards showDialog: it becomes true while the remaining-task dialog is up and is cleared in
     * both button callbacks, so a second dialog cannot stack on the first.
     */
    internal var keyboardOpen: Boolean = false

    /**
     * True while the first-run guide mask is showing. onClick, the function view, the toolbar,
     * onScrollTo and onProgressChanged all return early while it is set.
     */
    private var clickLocked = false

    /**
     * Becomes true once the user scrolls between sub-questions. After that, submitSubStudent
     * advances topicGroupPosition by one instead of jumping to the first uncorrected sub-question,
     * and an exhausted efficiency question no longer pulls extra students.
     */
    private var autoSubmitEnabled = false

    // 为 false 时不给补卖试卷自动打分
    private var canScoreProblemPaper = false

    private var isRefreshing = false

    private var isSubmitting = false

    /**
     * Filled in initView from the HOME_WORK_HW_ID argument and used only to build the per-work
     * preference key for the guide mask.
     */
    private var examId: String = ""

    /**
     * Auto-submit countdown. startAutoCorrectTimer replaces it, onOkClick cancels and clears it
     * when no next student is wanted, and resetTimer cancels it.
     */
    var countDownTimer: CountDownTimer? = null

    private var sourceImagesDialog: ViewSourceImagesDialog? = null

    private var settingDialog: ViewSettingDialog? = null

    /**
     * The HOME_WORK_CORRECTION_TYPE argument, 1 when missing. When it is 1, picking a record entry
     * also reveals the continue-reading button.
     */
    private var pageIndex = 0

    /**
     * 1 while reading new papers and 2 while reviewing a record entry. It is passed to the view
     * model (also as questionIndex) to select which student list is used.
     */
    private var correctionMode = 0

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment rather
     * than the activity.
     */
    internal val viewModel by viewModels<HwCorrectExamViewModel>()

    private fun getViewModel() = viewModel

    private var adapter: PrecisionCorrectExamAdapter? = null

    private lateinit var recordAdapter: HwCorrectRecordAdapter

    /**
     * The annotation tool that is active. Tapping the active tool again in the toolbar returns it
     * to NONE.
     */
    private var penState: PrecisionCorrectExamToolBarView.PenState = PrecisionCorrectExamToolBarView.PenState.NONE

    /**
     * Set by toggleProblemPaper for topic groups only. saveSubCorrects sends problemType 1 while
     * it is SETPROBLEM, getSubNextStudent receives it, and submitStudentRecord puts it back to
     * NONE.
     */
    private var problemStatus: ProblemStatus = ProblemStatus.NONE

    /**
     * Ids of students whose first save in this session marked them complete (correctType 1), kept
     * in the order they were saved. handleUnPreOrNextButtons uses a student's index here to decide
     * which navigation arrows to show.
     */
    private val correctedStuIds = mutableListOf<String>()

    /**
     * Correction settings. isScoreKeyboard selects the bar (0), the plain keyboard (1) or the
     * custom step keyboard (2), and isScoreAdd, isAutoSubmit and autoCorrectTime shape scoring and
     * the timer. It is reloaded in initView, initKeyBoard and onSaveResult.
     */
    private var settingCache: HwCorrectSettingCacheEntity? = HwCorrectSettingCacheEntity()

    /**
     * Preference-backed flag keyed by "showMask_" plus the user id in the "Config" store,
     * defaulting to true; showMask reads and writes through it.
     */
    private val preferenceUtil: PreferenceUtil<Boolean> =
        PreferenceUtil("showMask_" + UserInfo.getUserId(), true, "Config")

    private var showMask: Boolean by preferenceUtil

    /**
     * Created on the first call to showFinishDialog. It holds this fragment and an
     * ExamFinishDialogAction built from it.
     */
    private val examFinishDialog by lazy {
        ExamFinishPeDialog(this, true, ExamFinishDialogAction(this))
    }

    /**
     * Registered in initView and unregistered in onDestroyView. Its callback is empty.
     */
    private val phoneStateReceiver by lazy {
        PhoneStateReceiver { }
    }

    /**
     * Lazy because requireActivity() needs an attached fragment. Choosing an item writes
     * curQuestion, and the question observer then reloads that question.
     */
    internal val quesSelectPopup: TopMiddlePopup<HwCorrectExamQuesEntity> by lazy {
        TopMiddlePopup<HwCorrectExamQuesEntity>(requireActivity(), false) { viewModel.curQuestion.value = quesSelectPopup.items[it] }
    }

    /**
     * Fetches one more student to mark (list type 1, no refresh) and makes it current. The
     * callback gets true only after curStudent has been set to a real student; an in-flight
     * request, an empty list and an error all give false, and the last two also clear curStudent.
     */
    private fun getCorrectOtherStuList(
        quesEntity: HwCorrectExamQuesEntity,
        onCallback: (Boolean) -> Unit,
    ) {
        // Reporting false instead of waiting makes callers take their fallback path (move to
        // another question) while a fetch is already running.
        if (correctOtherStuDisposable.isNotDisposed()) {
            onCallback(false)
            return
        }
        correctOtherStuDisposable = viewModel.httpGetCorrectList(quesEntity, correctionMode, false, 1)
            .life(this)
            .subscribe({
                val stuEntity = it.firstOrNull()
                if (stuEntity != null) {
                    // For a topic group, the student is placed on the first uncorrected
                    // sub-question; indexOfFirst yields -1 when every sub-question is already
                    // corrected.
                    if (stuEntity.isTopicGroup()) {
                        // 定位到第一个未批改的小题
                        stuEntity.topicGroupPosition = stuEntity.quesList.indexOfFirst { ques -> ques.correctState == 0 }
                    }

                    LogUtils.iTag(
                        "PrecisionCorrectExamFragment",
                        "student size %d".format(viewModel.stuList(correctionMode).size)
                    )

                    // curStudent is set before onCallback(true), so the screen already shows the
                    // new student when the caller reacts.
                    viewModel.curStudent.value = stuEntity

                    onCallback(true)
                } else {
                    viewModel.curStudent.value = null
                    onCallback(false)
                }
            }, {
                viewModel.curStudent.value = null
                onCallback(false)
            })
    }

    internal fun getCorrectStuList(
        quesEntity: HwCorrectExamQuesEntity, refresh: Boolean = true, type: Int = 0,
    ) {
        // A second call while a load is running is simply dropped, with no callback or retry.
        if (correctStuDisposable.isNotDisposed()) return

        correctStuDisposable = viewModel.httpGetCorrectList(quesEntity, correctionMode, refresh, type)
            .life(this)
            .subscribe({
                val student = it.firstOrNull()
                // Positioning applies only to topic groups. For example, with sub-question states
                // [1,1,1] and the second one marked as a problem paper, a teacher lands on
                // position 1 and everyone else on -1.
                if (student != null && student.isTopicGroup()) {
                    var position = student.quesList.indexOfFirst { ques -> ques.correctState == 0 }
                    // 题目定位逻辑
                    if (position == -1 && isTeacherRole) {
                        position = student.quesList.indexOfFirst { ques -> ques.isProblemPaper == 1 }
                    }
                    student.topicGroupPosition = position
                }
                viewModel.curStudent.value = student
            }, {
                // Clearing the student on failure makes upEmptyView show the empty page instead of
                // the previous student.
                viewModel.curStudent.value = null
            })
    }

    // 按设置给当前学生打默认分：加分模式为 0 分，否则为满分
    private fun applyKeyboardScore(student: HwCorrectExamStuEntity?) {
        // The full score comes from the question, so nothing is applied until a question is
        // selected.
        val question = viewModel.curQuestion.value ?: return
        if (student != null) {
            // Problem papers keep their score while canScoreProblemPaper is false.
            if (student.isProblemPaper == 1 && !canScoreProblemPaper) {
                return
            }
            // In add mode (isScoreAdd 1) the default is 0, otherwise the full score. For a
            // question worth 10 this gives "0" in add mode and "10" in deduct mode.
            val isScoreAdd = settingCache?.isScoreAdd == 1
            if (isScoreAdd) {
                if (student.isTopicGroup()) {
                    // For a topic group, the score is replaced only while the sub-question has no
                    // step marks, so existing steps keep their total; the save and keyboard flags
                    // are set either way.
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
            } else if (student.isTopicGroup()) {
                if (student.currentSubStudent?.procedureList?.isEmpty() == true) {
                    // The full score is taken from the question's sub-question at
                    // topicGroupPosition, or "0" when that entry has no score.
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
            // Posting re-runs onStudentChanged later. isKeyBoardSetScore is now true, so that pass
            // does not apply the default a second time.
            viewModel.curStudent.postValue(student)
        }
    }

    /**
     * Shows the excellent or typical badge for evaluateState 1 or 2 and hides it for 0, and shows
     * the second badge for problem papers. Topic groups use the current sub-question's evaluation
     * but the whole student's problem flag.
     */
    private fun refreshMarkIcons() {
        val currentStudent = viewModel.curStudent.value ?: return

        // A student without answer resources only has the first badge hidden; the second badge
        // keeps its last state.
        if (currentStudent.isNullOrResEmpty()) {
            binding.imgMarkTop.setGone()
            return
        }

        if (currentStudent.isTopicGroup()) {
            val curStu = currentStudent.currentSubStudent ?: return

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

    /**
     * An empty HwCorrectExamStuEntity is used when no student is selected, so the stream always
     * emits exactly one item.
     */
    private fun currentStudentObservable(): Observable<HwCorrectExamStuEntity> {
        val student = viewModel.curStudent.value
        return Observable.just(student ?: HwCorrectExamStuEntity())
    }

    // 标题显示题名和批改进度
    private fun refreshQuesTitle() {
        val question = viewModel.curQuestion.value ?: return
        binding.tvQuestionName.text = question.quesName
        // Builds "(label  done/total part)" into the count view, with only the done number
        // coloured.
        val span = SpanUtils.with(binding.tvQuestionCount).append("(")
            .append(if (isCorrectMode()) "\u5df2\u9605" else "\u590d\u67e5").append("  ")
        // In mode 1 the numerator is the number of completed students. Otherwise it is the current
        // student's 1-based position, or 0 without a student, out of the completed count. For
        // example, the third of 12 completed papers shows 3/12.
        val count = if (isCorrectMode()) {
            question.completeStus
        } else {
            (viewModel.curStudent.value?.position ?: -1) + 1
        }
        span.append(count.toString()).setForegroundColor("#02CAB0".toColor()).append("/")
            .append((if (isCorrectMode()) question.submitStudents else question.completeStus).toString())
            .append("\u4efd)").create()
    }

    /**
     * Pager adapter holding the current student's answer pages. It is created in initView before
     * anything that reads it runs.
     */
    internal lateinit var mAdapter: PrecisionCorrectExamAdapter

    /**
     * Adapter of the review-record list. Saves update its items so the list reflects new scores.
     */
    private lateinit var mRecordAdapter: HwCorrectRecordAdapter

    /**
     * Writes the same title as refreshQuesTitle, but for the question passed in. It is reached
     * through showQuestionDetail and after a successful statistics request.
     */
    private fun updateQuestionInfo(quesEntity: HwCorrectExamQuesEntity?) {
        quesEntity ?: return
        binding.tvQuestionName.text = quesEntity.quesName
        SpanUtils.with(binding.tvQuestionCount)
            .append("(")
            .append(if (isReadMode()) "已阅" else "复查")
            .append("  ")
            .append(
                if (isReadMode()) {
                    quesEntity.completeStus
                } else {
                    (viewModel.curStudent.value?.position ?: -1) + 1
                }.toString()
            )
            .setForegroundColor(parseColor("#02CAB0"))
            .append("/")
            .append((if (isReadMode()) quesEntity.submitStudents else quesEntity.completeStus).toString())
            .append("份)")
            .create()
    }

    /**
     * 将绘制路径转换为后端需要的坐标 JSON 字符串。
     */
    @SuppressLint("DefaultLocale")
    internal fun convertPathsToMaskJson(raw: String, paths: List<DPath>): String {
        // Existing masks parsed from raw come first, so new strokes are appended rather than
        // replacing what was saved before.
        val masks = if (raw.isNotEmpty()) {
            GsonUtil.jsonToList(raw, HwCorrectMaskEntity::class.java)
        } else {
            mutableListOf()
        }
        // With no drawn paths the masks stored in raw are kept as they are.
        if (paths.isNotEmpty()) {
            // Every coordinate is divided by the page's real width or height and rounded to four
            // decimals through String.format, so stored points are fractions of the page size.
            paths.forEach { path ->
                val mask = HwCorrectMaskEntity()
                mask.type = path.penMode
                // Only circle, cross, check and pen strokes become masks; any other penMode is
                // skipped.
                when (path.penMode) {
                    "circle" -> {
                        // Circles without both end points, or on a page of zero size, are dropped;
                        // this also keeps the division below away from zero.
                        if (path.firstPoint == null || path.lastPoint == null || path.realWidth == 0 || path.realHeight == 0) {
                            return@forEach
                        }
                        // The centre is the midpoint of the drag. For a drag from (100,200) to
                        // (300,200) on a 1000x800 page, x = 200/1000 = 0.2 and y = 200/800 = 0.25.
                        val x = String.format(
                            "%.4f",
                            ((path.firstPoint!!.x + path.lastPoint!!.x) / 2) / path.realWidth
                        ).toFloat()
                        val y = String.format(
                            "%.4f",
                            ((path.firstPoint!!.y + path.lastPoint!!.y) / 2) / path.realHeight
                        ).toFloat()
                        // Half the drag length is the radius, normalised separately per axis. In
                        // the same example the distance is 200, so rx = 100/1000 = 0.1 and ry =
                        // 100/800 = 0.125.
                        val halfDistance = distance(
                            path.firstPoint!!,
                            path.lastPoint!!
                        ).toFloat() / 2
                        val rx = String.format("%.4f", halfDistance / path.realWidth).toFloat()
                        val ry = String.format("%.4f", halfDistance / path.realHeight).toFloat()
                        mask.x = x
                        mask.y = y
                        mask.rx = rx
                        mask.ry = ry
                        masks.add(mask)
                    }

                    "cross", "check" -> {
                        // Ticks and crosses keep just their tag point. A point at (250,400) on a
                        // 1000x800 page is stored as (0.25, 0.5).
                        val tagPoint = path.tagPoint ?: return@forEach
                        val x = String.format("%.4f", tagPoint.x / path.realWidth).toFloat()
                        val y = String.format("%.4f", tagPoint.y / path.realHeight).toFloat()
                        mask.x = x
                        mask.y = y
                        masks.add(mask)
                    }

                    "pen" -> {
                        // A pen stroke keeps every sampled point as an [x, y] pair, in drawing
                        // order.
                        val points = mutableListOf<List<Float>>()
                        path.allPoints.forEach { point ->
                            val x = String.format("%.4f", point.x / path.realWidth).toFloat()
                            val y = String.format("%.4f", point.y / path.realHeight).toFloat()
                            points.add(mutableListOf(x, y))
                        }
                        mask.paths = points
                        masks.add(mask)
                    }
                }
            }
            // The merged list is serialised only when there were new strokes.
            return masks.toJson()
        }
        // With no new strokes the saved string is returned exactly as it came in, so an empty raw
        // stays empty.
        return raw
    }

    private fun toggleRecordPanel(show: Boolean) {
        if (show) {
            binding.layoutRecordParent.visibility = View.VISIBLE
        } else {
            binding.layoutRecordParent.visibility = View.GONE
        }
        // The record button's selected state follows the panel's visibility.
        binding.tvReadRecord.isSelected = binding.layoutRecordParent.visibility == View.VISIBLE
    }

    private fun updateStudentList(student: HwCorrectExamStuEntity?) {
        // A student without resources gets an empty page list, which lets the adapter show its
        // empty view.
        if (student.isNullOrResEmpty()) {
            mAdapter.replaceData(emptyList())
        } else {
            settingCache?.let {
                // With the custom step keyboard (2), the step marks are handed to the adapter
                // before the pages so each page can draw them; a topic group without a current
                // sub-question returns before the pages are replaced.
                if (it.isScoreKeyboard == 2) {
                    if (student.isTopicGroup()) {
                        val curSubGroup = student.currentSubStudent ?: return
                        mAdapter.setProcedureList(curSubGroup.procedureList)
                    } else {
                        mAdapter.setProcedureList(student.procedureList)
                    }
                }
            }
            // Each answer resource of the student becomes one pager page.
            mAdapter.replaceData(student.stuResList)
        }
    }

    internal fun saveStudentCorrect(student: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // problemType is 1 only when a non-student saves a problem paper. A student saving a
        // problem paper sends 0, as does anyone saving a normal paper.
        val problemType = if (isStudentRole || student.isProblemPaper != 1) {
            0
        } else {
            1
        }
        // Posts the whole student as one correctJson bean with correctVersion 4. The response body
        // is ignored; success alone triggers the bookkeeping below.
        return MkHttp.postForm(WebPath.saveCorrectData())
            .checkParam("shwId", student.shwId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("realname", UserInfo.getRealName())
            .checkParam("isMarkProblem", student.isProblemPaper.toString())
            .checkParam("problemType", problemType)
            .checkParam("workId", viewModel.workId)
            .checkParam(
                "correctJson", HwCorrectExamSubmitBean.createCorrectSubmitBean(
                    student, problemType
                )
            )
            .checkParam("correctVersion", 4)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap { _ ->
                val corrected = student.isCorrected
                // The locally rendered page images have been uploaded by now and are deleted.
                student.stuResList.forEach { res ->
                    FileUtils2.delete(res.localPath())
                }
                student.removeComment(true)
                student.isCorrected = true
                // corrected was read before isCorrected was set, so completeStus and
                // correctedStuIds grow only on the first save of a correctType 1 student, and
                // later edits do not count twice.
                if (student.correctType == 1 && !corrected) {
                    student.correctState = 1
                    student.question.completeStus++
                    LogUtils.log("handleUnPreOrNextQuestion ", student.stuId)
                    correctedStuIds.add(student.stuId)
                    viewModel.updatePreNextIndex()
                }
                // Clearing isNeedSave means a later uploadResult(false) skips this student until
                // something changes again.
                student.isNeedSave = false
                // The record list is only updated outside read mode.
                if (!isReadMode()) {
                    mRecordAdapter.updateItem(student)
                }
                // The same, now updated, student object is emitted so the next step can pick the
                // following student.
                Observable.just(student)
            }
    }

    private fun submitCurrentQuestion() {
        viewModel.curQuestion.value?.let {
            handleEfficiencyQuestion2(it)
        }
    }

    private fun uploadResult(next: Boolean): Observable<HwCorrectExamStuEntity> {
        val question = viewModel.curQuestion.value
        val student = viewModel.curStudent.value ?: HwCorrectExamStuEntity()
        // Without a question or a real student nothing is uploaded or saved, and the student is
        // emitted unchanged so navigation still proceeds.
        if (question == null || student.isNullOrEmpty()) {
            return Observable.just(student)
        }

        // Only the page currently shown in the pager is rendered and uploaded.
        val position = binding.viewPager.currentItem
        val resEntity = mAdapter.getItem(position) ?: HwCorrectResEntity()
        mAdapter.setLastViewProperties(position)
        // toMutableList copies the strokes now, so drawing after this point does not change what
        // gets converted.
        val askList = mAdapter.getPaths(position).toMutableList()

        // A page is rendered only when it has drawings or a rotation; untouched pages skip the
        // upload.
        val uploadObservable = if (resEntity.pageModel.isNotEmpty || resEntity.pageModel.rotate != 0f) {
            // Without the page's touch view there is nothing to render, so the whole submit fails
            // with a "save failed" error.
            val touchView = mAdapter.getTouchView(position)
            if (touchView == null) {
                return Observable.error(Throwable("保存失败"))
            }
            // Read-only mode stops drawing while the bitmap is rendered and uploaded; doFinally
            // turns it back off after success, error or disposal.
            mAdapter.setReadOnly(true)
            // Rendering happens here on the calling thread; saving to a file and uploading then
            // run on the io scheduler.
            val uploadImage = Observable.just(touchView.loadBitmap())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { bitmap ->
                    // Store the annotated page locally before it is uploaded
                    val localPath = resEntity.localPath()
                    // The annotated page is written to the resource's local path, the file that
                    // later saves delete.
                    FileUtils2.saveBitmap(bitmap, localPath)
                    Observable.just(localPath)
                }
                .flatMap { localPath -> viewModel.uploadImage(localPath, student) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { url ->
                    resEntity.source = url
                    // The uploaded URL becomes the page source and the strokes are merged into the
                    // stored trace, so the student has to be saved.
                    resEntity.trace = convertPathsToMaskJson(resEntity.trace, askList)
                    student.isNeedSave = true
                    mAdapter.notifyItemChanged(position)
                }
                .doOnError { it.printStackTrace() }
                .doFinally { mAdapter.setReadOnly(false) }
            uploadImage
        } else {
            mAdapter.setReadOnly(true)
            // For untouched pages the source is shortened through extractFileName, which only
            // changes scan-image URLs.
            resEntity.source = extractFileName(resEntity.source)
            Observable.just("").doFinally { mAdapter.setReadOnly(false) }
        }
        // next=true always saves, so an explicit submit marks the student even without edits;
        // navigation saves only dirty students. Topic groups are saved through saveSubCorrects.
        return uploadObservable.flatMap {
            if (next || student.isNeedSave) {
                if (student.isTopicGroup()) saveSubCorrects(student) else saveStudentCorrect(student)
            } else {
                Observable.just(student)
            }
        }
    }

    internal fun saveSubCorrects(student: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // Here problemType comes from problemStatus, which toggleProblemPaper sets, rather than
        // from the student's own flag.
        val problemType = if (problemStatus == ProblemStatus.SETPROBLEM) {
            1
        } else {
            0
        }
        val subList = mutableListOf<HwCorrectExamSubmitBean>()
        var previousSubStudents = mutableListOf<HwCorrectExamStuEntity>()
        
        // Only sub-questions flagged isNeedSave are sent. For a group of three where only the
        // second was edited, correctJson holds a single entry.
        previousSubStudents.addAll(student.quesList.filter { it.isNeedSave })
        
        // Each sub-question becomes one submit bean; a null bean is left out of the list.
        previousSubStudents.forEach { sub ->
            HwCorrectExamSubmitBean.createSubCorrectSubmitBean2(
                student, 
                sub, 
                isStudentRole, 
                problemType == 1,
                0,
                false,
                0
            )?.let { subList.add(it) }
        }
        // Same endpoint and correctVersion as saveStudentCorrect, but without isMarkProblem and
        // with a list of sub-question beans.
        return MkHttp.postForm(WebPath.saveCorrectData())
            .checkParam("shwId", student.shwId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("realname", UserInfo.getRealName())
            .checkParam("problemType", problemType)
            .checkParam("correctJson", GsonUtil.toJson(subList))
            .checkParam("workId", viewModel.workId)
            .checkParam("correctVersion", 4)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap { _ ->
                student.isCorrected = true
                // Each sent sub-question counts towards completeStus only on its first save, and
                // only for correctType 1.
                previousSubStudents.forEach { sub ->
                    val corrected = sub.isCorrected
                    sub.isCorrected = true
                    if (sub.correctType == 1 && !corrected) {
                        sub.correctState = 1
                        sub.question.completeStus++
                    }
                    sub.isNeedSave = false
                }
                // The whole student is marked clean and refreshed in the record list whatever the
                // mode, unlike saveStudentCorrect.
                student.isNeedSave = false
                mRecordAdapter.updateItem(student)
                Observable.just(student)
            }
    }

    private lateinit var mEmptyView: CommonEmptyView

    private var mSaveDisposable: Disposable? = null

    private var mUploadDisposable: Disposable? = null

    private var mRecordListDisposable: Disposable? = null

    private var mQuesListDisposable: Disposable? = null

    private var mNextDisposable: Disposable? = null

    private var mFlag: Boolean = false

    /**
     * 加载批阅记录的学生列表
     */
    internal fun getRecordStuList(isRefresh: Boolean, entity: HwCorrectExamQuesEntity?) {
        // Without a question there is nothing to list.
        if (entity == null) return
        // 上一次请求未结束时不重复请求
        if (mRecordListDisposable.isRunning()) return

        // Loads list type 2. A page with fewer than 10 students ends load-more, otherwise more may
        // be requested.
        mRecordListDisposable =
            viewModel.httpGetCorrectList(entity, 2, isRefresh).life(this).subscribe(
                { students ->
                    val size = students.size
                    if (size < 10) {
                        mRecordAdapter.loadMoreEnd(true)
                    } else {
                        mRecordAdapter.loadMoreComplete()
                    }
                    // A refresh replaces the list and, outside read mode, selects its first
                    // student (or none when it is empty); load-more appends.
                    if (isRefresh) {
                        if (!isReadMode()) viewModel.curStudent.value = students.getOrNull(0)
                        // The adapter gets its own ArrayList, separate from the list the response
                        // delivered.
                        mRecordAdapter.setNewData(ArrayList(students))
                    } else {
                        mRecordAdapter.addData(students)
                    }
                },
                {
                    // On failure, load-more is marked failed, and a refresh outside read mode also
                    // clears the current student.
                    mRecordAdapter.loadMoreFail()
                    if (isRefresh && !isReadMode()) {
                        viewModel.curStudent.value = null
                    }
                })
    }

    /**
     * 切换学生评价状态，再次点击同一评价则取消
     */
    private fun updateStudentEvaluate(isE: Boolean) {
        // Tapping GOOD (isE) targets state 1 and ERROR targets state 2; tapping the state already
        // set clears it to 0. With evaluateState 1, GOOD gives 0 and ERROR gives 2.
        val student = viewModel.curStudent.value ?: return
        val targetState = if (isE) 1 else 2
        // In a topic group the evaluation belongs to the current sub-question and is written back
        // through setCurrentSubStudent.
        if (student.isTopicGroup()) {
            val subStudent = student.currentSubStudent ?: return
            subStudent.evaluateState = if (subStudent.evaluateState == targetState) 0 else targetState
            subStudent.needSave = true
            student.setCurrentSubStudent(subStudent)
        } else {
            student.evaluateState = if (student.evaluateState == targetState) 0 else targetState
            student.needSave = true
        }
        // Setting the value redraws the badges through the student observer.
        viewModel.curStudent.value = student
        // A separate point-report code is saved for each option.
        if (isE) PointNormal.save("0198") else PointNormal.save("0199")
    }

    /**
     * 标记或取消问题卷，标记后提交当前学生
     */
    private fun toggleProblemPaper() {
        // Students may not mark or unmark problem papers.
        if (isStudentRole) return
        val student = viewModel.curStudent.value ?: return
        var needSubmit = true
        // A topic group is marked or unmarked as a whole. Marking flips every sub-question, zeroes
        // its score, flags it for saving and sets SETPROBLEM; unmarking only flips the flags and
        // is not submitted.
        if (student.isTopicGroup()) {
            val subStudent = student.currentSubStudent ?: return
            // 1 - x toggles between 0 and 1, so these flags are expected to hold only those two
            // values.
            if (student.isProblemPaper == 0) {
                problemStatus = ProblemStatus.SETPROBLEM
                val quesList = student.quesList
                quesList.forEach {
                    it.needSave = true
                    it.isProblemPaper = 1 - it.isProblemPaper
                    it.stuScores = "0"
                }
                student.isProblemPaper = 1 - student.isProblemPaper
                student.setCurrentSubStudentList(quesList)
            } else {
                problemStatus = ProblemStatus.UNSETPROBLEM
                // A problem paper whose current sub-question has already been handled stays marked
                // and only shows a toast.
                if (subStudent.isHandleComplete == 1) {
                    ToastUtils.showShort("该问题卷已经被处理完成")
                    return
                }
                val quesList = student.quesList
                quesList.forEach {
                    it.isProblemPaper = 1 - it.isProblemPaper
                }
                student.isProblemPaper = 1 - student.isProblemPaper
                student.setCurrentSubStudentList(quesList)
                needSubmit = false
            }
        } else {
            // A single question is submitted only when it is being marked. Unmarking just flags
            // the change for the next save; a handled problem paper cannot be unmarked.
            var setProblem = false
            if (student.isProblemPaper == 0) {
                setProblem = true
            } else if (student.isHandleComplete == 1) {
                ToastUtils.showShort("该问题卷已经被处理完成")
                return
            }
            student.isProblemPaper = 1 - student.isProblemPaper
            student.needSave = true
            needSubmit = setProblem
        }
        // The student object is changed in place, so the submit below already sees the new flags
        // even though the LiveData update is only posted.
        viewModel.curStudent.postValue(student)
        if (needSubmit) {
            if (student.isTopicGroup()) {
                submitSubStudent()
            } else {
                submit3()
            }
        }
    }

    private fun getTeaCorrectQuesList() {
        // A second load is ignored while one is running.
        if (mQuesListDisposable.isRunning()) return
        mQuesListDisposable =
            viewModel.getTeaCorrectQuesList().life(this).subscribe(
                { list ->
                    var position = 0
                    if (isReadMode()) {
                        // In read mode the first question that still has unmarked papers is
                        // selected, otherwise the first question. Its position field is used as
                        // the list index, so positions must match the list order.
                        position = list.find { t -> t.completeStus < t.submitStudents }?.position ?: 0
                    }
                    // The popup gets the same list and selection, and setting curQuestion starts
                    // loading that question.
                    quesSelectPopup.setItems(list, position)
                    viewModel.curQuestion.value = list[position]
                },
                {
                    // A failed load clears the question, and upEmptyView then offers a retry.
                    viewModel.curQuestion.value = null
                }
            )
    }

    private fun showCommentDialog() {
        // The dialog edits the current sub-question's comment in a topic group, otherwise the
        // student's. The comment bean is handed over as JSON.
        val st = viewModel.curStudent.value ?: return
        if (st.isTopicGroup()) {
            val subStudent = st.currentSubStudent ?: return
            CommentDialog
                .newInstance(GsonUtil.toJson(subStudent.commentBean))
                .setListener(CommentSaveCallbackAlt(subStudent, this))
                .show(_mActivity.supportFragmentManager, "CommentDialog")
        } else {
            CommentDialog
                .newInstance(GsonUtil.toJson(st.commentBean))
                .setListener(CommentSaveCallback(st, this))
                .show(_mActivity.supportFragmentManager, "CommentDialog")
        }

        // Opening the dialog is recorded as a point report whichever branch ran.
        PointNormal.save("0200")
    }

    /**
     * 提示该题剩余任务量，选择继续批阅或切换下一题
     */
    private fun showDialog(
        statistic: HwCorrectExamStatisticEntity,
        quesEntity: HwCorrectExamQuesEntity,
        next: Boolean = false,
        isNext: Boolean = false
    ) {
        // The flag prevents stacking; each of the two buttons clears it after acting.
        if (keyboardOpen) return
        keyboardOpen = true
        // approvalCount is the number of papers still to mark; for 5 the message reads that five
        // tasks remain.
        val msgText = String.format("该题剩余任务量%d，请选择继续批阅或切换下一题", statistic.approvalCount)
        // With next set, the buttons go to another question in the isNext direction, either
        // directly or after first trying to pull more students; otherwise the forward-only
        // variants are used.
        if (next) {
            PopupHelper.showConfirmDialog(requireContext(), null, msgText, "继续批阅", "下一题",
                {
                    moveToPreOrNextQuestion(isNext)
                    keyboardOpen = false
                },
                {
                    handleEfficiencyPreOrNextQuestion(quesEntity, isNext)
                    keyboardOpen = false
                })
        } else {
            PopupHelper.showConfirmDialog(requireContext(), null, msgText, "继续批阅", "下一题",
                {
                    moveToNextQuestion()
                    keyboardOpen = false
                },
                {
                    handleEfficiencyQuestion(quesEntity)
                    keyboardOpen = false
                })
        }
    }

    /**
     * 获取题目的批阅统计，questionId 为空时取当前题目
     */
    private fun getCorrectQuesStatistic(questionId: String, quesLevel: Int): Observable<HwCorrectExamStatisticEntity> {
        // Without a current question no request is made.
        val question = viewModel.curQuestion.value ?: return Observable.just(null)
        // An empty questionId means the current question's id and level are sent; otherwise the
        // passed id and quesLevel are sent.
        return MkHttp.get(WebPath.getTeaCorrectQuesStatistic())
            .add("workId", viewModel.workId)
            .add("userId", UserInfo.getUserId())
            .add("schoolId", UserInfo.getSchoolId())
            .add("questionId", if (questionId.isNullOrEmpty()) question.quesId else questionId)
            .add("quesLevel", if (questionId.isNullOrEmpty()) question.quesLevel else quesLevel)
            .asClass(HwCorrectExamStatisticEntity::class.java)
            .compose(RxTransformer.switchSchedulers())
    }

    /**
     * 子题提交后更新学生的批阅状态
     */
    private fun submitStudentRecord(
        student: HwCorrectExamStuEntity,
        subStudents: List<HwCorrectExamStuEntity>
    ): Observable<HwCorrectExamStuEntity> {
        // Locally rendered page files are removed once the sub-scores have been stored.
        student.stuResList.forEach {
            FileUtils2.deleteFile(it.localPath())
        }
        // Each submitted sub-question has its pending comment removed, its correctState raised by
        // one (0 becomes 1), its save flag cleared, and is then written back into the student.
        subStudents.forEach {
            it.removeComment(true)
            it.correctState = it.correctState + 1
            it.needSave = false
            student.setSubStudent(it)
        }
        // The student role counts a fully corrected student directly. Other roles also require
        // correctType 1 and additionally record the id and update the navigation index.
        if (isStudentRole) {
            if (student.isCompleteCorrect()) {
                student.correctState = 1
                student.question.completeStus++
            }
        } else if (student.isCompleteCorrect() && student.correctType == 1) {
            student.correctState = 1
            student.question.completeStus++
            LogUtils.d("handleUnPreOrNextQuestion ", student.stuId)
            correctedStuIds.add(student.stuId)
            viewModel.updatePreNextIndex()
        }
        // The problem-paper action is consumed once the record has been updated.
        problemStatus = ProblemStatus.NONE
        if (isReadMode().not()) {
            mRecordAdapter.updateItem(student)
        }
        return Observable.just(student)
    }

    private var allCompleted: Boolean = false

    private var preNextSubmitDisposable: Disposable? = null

    private var isLoading: Boolean = false

    private fun showFinishDialog() {
        // Only the verb in the closing message depends on the mode.
        val action = if (isReadMode()) "阅" else "复查"
        examFinishDialog.showTip("您已${action}完全部试卷，辛苦了~")
        examFinishDialog.showPopupWindow()
    }

    private fun hideNavButtonsIfNotRead() {
        // Outside read mode both navigation arrows are made visible.
        if (!isReadMode()) {
            binding.imgPre.setVisible()
            binding.imgNext.setVisible()
        }
    }

    private fun refreshNavButtons() {
        // The next arrow is always hidden here, and the previous arrow only appears when the view
        // model has somewhere to go back to.
        binding.imgNext.setVisibilityState(false)
        LogUtils.logWithTag("showUnPreAndNextBtn", viewModel.preNextIndex)
        binding.imgPre.setVisibilityState(viewModel.preNextIndex > 0)
    }

    private fun startReading() {
        // Leaving record review: the review-only buttons and the record panel are hidden and the
        // score keyboard is shown again.
        binding.tvContinueRead.setGone()
        binding.tvViewSource.setGone()
        binding.layoutRecordParent.setGone()
        setKeyBoardVisible(true)
        // Reading mode must be set before the reload below, because getCorrectStuList passes
        // correctionMode to the view model.
        correctionMode = 1
        mAdapter.setReadOnly(false)
        viewModel.curQuestion.value?.let { getCorrectStuList(it) }
    }

    private fun submitSubStudent() {
        // Shares saveDisposable with checkCorrectQuesStatistic, so neither starts while the other
        // is running.
        if (saveDisposable.isNotDisposed()) {
            return
        }
        // subUploadResult(true) uploads the current page and stores the sub-score; the view model
        // then picks the next sub-question or student according to the mode and problemStatus.
        saveDisposable = subUploadResult(true)
            .flatMap {
                viewModel.getSubNextStudent(
                    it,
                    questionIndex,
                    problemStatus,
                )
            }
            .compose(RxSchedulers.applyTransformer(""))
            .life(this)
            .subscribe({ student ->
                if (student.isNullOrEmpty()) {
                    // With nobody left, an efficiency question (assignType 2) in reading mode
                    // tries to pull more students, unless sub-question scrolling has been used.
                    val q = viewModel.curQuestion.value
                    if (q != null && q.assignType == 2 && questionIndex == 1 && !autoSubmitEnabled) {
                        handleEfficiencyQuestion(q)
                    } else {
                        checkAllStudentsDone()
                    }
                } else {
                    // A different student simply becomes current. For the same student the
                    // position moves within its sub-questions.
                    if (!student.equalsKey(viewModel.curStudent.value)) {
                        viewModel.curStudent.value = student
                    } else {
                        // Same student: move on to the next sub-question to correct
                        if (!autoSubmitEnabled) {
                            // With sub-question states [1,0,0] the position becomes 1. Once
                            // scrolling has been used, the position from 1 becomes 2 instead.
                            student.topicGroupPosition = student.quesList.indexOfFirst { it.correctState == 0 }
                        } else {
                            student.topicGroupPosition = student.topicGroupPosition + 1
                        }
                        // Clearing the flag lets onStudentChanged apply the default score to the
                        // new sub-question.
                        student.isKeyBoardSetScore = false
                        viewModel.curStudent.value = student
                    }
                }
            }, { handleError(it) })
    }

    private fun setCurrentStudent(item: HwCorrectExamStuEntity) {
        // Record entries opened from a page-type 1 entry can be resumed with the continue-reading
        // button.
        if (pageIndex == 1) {
            binding.tvContinueRead.setVisible()
        }
        // Mode 2 switches every later load and navigation to the record-review path.
        correctionMode = 2
        viewModel.curStudent.value = item
        // Clears the flag that checkAllStudentsDone reports.
        setReadingFlag(false)
    }

    private fun showViewSettingDialog() {
        // A fresh settings dialog is built on each open.
        settingDialog = null
        ViewSettingDialog(this).also { settingDialog = it }
            .show(_mActivity.supportFragmentManager, "ViewSettingDialog")
    }

    private fun showSourceImagesDialog() {
        // A second tap while the dialog is showing does nothing.
        if (sourceImagesDialog?.isShowing == true) {
            return
        }
        // The dialog needs the current student's number, so it only opens with a student selected.
        if (viewModel.curStudent.value != null) {
            ViewSourceImagesDialog(
                requireContext(),
                viewModel.workId,
                viewModel.curStudent.value!!.stuNo,
                "",
                viewModel.workId,
                "",
                "",
            ).also { sourceImagesDialog = it }.show()
        }
    }

    internal fun handleEfficiencyPreOrNextQuestion(currentQuestion: HwCorrectExamQuesEntity, isInc: Boolean) {
        // A changed submitStudents on the same question object after a successful fetch is taken
        // to mean new students arrived, and the list is reloaded. Otherwise the screen moves on in
        // the isInc direction.
        val oldTotal = currentQuestion.submitStudents
        getCorrectOtherStuList(currentQuestion) { success ->
            if (success && currentQuestion.submitStudents != oldTotal) {
                getCorrectStuList(currentQuestion)
            } else {
                moveToPreOrNextQuestion(isInc)
            }
        }
    }

    private fun subUploadResult(
        isSub: Boolean
    ): Observable<HwCorrectExamStuEntity> {
        val question = viewModel.curQuestion.value
        val student = viewModel.curStudent.value ?: HwCorrectExamStuEntity()
        if (question == null || student.isNullOrEmpty()) {
            return Observable.just(student)
        }
        // Without a current sub-question there is nothing to upload or store.
        val curSub1 = student.currentSubStudent ?: return Observable.just(student)
        val currentItem = binding.viewPager.currentItem
        val resEntity: HwCorrectResEntity = mAdapter.getItem(currentItem) ?: HwCorrectResEntity()
        mAdapter.setLastViewProperties(currentItem)
        val imgList = mAdapter.getPaths(currentItem).toMutableList()
        // As in uploadResult, only a page with drawings or a rotation is rendered. Here the bitmap
        // goes straight to uploadMarkImage without a local file.
        val uploadLocalImg =
            if (resEntity.pageModel.isNotEmpty || resEntity.pageModel.rotate != 0f) {
                val view = mAdapter.getTouchView(currentItem)
                view ?: return Observable.error(Throwable("保存失败"))
                // The page stays read-only until the upload ends in success, error or disposal.
                mAdapter.setReadOnly(true)
                // The URL is applied by SubUploadMaskApplier together with the copied strokes and
                // the current sub-question, after which every page is redrawn.
                Observable.just(view.loadBitmap())
                    .observeOn(Schedulers.io())
                    .flatMap { bitmap -> viewModel.uploadMarkImage(bitmap, resEntity.pageModel) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { url ->
                        SubUploadMaskApplier(resEntity, this, imgList, curSub1).invoke(url)
                        mAdapter.notifyDataSetChanged()
                    }
                    .doOnError { it.printStackTrace() }
                    .doFinally { mAdapter.setReadOnly(false) }
            } else {
                Observable.just("")
            }
        // The score is always submitted, with the uploaded URL or an empty string when nothing was
        // rendered.
        return uploadLocalImg.flatMap { localImgPath ->
            viewModel.submitStudentScore(student, curSub1, localImgPath, isSub)
        }
    }

    private fun handleUnPreOrNextButtons(next: Boolean) {
        LogUtils.logWithTag("handleUnPreOrNextQuestion ", viewModel.preNextIndex)
        // A student without an id is looked up as an empty string and so is treated as not yet
        // corrected.
        val curStudentId = viewModel.curStudent.value?.stuId.orEmpty()
        // The index in correctedStuIds is the student's place in this session's correction order.
        val position = correctedStuIds.indexOf(curStudentId)
        LogUtils.logWithTag("handleUnPreOrNextQuestion ", position)
        // For an already corrected student the previous arrow shows unless it is the first one
        // corrected, and the next arrow shows. With ids [a, b, c], student a hides the previous
        // arrow while b shows both.
        if (position != -1) {
            if (position == 0) {
                binding.imgPre.setGone()
            } else {
                binding.imgPre.setVisible()
            }
        } else {
            // A student not yet corrected depends on the view model's preNextIndex for the
            // previous arrow, and the next arrow is hidden.
            if (viewModel.preNextIndex > 0) {
                binding.imgPre.setVisible()
            } else {
                binding.imgPre.setGone()
            }
        }
        if (position != -1) {
            binding.imgNext.setVisible()
        } else {
            binding.imgNext.setGone()
        }
    }

    fun handleEfficiencyQuestion(question: HwCorrectExamQuesEntity) {
        // Same check as handleEfficiencyPreOrNextQuestion, but it always moves forward when no new
        // students appear.
        var oldTotal = question.submitStudents
        val callback: (Boolean) -> Unit = { success ->
            if (success && question.submitStudents != oldTotal) {
                oldTotal = question.submitStudents
                getCorrectStuList(question)
            } else {
                moveToNextQuestion()
            }
        }
        // A fetch already in flight also counts as no new students, which moves on to the next
        // question.
        getCorrectOtherStuList(question, callback)
    }

    private fun handleEfficiencyQuestion2(question: HwCorrectExamQuesEntity) {
        // When every submitted paper is complete, allCompleted is set and one more student is
        // requested; otherwise the current list is reloaded without refresh.
        if (question.completeStus == question.submitStudents) {
            allCompleted = true
            var oldTotal = question.submitStudents
            getCorrectOtherStuList(question) { success ->
                if (success && question.submitStudents != oldTotal) {
                    oldTotal = question.submitStudents
                    getCorrectStuList(question)
                } else {
                    moveToNextQuestion()
                }
            }
        } else {
            getCorrectStuList(question, false)
        }
    }

    fun moveToNextQuestion() {
        // Read mode jumps to the first question still needing marks; otherwise the question after
        // the current one.
        val next = if (isReadMode()) {
            viewModel.findUnCorrectQues()
        } else {
            viewModel.getNextQues()
        }
        // With no question left the finish dialog is shown instead.
        if (next != null) {
            viewModel.curQuestion.value = next
        } else {
            showFinishDialog()
        }
        refreshNavButtons()
    }

    internal fun moveToPreOrNextQuestion(isInc: Boolean) {
        val model = viewModel
        // isInc picks the direction. A missing next question shows the finish dialog, a missing
        // previous one shows a toast and hides the previous arrow.
        val questionPair = if (isInc) {
            model.getNextQues()
        } else {
            model.getPreQues()
        }
        if (questionPair == null) {
            if (isInc) {
                showFinishDialog()
            } else {
                ToastUtils.show("已是第一人")
                binding.imgPre.setGone()
            }
        } else {
            viewModel.curQuestion.value = questionPair
        }
        refreshNavButtons()
    }

    private fun initViewSetting() {
        // The dialog is kept in settingDialog.
        settingDialog = ViewSettingDialog(this)
        // Runs the keyboard setup with reset, so mAdapter must already exist when this is called
        // from initView.
        initKeyBoard(true)
    }

    private var submitDisposable: Disposable? = null

    private var recordDisposable: Disposable? = null

    private var viewSettingDialog: ViewSettingDialog? = null

    private var correctMode = 0

    private var isChanged = false

    private var isPageLoaded = false

    // 提交当前学生并跳转到下一个学生
    private fun submit3() {
        // A submit while one is running is ignored.
        if (submitDisposable.isNotDisposed()) return

        // uploadResult(true) always saves; the view model then returns the next student for the
        // current mode, or an empty entity when none is left.
        submitDisposable =
            uploadResult(true)
                .flatMap {
                    viewModel.getNextStudent(it, questionIndex)
                }.compose(RxSchedulers.showLoading(""))
                .life(this)
                .subscribe({
                    // When nobody is left on an efficiency question in reading mode, a non-student
                    // only gets the title refreshed; in other cases the drawing tool is reset.
                    if (it.isNullOrEmpty()) {
                        val value = viewModel.curQuestion.value
                        if (value != null && value.assignType == 2 && questionIndex == 1 && !isStudentRole) {
                            showQuestionDetail(value)
                        } else {
                            resetPenState()
                        }
                    } else if (!it.equalsKey(viewModel.curStudent.value)) {
                        // Setting the same student again is skipped so the pages do not rebuild
                        // needlessly.
                        viewModel.curStudent.value = it
                    }
                }) { handleError(it) }
    }

    private fun onRecordItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Opening a record entry switches to review mode through setCurrentStudent.
        val item = mRecordAdapter.getItem(position) ?: return
        setCurrentStudent(item)
    }

    private fun reloadRecord() {
        // Loads the next page of records without refresh.
        getRecordStuList(false, viewModel.curQuestion.value)
    }

    private fun hasChanged(): Boolean = isChanged

    private fun jumpToPage(index: Int) {
        // Out-of-range indexes are ignored, and the jump is not animated.
        if (index >= 0 && index < mAdapter.data.size) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun handleExit() {
        // When the view model's condition holds, leaving needs confirmation and clears the
        // efficiency data first; otherwise the activity closes at once.
        if (viewModel.isConditionMet()) {
            PopupHelper.showConfirmDialog(requireContext(), null, "确定退出阅卷吗？", "确定", "取消", { clearxl() }, null)
        } else {
            _mActivity.finish()
        }
    }

    fun finishExam() = _mActivity.finish()

    /**
     * The view model receives correctionMode under this name.
     */
    val questionIndex get() = correctionMode

    fun showQuestionDetail(question: HwCorrectExamQuesEntity) = updateQuestionInfo(question)

    fun handleStatistic(statistic: HwCorrectExamStatisticEntity, question: HwCorrectExamQuesEntity) = showDialog(statistic, question)

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun hostActivity() = _mActivity

    /**
     * True only while correctionMode is 1, the reading state set by initView's role override or by
     * startReading; record review sets 2.
     */
    internal fun isReadMode(): Boolean = correctionMode == 1

    private fun isCorrectMode(): Boolean = correctionMode == 1
    // 切换批改记录的显示
    private fun switchRecordVisible() {
        // Without a question the record panel cannot be filled, so only a toast is shown.
        if (viewModel.curQuestion.value == null) {
            ToastUtils.showShort("获取题目信息失败")
            return
        }
        // Toggles the panel: it opens when hidden and closes when shown.
        toggleRecordPanel(binding.layoutRecordParent.visibility == View.GONE)
        if (binding.layoutRecordParent.visibility == View.VISIBLE) {
            // Records are refreshed on opening only in read mode; a point report is saved on every
            // opening.
            if (isReadMode()) {
                getRecordStuList(true, viewModel.curQuestion.value)
            }
            // 点位记录
            PointNormal.save("0197")
        }
    }

    // 检查批改统计
    private fun checkCorrectQuesStatistic(quesInfo: HwCorrectExamQuesEntity) {
        if (saveDisposable.isNotDisposed()) return
        // The statistics result is not used; success only rewrites the title for quesInfo.
        saveDisposable =
            getCorrectQuesStatistic("", 0)
                .compose(RxSchedulers.showLoading())
                .life(this)
                .subscribe({
                    updateQuestionInfo(quesInfo)
                }) { handleError(it) }
    }

    // 提交跳转到下一学生
    private fun goToNext() {
        // A tap while a move is running is ignored.
        if (uploadDisposable.isNotDisposed()) return

        // Reading mode always saves and then goes to the next uncorrected student, closing the
        // record panel when one is found.
        if (isReadMode()) {
            uploadDisposable =
                uploadResult(true)
                    .flatMap {
                        viewModel.getUnCorrectedNextStudent(it)
                    }.compose(RxSchedulers.showLoading(""))
                    .life(this)
                    .subscribe({
                        if (!it.isNullOrEmpty()) {
                            if (!it.equalsKey(viewModel.curStudent.value)) {
                                viewModel.curStudent.value = it
                            }
                            toggleRecordPanel(false)
                        }
                    }) { handleError(it) }
        } else {
            // Review mode saves only a changed student and then moves to the next page of the same
            // student, or to the next student from the last page.
            uploadDisposable =
                uploadResult(false)
                    .flatMap {
                        val currentItem = binding.viewPager.currentItem
                        // With three pages, page 1 moves to page 2, while page 2 asks the view
                        // model for the next student.
                        if (currentItem < mAdapter.data.size - 1) {
                            jumpToPage(binding.viewPager.currentItem + 1)
                            Observable.just(it)
                        } else {
                            viewModel.getNextStudent(it, questionIndex)
                        }
                    }.compose(RxSchedulers.showLoading(""))
                    .life(this)
                    .subscribe({
                        // When no student is left, only the drawing tool is reset.
                        if (it.isNullOrEmpty()) {
                            resetPenState()
                        } else if (!it.equalsKey(viewModel.curStudent.value)) {
                            viewModel.curStudent.value = it
                        }
                    }) { handleError(it) }
        }
    }

    // 首次进入时的引导蒙层
    private fun showMaskGuide() {
        // The guide is tracked per user and per work, and a per-user switch turns it off
        // everywhere.
        val key = "showMask_" + UserInfo.getUserId() + "_" + examId
        var isShow = PreferenceUtil.getInstance("examConfig").getBoolean(key, true)
        // The per-user switch wins: once it is false the guide never shows, whatever the per-work
        // key says.
        if (!PreferenceUtil.getInstance("examConfig").getBoolean("showMask_" + UserInfo.getUserId(), true)) {
            isShow = false
        }
        LogUtils.i("PrecisionCorrectExamFragment", "isShow: $isShow")
        if (isShow) {
            // Clicks stay locked until the last guide step is closed.
            clickLocked = true
            // The guide's views are looked up after the mask is made visible.
            binding.vsMaskView.visible()
            val ivExamMaskOne: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_one)
            val ivExamMaskTwo: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_two)
            val ivExamMaskThree: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_three)
            val ivExamMaskFour: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_four)
            val ivExamMaskFive: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_five)
            val clExamMaskSix: ConstraintLayout? =
                findViewById<ConstraintLayout?>(R.id.cl_exam_mask_six)
            val cbExamMaskSix: CheckBox? = findViewById<CheckBox?>(R.id.cb_exam_mask_six)
            val tvExamMaskSix: TextView? = findViewById<TextView?>(R.id.tv_exam_mask_six)
            val ivExamMaskSix: ImageView? = findViewById<ImageView?>(R.id.iv_exam_mask_six)
            // Each tap hides the current step and reveals the next, for five images followed by
            // the final layout.
            ivExamMaskOne?.setOnClickListener { view ->
                ivExamMaskOne.visibility = View.GONE
                ivExamMaskTwo?.visibility = View.VISIBLE
            }
            ivExamMaskTwo?.setOnClickListener { view ->
                ivExamMaskTwo.visibility = View.GONE
                ivExamMaskThree?.visibility = View.VISIBLE
            }
            ivExamMaskThree?.setOnClickListener { view ->
                ivExamMaskThree.visibility = View.GONE
                ivExamMaskFour?.visibility = View.VISIBLE
            }
            ivExamMaskFour?.setOnClickListener { view ->
                ivExamMaskFour.visibility = View.GONE
                ivExamMaskFive?.visibility = View.VISIBLE
            }
            ivExamMaskFive?.setOnClickListener { view ->
                ivExamMaskFive.visibility = View.GONE
                clExamMaskSix?.visibility = View.VISIBLE
            }
            // The per-user key stores the inverse of the checkbox, so ticking it turns the guide
            // off for every work.
            cbExamMaskSix?.setOnClickListener { view -> PreferenceUtil.getInstance("examConfig").put("showMask_" + UserInfo.getUserId(), !cbExamMaskSix.isChecked) }
            tvExamMaskSix?.setOnClickListener { v -> cbExamMaskSix?.performClick() }
            // Closing the final step hides it and unlocks clicks.
            ivExamMaskSix?.setOnClickListener { v ->
                clExamMaskSix?.visibility = View.GONE
                clickLocked = false
            }
            LogUtils.i("PrecisionCorrectExamFragment", "key1: $key")
            // The per-work key is cleared as soon as the guide shows, so it appears at most once
            // per work.
            PreferenceUtil.getInstance("examConfig").put(key, false)
        }
    }

    private fun onPageSelected(position: Int) {
        // Without an item the toolbar is hidden and marking is disabled.
        val item = mAdapter.getItem(position)
        if (item == null) {
            binding.correctToolBar.gone()
            binding.correctToolBar.setMark(false)
        } else {
            // The toolbar appears only on image pages, and its extra tools only when the page
            // already has drawings.
            binding.correctToolBar.visibleOrGone(item.isImage())
            binding.correctToolBar.setMark(true)
            binding.correctToolBar.setExtraVisible(item.pageModel.isNotEmpty)
        }
        // The score label is refreshed on every page change.
        updateScoreView()
    }

    // 清除当前题目的批改效率数据
    private fun clearCorrectEfficiency(): Observable<Boolean> {
        // Without a question the stream just emits false.
        val value = viewModel.curQuestion.value ?: return Observable.just(false)
        // Clears the efficiency data of the question's level for this user and school; any
        // successful response maps to true.
        return MkHttp.get(WebPath.clearCorrectEfficiency())
            .add("workId", viewModel.workId)
            .add("userId", UserInfo.getUserId())
            .add("schoolId", UserInfo.getSchoolId())
            .add("quesLevel", value.quesLevel)
            .asClass(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap {
                Observable.just(true)
            }
    }

    private var prevDisposable: Disposable? = null

    private var clearDisposable: Disposable? = null

    private var mSourceImagesDialog: ViewSourceImagesDialog? = null

    private var mSettingDialog: ViewSettingDialog? = null

    private var mAutoSubmit = true

    private var mHideGetMore = false

    private var mShowArbitrationScore = false

    private var mHasShowHalf = true

    private var mPenState: PrecisionCorrectExamToolBarView.PenState? = null

    private var mProblemStatus: ProblemStatus? = null

    private var mSettingCache: HwCorrectSettingCacheEntity? = null

    private var mClickLock = false

    private var mSetScoreKeyBord = false

    /**
     * Scoped to the activity through ViewModelProviders, so it is a different instance from the
     * fragment-scoped viewModel.
     */
    private val mHwCorrectExamViewModel by lazy {
        ViewModelProviders.of(requireActivity())[HwCorrectExamViewModel::class.java]
    }

    /**
     * Clears the correction efficiency data, then closes the page.
     */
    private fun clearxl() {
        // A second exit while the request is running is ignored.
        if (clearDisposable.isRunning()) {
            return
        }
        clearDisposable = clearCorrectEfficiency()
            .compose(RxSchedulers.ioToMain())
            .doOnComplete {
                // The activity closes once the stream completes, which also happens when
                // clearCorrectEfficiency emits false without a request; errors are swallowed and
                // the page stays open.
                _mActivity.finish()
            }
            .life(this)
            .subscribe({ }, { })
    }

    private fun onMaskCheckClick(box: CheckBox?) {
        // Flips the box and stores its new checked state under the per-user key.
        if (box != null) {
            box.isChecked = !box.isChecked
            SPUtils.getInstance("examConfig").put("showMask_" + UserInfo.getUserId(), box.isChecked)
        }
    }

    private fun onMaskRootClick(layout: ConstraintLayout?) {
        // Hides the layout and the mask, then releases mClickLock.
        layout?.visibility = View.GONE
        binding.vsMaskView.setGone()
        mClickLock = false
    }

    private fun currentStudentJust(): Observable<HwCorrectExamStuEntity> {
        // Yields an empty entity when no student is selected.
        val student = getViewModel().curStudent.value ?: HwCorrectExamStuEntity()
        return Observable.just(student)
    }

    private fun toggleImageViews(goneView: ImageView?, visibleView: ImageView?) {
        goneView?.visibility = View.GONE
        visibleView?.visibility = View.VISIBLE
    }

    private fun upEmptyView() {
        // Without a question the empty view offers a retry that reloads the question list.
        val value = getViewModel().curQuestion.value
        if (value == null) {
            mEmptyView.setErrorText("加载失败，请检查网络后重试") {
                getTeaCorrectQuesList()
            }
        } else {
            // An empty student list means the question is finished (reading) or has nothing to
            // review; otherwise the current student simply did not answer. In either case the
            // pager and toolbar are made invisible.
            if (getViewModel().stuList(correctionMode).isEmpty()) {
                if (isCorrectMode()) {
                    mEmptyView.setTipText("该题已阅完,您辛苦了~")
                } else {
                    mEmptyView.setTipText("当前题目无可复查学生")
                }
            } else {
                mEmptyView.setTipText("该学生未作答")
            }
            binding.viewPager.visibility = View.INVISIBLE
            binding.correctToolBar.visibility = View.INVISIBLE
        }
        // The empty view is attached to the adapter only once.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(mEmptyView)
        }
    }

    private fun distance(start: PointF, end: PointF): Double {
        // Straight-line distance between the two points; for (0,0) and (3,4) it is 5.
        val dx = Math.abs(start.x - end.x).toDouble()
        val dy = Math.abs(start.y - end.y).toDouble()
        return Math.sqrt(dx * dx + dy * dy)
    }

    /**
     * Preloads the first image of the next student.
     */
    private fun preloadNextStudentImage(entity: HwCorrectExamStuEntity) {
        // Nothing is preloaded for an empty student.
        if (entity.isNullOrEmpty()) {
            return
        }
        // The student after this one in the current mode's list is looked up by position, and
        // getOrNull yields null past the end.
        val nextStudent = getViewModel().stuList(correctionMode).getOrNull(entity.position + 1)
        if (nextStudent != null) {
            // Only the first resource is preloaded, and only when it is an image.
            val res = nextStudent.stuResList.firstOrNull()
            if (res != null && res.isImage()) {
                // Using the same glideKey signature as the real load lets the later display hit
                // the preloaded cache entry.
                Glide.with(requireContext()).load(res.realPath())
                    .signature(ObjectKey(res.glideKey())).preload()
            }
        }
    }

    private fun onStudentChanged(entity: HwCorrectExamStuEntity?) {
        // Runs on every curStudent change; the empty view and pages are set up first, then the
        // navigation and badges that depend on them.
        upEmptyView()
        updateStudentList(entity)
        updateViewSourceVisibility()
        refreshMarkIcons()
        updateCurComment(entity)
        // Reading mode works out the arrows from the correction order, review mode shows both.
        if (isCorrectMode()) {
            handleUnPreOrNextButtons(false)
        } else {
            hideNavButtonsIfNotRead()
        }
        refreshKeyBoardData(entity)
        // Each new student starts on page 0. onPageSelected is called directly so the toolbar is
        // refreshed even when the pager was already on page 0.
        binding.viewPager.setCurrentItem(0, false)
        onPageSelected(0)
        binding.mCorrectExamFuncView.bindEntity(entity)
        binding.tvStudentNameCount.text = entity?.stuName.orEmpty()
        refreshQuesTitle()
        updateScoreView()
        updateGetMoreView()
        updateArbitrationScore(entity)
        if (isCorrectMode()) {
            // With keyboard setting 2 in correct mode, the default score is applied to each student
            // not yet scored with the keyboard.
            if (settingCache?.isScoreKeyboard == 2 && entity?.isKeyBoardSetScore == false) {
                applyKeyboardScore(entity)
            }
        }
        // Outside reading mode a pending mSetScoreKeyBord request applies the default score once
        // and is then cleared.
        if (!isCorrectMode() && mSetScoreKeyBord) {
            applyKeyboardScore(entity)
            mSetScoreKeyBord = false
        }
    }

    private fun prev() {
        // A second tap while a move is running is ignored.
        if (prevDisposable.isRunning()) {
            return
        }
        if (isCorrectMode()) {
            // Reading mode saves a changed student, then goes back to the previous uncorrected
            // student and closes the record panel; errors are ignored.
            prevDisposable = uploadResult(false)
                .flatMap {
                    getViewModel().getUnCorrectedPreStudent(it)
                }
                .compose(RxSchedulers.ioToMainLoading(""))
                .life(this)
                .subscribe({ entity ->
                    if (!entity.isNullOrEmpty()) {
                        if (!entity.equalsKey(getViewModel().curStudent.value)) {
                            getViewModel().curStudent.value = entity
                        }
                        toggleRecordPanel(false)
                    }
                }, { })
        } else {
            // Review mode goes back one page, or to the previous student from page 0.
            prevDisposable = uploadResult(false)
                .flatMap {
                    // go back one page before switching to the previous student
                    if (binding.viewPager.currentItem == 0) {
                        // From page 0 the view model supplies the previous student.
                        getViewModel().getPreStudent(it)
                    } else {
                        jumpToPage(binding.viewPager.currentItem - 1)
                        Observable.just(it)
                    }
                }
                .compose(RxSchedulers.ioToMainLoading(""))
                .life(this)
                .subscribe({ entity ->
                    if (entity.isNullOrEmpty()) {
                        // When there is no previous student the previous arrow is hidden.
                        binding.imgPre.setGone()
                    } else if (!entity.equalsKey(getViewModel().curStudent.value)) {
                        getViewModel().curStudent.value = entity
                    }
                }, { })
        }
    }

    private fun updateArbitrationScore(entity: HwCorrectExamStuEntity?) {
        val value = getViewModel().curQuestion.value ?: return
        // A null student leaves the arbitration row as it was.
        if (entity != null) {
            // The row shows only when enabled and the question uses check scoring; it lists the
            // first and second markers' scores by their sort value.
            if (mShowArbitrationScore) {
                if (value.isCheckScore) {
                    binding.llZcScore.visibility = View.VISIBLE
                    entity.teaCorrectList.forEachIndexed { _, arbitration ->
                        if (arbitration.sort == 1) {
                            binding.tvZcScore0.text = "1评: " + arbitration.score
                        } else if (arbitration.sort == 2) {
                            binding.tvZcScore1.text = "2评: " + arbitration.score
                        }
                    }
                } else {
                    binding.llZcScore.visibility = View.GONE
                }
            } else {
                binding.llZcScore.visibility = View.GONE
            }
        }
    }

    internal fun updateCurComment(entity: HwCorrectExamStuEntity?) {
        // Without a student the comment chip is hidden.
        if (entity == null) {
            binding.stvCurComment.setGone()
        } else {
            binding.stvCurComment.setVisible()
            val commentView = binding.stvCurComment
            // A text comment shows a label, a voice comment its formatted duration, and any other
            // comment hides the chip.
            if (entity.commentBean.isWord) {
                commentView.setDrawable(R.drawable.icon_text_correcting)
                commentView.text = "评语"
            } else if (entity.commentBean.isVoice) {
                commentView.setDrawable(R.drawable.icon_voice_correcting)
                commentView.text = TimeUtils.formatDuration(entity.commentBean.voice.duration)
            } else {
                binding.stvCurComment.setGone()
            }
        }
    }

    override fun mask() {
    }

    fun updateGetMoreView() {
        // emptyViewCount is 1 while the adapter shows its empty view, meaning the student has no
        // pages.
        val isEmpty = mAdapter.emptyViewCount == 1
        val value = getViewModel().curQuestion.value ?: return
        // The get-more button needs an efficiency question (assignType 2) with remaining tasks, an
        // empty pager, reading mode, and the hide flag unset.
        if (value.assignType == 2 && value.efficiencyUnCount > 0 && isEmpty && !mHideGetMore && correctionMode == 1) {
            binding.tvGetMoreStu.setVisible()
            if (isCorrectMode()) {
                // For 8 completed papers and 5 remaining the tip reads that eight are done and
                // five remain.
                val tip = String.format(
                    "您已阅完%d题，当前剩余任务量%d",
                    value.completeStus,
                    value.efficiencyUnCount
                )
                mEmptyView.setTipText(tip)
            }
        } else {
            binding.tvGetMoreStu.setGone()
        }
        // The second label is shown only for efficiency questions.
        if (value.assignType == 2) {
            binding.stvEName.setVisible()
        } else {
            binding.stvEName.setGone()
        }
    }

    private var restored = false

    override fun setTimerValue(value: Float) {
        // Without a student the value is dropped.
        val curStuEntity = getViewModel().curStudent.value ?: return
        // Non-students cannot score a problem paper and get a toast instead.
        if (curStuEntity.isProblemPaper == 1 && !isStudentRole) {
            "请先取消问题卷！".showToast()
            return
        }
        // In a topic group the score goes to the current sub-question and is written back through
        // setCurrentSubStudent.
        if (curStuEntity.isTopicGroup()) {
            val cur = curStuEntity.currentSubStudent ?: return
            cur.stuScores = value.toString()
            cur.reviewUpdateScore = true
            cur.needSave = true
            cur.isKeyBoardSetScore = true
            // The step list and procedure text are cleared so a whole score never mixes with step
            // marks.
            cur.procedureList.clear()
            cur.procedure = ""
            curStuEntity.setCurrentSubStudent(cur)
        } else {
            curStuEntity.stuScores = value.toString()
            curStuEntity.reviewUpdateScore = true
            curStuEntity.needSave = true
            curStuEntity.isKeyBoardSetScore = true
            curStuEntity.procedureList.clear()
            curStuEntity.procedure = ""
        }
        // Setting the value redraws the score label and keyboards through the observer.
        getViewModel().curStudent.value = curStuEntity
    }

    /**
     * 把当前学生同步到三种分数键盘
     */
    fun refreshKeyBoardData(entity: HwCorrectExamStuEntity?) {
        // All three keyboards get the student whichever is visible, so switching keyboards in the
        // settings shows current data.
        binding.keyBoardBarView.bindStudent(entity)
        binding.keyBoardView.bindStudent(entity)
        binding.keyBoardCustomView.bindStudent(entity)
    }

    /**
     * 按设置中的键盘类型显示或隐藏对应的分数键盘
     */
    fun setKeyBoardVisible(visible: Boolean) {
        // Only the configured keyboard changes; the others are left as they are, and without
        // settings nothing changes.
        if (settingCache?.isScoreKeyboard == 1) {
            binding.keyBoardView.setVisibilityState(visible)
        } else if (settingCache?.isScoreKeyboard == 0) {
            binding.keyBoardBarView.setVisibilityState(visible)
        } else if (settingCache?.isScoreKeyboard == 2) {
            binding.keyBoardCustomView.setVisibilityState(visible)
        }
    }

    override fun startTimer(totalTime: Float, isFirst: Boolean) {
        // The countdown starts only when auto-submit is on.
        if (settingCache?.isAutoSubmit == 1) {
            startAutoCorrectTimer(totalTime, isFirst)
        }
    }

    fun resetPenState() {
        // Clears the tool state here and on the adapter's pages.
        penState = PrecisionCorrectExamToolBarView.PenState.NONE
        mAdapter.resetPen()
    }

    override fun onRemoveScore(id: String, score: String, removeType: Int) {
        // Works on the custom keyboard's current score; ".0" is stripped before parsing, so "2.0"
        // becomes 2.
        var scoreValue = binding.keyBoardCustomView.getStuScore()
        val value = score.replace(".0", "").toFloat()
        val totalScore =
            binding.keyBoardCustomView.getQuestionScore().replace(".0", "").toFloat()
        // Only the custom step keyboard (2) removes steps.
        if (settingCache?.isScoreKeyboard == 2) {
            // removeType 1 takes the step off, floored at 0: 7 minus 2 gives 5, and 1 minus 2
            // gives 0.
            if (removeType == 1) {
                if (scoreValue > value) {
                    scoreValue -= value
                } else {
                    scoreValue = 0f
                }
            } else {
                // Other removals add the step back only in deduct mode, capped at the full score:
                // 9 plus 2 on a 10-point question gives 10.
                if (settingCache?.isScoreAdd == 0) {
                    scoreValue += value
                    if (scoreValue >= totalScore) {
                        scoreValue = totalScore
                    }
                }
            }
            // The score is already computed; without a student it is discarded.
            val curStuEntity = getViewModel().curStudent.value ?: return
            if (curStuEntity.isTopicGroup()) {
                val currentSubStudent = curStuEntity.currentSubStudent ?: return
                // Only the first step with the matching id is removed.
                val iterator = currentSubStudent.procedureList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.id == id) {
                        iterator.remove()
                        break
                    }
                }
                currentSubStudent.stuScores = scoreValue.toString()
                currentSubStudent.reviewUpdateScore = true
                currentSubStudent.needSave = true
                currentSubStudent.isKeyBoardSetScore = true
                curStuEntity.setCurrentSubStudent(currentSubStudent)
            } else {
                val iterator = curStuEntity.procedureList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.id == id) {
                        iterator.remove()
                        break
                    }
                }
                curStuEntity.stuScores = scoreValue.toString()
                curStuEntity.reviewUpdateScore = true
                curStuEntity.needSave = true
                curStuEntity.isKeyBoardSetScore = true
            }
            // The keyboard shows the score without a trailing ".0", so 5.0 is shown as 5.
            binding.keyBoardCustomView.setStuScore(scoreValue.toString().replace(".0", ""))
            // Writing the student back refreshes the label and pages.
            getViewModel().curStudent.value = curStuEntity
        }
    }

    /**
     * 撤销单个点
     */
    fun undoLastScore() {
        mAdapter.removeLastScore(binding.viewPager.currentItem)
    }

    override fun onScoreChanged(score: Float) {
        // Drawn step marks on the current page are removed before any check, even when a problem
        // paper then blocks the score.
        mAdapter.removeAllScores(binding.viewPager.currentItem)
        val currentStudent = getViewModel().curStudent.value ?: return
        // Non-students cannot score a problem paper.
        if (currentStudent.isProblemPaper == 1 && !isStudentRole) {
            "请先取消问题卷！".showToast()
            return
        }
        if (currentStudent.isTopicGroup()) {
            val cur = currentStudent.currentSubStudent ?: return
            // 清空过程并设置当前总分为键盘输入值
            cur.procedureList.clear()
            cur.procedure = ""
            cur.stuScores = score.toString()
            currentStudent.setCurrentSubStudent(cur)
        } else {
            currentStudent.procedure = ""
            currentStudent.procedureList.clear()
            currentStudent.stuScores = score.toString()
            currentStudent.isKeyBoardSetScore = true
        }

        getViewModel().curStudent.value = currentStudent
    }

    fun updateScoreView() {
        // With no student the grouping view is hidden and nothing else changes.
        val cur = getViewModel().curStudent.value
        if (cur == null) {
            binding.topicGrouping.visibility = View.GONE
            return
        }
        // Topic groups show their scores in the grouping view; single questions use the one-score
        // label.
        if (cur.isTopicGroup()) {
            binding.topicGrouping.bindStudent(cur)
            binding.topicGrouping.visibility = View.VISIBLE
            binding.stvOneSorce.visibility = View.GONE
        } else {
            val curQuestion = getViewModel().curQuestion.value
            binding.topicGrouping.visibility = View.GONE
            //未批改时显示满分，否则显示+x分
            val scoreStr = if (cur.isKeyBoardSetScore) {
                "+${cur.stuScores}"
            } else {
                // A keyboard score shows "+score". An uncorrected student shows the full score
                // with the unit, for example "10分", and a corrected one without a score shows
                // "+0.0".
                when (cur.correctState) {
                    0 -> {
                        "${curQuestion?.quesScore}分"
                    }

                    else -> {
                        when (cur.stuScores.isNullOrEmpty()) {
                            true -> "+0.0"
                            false -> {
                                "+${cur.stuScores}"
                            }
                        }
                    }
                }
            }

            binding.stvOneSorce.text = scoreStr

            // Labels starting with "+" are red and the full-score label is grey.
            val color = if (scoreStr.startsWith("+"))
                Color.parseColor("#f13030")
            else
                Color.parseColor("#999999")
            binding.stvOneSorce.setTextColor(color)

            binding.stvOneSorce.visibility = View.VISIBLE
        }
    }

    /**
     * 问题卷时显示查看原图按钮
     */
    fun updateViewSourceVisibility() {
        // The button is shown only to students on a problem paper; a topic group checks its
        // current sub-question.
        val value = getViewModel().curStudent.value ?: return
        if (value.isTopicGroup()) {
            if (value.currentSubStudent?.isProblemPaper == 1 && isStudentRole) {
                binding.tvViewSource.setVisible()
            } else {
                binding.tvViewSource.setGone()
            }
        } else if (value.isProblemPaper == 1 && isStudentRole) {
            binding.tvViewSource.setVisible()
        } else {
            binding.tvViewSource.setGone()
        }
    }

    override fun pauseTimer() {
    }

    //滑动
    override fun onScrollTo(position: Int) {
        // Scrolling is ignored while the guide is showing.
        if (clickLocked) return
        val curQuestion = getViewModel().curQuestion.value
        // Only topic groups scroll between sub-questions. The new position is set, and the
        // keyboard flag is cleared so the default score can be applied to it.
        if (curQuestion?.isTopicGroup() == true) {
            // From now on submitSubStudent advances one sub-question at a time.
            autoSubmitEnabled = true
            val student = getViewModel().curStudent.value ?: return
            student.topicGroupPosition = position
            student.isKeyBoardSetScore = false
            getViewModel().curStudent.value = student
        }
    }

    /**
     * @return 已批改的学生集合
     */
    fun getCorrectedIds(): List<String> {
        // Returns the live list, so callers see ids added later.
        return correctedStuIds
    }

    /**
     * 是否全部主客观题都已批阅完成
     */
    fun setAllCompleted(allComplete: Boolean) {
        // Also written by handleEfficiencyQuestion2 and read through isCorrectionActive.
        allCompleted = allComplete
    }

    override fun onStepScoreSelected(score: Float) {
        mAdapter.setSourceValue(score, binding.viewPager.currentItem)
    }

    override fun onRefresh() {
        // Step marks are redrawn only for the custom keyboard and only when there is a current
        // sub-question.
        getViewModel().curStudent.value?.let {
            val stu = it
            val cur = stu.currentSubStudent
            if (settingCache?.isScoreKeyboard == 2 && cur != null) {
                mAdapter.resetCustomScore(binding.viewPager.currentItem, cur.procedureList)
            }
        }
    }

    override fun setScoreHeader(header: String) {
        mAdapter.updateHeader(header, binding.viewPager.currentItem)
    }

    override fun getStepMap(): Map<String, Float> {
        return getViewModel().stepMap
    }

    override fun onProgressChanged(progress: Float) {
        // Ignored while the guide is showing. Otherwise it submits the current sub-question or
        // student, depending on whether the question is a topic group.
        if (clickLocked) return
        val ques = getViewModel().curQuestion.value ?: return
        // Topic groups are submitted per sub-question, other questions per student.
        when (ques.isTopicGroup()) {
            true -> submitSubStudent()
            false -> submit3()
        }
    }

    override fun onFinish() {
    }

    /**
     * 读取批改设置并切换分数键盘，reset 为 true 时同时重置已有的打分过程
     */
    fun initKeyBoard(reset: Boolean) {
        // Settings are reloaded first; the matching keyboard is then the only one shown, and the
        // adapter's custom view is enabled only for the step keyboard.
        val setting = CorrectSettingCache.getHwCorrectSetting()
        settingCache = setting
        if (setting?.isScoreKeyboard == 1) {
            mAdapter.setCustomViewState(false)
            binding.keyBoardView.setVisibilityState(true)
            binding.keyBoardBarView.setVisibilityState(false)
            binding.keyBoardCustomView.setVisibilityState(false)
        } else if (settingCache?.isScoreKeyboard == 0) {
            mAdapter.setCustomViewState(false)
            binding.keyBoardView.setVisibilityState(false)
            binding.keyBoardBarView.setVisibilityState(true)
            binding.keyBoardCustomView.setVisibilityState(false)
        } else if (settingCache?.isScoreKeyboard == 2) {
            mAdapter.setCustomViewState(true)
            binding.keyBoardView.setVisibilityState(false)
            binding.keyBoardBarView.setVisibilityState(false)
            binding.keyBoardCustomView.setVisibilityState(true)
        }
        // Resetting clears all keyboards and sets the page header to "+" in add mode or "-" in
        // deduct mode.
        if (reset) {
            binding.keyBoardView.reset()
            binding.keyBoardBarView.reset()
            binding.keyBoardCustomView.reset()
            val header = if (settingCache?.isScoreAdd == 1) "+" else "-"
            mAdapter.updateHeader(header, binding.viewPager.currentItem)
            // The rest needs a student.
            val student = getViewModel().curStudent.value ?: return
            // When hasChanged() is true, step lists are cleared and, with the step keyboard,
            // scores and flags are wiped as well, so every sub-question starts unscored.
            if (hasChanged()) {
                if (student.isTopicGroup()) {
                    for (sub in student.quesList) {
                        if (settingCache?.isScoreKeyboard == 2) {
                            sub.stuScores = ""
                            sub.needSave = false
                            sub.isKeyBoardSetScore = false
                        }
                        sub.procedureList.clear()
                    }
                    student.isKeyBoardSetScore = false
                } else {
                    student.procedureList.clear()
                    if (settingCache?.isScoreKeyboard == 2) {
                        student.stuScores = ""
                        student.needSave = false
                        student.isKeyBoardSetScore = false
                    }
                }
                mAdapter.removeAllScores(binding.viewPager.currentItem)
                getViewModel().curStudent.postValue(student)
            } else if (student.isTopicGroup()) {
                var unchanged = true
                for (sub in student.quesList) {
                    if (sub.reviewUpdateScore) {
                        sub.procedure = ""
                        sub.procedureList.clear()
                        mAdapter.removeAllScores(binding.viewPager.currentItem)
                        restored = true
                        getViewModel().curStudent.postValue(student)
                        unchanged = false
                    }
                }
                // Nothing was reviewed, so the existing steps are drawn again on the page.
                if (unchanged) {
                    val currentSubStudent = student.currentSubStudent ?: return
                    mAdapter.resetCustomScore(binding.viewPager.currentItem, currentSubStudent.procedureList)
                }
            } else if (student.reviewUpdateScore) {
                // A single question changed through review loses its steps, and restored is set.
                student.procedure = ""
                student.procedureList.clear()
                mAdapter.removeAllScores(binding.viewPager.currentItem)
                restored = true
                getViewModel().curStudent.postValue(student)
            } else {
                // An untouched student has its step marks redrawn.
                mAdapter.resetCustomScore(binding.viewPager.currentItem, student.procedureList)
            }
        }
    }

    private lateinit var mRecordEmptyView: CommonEmptyView

    private var hasPendingRefresh = false

    /**
     * Wires the click, function, toolbar and pager listeners, builds the empty views and the
     * record list, registers the phone state receiver and starts loading.
     */
    override fun initView() {
        // The correction type argument defaults to 1 and also becomes the starting mode.
        pageIndex = arguments?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 1
        correctionMode = pageIndex
        // HOME_WORK_HW_ID is what the class stores as examId; the HOME_WORK_EXAM_ID value only
        // goes to the view model.
        val correctId = arguments?.getString("HOME_WORK_HW_ID")?:""
        val examId = arguments?.getString("HOME_WORK_EXAM_ID")?:""
        // Stored in hasPendingRefresh.
        hasPendingRefresh = arguments?.getBoolean("HOME_PRECISION_TEACHING")?:false

        //角色判断：老师or学生
        isStudentRole = arguments?.getInt("HOME_ROLE_TYPE") == 1
        isTeacherRole = arguments?.getInt("HOME_ROLE_TYPE") == 2
        // Either role forces reading mode regardless of the argument.
        if (isStudentRole || isTeacherRole) {
            correctionMode = 1
        }
        // Settings must be loaded before the keyboards are set up below.
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        // Used only in the guide-mask key.
        this.examId = correctId

        // All these views go to onClick, which dispatches on their ids.
        listOf(binding.ivBack, binding.imgPre, binding.imgNext, binding.tvReadRecord, binding.tvSetting,
            binding.tvContinueRead, binding.tvViewSource, binding.tvQuestionName, binding.tvQuestionCount,
            binding.ivQuestionToggle, binding.viewClickOverlay, binding.stvCurComment, binding.tvGetMoreStu)
            .forEach { it.setOnClickListener(this) }
        // The two plain keyboards share one listener, and the custom keyboard has its own step
        // callback.
        binding.keyBoardView.setOnKeyBroadClick(this)

        binding.keyBoardBarView.setOnKeyBroadClick(this)
        binding.keyBoardCustomView.setOnKeyBroadCustomClick(this)

        binding.topicGrouping.setOnTopicGroupingClick(this)

        // Function-view actions are ignored while the guide is showing.
        binding.mCorrectExamFuncView.setOnFuncClickListener { option ->
            if (clickLocked) {
                return@setOnFuncClickListener
            }
            when (option) {
                //阅卷问题
                CorrectExamFuncView.Option.PROBLEM -> toggleProblemPaper()
                //好的
                CorrectExamFuncView.Option.GOOD -> updateStudentEvaluate(true)
                //稍有不足
                CorrectExamFuncView.Option.ERROR -> updateStudentEvaluate(false)
                //重录语音
                CorrectExamFuncView.Option.VOICE -> showCommentDialog()
                else -> {}
            }
            // The function view is rebound after each action so its icons match the student's new
            // state.
            binding.mCorrectExamFuncView.bindEntity(viewModel.curStudent.value)
        }

        // The empty view is used for a student without pages, and the record empty view for an
        // empty record list.
        mEmptyView = CommonEmptyView(requireContext(), "该学生未作答")
        mEmptyView.setBackgroundColor(ResourceExt.getColor(R.color.white_bg))
        mRecordEmptyView = CommonEmptyView(requireContext(), "暂无阅卷记录", false)
        mRecordEmptyView.setBackgroundColor(ResourceExt.getColor(R.color.white_bg))

        // The adapter gets the toolbar and this fragment as its listener, and starts editable.
        mAdapter = PrecisionCorrectExamAdapter(binding.correctToolBar, this).apply {
            setReadOnly(false)
        }
        // The toolbar acts on the page shown in the pager and the current student.
        binding.correctToolBar.setListener { option ->
            val curItem = binding.viewPager.currentItem
            // Needs both a student and a page.
            val curStudent = viewModel.curStudent.value ?: return@setListener
            val item = mAdapter.getItem(curItem) ?: return@setListener
            // Locked while the guide is showing.
            if (clickLocked) {
                return@setListener
            }
            // Delete, undo and the tool toggles; any other option does nothing.
            when (option) {
                //删除
                PrecisionCorrectExamToolBarView.Option.DELETE -> {
                    // Deleting drops the rendered file, restores the original source when one is
                    // kept, clears strokes and rotation, and marks the student for saving.
                    FileUtils2.deleteFile(item.localPath())
                    if (item.oldSource.isNotEmpty()) {
                        item.source = item.oldSource
                    }
                    curStudent.needSave = true
                    // With no strokes the extra tools are hidden again.
                    item.pageModel.wBPath.clear()
                    item.pageModel.rotate = 0f
                    binding.correctToolBar.setExtraVisible(false)
                    mAdapter.notifyItemChanged(curItem)
                }

                //撤销
                PrecisionCorrectExamToolBarView.Option.UNDO -> {
                    // After undo the extra tools stay only while the page still has drawings.
                    mAdapter.getTouchView(curItem)?.paintView?.undo()
                    //移除后，没有画板了，则移除拓展功能按钮
                    binding.correctToolBar.setExtraVisible(item.pageModel.isNotEmpty)
                }
                //开启还是关闭批注功能
                PrecisionCorrectExamToolBarView.Option.CHANGEOPENOPEN -> {
                    // Each tool toggles: tapping the active one goes back to NONE, and any other
                    // tap switches to it. Choosing CHECK while CIRCLE is active selects CHECK.
                    if (penState == PrecisionCorrectExamToolBarView.PenState.PEN) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(false)
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(true)
                        penState = PrecisionCorrectExamToolBarView.PenState.PEN
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.PEN)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CHECK -> {
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CHECK) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(false)
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(true)
                        penState = PrecisionCorrectExamToolBarView.PenState.CHECK
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CHECK)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CROSS -> {
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CROSS) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(false)
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(true)
                        penState = PrecisionCorrectExamToolBarView.PenState.CROSS
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CROSS)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CIRCLE -> {
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CIRCLE) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(false)
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.setOpenPenState(true)
                        penState = PrecisionCorrectExamToolBarView.PenState.CIRCLE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CIRCLE)
                    }
                }
                else -> {}
            }
        }

        // The pager's page callback is routed to this fragment's onPageSelected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@PrecisionCorrectExamFragment.onPageSelected(position)
            }
        })
        //关闭viewpage的滚动
        binding.viewPager.isUserInputEnabled = false
        // Swiping is turned off just above, so pages change only through code, and uploads always
        // match currentItem.
        binding.viewPager.adapter = mAdapter

        // The record list shows its own empty view and loads more pages through reloadRecord.
        mRecordAdapter = HwCorrectRecordAdapter().apply { setEmptyView(mRecordEmptyView) }
        binding.rvMarkRecordList.adapter = mRecordAdapter
        binding.rvMarkRecordList.layoutManager = LinearLayoutManager(requireContext())
        // Tapping a record opens that student in review mode.
        mRecordAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }
        mRecordAdapter.setOnLoadMoreListener({ reloadRecord() }, binding.rvMarkRecordList)
        // Paired with the unregister in onDestroyView.
        _mActivity.registerReceiver(
            phoneStateReceiver,
            PhoneStateReceiver.getFilter()
        )
        // The guide runs before loading so clicks are locked from the start.
        showMaskGuide()
        (findViewById(R.id.stv_toggle) as SuperTextView?)?.performClick()
        // Must come after mAdapter is created because initKeyBoard uses it.
        initViewSetting()
        // The view model has to know the ids and roles before questions are requested.
        viewModel.init(correctId,examId,isStudentRole,isTeacherRole)
            refreshNavButtons()
            // Loading the questions sets curQuestion, which starts the student load and the rest
            // of the screen.
            getTeaCorrectQuesList()

    }

    override fun updateScore(quesId: String, score: Float) {

      // The step score is stored in the view model's step map under the question id.
      viewModel.updateQuesStep(quesId, score)
    }

    /**
     * Reports the flag set when a question's papers were all complete.
     */
    fun isCorrectionActive() = allCompleted

    /**
     * Reports mFlag, which setCurrentStudent clears.
     */
    fun checkAllStudentsDone() = mFlag

    fun setReadingFlag(flag: Boolean) {
        mFlag = flag
    }

    /**
     * Reopening shows only the configured keyboard.
     */
    override fun showDialog() = setKeyBoardVisible(true)

    override fun getScoreMap2(): Map<String, Float> = viewModel.stepMap

    override fun onTimeChanged(time: Float) = onStepScoreSelected(time)

    override fun onQuestionSelected(questionId: String) = setScoreHeader(questionId)

    override fun notifyScore(score: Float) = onScoreChanged(score)

    override fun onSaveResult(saveTiku: Boolean, isReading: Boolean, examId: String) {

      // Settings are reloaded so the keyboard setup below sees the saved values.
      settingCache = CorrectSettingCache.getHwCorrectSetting()

      // saveTiku decides whether existing step marks are reset.
      initKeyBoard(saveTiku)
    }

    override fun onCancelClick() {

      // Cancelling the settings just shows the keyboard again.
      setKeyBoardVisible(true)
    }

    override fun onSubmitClick() {

      // In read mode the current score is withdrawn
      if (isReadMode()) {
        // Only in read mode: the current score and its flags are cleared so it is not saved and
        // the default score can apply again.
        viewModel.curStudent.value?.let { student ->
          if (student.isTopicGroup()) {
            (student.currentSubStudent ?: return).let { curSub ->
              curSub.stuScores = ""
              curSub.needSave = false
              curSub.isKeyBoardSetScore = false
              student.setCurrentSubStudent(curSub)
            }
          } else {
            student.stuScores = ""
            student.needSave = false
            student.isKeyBoardSetScore = false
          }
          // Writing the student back refreshes the label and keyboards.
          viewModel.curStudent.value = student
        }
      }
    }

    override fun observeData() {

      with(viewModel) {
        // Question changes go through QuestionChangeAction, built from the view model and this
        // fragment.
        val questionChange = QuestionChangeAction(this, this@PrecisionCorrectExamFragment)
        // Observers follow viewLifecycleOwner, so they stop when the view is destroyed.
        curQuestion.observe(viewLifecycleOwner) { questionChange(it) }
        curStudent.observe(viewLifecycleOwner) { student ->
          onStudentChanged(student)
          // After the screen is rebuilt, the next student's first image is preloaded.
          student?.let { preloadNextStudentImage(it) }
        }
      }
    }

    override fun onBackPressedSupport(): Boolean {

      // Back always goes through handleExit.
      handleExit()

      // Returning true consumes the back press.
      return true
    }

    override fun onClick(v: View) {

      // Every click is ignored while the guide is showing.
      if (clickLocked) return

      // Buttons are matched by ids from ViewIds.
      when (v.id) {
        ViewIds.iv_back -> _mActivity.onBackPressed()
        ViewIds.img_pre -> prev()
        ViewIds.img_next -> goToNext()
        ViewIds.tv_read_record -> switchRecordVisible()
        ViewIds.tv_setting -> showViewSettingDialog()
        ViewIds.tv_continue_read -> startReading()
        ViewIds.tv_view_source -> showSourceImagesDialog()
        // The four title views all open the question picker below the title bar.
        ViewIds.tv_question_name, ViewIds.tv_question_count, ViewIds.iv_question_toggle, ViewIds.view_click_overlay -> {
          quesSelectPopup.showPopupWindow(binding.rlTitle)
        }

        ViewIds.stv_cur_comment -> showCommentDialog()
        ViewIds.tv_get_more_stu -> submitCurrentQuestion()
      }
    }

    override fun onDestroyView() {

      super.onDestroyView()

      // Unregisters the receiver registered in initView.
      _mActivity.unregisterReceiver(phoneStateReceiver)
    }

    override fun onInvisible() {

      super.onInvisible()

      // Audio playback stops whenever the page is hidden.
      AudioPlayManager.stop()
    }

    //得分
    override fun onAddScore(

      id: String,

      str: String,

      x1: Float,

      y1: Float,

      isFullColor: Int,

      isRevoke: Boolean
    ) {

      // Adds one step mark from the custom keyboard to the current student, or to the current
      // sub-question in a topic group.
      viewModel.curStudent.value?.let { student ->
        val realScore = binding.keyBoardCustomView.realStuScore
        var score = binding.keyBoardCustomView.getStuScore()
        // Full and step scores are parsed after stripping ".0", so "10.0" becomes 10.
        var questionScore = binding.keyBoardCustomView.getQuestionScore().replace(".0", "").toFloat()
        val stepScore = str.replace(".0", "").toFloat()
        // Non-students cannot score a problem paper.
        if (student.isProblemPaper == 1 && !isStudentRole) {
          "请先取消问题卷！".showToast()
          return
        }
        // Revoking clears every step first.
        if (isRevoke) {
          if (student.isTopicGroup()) {
            student.currentSubStudent?.procedureList?.clear()
            student.currentSubStudent?.procedure = ""
          } else {
            student.procedureList.clear()
            student.procedure = ""
          }
          // After a revoke the base is 0 in add colour (isFullColor 1) and the full score
          // otherwise.
          score = if (isFullColor == 1) 0f else questionScore
        }
        // Only the custom step keyboard (2) records steps; other keyboards leave the student
        // unchanged.
        var scoreValue = 0f
        settingCache?.let {
          if (it.isScoreKeyboard == 2) {
            // The step count decides, with the score, whether earlier steps exist.
            val size = if (student.isTopicGroup()) {
              student.currentSubStudent?.procedureList?.size!!
            } else student.procedureList.size
            // Add mode sums the steps: with score 9 and step 2 on a 10-point question the result
            // 11 is rejected and the keyboard is reset.
            if (isFullColor == 1) {
              scoreValue = if (!TextUtils.isEmpty(realScore) && (score != 0f || size != 0)) {
                score + stepScore
              } else 0f + stepScore
              if (scoreValue > questionScore) {
                ToastUtils.show("超出总分")
                binding.keyBoardCustomView.reset()
                return
              }
            } else {
              // Deduct mode starts from the full score: on a fresh 10-point question, deducting 2
              // gives 8, and deducting 3 more gives 5. Results below 0 are rejected.
              scoreValue = if (!TextUtils.isEmpty(realScore) && (score != 0f || size != 0)) {
                score - stepScore
              } else questionScore - stepScore
              if (scoreValue < 0) {
                ToastUtils.show("不能小于0分")
                binding.keyBoardCustomView.reset()
                return
              }
            }

            // The step and the new score are recorded on the current sub-question in a topic
            // group, otherwise on the student, with the save and keyboard flags set.
            if (isReadMode()) {
              if (student.isTopicGroup()) {
                (student.currentSubStudent ?: return).let { curSub ->
                  curSub.stuScores = scoreValue.toString()
                  curSub.reviewUpdateScore = true
                  curSub.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                  curSub.needSave = true
                  curSub.isKeyBoardSetScore = true
                  student.setCurrentSubStudent(curSub)
                }
              } else {
                student.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                student.stuScores = scoreValue.toString()
                student.reviewUpdateScore = true
                student.needSave = true
                student.isKeyBoardSetScore = true
              }
            } else {
              if (student.isTopicGroup()) {
                (student.currentSubStudent ?: return).let { curSub ->
                  curSub.procedureList.add(
                    CustomTextViewModel(
                      id,
                      str,
                      x1,
                      y1,
                      isFullColor
                    )
                  )
                  curSub.stuScores = scoreValue.toString()
                  curSub.reviewUpdateScore = true
                  curSub.needSave = true
                  curSub.isKeyBoardSetScore = true
                  student.setCurrentSubStudent(curSub)
                }
              } else {
                student.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                student.stuScores = scoreValue.toString()
                student.reviewUpdateScore = true
                student.needSave = true
                student.isKeyBoardSetScore = true
              }
            }

            // The keyboard shows the new score without a trailing ".0".
            binding.keyBoardCustomView.setStuScore(scoreValue.toString().replace(".0", ""))
            // Writing the student back redraws the label and pages.
            viewModel.curStudent.value = student

          }
        }


      }
    }

    override fun onOkClick(score: Float, isNeedNext: Boolean) {

      // Stores the score the same way as a keyboard entry, including the problem-paper check.
      setTimerValue(score)

      // Without a question nothing is submitted.
      val curQues = viewModel.curQuestion.value ?: return

      //取消倒计时
      if (!isNeedNext) {
        // When no next student is wanted, the countdown is cancelled and dropped.
        countDownTimer?.cancel()
        countDownTimer = null
      }

      //有子题
      if (curQues.isTopicGroup()) {
        // Topic groups submit per sub-question, other questions per student.
        submitSubStudent()
      } else submit3()
    }

    override fun resetTimer() {

      settingCache?.let {
        // Only an active auto-submit timer is cancelled.
        if (it.isAutoSubmit == 1) {
          countDownTimer?.cancel()
        }
      }
    }

    //倒计时
    fun startAutoCorrectTimer(score: Float, isNeedNext: Boolean) {

      // Any running countdown is cancelled first, so only one timer runs at a time.
      countDownTimer?.let {
        it.cancel()
        countDownTimer = null
      }

      // The duration is autoCorrectTime, or 0 without settings.
      val time = Ref.IntRef().apply { element = settingCache?.autoCorrectTime ?: 0 }

      // The IntRef holders let the timer object update the remaining value that this method sets
      // up.
      val remaining = Ref.IntRef()

      remaining.element = time.element

      // The value is widened to Long and passed as the timer's time argument unchanged, so 3000 is
      // passed as 3000.
      val millis = 1L * remaining.element

      // The timer receives this fragment and the score; it is started immediately.
      countDownTimer = ExamCountdownTimer(remaining, time, this, score, millis).apply { start() }
    }

    override fun getScoreMap(): MutableMap<String, Float> {

      // Returns the view model's own step map, so edits to it affect the view model.
      return viewModel.stepMap
    }

    override fun hideDialog() {

      // Hides only the configured keyboard.
      setKeyBoardVisible(false)
    }

    // Scan image URLs are reduced to the file name at the end of their path
    fun extractFileName(url: String): String {

      // Only URLs containing the scan-image host are shortened, to the last path segment: a path
      // ending in /a/b/c.jpg gives c.jpg. Other URLs come back unchanged.
      return if (url.contains("scanimage.school.example")) {
        // A malformed URL makes the URI constructor throw, and the exception reaches the caller.
        val uri = URI(url)
        uri.path.substringAfterLast('/')
      } else {
        url
      }
    }
}
