package com.brasavia.pptAssistant.homework.precision

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectPanelCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectSaveCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectScrollCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.utils.CorrectSettingUtils
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.showToast
import io.reactivex.disposables.Disposable

class PrecisionCorrectExamFragment : BaseFragment(),
    View.OnClickListener, HwCorrectTimerView, HwCorrectSaveCallback,
    HwCorrectScrollCallback, ScoreListener, HwCorrectPanelCallback {

    private var clickLocked = false
    private var emptyView: CommonEmptyView? = null
    private var countDownTimer: CountDownTimer? = null
    private var allCompleted = false    //是否全部主客观题批改完成
    private var restored = false
    private lateinit var mAdapter: PrecisionCorrectExamAdapter
    private var imageDisposable: Disposable? = null
    private var sourceImagesDialog: ViewSourceImagesDialog? = null  //批改原图dialog
    private var autoSubmitEnabled = false
    private var isStudentRole: Boolean = false
    private var penState: PrecisionCorrectExamToolBarView.PenState? = null
    private val correctedStuIds: MutableList<String> = ArrayList()//已批改的学生集合
    private var settingCache: HwCorrectSettingCacheEntity? = null
    private var examId: String? = null

    override fun setTimerValue(value: Float) {
        val curStuEntity = getViewModel().curStudent.value ?: return
        // A problem paper locks scoring for a teacher; in the student role the score can still be
        // set.
        if (curStuEntity.isProblemPaper() == 1 && !isStudentRole) {
            showToast("请先取消问题卷！")
            return
        }
        if (curStuEntity.isTopicGroup) {
            val cur = curStuEntity.currentSubStudent ?: return
            cur.stuScores = value.toString()
            cur.reviewUpdateScore = true
            cur.needSave = true
            cur.isKeyBoardSetScore = true
            // A keyboard score replaces any step-by-step score, so the step list and its text are
            // cleared.
            cur.procedureList.clear()
            cur.procedure = ""
            curStuEntity.currentSubStudent = cur
        } else {
            curStuEntity.stuScores = value.toString()
            curStuEntity.reviewUpdateScore = true
            curStuEntity.needSave = true
            curStuEntity.isKeyBoardSetScore = true
            curStuEntity.procedureList.clear()
            curStuEntity.procedure = ""
        }
        getViewModel().curStudent.value = curStuEntity
    }

    /**
     * 把当前学生同步到三种分数键盘
     */
    fun refreshKeyBoardData(entity: HwCorrectExamStuEntity?) {
        // All three keyboards are bound, including hidden ones, so each holds the current student.
        binding.keyBoardBarView.bindStudent(entity)
        binding.keyBoardView.bindStudent(entity)
        binding.keyBoardCustomView.bindStudent(entity)
    }

    /**
     * 按设置中的键盘类型显示或隐藏对应的分数键盘
     */
    fun setKeyBoardVisible(visible: Boolean) {
        // Only the keyboard chosen in settings is toggled; with no cached setting nothing changes.
        if (settingCache?.isScoreKeyboard() == 1) {
            binding.keyBoardView.setVisibilityState(visible)
        } else if (settingCache?.isScoreKeyboard() == 0) {
            binding.keyBoardBarView.setVisibilityState(visible)
        } else if (settingCache?.isScoreKeyboard() == 2) {
            binding.keyBoardCustomView.setVisibilityState(visible)
        }
    }

    override fun startTimer(totalTime: Float, isFirst: Boolean) {
        // The auto-correct timer runs only when auto submit is set to 1.
        if (settingCache?.isAutoSubmit() == 1) {
            startAutoCorrectTimer(totalTime, isFirst)
        }
    }

    fun resetPenState() {
        penState = PrecisionCorrectExamToolBarView.PenState.NONE
        mAdapter.resetPen()
    }

    /**
     * Acts only with the custom keyboard (type 2). removeType 1 takes the step back off, floored
     * at 0: score 5, step 2 gives 3, step 7 gives 0. Any other removeType adds the step back only
     * in deduction mode (isScoreAdd 0), capped at the question score: 9 + 2 with a 10-point
     * question gives 10.
     */
    override fun onRemoveScore(id: String, score: String, removeType: Int) {
        var scoreValue = binding.keyBoardCustomView.getStuScore()
        // Drops ".0" so "2.0" parses as 2f, matching the trimmed form the keyboard shows.
        val value = score.replace(".0", "").toFloat()
        val totalScore =
            binding.keyBoardCustomView.getQuestionScore().replace(".0", "").toFloat()
        if (settingCache?.isScoreKeyboard() == 2) {
            if (removeType == 1) {
                if (scoreValue > value) {
                    scoreValue -= value
                } else {
                    scoreValue = 0f
                }
            } else {
                if (settingCache?.isScoreAdd() == 0) {
                    scoreValue += value
                    if (scoreValue >= totalScore) {
                        scoreValue = totalScore
                    }
                }
            }
            val curStuEntity = getViewModel().curStudent.value ?: return
            if (curStuEntity.isTopicGroup) {
                val currentSubStudent = curStuEntity.currentSubStudent ?: return
                // Only the first step with a matching id is removed, so duplicate ids lose one
                // entry per call.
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
                curStuEntity.currentSubStudent = currentSubStudent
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
            // Shown without ".0", so 3.0 appears as "3".
            binding.keyBoardCustomView.setStuScore(scoreValue.toString().replace(".0", ""))
            // The entity is mutated in place; reassigning the value is what makes observers
            // redraw.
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
        // Step marks on the current page are cleared before the role and problem-paper check, so
        // they are gone even when the score is refused.
        mAdapter.removeAllScores(binding.viewPager.currentItem)
        val currentStudent = getViewModel().curStudent.value ?: return
        if (currentStudent.isProblemPaper() == 1 && !isStudentRole) {
            showToast("请先取消问题卷！")
            return
        }
        if (currentStudent.isTopicGroup) {
            val cur = currentStudent.currentSubStudent ?: return
            // 清空过程并设置当前总分为键盘输入值
            cur.procedureList.clear()
            cur.procedure = ""
            cur.stuScores = score.toString()
            currentStudent.currentSubStudent = cur
        } else {
            currentStudent.procedure = ""
            currentStudent.procedureList.clear()
            currentStudent.stuScores = score.toString()
            currentStudent.isKeyBoardSetScore = true
        }

        getViewModel().curStudent.value = currentStudent
    }

    fun updateScoreView() {
        val cur = getViewModel().curStudent.value
        if (cur == null) {
            binding.topicGroupScoreView.visibility = View.GONE
            return
        }
        if (cur.isTopicGroup) {
            binding.topicGroupScoreView.setData(cur)
            binding.topicGroupScoreView.visibility = View.VISIBLE
            binding.layoutScore.visibility = View.GONE
        } else {
            val curQuestion = getViewModel().curQuestion.value
            binding.topicGroupScoreView.visibility = View.GONE
            //未批改时显示满分，否则显示+x分
            val scoreStr = if (cur.isKeyBoardSetScore) {
                "+${cur.stuScores}"
            } else {
                // Uncorrected (state 0) shows the full mark, e.g. "5分"; corrected with no score
                // shows "+0.0".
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

            binding.tvScore.text = scoreStr

            // Red for any "+" score; grey only for the full-mark text of an uncorrected question.
            val color = if (scoreStr.startsWith("+"))
                Color.parseColor("#f13030")
            else
                Color.parseColor("#999999")
            binding.tvScore.setTextColor(color)

            binding.layoutScore.visibility = View.VISIBLE
        }
    }

    /**
     * 问题卷时显示查看原图按钮
     */
    fun updateViewSourceVisibility() {
        val value = getViewModel().curStudent.value ?: return
        if (value.isTopicGroup) {
            // For a topic group, the current sub-question decides. The button shows only for a
            // problem paper in the student role.
            if (value.currentSubStudent?.isProblemPaper() == 1 && isStudentRole) {
                binding.tvViewSource.setVisible()
            } else {
                binding.tvViewSource.setGone()
            }
        } else if (value.isProblemPaper() == 1 && isStudentRole) {
            binding.tvViewSource.setVisible()
        } else {
            binding.tvViewSource.setGone()
        }
    }

    override fun pauseTimer() {
    }

    //滑动
    override fun onScrollTo(position: Int) {
        // Page changes are ignored while clickLocked is set.
        if (clickLocked) return
        val curQuestion = getViewModel().curQuestion.value
        // Only topic groups track the page as the sub-question position. Moving to a new
        // sub-question clears the keyboard-score flag.
        if (curQuestion?.isTopicGroup == true) {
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
        // Returns the backing list itself, so callers see later additions.
        return correctedStuIds
    }

    /**
     * 是否全部主客观题都已批阅完成
     */
    fun setAllCompleted(allComplete: Boolean) {
        allCompleted = allComplete
    }

    override fun onStepScoreSelected(score: Float) {
        mAdapter.addScore(score, binding.viewPager.currentItem)
    }

    override fun onRefresh() {
        getViewModel().curStudent.value?.let {
            val stu = it
            val cur = stu.currentSubStudent
            // Steps are redrawn only for the custom keyboard and only when a current sub-student
            // exists.
            if (settingCache?.isScoreKeyboard() == 2 && cur != null) {
                mAdapter.resetCustomScore(binding.viewPager.currentItem, cur.procedureList)
            }
        }
    }

    override fun setScoreHeader(header: String) {
        mAdapter.setScoreHeader(header, binding.viewPager.currentItem)
    }

    override fun getStepMap(): Map<String, Float> {
        return getViewModel().stepMap
    }

    override fun onProgressChanged(progress: Float) {
        if (clickLocked) return
        val ques = getViewModel().curQuestion.value ?: return
        when (ques.isTopicGroup) {
            // Topic groups save per sub-question; other questions go through submit3.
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
        // The branches below read settingCache, so it must be stored before they run.
        val setting = CorrectSettingUtils.getCorrectSetting()
        settingCache = setting
        // Exactly one keyboard stays visible; if the setting is null or another type, visibility
        // is left unchanged.
        if (setting?.isScoreKeyboard() == 1) {
            mAdapter.setCustomKeyBoard(false)
            binding.keyBoardView.setVisibilityState(true)
            binding.keyBoardBarView.setVisibilityState(false)
            binding.keyBoardCustomView.setVisibilityState(false)
        } else if (settingCache?.isScoreKeyboard() == 0) {
            mAdapter.setCustomKeyBoard(false)
            binding.keyBoardView.setVisibilityState(false)
            binding.keyBoardBarView.setVisibilityState(true)
            binding.keyBoardCustomView.setVisibilityState(false)
        } else if (settingCache?.isScoreKeyboard() == 2) {
            mAdapter.setCustomKeyBoard(true)
            binding.keyBoardView.setVisibilityState(false)
            binding.keyBoardBarView.setVisibilityState(false)
            binding.keyBoardCustomView.setVisibilityState(true)
        }
        if (reset) {
            binding.keyBoardView.reset()
            binding.keyBoardBarView.reset()
            binding.keyBoardCustomView.reset()
            // "+" in add mode (isScoreAdd 1); any other value, including no setting, gives "-".
            val header = if (settingCache?.isScoreAdd() == 1) "+" else "-"
            mAdapter.setScoreHeader(header, binding.viewPager.currentItem)
            // With no current student the reset ends after the keyboards and header are cleared.
            val student = getViewModel().curStudent.value ?: return
            if (needResetScore()) {
                if (student.isTopicGroup) {
                    for (sub in student.quesList) {
                        // With the custom keyboard the scores are cleared too, and needSave is
                        // dropped so the emptied score is not saved.
                        if (settingCache?.isScoreKeyboard() == 2) {
                            sub.stuScores = ""
                            sub.needSave = false
                            sub.isKeyBoardSetScore = false
                        }
                        sub.procedureList.clear()
                    }
                    student.isKeyBoardSetScore = false
                } else {
                    student.procedureList.clear()
                    if (settingCache?.isScoreKeyboard() == 2) {
                        student.stuScores = ""
                        student.needSave = false
                        student.isKeyBoardSetScore = false
                    }
                }
                mAdapter.removeAllScores(binding.viewPager.currentItem)
                // postValue delivers on the main thread later, so observers do not see the change
                // during this call.
                getViewModel().curStudent.postValue(student)
            } else if (student.isTopicGroup) {
                var unchanged = true
                for (sub in student.quesList) {
                    // Sub-questions scored by keyboard lose their steps; restored records that
                    // this happened. The value is posted once per such sub-question.
                    if (sub.reviewUpdateScore) {
                        sub.procedure = ""
                        sub.procedureList.clear()
                        mAdapter.removeAllScores(binding.viewPager.currentItem)
                        restored = true
                        getViewModel().curStudent.postValue(student)
                        unchanged = false
                    }
                }
                // When nothing was cleared, the saved steps of the current sub-question are drawn
                // again.
                if (unchanged) {
                    val currentSubStudent = student.currentSubStudent ?: return
                    mAdapter.resetCustomScore(binding.viewPager.currentItem, currentSubStudent.procedureList)
                }
            } else if (student.reviewUpdateScore) {
                student.procedure = ""
                student.procedureList.clear()
                mAdapter.removeAllScores(binding.viewPager.currentItem)
                restored = true
                getViewModel().curStudent.postValue(student)
            } else {
                mAdapter.resetCustomScore(binding.viewPager.currentItem, student.procedureList)
            }
        }
    }
}
