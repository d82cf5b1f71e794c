package com.brasavia.pptAssistant.homework.precision

import android.view.View
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import com.brasavia.pptAssistant.homework.check.correction.view.SettingChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.ImageSourceListener
import com.brasavia.pptAssistant.homework.check.correction.view.StudentChangeListener
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.ext.isRunning
import com.rxjava.rxlife.c
import api.WebPath
import user.UserInfoHelper
import dialog.showConfirmDialog
import java.util.ArrayList

class PrecisionCorrectExamFragment : BaseFragment(),
    View.OnClickListener, HwCorrectTimerView, StudentChangeListener,
    ImageSourceListener,
    CorrectExamCallback, SettingChangeListener {
    private val preferenceUtil = PreferenceUtil()

    /**
     * 上一次的题目状态
     */
    private var problemStatus = ProblemStatus.NONE

    private var mEmptyView: CommonEmptyView? = null

    private lateinit var mAdapter: PrecisionCorrectExamAdapter

    private lateinit var mRecordAdapter: HwCorrectRecordAdapter

    private lateinit var settingDialog: ViewSettingDialog

    private var mSaveDisposable: Disposable? = null

    private var mUploadDisposable: Disposable? = null

    private var mRecordListDisposable: Disposable? = null

    private var mQuesListDisposable: Disposable? = null

    private var mNextDisposable: Disposable? = null

    companion object

    private var pageIndex: Int = 0

    private var isStudentRole: Boolean = false

    private var keyboardOpen: Boolean = false

    private var mFlag: Boolean = false

    private val correctedStuIds = mutableListOf<String>()

    /**
     * 加载批阅记录的学生列表
     */
    private fun getRecordStuList(isRefresh: Boolean, entity: HwCorrectExamQuesEntity?) {
        if (entity == null) return
        // 上一次请求未结束时不重复请求
        if (mRecordListDisposable.isRunning()) return

        mRecordListDisposable =
            viewModel.httpGetCorrectList(entity, 2, isRefresh).c(this).subscribe(
                { students ->
                    val size = students.size
                    // A page of fewer than 10 students, including an empty one, ends load-more.
                    // Ten or more leaves it open for another page.
                    if (size < 10) {
                        mRecordAdapter.loadMoreEnd(true)
                    } else {
                        mRecordAdapter.loadMoreComplete()
                    }
                    if (isRefresh) {
                        // On refresh outside read mode, the first student becomes current. An
                        // empty list sets the current student to null.
                        if (!isReadMode()) viewModel.curStudent.value = students.getOrNull(0)
                        mRecordAdapter.setNewData(ArrayList(students))
                    } else {
                        mRecordAdapter.addData(students)
                    }
                },
                {
                    mRecordAdapter.loadMoreFail()
                    // A failed refresh outside read mode clears the current student, so no student
                    // from the old list stays selected.
                    if (isRefresh && !isReadMode()) {
                        viewModel.curStudent.value = null
                    }
                })
    }

    /**
     * 切换学生评价状态，再次点击同一评价则取消
     */
    private fun updateStudentEvaluate(isE: Boolean) {
        val student = viewModel.curStudent.value ?: return
        // Evaluation states are 1 when isE is true and 2 otherwise. Choosing the state already set
        // resets it to 0.
        val targetState = if (isE) 1 else 2
        if (student.isTopicGroup) {
            val subStudent = student.currentSubStudent ?: return
            // For a topic group the state lives on the current sub-student, which is assigned back
            // so the group holds the change.
            subStudent.evaluateState = if (subStudent.evaluateState == targetState) 0 else targetState
            subStudent.needSave = true
            student.currentSubStudent = subStudent
        } else {
            student.evaluateState = if (student.evaluateState == targetState) 0 else targetState
            student.needSave = true
        }
        // The student was changed in place, so the value is set again to notify observers.
        viewModel.curStudent.value = student
        if (isE) PointNormal.save("0198") else PointNormal.save("0199")
    }

    /**
     * 标记或取消问题卷，标记后提交当前学生
     */
    private fun toggleProblemPaper() {
        if (isStudentRole) return
        val student = viewModel.curStudent.value ?: return
        var needSubmit = true
        if (student.isTopicGroup) {
            val subStudent = student.currentSubStudent ?: return
            // Marking a group flips every sub-question and zeroes its score. The 1 - x toggle only
            // holds while the flags are 0 or 1.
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
                // Once the problem paper has been handled, it can no longer be unmarked.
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
                // Unmarking a group flips the flags without setting needSave and without
                // submitting.
                needSubmit = false
            }
        } else {
            var setProblem = false
            if (student.isProblemPaper == 0) {
                setProblem = true
            } else if (student.isHandleComplete == 1) {
                ToastUtils.showShort("该问题卷已经被处理完成")
                return
            }
            student.isProblemPaper = 1 - student.isProblemPaper
            student.needSave = true
            // For a single student, only marking submits. Unmarking just flags needSave.
            needSubmit = setProblem
        }
        // postValue applies the value later on the main thread, so the submit below starts before
        // observers see the toggled flag.
        viewModel.curStudent.postValue(student)
        if (needSubmit) {
            if (student.isTopicGroup) {
                submitSubStudent()
            } else {
                submitCurStudent()
            }
        }
    }

    private fun getTeaCorrectQuesList() {
        // Only one question-list request runs at a time. Later calls are ignored until it ends.
        if (mQuesListDisposable.isRunning()) return
        mQuesListDisposable =
            viewModel.getTeaCorrectQuesList().c(this).subscribe(
                { list ->
                    var position = 0
                    if (isReadMode()) {
                        // In read mode the first question with unfinished students opens,
                        // otherwise index 0. Its position is used as a list index, so it must
                        // match the item's place in the list.
                        position = list.find { t -> t.completeStus < t.submitStudents }?.position ?: 0
                    }
                    quesSelectPopup.setQuestions(list, position)
                    viewModel.curQuestion.value = list[position]
                },
                {
                    viewModel.curQuestion.value = null
                }
            )
    }

    private fun showCommentDialog() {
        val st = viewModel.curStudent.value ?: return
        if (st.isTopicGroup) {
            val subStudent = st.currentSubStudent ?: return
            CommentDialog
                .newInstance(GsonUtil.toJson(subStudent.commentBean), isPicPublishing = false)
                .setListener(object : CommentDialog.OnCommentSaveListener {
                    override fun onCommentSaveFinish(
                        commentLogs: List<String>?,
                        comments: List<Long>?,
                        commentStr: String?
                    ) {
                        // In a group the comment is stored on the sub-student, not on the group
                        // student.
                        subStudent.setCommentBean(commentLogs, comments, commentStr)
                        viewModel.updateStudent()
                    }

                })
                .show(_mActivity.supportFragmentManager, "CommentDialog")
        } else {
            CommentDialog
                .newInstance(GsonUtil.toJson(st.commentBean), isPicPublishing = false)
                .setListener(object : CommentDialog.OnCommentSaveListener {
                    override fun onCommentSaveFinish(
                        commentLogs: List<String>?,
                        comments: List<Long>?,
                        commentStr: String?
                    ) {
                        st.setCommentBean(commentLogs, comments, commentStr)
                        viewModel.updateStudent()
                    }
                })
                .show(_mActivity.supportFragmentManager, "CommentDialog")
        }

        // This runs for both branches, but only when a current student exists.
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
        // This flag stops a second dialog from opening while one is shown. Both buttons clear it.
        if (keyboardOpen) return
        keyboardOpen = true
        val msgText = String.format("该题剩余任务量%d，请选择继续批阅或切换下一题", statistic.approvalCount)
        // With next set, the buttons go to the previous or next question by isNext. Otherwise they
        // only move forward.
        if (next) {
            showConfirmDialog(
                content = msgText,
                confirmText = "继续批阅",
                cancelText = "下一题",
                onConfirm = {
                    moveToPreOrNextQuestion(isNext)
                    keyboardOpen = false
                },
                onCancel = {
                    handleEfficiencyPreOrNextQuestion(quesEntity, isNext)
                    keyboardOpen = false
                })
        } else {
            showConfirmDialog(
                content = msgText,
                confirmText = "继续批阅",
                cancelText = "下一题",
                onConfirm = {
                    moveToNextQuestion()
                    keyboardOpen = false
                },
                onCancel = {
                    handleEfficiencyQuestion(quesEntity)
                    keyboardOpen = false
                })
        }
    }

    /**
     * 获取题目的批阅统计，questionId 为空时取当前题目
     */
    private fun getCorrectQuesStatistic(questionId: String, quesLevel: Int): Observable<HwCorrectExamStatisticEntity> {
        val question = viewModel.curQuestion.value ?: return Observable.just(null)
        return MkHttp.get(WebPath.getTeaCorrectQuesStatistic())
            .add("workId", viewModel.workId)
            .add("userId", UserInfoHelper.getUserId())
            .add("schoolId", UserInfoHelper.getSchoolId())
            .add("questionId", if (questionId.isNullOrEmpty()) question.quesId else questionId)
            .add("quesLevel", if (questionId.isNullOrEmpty()) question.quesLevel else quesLevel)
            .asBean(HwCorrectExamStatisticEntity::class.java)
            .compose(RxTransformer.switchSchedulers())
    }

    /**
     * 子题提交后更新学生的批阅状态
     */
    private fun submitStudentRecord(
        student: HwCorrectExamStuEntity,
        subStudents: List<HwCorrectExamStuEntity>
    ): Observable<HwCorrectExamStuEntity> {
        // Local answer files are deleted before the sub-students are merged back.
        student.stuResList.forEach {
            FileUtils2.deleteFile(it.localPath())
        }
        subStudents.forEach {
            it.removeComment(true)
            // Each submit raises correctState by one and clears needSave, so the same edits are
            // not saved twice.
            it.correctState = it.correctState + 1
            it.needSave = false
            student.setSubStudent(it)
        }
        // For the student role, full correction is enough to count as complete. Otherwise
        // correctType must also be 1, and the student's id is recorded and the pre/next index
        // updated.
        if (isStudentRole) {
            if (student.isCompleteCorrect) {
                student.correctState = 1
                student.question.completeStus++
            }
        } else if (student.isCompleteCorrect && student.correctType == 1) {
            student.correctState = 1
            student.question.completeStus++
            LogUtils.d("handleUnPreOrNextQuestion ", student.stuId)
            correctedStuIds.add(student.stuId)
            viewModel.updatePreNextIndex()
        }
        // The problem status goes back to NONE after every submit.
        problemStatus = ProblemStatus.NONE
        if (isReadMode().not()) {
            mRecordAdapter.updateItem(student)
        }
        return Observable.just(student)
    }

}
