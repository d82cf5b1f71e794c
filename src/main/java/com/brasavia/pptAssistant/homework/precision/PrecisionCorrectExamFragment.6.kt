package com.brasavia.pptAssistant.homework.precision

import android.graphics.PointF
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ToolBarActionListener
import com.brasavia.pptAssistant.homework.check.correction.view.SettingChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.ImageSourceListener
import com.brasavia.pptAssistant.homework.check.correction.view.StudentChangeListener
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import user.UserInfo

class PrecisionCorrectExamFragment : BaseFragment(), View.OnClickListener, ToolBarActionListener,
    StudentChangeListener,
    ImageSourceListener, CorrectExamCallback, SettingChangeListener {
    private val binding by viewBind<FragmentPrecisionCorrectionHorizontalBinding>()
    private lateinit var mEmptyView: CommonEmptyView
    private lateinit var mAdapter: PrecisionCorrectExamAdapter
    private lateinit var recordAdapter: HwCorrectRecordAdapter
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var prevDisposable: Disposable? = null
    private var nextDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var clearDisposable: Disposable? = null
    private var mSourceImagesDialog: ViewSourceImagesDialog? = null
    private var mSettingDialog: ViewSettingDialog? = null
    private var correctionMode = 0
    private var mAutoSubmit = true
    private var mHideGetMore = false
    private var mShowArbitrationScore = false
    private var mHasShowHalf = true
    private var mPenState: PrecisionCorrectExamToolBarView.PenState? = null
    private var mProblemStatus: ProblemStatus? = null
    private var mSettingCache: HwCorrectSettingCacheEntity? = null
    private var mClickLock = false
    private var mSetScoreKeyBord = false

    private val mHwCorrectExamViewModel by lazy {
        ViewModelProviders.of(requireActivity())[HwCorrectExamViewModel::class.java]
    }
    private val mCorrectExamViewModel by lazy {
        ViewModelProviders.of(requireActivity())[HWCorrectingMainViewModel::class.java]
    }

    companion object

    /**
     * Clears the correction efficiency data, then closes the page.
     */
    private fun clearxl() {
        // A clear already in flight makes repeated calls return early, so only one request runs at
        // a time.
        if (clearDisposable.isRunning()) {
            return
        }
        clearDisposable = clearCorrectEfficiency()
            .compose(RxSchedulers.ioToMain())
            .doOnComplete {
                // The page closes only when the clear completes; errors are swallowed by the empty
                // handler, so on failure the page stays open.
                _mActivity.finish()
            }
            .life(this)
            .subscribe({ }, { })
    }

    private fun onMaskCheckClick(box: CheckBox?) {
        if (box != null) {
            box.isChecked = !box.isChecked
            // Stores the state after toggling, under a key per user in the "examConfig"
            // preferences.
            SPUtils.getInstance("examConfig").put("showMask_" + UserInfo.getUserId(), box.isChecked)
        }
    }

    private fun onMaskRootClick(layout: ConstraintLayout?) {
        layout?.visibility = View.GONE
        binding.vsMaskView.setGone()
        // Hiding the mask also releases the click lock, so taps are handled again.
        mClickLock = false
    }

    private fun currentStudentJust(): Observable<HwCorrectExamStuEntity> {
        // Falls back to a blank entity so the stream always emits one item; callers test it with
        // isNullOrEmpty.
        val student = getViewModel().curStudent.value ?: HwCorrectExamStuEntity()
        return Observable.just(student)
    }

    private fun toggleImageViews(goneView: ImageView?, visibleView: ImageView?) {
        goneView?.visibility = View.GONE
        visibleView?.visibility = View.VISIBLE
    }

    private fun upEmptyView() {
        val value = getViewModel().curQuestion.value
        if (value == null) {
            mEmptyView.setErrorText("加载失败，请检查网络后重试") {
                reloadData()
            }
        } else {
            // An empty list means there is nothing left to correct or review. A non-empty list
            // means this student gave no answer.
            if (getViewModel().stuList(correctionMode).isEmpty()) {
                if (isCorrectMode()) {
                    mEmptyView.setTipText("该题已阅完,您辛苦了~")
                } else {
                    mEmptyView.setTipText("当前题目无可复查学生")
                }
            } else {
                mEmptyView.setTipText("该学生未作答")
            }
            // The pager and toolbar are hidden only when the question loaded; on load failure they
            // keep their current visibility.
            binding.horizontalView.visibility = View.INVISIBLE
            binding.flToolBar.visibility = View.INVISIBLE
        }
        // The empty view is attached once and reused on later updates.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(mEmptyView)
        }
    }

    private fun distance(start: PointF, end: PointF): Double {
        // Example: (0,0) to (3,4) gives sqrt(9 + 16) = 5.0.
        val dx = Math.abs(start.x - end.x).toDouble()
        val dy = Math.abs(start.y - end.y).toDouble()
        return Math.sqrt(dx * dx + dy * dy)
    }

    /**
     * Preloads the first image of the next student.
     */
    private fun preloadNextStudentImage(entity: HwCorrectExamStuEntity) {
        // A blank entity has no usable position, so nothing is preloaded.
        if (entity.isNullOrEmpty()) {
            return
        }
        // getOrNull yields null past the end, so the last student preloads nothing.
        val nextStudent = getViewModel().stuList(correctionMode).getOrNull(entity.position + 1)
        if (nextStudent != null) {
            val res = nextStudent.getStuResList().firstOrNull()
            // Only the first resource is preloaded, and only if it is an image. The ObjectKey
            // signature must match the one used for display, or the cached copy is missed.
            if (res != null && res.isImage()) {
                Glide.with(requireContext()).load(res.realPath())
                    .signature(ObjectKey(res.glideKey())).preload()
            }
        }
    }

    private fun onStudentChanged(entity: HwCorrectExamStuEntity?) {
        // Runs before updateGetMoreView, which may replace the tip text set here.
        upEmptyView()
        updateStudentInfo(entity)
        updateToolBar()
        updateMarkView()
        updateCurComment(entity)
        if (isCorrectMode()) {
            updateCorrectState(false)
        } else {
            updatePageView()
        }
        updatePageView()
        binding.viewPager.setCurrentItem(0, false)
        // Called directly so the page-0 logic runs even when page 0 was already current.
        onPageSelected(0)
        binding.correctExamFuncView.setStudent(entity)
        updateStudentName(entity)
        updateProgress()
        updateScoreInfo()
        updateGetMoreView()
        updateArbitrationScore(entity)
        if (isCorrectMode()) {
            // With keyboard setting 2 in correct mode, the keyboard opens for each student not yet
            // scored with it.
            if (mSettingCache?.isScoreKeyboard == 2 && entity?.isKeyBoardSetScore == false) {
                showScoreKeyBoard(entity)
            }
        }
        // One-shot flag in review mode: it is cleared once the keyboard has been shown.
        if (!isCorrectMode() && mSetScoreKeyBord) {
            showScoreKeyBoard(entity)
            mSetScoreKeyBord = false
        }
    }

    private fun prev() {
        if (prevDisposable.isRunning()) {
            return
        }
        if (isCorrectMode()) {
            // The current student is saved before the previous uncorrected one is fetched.
            prevDisposable = saveCurStudent()
                .flatMap {
                    getViewModel().getUnCorrectedPreStudent(it)
                }
                .compose(RxSchedulers.ioToMainLoading(""))
                .life(this)
                .subscribe({ entity ->
                    if (!entity.isNullOrEmpty()) {
                        // curStudent is reassigned only for a different key, so observers are not
                        // triggered for the same student.
                        if (!entity.equalsKey(getViewModel().curStudent.value)) {
                            getViewModel().curStudent.value = entity
                        }
                        handlePrevLoaded(false)
                    }
                }, { })
        } else {
            prevDisposable = saveReviewStudent(false)
                .flatMap {
                    // go back one page before switching to the previous student
                    if (binding.viewPager.currentItem == 0 && !hasPrevPage()) {
                        getViewModel().getPreStudent(it)
                    } else {
                        switchPage(binding.viewPager.currentItem - 1)
                        Observable.just(it)
                    }
                }
                .compose(RxSchedulers.ioToMainLoading(""))
                .life(this)
                .subscribe({ entity ->
                    if (entity.isNullOrEmpty()) {
                        // An empty result means there is no earlier student.
                        handlePrevEmpty(false)
                    } else if (!entity.equalsKey(getViewModel().curStudent.value)) {
                        getViewModel().curStudent.value = entity
                    }
                }, { })
        }
    }

    private fun updateArbitrationScore(entity: HwCorrectExamStuEntity?) {
        val value = getViewModel().curQuestion.value ?: return
        if (entity != null) {
            if (mShowArbitrationScore) {
                if (value.isCheckScore) {
                    binding.llArbitrationScore.visibility = View.VISIBLE
                    // Only sort 1 and 2 are shown; a missing entry leaves the previous text in
                    // place.
                    entity.teaCorrectList.forEachIndexed { _, arbitration ->
                        if (arbitration.sort == 1) {
                            binding.tvScore1.text = "1评: " + arbitration.score
                        } else if (arbitration.sort == 2) {
                            binding.tvScore2.text = "2评: " + arbitration.score
                        }
                    }
                } else {
                    binding.llArbitrationScore.visibility = View.GONE
                }
            } else {
                binding.llArbitrationScore.visibility = View.GONE
            }
        }
    }

    private fun updateCurComment(entity: HwCorrectExamStuEntity?) {
        if (entity == null) {
            binding.stvCurComment.setGone()
        } else {
            binding.stvCurComment.setVisible()
            val commentView = binding.stvCurComment
            if (entity.getCommentBean().isWord) {
                commentView.F(R.drawable.icon_text_correcting)
                commentView.text = "评语"
            } else if (entity.getCommentBean().isVoice) {
                commentView.F(R.drawable.icon_voice_correcting)
                commentView.text = TimeUtils.formatDuration(entity.getCommentBean().voice.duration)
            } else {
                binding.stvCurComment.setGone()
            }
        }
    }

    override fun mask() {
    }

    fun updateGetMoreView() {
        // A count of 1 means the adapter is showing the empty view.
        val isEmpty = mAdapter.emptyViewCount == 1
        val value = getViewModel().curQuestion.value ?: return
        if (value.assignType == 2 && value.efficiencyUnCount > 0 && isEmpty && !mHideGetMore && correctionMode == 1) {
            binding.tvGetMoreStu.setVisible()
            if (isCorrectMode()) {
                // Example: completeStus 12 and efficiencyUnCount 5 give "您已阅完12题，当前剩余任务量5".
                val tip = String.format(
                    "您已阅完%d题，当前剩余任务量%d",
                    value.completeStus,
                    value.efficiencyUnCount
                )
                // Replaces the tip written by upEmptyView, so this must run after it.
                mEmptyView.setTipText(tip)
            }
        } else {
            binding.tvGetMoreStu.setGone()
        }
        if (value.assignType == 2) {
            binding.stvEName.setVisible()
        } else {
            binding.stvEName.setGone()
        }
    }
}
