package com.brasavia.pptAssistant.homework.check.correction

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.QuestionDetailsPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectLayoutResolver
import com.brasavia.pptAssistant.homework.check.correction.view.OnScoreChangeListener
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView

class HomeWorkCorrectionMarkNewFragment :
    BaseFragment(CorrectLayoutResolver.getCorrectionMarkNewLayout()), View.OnClickListener, OnScoreChangeListener {

    private val correctMode by lazy {
        // The default is 1 both when the key is missing and when there are no arguments. The value
        // is read once, on first use.
        arguments?.getInt("HOME_WORK_CORRECTION_TYPE", 1) ?: 1
    }

    private var markList: List<HwCorrectMarkEntity> = ArrayList()

    private var topInfoList = arrayListOf<TopInfoEntity>()

    private val commentVmDelegate by activityViewModels<CorrectInfoVM>()
    private val questionVM: HwCorrectWorkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HwCorrectWorkViewModel::class.java)
    }

    private val clickIntervalMs = 500

    private val phoneStateReceiver by lazy { PhoneStateReceiver(phoneStateCallback()) }

    private var lastLoadDataTime = 0L
    private var currentPosition = -1
    private var headerLayout: ConstraintLayout? = null
    private var lookHistoryBtn: SuperTextView? = null
    private var commentView: SuperTextView? = null
    private var markBtn: SuperTextView? = null
    private var bottomLayout: ConstraintLayout? = null
    private var correctButton: SuperTextView? = null
    private var resetBtn: SuperTextView? = null
    private var againReviseBtn: SuperTextView? = null
    private var cancelReviseBtn: SuperTextView? = null
    private var submitBtn: SuperTextView? = null
    private var backImage: ImageView? = null
    private var titleText: TextView? = null
    private var markLayout: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null
    private var bigSmallAdapter: HomeWorkCorrectBigSmallAdapter =
        HomeWorkCorrectBigSmallAdapter(arrayListOf())
    private var countView: TextView? = null
    private var positionView: TextView? = null
    private var isLeaving: Boolean = false
    private lateinit var mSelectListPop: CorrectMarkSelectPopupView
    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter

    private var currentPos: Int = -1

    private var needSaveOnExit: Boolean = false

    private var correctData: CorrectData? = null

    private val questionDetailsPopup by lazy {
        QuestionDetailsPopupView(this, homeWorkVM.reportSubjectId)
    }

    private var correctSetting = CorrectSettingSaveBean()

    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    private var countDownTimer: CountDownTimer? = null

    private var bottomLayout2: LinearLayout? = null

    private var headerView: CommonHeaderView? = null

    private var pageTitleView: TextView? = null
    private var prevButton: ImageView? = null
    private var nextButton: ImageView? = null

    private var keyBoardView: CorrectKeyBoardView? = null

    private var indexView: TextView? = null
    private var viewPager: ViewPager2? = null
    private var actionTextView: SuperTextView? = null
    private val logTag = "HomeWorkCorrectionMarkNewFragment"

    companion object {
        fun newInstance(
            correctType: Int,
            stuKey: String,
            offset: Int
        ): HomeWorkCorrectionMarkNewFragment {
            return HomeWorkCorrectionMarkNewFragment().apply {
                // These keys must match the ones read back, such as HOME_WORK_CORRECTION_TYPE in
                // correctMode.
                arguments = bundleOf(
                    Pair("HOME_WORK_CORRECTION_TYPE", correctType),
                    Pair("HOME_WORK_CORRECTION_TARGET_STUDENT", stuKey),
                    Pair("HOME_WORK_CORRECTION_TARGET_OFFSET", offset)
                )
            }
        }
    }

    private fun selectMark(position: Int) {
        mSelectListPop.selectPosition(position)
        // position must be a valid index into markList, or this throws.
        titleText?.text = markList[position].title
    }

    private fun saveAndNotifyPreFragment(needSave: Boolean) {
        // Nothing is saved or sent when the previous fragment is not the main correction fragment.
        val pf = preFragment as? HomeWorkCorrectionMainFragment ?: return
        pf.updateStudentItem(
            needSave = needSave,
            item = mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity?
        )
    }

    //设置重订
    private fun setAgainRevise() {
        val student = (mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity?)?.student
            ?: return
        //正在重订的不能再重订
        if (student.againReviseState == 2) {
            ToastUtils.show("已设置重订")
            return
        }
        //最多只能支持3次订正
        if (student.reviseNumber >= 2) {
            ToastUtils.show("最多支持订正3次")
            return
        }
        // State 2 marks a re-revise; needSave makes the later save pick up this item before
        // next(true) moves on.
        student.againReviseState = 2
        student.needSave = true
        next(true)
        PointNormal.save("0104")
    }

    //取消订正
    private fun cancelAgainRevise() {
        val student = (mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity?)?.student
            ?: return
        // A student already set to re-revise keeps that state; only other states are turned into 1
        // here.
        if (student.againReviseState == 2) {
            ToastUtils.show("已设置重订")
            return
        }
        // Going to state 1 also flags the item for saving, the same way setAgainRevise does.
        student.againReviseState = 1
        student.needSave = true
        next(true)
    }

    //查看历史
    private fun openHistory() {
        val item = mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity? ?: return
        var lookHistoryEntity = LookHistoryEntity()
        // Modes 1 and 2 both use the new history view; any other mode does not.
        lookHistoryEntity.isNewHistory = correctMode == 2 ||
                correctMode == 1
        var title: String
        // A big question joins title and mergeName when mergeName is set, e.g. "T" and "M" give
        // "T-M". A small question adds sortName for paper-pen work and queSort otherwise.
        title = if (item.student.question.isBigQues) {
            if (item.student.question.mergeName.isNotEmpty()) {
                item.student.question.title + "-" + item.student.question.mergeName
            } else {
                item.student.question.title
            }
        } else {
            if (homeWorkVM.isPaperPen) {
                item.student.question.title + "-" + item.student.question.sortName
            } else {
                item.student.question.title + "-" + item.student.question.queSort
            }
        }
        val stuName = item.student.stuInfo.realname
        val quesName = item.student.displayName
        // When correctType is 0 or the work is paper-pen, name and title swap roles: the question
        // title becomes the name and displayName becomes the title. Otherwise the student's real
        // name is the name.
        lookHistoryEntity.name =
            if (correctSetting.correctType == 0 || homeWorkVM.isPaperPen) title else stuName
        lookHistoryEntity.title =
            if (correctSetting.correctType == 0 || homeWorkVM.isPaperPen) quesName else title

        // Big questions are always sent as level "1".
        lookHistoryEntity.queLevel = if (item.student.question.isBigQues) {
            "1"
        } else {
            item.student.question.queLevel.toString() + ""
        }

        lookHistoryEntity.repulseNum = item.student.repulseNum
        lookHistoryEntity.shwId = item.student.shwId
        lookHistoryEntity.stuId = item.student.stuId
        lookHistoryEntity.queId = item.student.question.queId
        lookHistoryEntity.selectPos = currentPosition
        // The portrait history screen is used only when portrait is allowed and either
        // correctOrientation is 0 or the work is paper-pen; every other case opens the landscape
        // screen.
        if (ConfigFlags.current.allowPortrait) {
            if (correctSetting.correctOrientation == 0 || homeWorkVM.isPaperPen) {
                _mActivity.r(
                    HomeWorkHistoryReviseFragment.newInstance(
                        toJson(lookHistoryEntity),
                        false
                    )
                )
            } else {
                _mActivity.r(
                    HomeWorkHistoryReviseLandFragment.newInstance(
                        toJson(lookHistoryEntity),
                        false
                    )
                )
            }
        } else {
            _mActivity.r(
                HomeWorkHistoryReviseLandFragment.newInstance(
                    toJson(lookHistoryEntity),
                    false
                )
            )
        }
    }

    private fun saveAndPop() {
        // Both guards are needed: isLeaving stops a second tap from notifying the previous
        // fragment twice, and isStateSaved skips the pop once the host state is saved. The flag is
        // set before notifying, so a re-entrant call returns early.
        if (isStateSaved || isLeaving) return
        isLeaving = true
        saveAndNotifyPreFragment(needSaveOnExit)
        pop()
    }


    private fun prevPage() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val pager = viewPager!!
            val currentItem = pager.currentItem
            // On the first page the pager cannot step back, so earlier data is loaded through
            // loadDataSuspend instead. The loading view is not shown on this path, but onFinally
            // still dismisses it.
            if (currentItem <= 0) {
                // 已经是第一页，加载上一页数据
                loadDataSuspend(getItemCount() - 1, -1)
                return@launchWithCatch
            }

            // 正常切换到上一页
            CommonLoadView.show("")
            onSelectPage(false)
            // currentPosition is reset before the index changes, so the new page does not reuse
            // the previous page's selection.
            currentPosition = -1
            setCurrentPageIndex(viewPager!!.currentItem - 1)
            refreshCurrent2()
            refreshHistoryButton()

        }, {
            LogUtils.e(logTag, "prev error", toJson(it))
            showError(it)
        }, finallyBlock = { CommonLoadView.dismiss() })
    }
}
