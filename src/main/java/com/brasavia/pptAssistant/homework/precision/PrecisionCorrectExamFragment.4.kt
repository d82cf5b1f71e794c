package com.brasavia.pptAssistant.homework.precision

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectPanelCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectSaveCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.precision.ScoreListener
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrecisionCorrectExamFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView,
    HwCorrectPanelCallback, HwCorrectSaveCallback, HwCorrectScrollCallback, ScoreListener {
    private var keyboardOpen: Boolean = false
    private var emptyView: CommonEmptyView? = null
    private var countDownTimer: CountDownTimer? = null
    private var allCompleted: Boolean = false
    private lateinit var mAdapter: PrecisionCorrectExamAdapter
    private var recordAdapter: HwCorrectRecordAdapter? = null
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var nextDisposable: Disposable? = null
    private var correctStuDisposable: Disposable? = null
    private var imageDisposable: Disposable? = null
    private var imageDisposable2: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var preNextSubmitDisposable: Disposable? = null
    private var sourceImagesDialog: ViewSourceImagesDialog? = null
    private var settingDialog: ViewSettingDialog? = null
    private var pageIndex = 0
    private var correctionMode: Int = 0
    private var autoSubmitEnabled: Boolean = false
    private var isLoading: Boolean = false
    private var penState: PrecisionCorrectExamToolBarView.PenState? = null
    private var problemStatus: ProblemStatus? = null
    private val correctedStuIds: ArrayList<String> = arrayListOf()
    private var settingCache: HwCorrectSettingCacheEntity? = null
    private lateinit var preferenceUtil: PreferenceUtil

    private val viewModel: HwCorrectExamViewModel by activityViewModels()

    companion object

    private fun showFinishDialog() {
        // The finish message uses "阅" in read mode and "复查" otherwise.
        val action = if (isReadMode()) "阅" else "复查"
        finishDialog.showDialog("您已${action}完全部试卷，辛苦了~")
    }

    private fun hideNavButtonsIfNotRead() {
        if (!isReadMode()) {
            binding.imgPre.setVisible()
            binding.imgNext.setVisible()
        }
    }

    private fun refreshNavButtons() {
        binding.imgNext.setVisibilityState(false)
        LogUtils.logWithTag("showUnPreAndNextBtn", viewModel.preNextIndex)
        // The back arrow appears only once preNextIndex is above 0; the forward arrow is always
        // hidden here.
        binding.imgPre.setVisibilityState(viewModel.preNextIndex > 0)
    }

    private fun startReading() {
        binding.tvContinueRead.setGone()
        binding.tvViewSource.setGone()
        binding.layoutRecordParent.setGone()
        setKeyboardOpenState(true)
        correctionMode = 1
        resetAdapterLoading()
        viewModel.curQuestion.value?.let { refreshQuestion(it) }
    }

    private fun submitSubStudent() {
        // A save already in flight makes this a no-op, so repeated taps cannot submit the same
        // score twice.
        if (saveDisposable.isNotDisposed()) {
            return
        }
        saveDisposable = subUploadResult(true)
            .flatMap {
                viewModel.getSubNextStudent(
                    it,
                    getQuestionIndex(),
                    getProblemStatus(),
                )
            }
            .compose(RxSchedulers.applyTransformer(""))
            .life(this)
            .subscribe({ student ->
                if (student.isNullOrEmpty()) {
                    val q = viewModel.curQuestion.value
                    // When no student is left, an assignType 2 question at index 1 with
                    // auto-submit off is handled by handleAssignQuestion; every other case checks
                    // whether all students are done.
                    if (q != null && q.assignType == 2 && getQuestionIndex() == 1 && !isAutoSubmitOn()) {
                        handleAssignQuestion(q)
                    } else {
                        checkAllStudentsDone()
                    }
                } else {
                    // A different student replaces the current one directly; only a repeat of the
                    // same student moves the sub-question position.
                    if (!student.equalsKey(viewModel.curStudent.value)) {
                        viewModel.curStudent.value = student
                    } else {
                        // Same student: move on to the next sub-question to correct
                        if (!isAutoSubmitOn()) {
                            // Without auto-submit, the first sub-question with correctState 0 is
                            // reopened; indexOfFirst yields -1 when every sub-question has another
                            // state.
                            student.topicGroupPosition = student.quesList.indexOfFirst { it.correctState == 0 }
                        } else {
                            // With auto-submit on, the position always advances by exactly one,
                            // e.g. 2 becomes 3.
                            student.topicGroupPosition = student.topicGroupPosition + 1
                        }
                        // Cleared so a score typed on the keyboard for the previous sub-question
                        // is not carried into the next one.
                        student.keyBoardSetScore = false
                        viewModel.curStudent.value = student
                    }
                }
            }, { it.show() })
    }

    private fun setCurrentStudent(item: HwCorrectExamStuEntity) {
        // The continue-reading button appears only when pageIndex is 1.
        if (pageIndex == 1) {
            binding.tvContinueRead.setVisible()
        }
        correctionMode = 2
        viewModel.curStudent.value = item
        setReadingFlag(false)
    }

    private fun showViewSettingDialog() {
        settingDialog = null
        ViewSettingDialog(this).also { settingDialog = it }
            .show(_mActivity.supportFragmentManager, "ViewSettingDialog")
    }

    private fun showSourceImagesDialog() {
        // Prevents a second images dialog from opening over one already showing.
        if (sourceImagesDialog?.isShowing == true) {
            return
        }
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

    private fun handleEfficiencyPreOrNextQuestion(currentQuestion: HwCorrectExamQuesEntity, isInc: Boolean) {
        // The submitted count is compared before and after the reload; a changed count keeps the
        // current question, otherwise the view moves on.
        val oldTotal = currentQuestion.submitStudents
        loadOtherStudent(currentQuestion) { success ->
            if (success && currentQuestion.submitStudents != oldTotal) {
                refreshQuestion(currentQuestion)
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
        // No question, or an empty student, emits the student unchanged and uploads nothing.
        if (question == null || student.isNullOrEmpty()) {
            return Observable.just(student)
        }
        // A student without a current sub-student has nothing to submit.
        val curSub1 = student.currentSubStudent ?: return Observable.just(student)
        val currentItem = binding.viewPager.currentItem
        val resEntity: HwCorrectResEntity = mAdapter.getItem(currentItem) ?: HwCorrectResEntity()
        // Runs before the page list and touch view are read, so both reflect the page being saved.
        mAdapter.prepareSave(currentItem)
        val imgList = mAdapter.getPageList(currentItem).toMutableList()
        val uploadLocalImg =
            if (resEntity.pageModel.isNotEmpty() || resEntity.pageModel.rotate != 0f) {
                val view = mAdapter.getTouchView(currentItem)
                // Without a touch view the mark bitmap cannot be taken, so the chain fails with
                // "保存失败".
                view ?: return Observable.error(Throwable("保存失败"))
                // doFinally clears this flag on success, error and disposal alike.
                mAdapter.setSaving(true)
                Observable.just(view.loadBitmap())
                    .observeOn(Schedulers.io())
                    .flatMap { bitmap -> viewModel.uploadMarkImage(bitmap, resEntity.pageModel) }
                    .flatMap { url -> Observable.just(url).doOnNext { student.markImage = it } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { url ->
                        curSub1.updateMarkImage(imgList, resEntity, url)
                        mAdapter.notifyDataSetChanged()
                    }
                    .doOnError { it.printStackTrace() }
                    .doFinally { mAdapter.setSaving(false) }
            } else {
                Observable.just("")
            }
        return uploadLocalImg.flatMap { localImgPath ->
            viewModel.submitStudentScore(student, curSub1, localImgPath, isSub)
        }
    }

    private fun handleUnPreOrNextButtons(next: Boolean) {
        LogUtils.logWithTag("handleUnPreOrNextQuestion ", viewModel.preNextIndex)
        val curStudentId = viewModel.curStudent.value?.stuId.orEmpty()
        val position = correctedStuIds.indexOf(curStudentId)
        LogUtils.logWithTag("handleUnPreOrNextQuestion ", position)
        // A student found in correctedStuIds hides the back arrow only at position 0; an unknown
        // student falls back to preNextIndex.
        if (position != -1) {
            if (position == 0) {
                binding.imgPre.setGone()
            } else {
                binding.imgPre.setVisible()
            }
        } else {
            if (viewModel.preNextIndex > 0) {
                binding.imgPre.setVisible()
            } else {
                binding.imgPre.setGone()
            }
        }
        // The forward arrow is shown only for students already in correctedStuIds.
        if (position != -1) {
            binding.imgNext.setVisible()
        } else {
            binding.imgNext.setGone()
        }
    }

    private fun handleEfficiencyQuestion(question: HwCorrectExamQuesEntity) {
        // oldTotal is updated on each refresh, so each later callback compares against the last
        // count seen, e.g. 30 then 32.
        var oldTotal = question.submitStudents
        val callback: (Boolean) -> Unit = { success ->
            if (success && question.submitStudents != oldTotal) {
                oldTotal = question.submitStudents
                refreshQuestion(question)
            } else {
                moveToNextQuestion()
            }
        }
        loadOtherStudent(question, callback)
    }

    private fun handleEfficiencyQuestion2(question: HwCorrectExamQuesEntity) {
        // Only when every submitted student is complete (e.g. 40 of 40) are more students fetched;
        // otherwise the question is refreshed in place.
        if (question.completeStus == question.submitStudents) {
            allCompleted = true
            var oldTotal = question.submitStudents
            loadOtherStudent(question) { success ->
                if (success && question.submitStudents != oldTotal) {
                    oldTotal = question.submitStudents
                    refreshQuestion(question)
                } else {
                    moveToNextQuestion()
                }
            }
        } else {
            refreshQuestion(question, false)
        }
    }

    private fun moveToNextQuestion() {
        // Read mode jumps to an uncorrected question; other modes take the next one in order.
        val next = if (isReadMode()) {
            viewModel.findUnCorrectQues()
        } else {
            viewModel.getNextQues()
        }
        if (next != null) {
            viewModel.curQuestion.value = next
        } else {
            showFinishDialog()
        }
        // Runs even when there is no next question and the finish dialog is shown.
        updateAfterQuestionSwitch()
    }

    private fun moveToPreOrNextQuestion(isInc: Boolean) {
        val model = viewModel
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
        // Runs whether or not a question was found, so the UI is updated after the dialog or toast
        // too.
        updateAfterQuestionSwitch()
    }

    private fun initViewSetting() {
        settingDialog = ViewSettingDialog(this)
        applyViewSetting(true)
    }

}
