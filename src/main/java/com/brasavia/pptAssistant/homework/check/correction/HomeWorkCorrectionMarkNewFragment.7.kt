package com.brasavia.pptAssistant.homework.check.correction

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.showListDialog
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.view.CommonLoadView
import kotlin.jvm.internal.Ref
import popup.showCommonPopupFromFragment

/**
 * Marks students' homework, paging through the marks and the answers of each mark.
 */
class HomeWorkCorrectionMarkNewFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView {
    private var viewPager: ViewPager2? = null
    private lateinit var backImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var markLayout: ConstraintLayout
    private lateinit var correctButton: SuperTextView
    private lateinit var commentView: SuperTextView
    private lateinit var markBtn: SuperTextView
    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
    private var keyBoardView: CorrectKeyBoardView? = null
    private val logTag = ""
    private var topInfoList = arrayListOf<TopInfoEntity>()
    private val correctInfoVM: CorrectInfoVM by viewModels()
    private lateinit var mCorrectData: CorrectData
    private var startTime: Long = 0
    private var correctSetting = CorrectSettingSaveBean()
    private var currentPosition = 0
    private var markList: List<HwCorrectMarkEntity> = ArrayList()
    private var currentPos = 0

    companion object {
        fun newInstance(type: Int, stuKey: String, offset: Int): HomeWorkCorrectionMarkNewFragment {
            val fragment = HomeWorkCorrectionMarkNewFragment()
            fragment.arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to type,
                "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                "HOME_WORK_CORRECTION_TARGET_OFFSET" to offset
            )
            return fragment
        }
    }

    /**
     * nextType picks the direction: -1 steps backward, 1 steps forward past the last page of a
     * mark, and any other value opens the mark at its first page.
     */
    private suspend fun loadMarkByPos(position: Int, nextType: Int = 0) {
        // A negative position only selects the first mark; no answers are loaded.
        if (position < 0) {
            selectMark(0)
            return
        }
        // Past the last mark, the list wraps to the first mark only when there is more than one
        // mark; with one mark nothing happens.
        if (position >= mCorrectData.markList.size) {
            if (mCorrectData.markList.size > 1) {
                loadMarkByPos(0)
            }
            return
        }
        val markEntity: HwCorrectMarkEntity = mCorrectData.markList[position]
        LogUtils.o(
            "loadMarkByPos",
            nextType,
            "${markEntity.title}:${currentPos}:${mAdapter.data.size}",
            "$position:${markEntity.list.size}:${markEntity.isEnd}"
        )
        currentPos = position
        if (nextType == -1) {
            if (markEntity.list.isNotEmpty()) {
                // Stepping back into a finished mark lands on its last answer, so backward paging
                // continues from the end.
                switchToPage(if (markEntity.isEnd) markEntity.list.size - 1 else 0)
                mAdapter.replaceData(markEntity.list)
                selectMark(position)
            } else if (markEntity.isEnd) {
                // A finished mark with no answers is skipped by stepping one mark further back.
                loadMarkByPos(position - 1, -1)
            } else {
                // When no more answers can be loaded for this mark, the search moves to the
                // previous mark.
                if (mCorrectData.loadItemNext(position, false)) {
                    selectMark(position)
                    mAdapter.replaceData(markList[position].list)
                    switchToPage(0)
                } else {
                    loadMarkByPos(position - 1, -1)
                }
            }
        } else if (nextType != 1) {
            if (markEntity.list.isNotEmpty()) {
                mAdapter.replaceData(markEntity.list)
                selectMark(position)
                switchToPage(0)
                refreshQuestionView()
                refreshHistoryButton()
            } else {
                if (mCorrectData.loadItemNext(position, true)) {
                    mAdapter.replaceData(markList[position].list)
                    selectMark(position)
                    switchToPage(0)
                    refreshQuestionView()
                    refreshHistoryButton()
                } else {
                    // With nothing loadable here, the tip is shown and the next mark is tried.
                    showNextTip(position)
                    loadMarkByPos(position + 1)
                    return
                }
            }
        } else {
            // A finished mark at the forward edge either closes the screen, once every mark is
            // loaded, or moves to the next mark.
            if (markEntity.isEnd) {
                if (mCorrectData.isAllLoaded()) {
                    saveAndPop()
                } else {
                    loadMarkByPos(position + 1)
                }
                return
            }
            if (mCorrectData.loadItemNext(position, false)) {
                // The page index is read before the data is replaced, so the same page can be
                // shown again afterwards.
                val currentPageIndex = viewPager!!.currentItem
                selectMark(position)
                mAdapter.replaceData(markList[position].list)
                if (currentPageIndex < mAdapter.data.size - 1) {
                    switchToPage(currentPageIndex)
                }
            } else {
                showNextTip(position)
                if (mCorrectData.isAllLoaded()) {
                    saveAndPop()
                } else {
                    loadMarkByPos(position + 1)
                }
            }
        }
    }

    /**
     * After moving on, the next page of the current mark is shown; on its last page the next mark
     * is loaded forward instead.
     */
    private fun next(submit: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            navigateToNeighbor(submit)
            setLoadingIndex(-1)

            val currentPageIndex = viewPager!!.currentItem
            if (currentPageIndex < mAdapter.data.size - 1) {
                setCurrentPageIndex(viewPager!!.currentItem.plus(1))
                refreshCurrent2()
            } else {
                loadMarkByPos(itemCount, 1)
            }
        }, {
            LogUtils.k(logTag, "next error", it.toJson())
            it.toastError()
        }, finallyBlock = {
        })
    }

    override fun showDialog() {
        val item: HwCorrectWorkItemEntity =
            mAdapter.getItem(
                viewPager!!.currentItem
            ) as HwCorrectWorkItemEntity? ?: return
        item.student?.run {
            // For a photo question that is not yet corrected, the comment belongs to the
            // sub-question at currentPosition rather than to the student entry.
            val student = if (question.isCorrect == 0 && question.isPhoto == 1) {
                qs[currentPosition]
            } else {
                this
            }
            showCommentDialog(student.commentBean)
            PointNormal.save("0106")
        }
    }

    override fun setTimerValue(value: Float) {
        val item: HwCorrectWorkItemEntity =
            mAdapter.getItem(
                viewPager!!.currentItem
            ) as HwCorrectWorkItemEntity? ?: return
        item.student?.run {
            val student = if (question.isCorrect == 0 && question.isPhoto == 1) {
                qs[currentPosition]
            } else {
                this
            }
            // Marking needSave makes the new score part of the next save.
            student.stuScores = value.toString()
            needSave = true
        }
    }

    override fun startTimer(fullScore: Float, hasSubQuestion: Boolean) {
        // The countdown starts only with automatic correction on and correctScore at 0.
        if (correctSetting.isAutoCorrect && correctSetting.correctScore == 0) {
            startCountDown(fullScore, hasSubQuestion)
        }
    }

    override fun onReturnHW() {
        // refreshCorrectInfo runs only after the teacher confirms the popup.
        showCommonPopupFromFragment(
            content = "确定打回该学生的作业吗？"
        ) {
            refreshCorrectInfo()
        }
    }

    fun setCurrentIndex(index: Int) {
        currentPos = index
    }

    fun cancelTimer() {
        // Cancelling before the countdown ends means onFinish never writes the full score.
        countDownTimer?.cancel()
    }

    override fun getScoreMap2(): Map<String, Float> {
        // Always returns an empty map.
        val result: Map<String, Float> = mutableMapOf()
        return result
    }

    private var countDownTimer: CountDownTimer? = null

    // Three-second countdown used by automatic correction.
    fun startCountDown(
        fullScore: Float,
        hasSubQuestion: Boolean
    ) {
        // count starts at 3 and drops by one on each tick; the timer runs 3000 ms with a tick
        // every 1000 ms.
        val count = Ref.IntRef()
        count.element = 3
        countDownTimer = CountDownCycleTimer(
            count, this,
            fullScore,
            1000L * 3
        )
        countDownTimer?.start()
    }

    override fun onMicroLesson() {
        // The list order must match the positions passed back by the dialog, since the tapped
        // label is read by index.
        val items = if (SchoolConfigHelper.isSetting070Enabled()) arrayListOf(
            "录制微课",
            "纸笔微课",
            "网盘微课"
        ) else arrayListOf(
            "录制微课",
            "网盘微课"
        )
        requireContext().showListDialog(items) { position, _ ->
            showMessage(items[position])
        }
    }

    private class CountDownCycleTimer(
        private val count: Ref.IntRef,
        private val fragment: HomeWorkCorrectionMarkNewFragment,
        private val fullScore: Float,
        totalTime: Long,
    ) : CountDownTimer(totalTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            count.element--
        }

        override fun onFinish() {
            // When the countdown ends, the answer on the current page gets the full score.
            fragment.setTimerValue(fullScore)
        }
    }
}
