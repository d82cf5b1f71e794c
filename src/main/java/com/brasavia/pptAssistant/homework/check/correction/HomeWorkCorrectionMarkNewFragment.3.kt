package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.dialog.CorrectCommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.brasavia.pptAssistant.R.dimen as Dimen

class HomeWorkCorrectionMarkNewFragment
    : BaseFragment(),
    View.OnClickListener,
    HwCorrectTimerView {
    private var headerView: CommonHeaderView? = null

    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
    private var topInfoList: ArrayList<TopInfoEntity>? = null
    private lateinit var markList: List<HwCorrectMarkEntity>
    private var currentPosition = -1
    private lateinit var mCorrectData: CorrectData

    private lateinit var correctSetting: CorrectSettingSaveBean

    companion object {
        fun newInstance(categoryType: Int, stuKey: String, offset: Int): HomeWorkCorrectionMarkNewFragment {
            val fragment = HomeWorkCorrectionMarkNewFragment()
            // These keys must match the ones used when the arguments are read back.
            fragment.arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to categoryType,
                "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                "HOME_WORK_CORRECTION_TARGET_OFFSET" to offset,
            )
            return fragment
        }
    }

    private var prevButton: ImageView? = null
    private var nextButton: ImageView? = null

    private var correctButton: SuperTextView? = null
    private var resetBtn: SuperTextView? = null

    private var countView: TextView? = null

    private var positionView: TextView? = null

    private var viewPager: ViewPager2? = null
    private var keyBoardView: CorrectKeyBoardView? = null
    private val logTag: String = this.javaClass.simpleName
    private var needSaveOnExit = false

    private fun showNextTip(nextPosition: Int) {
        // No toast for photo answers or when the correct mode is 2. nextPosition must be a valid
        // index into markList.
        if (!getHomeWorkVM().isPhotoAnswer && getCorrectMode() != 2) {
            val nextQuestion = markList[nextPosition]
            ToastUtils.showToast(
                if (mCorrectData.isByQuestion()) {
                    "${nextQuestion.title} 题已批改结束，为您切换到下一题"
                } else {
                    "${nextQuestion.title} 已批改结束，为您切换到下一人"
                }
            )
        }
    }

    /**
     * Toggles evaluate state 1 (isCorrect) or 2 on the current answer.
     */
    private fun setCorrectEvaluateState(isCorrect: Boolean) {
        val v = mAdapter.getItem(viewPager!!.currentItem)
        v?.student?.let { s ->
            if (isCorrect) {
                // A photo question with isCorrect == 0 keeps its marks per sub-answer in qs.
                // currentPosition must then be a valid index into qs.
                if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                    // Tapping the state that is already set clears it to 0; otherwise it becomes
                    // 1. This gives a toggle, not a one-way set.
                    s.qs[currentPosition].evaluateState = if (s.qs[currentPosition].evaluateState != 1) 1 else 0
                    // Keeps the keyboard pointed at the sub-answer just marked, so
                    // refreshMarkState below shows the right entry.
                    keyBoardView!!.curPos = currentPosition
                } else {
                    s.evaluateState = if (s.evaluateState != 1) 1 else 0
                }
            } else {
                if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                    // Same toggle as above, using state 2. Pressing the other button moves
                    // straight from 1 to 2 with no clear in between.
                    s.qs[currentPosition].evaluateState = if (s.qs[currentPosition].evaluateState != 2) 2 else 0
                    keyBoardView!!.curPos = currentPosition
                } else {
                    s.evaluateState = if (s.evaluateState != 2) 2 else 0
                }
            }
            // Marks the student as changed. Nothing here saves it; the flag is what records the
            // edit.
            s.needSave = true
            mAdapter.notifyDataSetChanged()
            keyBoardView!!.refreshMarkState()
            updateEvaluateButtons(s)
            // The reported event code depends on which button was pressed.
            PointNormal.save(if (isCorrect) "0069" else "0070") {
                it.put("stuId", s.stuId)
            }
        }
    }

    private fun setCorrectRevise() {
        val v = mAdapter.getItem(viewPager!!.currentItem)
        v?.student?.let { s ->
            if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                // isRevise toggles between 1 and 0, per sub-answer or for the whole student by the
                // same rule as the evaluate state.
                s.qs[currentPosition].isRevise = if (s.qs[currentPosition].isRevise != 1) 1 else 0
                keyBoardView!!.curPos = currentPosition
            } else {
                s.isRevise = if (s.isRevise != 1) 1 else 0
            }
            s.needSave = true
            mAdapter.notifyDataSetChanged()
            keyBoardView!!.refreshMarkState()
            PointNormal.save(
                "0068"
            ) {
                it.put("stuId", s.stuId)
            }
        }
    }

    private fun showCommentDialog(bean: HomeWorkCommentBean) {
        CorrectCommentDialog.newInstance(GsonUtil.toJson(bean))
            .setListener(object : CorrectCommentDialog.CorrectCommentListener {
                override fun onWordSaved(word: String) {
                    val v = mAdapter.getItem(viewPager!!.currentItem)
                    v?.student?.let { s ->
                        if (word.isNotEmpty()) {
                            if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                                s.qs[currentPosition].commentBean.type = 1
                                s.qs[currentPosition].commentBean.words = word
                            } else {
                                s.commentBean.type = 1
                                s.commentBean.words = word
                            }
                            s.needSave = true
                            s.saveComment()
                        } else {
                            s.removeComment()
                            s.needSave = true
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onDelete() {
                    val v = mAdapter.getItem(viewPager!!.currentItem)
                    v?.student?.let { s ->
                        s.removeComment()
                        s.needSave = true
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onAudioSaved(path: String, duration: Int) {
                    val v = mAdapter.getItem(viewPager!!.currentItem)
                    v?.student?.let { s ->
                        if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                            s.qs[currentPosition].commentBean.type = 2
                            s.qs[currentPosition].commentBean.voice.path = path
                            s.qs[currentPosition].commentBean.voice.duration = duration
                            // An audio comment replaces text: type becomes 2 and any earlier words
                            // are cleared.
                            s.qs[currentPosition].commentBean.words = ""
                        } else {
                            s.commentBean.type = 2
                            s.commentBean.voice.path = path
                            s.commentBean.voice.duration = duration
                            s.commentBean.words = ""
                        }

                        s.needSave = true
                        s.saveComment()
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
            .show(_mActivity.supportFragmentManager, "CommentDialog")
    }

    private fun updateArrowVisibility() {
        // The previous arrow is hidden only on the first page. The next arrow is always shown.
        prevButton?.setVisibilityState(viewPager!!.currentItem != 0)
        nextButton?.setVisible()
    }

    private fun showQuestionDetails() {
        val v = mAdapter.getItem(viewPager!!.currentItem)
        v?.student?.let { s ->
            getQuestionDetailsPopup().showCorrectQuestion(s.question, headerView!!, currentPosition)
        }
    }

    private fun switchToPage(index: Int) {
        // Out-of-range indexes are ignored, so callers may pass position ± 1 without checking
        // bounds.
        if (index < 0 || index >= mAdapter.data.size) {
            return
        }
        LogUtils.logTag("switchToPage", index)
        // Jumps without the swipe animation.
        viewPager!!.setCurrentItem(index, false)
    }

    private fun updateEvaluateButtons(item: HwCorrectWorkStuEntity) {
        // Evaluate button styling applies only to photo answers.
        if (!getHomeWorkVM().isPhotoAnswer) return
        // -1 means no sub-answer is selected, so the whole-student state is used.
        val isCorrect = if (currentPosition != -1) {
            item.qs[currentPosition].evaluateState
        } else {
            item.evaluateState
        }
        // Only state 1 gets the selected style on the correct button. States 0 and 2 fall back to
        // the neutral grey.
        if (isCorrect == 1) {
            correctButton?.R(Color.parseColor("#F0FFFB"))
            correctButton?.U(getDimen(Dimen.dp_1))
        } else {
            correctButton?.R(Color.parseColor("#DBE0E7"))
            correctButton?.U(0F)
        }

        // Only state 2 gets the selected style on this button.
        if (isCorrect == 2) {
            resetBtn?.R(Color.parseColor("#FFE3E5"))
            resetBtn?.U(getDimen(Dimen.dp_1))
        } else {
            resetBtn?.R(Color.parseColor("#DBE0E7"))
            resetBtn?.U(0F)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(studentEntity: HwCorrectWorkItemEntity) {
        // showTitle takes priority. The other titles are built only when it is empty.
        var count = studentEntity.student.question.showTitle
        if (count.isEmpty()) {
            // A big question uses title-mergeName when mergeName is set, otherwise the bare title.
            // Sub-questions use title-sortName for paper-pen work and title-queSort otherwise. For
            // example, title "3" with queSort "2" gives "3-2".
            count = if (studentEntity.student.question.isBigQues) {
                if (studentEntity.student.question.mergeName.isNotEmpty()) {
                    "${studentEntity.student.question.title}-${studentEntity.student.question.mergeName}"
                } else studentEntity.student.question.title
            } else {
                if (getHomeWorkVM().isPaperPen) {
                    "${studentEntity.student.question.title}-${studentEntity.student.question.sortName}"
                } else "${studentEntity.student.question.title}-${studentEntity.student.question.queSort}"
            }
        }
        if (ConfigFlags.active.enabled) {
            // The question title is shown only when correctType is not 0 and the work is neither
            // paper-pen nor photo answer. In every other case the student's name is shown.
            if (correctSetting.correctType != 0
                && !getHomeWorkVM().isPaperPen
                && !getHomeWorkVM().isPhotoAnswer
            ) {
                countView?.text = count
            } else {
                countView?.text = studentEntity.student.displayName
            }
        } else {
            if (correctSetting.correctType != 0
                && !getHomeWorkVM().isPaperPen
                && !getHomeWorkVM().isPhotoAnswer
            ) {
                countView?.text = count
            } else {
                countView?.text = studentEntity.student.displayName
            }
        }
        // position is zero-based. Position 0 with resCount 5 shows "（1/5）".
        positionView?.text = "（${studentEntity.position + 1}/${studentEntity.student.resCount}）"

    }
}
