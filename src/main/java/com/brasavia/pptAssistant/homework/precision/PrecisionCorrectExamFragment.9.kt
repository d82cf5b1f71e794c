package com.brasavia.pptAssistant.homework.precision

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.graffiti2.CustomTextViewModel
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ToolBarActionListener
import com.brasavia.pptAssistant.homework.check.correction.view.SettingChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.ImageSourceListener
import com.brasavia.pptAssistant.homework.check.correction.view.StudentChangeListener
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.showToast
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import java.net.URI
import kotlin.jvm.internal.Ref

class PrecisionCorrectExamFragment : BaseFragment(),
    View.OnClickListener,
    ToolBarActionListener,
    StudentChangeListener,
    ImageSourceListener,
    CorrectExamCallback,
    SettingChangeListener {

    companion object

    private var clickLocked = false

    private var emptyView2: CommonEmptyView? = null

    private var countDownTimer: CountDownTimer? = null

    private var allCompleted = false

    private var adapter: PrecisionCorrectExamAdapter? = null

    private var correctOtherStuDisposable: Disposable? = null

    private var sourceImagesDialog: ViewSourceImagesDialog? = null

    private var settingDialog: ViewSettingDialog? = null

    private var correctionMode = 0

    private var autoSubmitEnabled = false

    private var isStudentRole = false

    private var problemStatus: ProblemStatus? = null

    private var settingCache: HwCorrectSettingCacheEntity? = null

    private val correctedStuIds = mutableListOf<String>()

    override fun updateScore(quesId: String, score: Float) {
      viewModel.updateQuesStep(quesId, score)
    }

    fun isCorrectionActive() = allCompleted

    override fun onSaveResult(saveTiku: Boolean, isReading: Boolean, examId: String) {
      // The setting cache is read again before it is applied, so changes just saved in the dialog
      // take effect.
      settingCache = CorrectSettingCache.getHwCorrectSetting()
      applyCorrectSetting(saveTiku)
    }

    override fun onCancelClick() {
      setPanelsVisible(true)
    }

    override fun onSubmitClick() {
      // In read mode the current score is withdrawn
      if (isReadMode()) {
        viewModel.curStudent.value?.let { student ->
          if (student.isTopicGroup) {
            (student.currentSubStudent ?: return).let { curSub ->
              curSub.stuScores = ""
              curSub.needSave = false
              curSub.keyBoardSetScore = false
              student.currentSubStudent = curSub
            }
          } else {
            student.stuScores = ""
            student.needSave = false
            student.keyBoardSetScore = false
          }
          // Reassigning the value makes the curStudent observer run again and redraw with the
          // cleared score.
          viewModel.curStudent.value = student
        }
      }
    }

    override fun observeData() {
      with(viewModel) {
        curQuestion.observe(viewLifecycleOwner, curQuestionHandler(this, this@PrecisionCorrectExamFragment))
        // selectStudent runs before applyStudentUpdate for every student change.
        curStudent.observe(viewLifecycleOwner) { student ->
          selectStudent(this@PrecisionCorrectExamFragment, student)
          applyStudentUpdate(this@PrecisionCorrectExamFragment, student)
        }
      }
    }

    override fun onBackPressedSupport(): Boolean {
      // Returns true so the fragment always consumes back presses; handleExit decides what happens
      // next.
      handleExit()
      return true
    }

    override fun onClick(v: View) {
      // While clicks are locked, every button in this handler is ignored.
      if (clickLocked) return
      when (v.id) {
        ViewIds.iv_back -> _mActivity.onBackPressed()
        ViewIds.img_pre -> goToPrevious()
        ViewIds.img_next -> goToNext()
        ViewIds.tv_read_record -> toggleRecordPanel()
        ViewIds.tv_setting -> showViewSettingDialog()
        ViewIds.tv_continue_read -> startReading()
        ViewIds.tv_view_source -> showSourceImagesDialog()
        ViewIds.tv_question_name, ViewIds.tv_question_count, ViewIds.iv_question_toggle, ViewIds.view_click_overlay -> {
          questionPopup.showPopup(binding().questionTitleBar)
        }

        ViewIds.stv_cur_comment -> showComment()
        ViewIds.tv_get_more_stu -> submitCurrentQuestion()
      }
    }

    override fun onDestroyView() {
      super.onDestroyView()
      // The phone state receiver is unregistered together with the view.
      _mActivity.unregisterReceiver(phoneStateReceiver)
    }

    override fun onInvisible() {
      super.onInvisible()
      // Playing audio stops whenever the fragment is hidden.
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
      viewModel.curStudent.value?.let { student ->
        val realScore = binding().scoreView.realStuScore
        var score = binding().scoreView.stuScore
        // Trailing ".0" is stripped before parsing, e.g. "2.0" becomes 2; a non-numeric string
        // throws NumberFormatException.
        var questionScore = binding().scoreView.questionScore.replace(".0", "").toFloat()
        val stepScore = str.replace(".0", "").toFloat()
        // A problem paper cannot be scored until it is cancelled, unless the student role is
        // active.
        if (student.isProblemPaper == 1 && !isStudentRole) {
          showToast("请先取消问题卷！")
          return
        }
        // Revoke drops every recorded step and resets the baseline: 0 for adding, the full
        // question score for subtracting.
        if (isRevoke) {
          if (student.isTopicGroup) {
            student.currentSubStudent?.procedureList?.clear()
            student.currentSubStudent?.procedure = ""
          } else {
            student.procedureList.clear()
            student.procedure = ""
          }
          score = if (isFullColor == 1) 0f else questionScore
        }
        var scoreValue = 0f
        settingCache?.let {
          // Step scores apply only in keyboard mode 2; other modes leave the student unchanged.
          if (it.isScoreKeyboard == 2) {
            val size = if (student.isTopicGroup) {
              student.currentSubStudent?.procedureList?.size!!
            } else student.procedureList.size
            if (isFullColor == 1) {
              // With no earlier score or steps, adding starts from 0. For example, step 2 gives 2.
              scoreValue = if (!TextUtils.isEmpty(realScore) && (score != 0f || size != 0)) {
                score + stepScore
              } else 0f + stepScore
              // Scores above the question total are rejected and the input is reset before
              // anything is stored.
              if (scoreValue > questionScore) {
                ToastUtils.show("超出总分")
                resetScoreInput()
                return
              }
            } else {
              // With no earlier score or steps, subtracting starts from the full score. For
              // example, 10 minus step 2 gives 8.
              scoreValue = if (!TextUtils.isEmpty(realScore) && (score != 0f || size != 0)) {
                score - stepScore
              } else questionScore - stepScore
              // A negative result is rejected the same way, so stored scores stay within 0 to
              // questionScore.
              if (scoreValue < 0) {
                ToastUtils.show("不能小于0分")
                resetScoreInput()
                return
              }
            }

            if (isReadMode()) {
              if (student.isTopicGroup) {
                (student.currentSubStudent ?: return).let { curSub ->
                  curSub.stuScores = scoreValue.toString()
                  curSub.reviewUpdateScore = true
                  curSub.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                  curSub.needSave = true
                  curSub.keyBoardSetScore = true
                  student.currentSubStudent = curSub
                }
              } else {
                student.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                student.stuScores = scoreValue.toString()
                student.reviewUpdateScore = true
                student.needSave = true
                student.keyBoardSetScore = true
              }
            } else {
              if (student.isTopicGroup) {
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
                  curSub.keyBoardSetScore = true
                  student.currentSubStudent = curSub
                }
              } else {
                student.procedureList.add(CustomTextViewModel(id, str, x1, y1, isFullColor))
                student.stuScores = scoreValue.toString()
                student.reviewUpdateScore = true
                student.needSave = true
                student.keyBoardSetScore = true
              }
            }

            binding().scoreView.showScore(scoreValue)
            // Reassigning curStudent notifies its observers so the marks and score are shown.
            viewModel.curStudent.value = student

          }
        }


      }
    }

    override fun onOkClick(score: Float, isNeedNext: Boolean) {
      if (clickLocked) return
      // The timer value is set before the null check on the question, so it is set even when no
      // question is loaded.
      setTimerValue(score)
      val curQues = viewModel.curQuestion.value ?: return
      //取消倒计时
      if (!isNeedNext) {
        countDownTimer?.cancel()
        countDownTimer = null
      }
      //有子题
      if (curQues.isTopicGroup) {
        submitSubStudent()
      } else submitStudent()
    }

    override fun resetTimer() {
      settingCache?.let {
        // The timer is cancelled only when auto-submit is on; the reference is kept.
        if (it.isAutoSubmit == 1) {
          countDownTimer?.cancel()
        }
      }
    }

    //倒计时
    fun startAutoCorrectTimer(score: Float, isNeedNext: Boolean) {
      // Any running countdown is cancelled first, so only one timer can fire.
      countDownTimer?.let {
        it.cancel()
        countDownTimer = null
      }
      // A missing setting gives a time of 0.
      val time = Ref.IntRef().apply { element = settingCache?.autoCorrectTime ?: 0 }
      val remaining = Ref.IntRef()
      remaining.element = time.element
      // autoCorrectTime is passed unchanged as the millisecond count.
      val millis = 1L * remaining.element
      countDownTimer = ExamCountdownTimer(remaining, time, this, score, millis).apply { start() }
    }

    override fun getScoreMap(): MutableMap<String, Float> {
      return viewModel.stepMap
    }

    override fun hideDialog() {
      setPanelsVisible(false)
    }

    // Scan image URLs are reduced to the file name at the end of their path
    fun extractFileName(url: String): String {
      // For example, a scan URL whose path ends in "/a/b/c.jpg" returns "c.jpg"; any other URL is
      // returned unchanged.
      return if (url.contains("scanimage.school.example")) {
        val uri = URI(url)
        uri.path.substringAfterLast('/')
      } else {
        url
      }
    }

}
