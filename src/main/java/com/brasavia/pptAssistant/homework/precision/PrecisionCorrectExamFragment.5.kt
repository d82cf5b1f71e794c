package com.brasavia.pptAssistant.homework.precision

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import api.WebPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.OnCorrectToolBarListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnPageSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnPenSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.OnViewSettingListener
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.ext.visibleOrGone
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import user.UserHelper

class PrecisionCorrectExamFragment :
    BaseFragment(),
    View.OnClickListener,
    OnCorrectToolBarListener,
    OnPenSettingListener,
    OnPageSettingListener,
    OnCorrectPageListener,
    OnViewSettingListener {

    private var clickLocked = false
    private var emptyView: CommonEmptyView? = null
    private lateinit var mAdapter: PrecisionCorrectExamAdapter
    private lateinit var mRecordAdapter: HwCorrectRecordAdapter
    private var uploadDisposable: Disposable? = null
    private var submitDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null
    private var imageDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var viewSettingDialog: ViewSettingDialog? = null
    private var correctMode = 0
    private var isChanged = false
    private var isPageLoaded = false
    private var problemStatus: ProblemStatus? = null
    private var examId: String? = null
    private val viewModel: HwCorrectExamViewModel by viewModels()
    private val binding: FragmentPrecisionCorrectionHorizontalBinding by lazy {
        FragmentPrecisionCorrectionHorizontalBinding.bind(requireView())
    }

    companion object

    // 提交当前学生并跳转到下一个学生
    private fun submit3() {
        // Ignore a repeat tap while a submit is still in flight, so the same student is never
        // uploaded twice.
        if (submitDisposable.isNotDisposed()) return

        submitDisposable =
            uploadResult(true)
                .flatMap {
                    viewModel.getNextStudent(it, getQuestionIndex())
                }.compose(RxSchedulers.showLoading(""))
                .life(this)
                .subscribe({
                    // An empty result means there is no next student. For a question with
                    // assignType 2, at index 1, and when the user is not in the student role, the
                    // question detail opens; otherwise the pen is only reset.
                    if (it.isNullOrEmpty()) {
                        val value = viewModel.curQuestion.value
                        if (value != null && value.assignType == 2 && getQuestionIndex() == 1 && !isStudentRole()) {
                            showDetailFor(value)
                        } else {
                            resetPenState()
                        }
                    } else if (!it.equalsKey(viewModel.curStudent.value)) {
                        viewModel.curStudent.value = it
                    }
                }) { it.show() }
    }

    private fun onRecordItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Positions without an item are ignored.
        val item = mRecordAdapter.getItem(position) ?: return
        selectStudent(item)
    }

    private fun reloadRecord() {
        loadCorrectRecord(false, viewModel.curQuestion.value)
    }

    private fun hasChanged(): Boolean = isChanged

    private fun jumpToPage(index: Int) {
        // An out-of-range index is ignored instead of being passed to the pager.
        if (index >= 0 && index < mAdapter.data.size) {
            // Jump without smooth scrolling.
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun handleExit() {
        // Ask before leaving only when the view model's condition holds; otherwise close directly.
        if (viewModel.isConditionMet()) {
            showExitDialog()
        } else {
            _mActivity.finish()
        }
    }

    private fun isReadMode(): Boolean = correctMode == 1

    // 切换批改记录的显示
    private fun switchRecordVisible() {
        if (viewModel.curQuestion.value == null) {
            ToastUtils.showShort("获取题目信息失败")
            return
        }
        // Toggle visibility. The check below reads the new state.
        setRecordVisible(binding.layoutRecordParent.visibility == View.GONE)
        if (binding.layoutRecordParent.visibility == View.VISIBLE) {
            // Records are loaded only in read mode.
            if (isReadMode()) {
                loadCorrectRecord(true, viewModel.curQuestion.value)
            }
            // 点位记录
            PointNormal.save("0197")
        }
    }

    // 检查批改统计
    private fun checkCorrectQuesStatistic(quesInfo: HwCorrectExamQuesEntity) {
        // Skip while a statistics request is still running, so the question info is updated once
        // per request.
        if (saveDisposable.isNotDisposed()) return
        saveDisposable =
            getTeaCorrectQuesStatistic()
                .compose(RxSchedulers.showLoading())
                .life(this)
                .subscribe({
                    updateQuestionInfo(quesInfo)
                }) { it.show() }
    }

    // 提交跳转到下一学生
    private fun goToNext() {
        // Skip while an upload is still running, so a double tap cannot skip two pages or
        // students.
        if (uploadDisposable.isNotDisposed()) return

        // Read mode uploads all results at once and jumps to the next uncorrected student instead
        // of paging.
        if (isReadMode()) {
            uploadDisposable =
                uploadResultAll()
                    .flatMap {
                        viewModel.getUnCorrectedNextStudent(it)
                    }.compose(RxSchedulers.showLoading(""))
                    .life(this)
                    .subscribe({
                        if (!it.isNullOrEmpty()) {
                            if (!it.equalsKey(viewModel.curStudent.value)) {
                                viewModel.curStudent.value = it
                            }
                            // The record flag is cleared only when a next student was found.
                            showStudentRecordFlag(false)
                        }
                    }) { it.show() }
        } else {
            uploadDisposable =
                uploadResult(false)
                    .flatMap {
                        val currentItem = binding.viewPager.currentItem
                        // Outside read mode, pages of the current student come first. Only on the
                        // last page (currentItem == size - 1) is the next student requested;
                        // otherwise the upload result passes through unchanged.
                        if (currentItem < mAdapter.data.size - 1) {
                            jumpToPage(binding.viewPager.currentItem + 1)
                            Observable.just(it)
                        } else {
                            viewModel.getNextStudent(it, getQuestionIndex())
                        }
                    }.compose(RxSchedulers.showLoading(""))
                    .life(this)
                    .subscribe({
                        if (it.isNullOrEmpty()) {
                            resetPen(true)
                        } else if (!it.equalsKey(viewModel.curStudent.value)) {
                            viewModel.curStudent.value = it
                        }
                    }) { it.show() }
        }
    }

    // 首次进入时的引导蒙层
    private fun showMaskGuide() {
        // The per-exam key shows the guide once per user and exam. The per-user key is the global
        // opt-out, and when it is false it overrides the per-exam key.
        val key = "showMask_" + UserHelper.getUserId() + "_" + examId
        var isShow = PreferenceUtil.getInstance("examConfig").getBoolean(key, true)
        if (!PreferenceUtil.getInstance("examConfig").getBoolean("showMask_" + UserHelper.getUserId(), true)) {
            isShow = false
        }
        LogUtils.i("PrecisionCorrectExamFragment", "isShow: $isShow")
        if (isShow) {
            // Other clicks stay locked until the last guide step is dismissed.
            clickLocked = true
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
            // Each tap hides the current guide step and shows the next one, from one through six.
            // A view not found here simply leaves that step without a handler.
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
            // A checked box stores false, meaning "don't show again" for every exam of this user.
            cbExamMaskSix?.setOnClickListener { view -> PreferenceUtil.getInstance("examConfig").put("showMask_" + UserHelper.getUserId(), !cbExamMaskSix.isChecked) }
            tvExamMaskSix?.setOnClickListener { v -> cbExamMaskSix?.performClick() }
            ivExamMaskSix?.setOnClickListener { v ->
                clExamMaskSix?.visibility = View.GONE
                clickLocked = false
            }
            LogUtils.i("PrecisionCorrectExamFragment", "key1: $key")
            // Mark this exam's guide as seen as soon as it is shown, even if it is not finished.
            PreferenceUtil.getInstance("examConfig").put(key, false)
        }
    }

    private fun onPageSelected(position: Int) {
        val item = mAdapter.getItem(position)
        // With no item at this position, hide the toolbar and turn marking off.
        if (item == null) {
            binding.correctToolBar.gone()
            binding.correctToolBar.setMark(false)
        } else {
            binding.correctToolBar.visibleOrGone(item.isImage)
            binding.correctToolBar.setMark(true)
            // Clearing is enabled only when the page already has marks.
            binding.correctToolBar.setClearEnable(item.pageModel.isNotEmpty())
        }
        refreshPageState()
    }

    // 清除当前题目的批改效率数据
    private fun clearCorrectEfficiency(): Observable<Boolean> {
        // With no current question, emit false without sending a request.
        val value = viewModel.curQuestion.value ?: return Observable.just(false)
        return MkHttp.get(WebPath.clearCorrectEfficiency())
            .add("workId", viewModel.workId)
            .add("userId", UserHelper.getUserId())
            .add("schoolId", UserHelper.getSchoolId())
            .add("quesLevel", value.quesLevel)
            .toClass(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap {
                // The response body is ignored, so any success maps to true and errors still
                // propagate.
                Observable.just(true)
            }
    }
}
