package com.brasavia.pptAssistant.homework.precision

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentPrecisionCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectPanelCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectSaveCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectScrollCallback
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSourceImagesDialog
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.SpUtils
import io.reactivex.disposables.Disposable

class PrecisionCorrectExamFragment : BaseFragment(), View.OnClickListener,
    HwCorrectTimerView, HwCorrectSaveCallback,
    HwCorrectScrollCallback, ScoreListener, HwCorrectPanelCallback {

    private var clickLocked = false

    /**
     * The preference file is per account, named SpKey.FILE_DD plus the account id. It is resolved
     * when the fragment is constructed.
     */
    private val preferenceUtil: SpUtils = SpUtils.getInstance(SpKey.FILE_DD + getAccountId())

    private val binding by lazy {
        FragmentPrecisionCorrectionHorizontalBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy { ViewModelProvider(this)[HwCorrectExamViewModel::class.java] }

    private var emptyView: CommonEmptyView? = null
    private lateinit var mRecordEmptyView: CommonEmptyView

    private var hasPendingRefresh = false

    private var allCompleted = false
    private var examId: String? = null

    private lateinit var mAdapter: PrecisionCorrectExamAdapter

    private lateinit var mRecordAdapter: HwCorrectRecordAdapter
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var loadDisposable3: Disposable? = null
    private var correctStuDisposable: Disposable? = null
    private var correctOtherStuDisposable: Disposable? = null

    private var imageDisposable: Disposable? = null
    private var imageDisposable2: Disposable? = null

    /**
     * 对比图片弹框
     */
    private var sourceImagesDialog: ViewSourceImagesDialog? = null

    /**
     * Lazy, so the receiver is created on first access at the registerReceiver call. The timer
     * pauses during a phone call and resumes when the call ends.
     */
    private val phoneStateReceiver by lazy {
        PhoneStateReceiver.registerBroadcast(this, onCallUnavailable = {
            viewModel.stopTimerTask()
        }, onCallAvailable = {
            viewModel.startTimerTask()
        }, isHomeWorkCorrect = true)
    }

    private var autoSubmitEnabled = false
    private var isStudentRole = false
    private var isTeacherRole = false

    private var correctionMode = 0
    private var penState: PrecisionCorrectExamToolBarView.PenState? = null
    private var pageIndex = 0
    private var problemStatus: ProblemStatus? = null
    private var settingCache: HwCorrectSettingCacheEntity? = null
    private var settingDialog: ViewSettingDialog? = null

    /**
     * Wires the click, function, toolbar and pager listeners, builds the empty views and the
     * record list, registers the phone state receiver and starts loading.
     */
    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments is null. A bundle without the key gives 0.
        pageIndex = arguments?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 1
        correctionMode = pageIndex
        val correctId = arguments?.getString("HOME_WORK_HW_ID")?:""
        val examId = arguments?.getString("HOME_WORK_EXAM_ID")?:""
        hasPendingRefresh = arguments?.getBoolean("HOME_PRECISION_TEACHING")?:false

        //角色判断：老师or学生
        isStudentRole = arguments?.getInt("HOME_ROLE_TYPE") == 1
        isTeacherRole = arguments?.getInt("HOME_ROLE_TYPE") == 2
        if (isStudentRole || isTeacherRole) {
            // Both role types force correctionMode to 1, whatever type was passed. pageIndex keeps
            // the passed value.
            correctionMode = 1
        }
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        // The field takes the HOME_WORK_HW_ID value. The local examId read above is only passed to
        // viewModel.init.
        this.examId = correctId

        binding.mTvBack.setOnClickListener(this)
        binding.mTvCommit.setOnClickListener(this)
        binding.mTvCorrectOneQuestion.setOnClickListener(this)
        binding.mTvCorrectQuestion.setOnClickListener(this)
        binding.mTvStudentList.setOnClickListener(this)
        binding.mTvQuestionCount.setOnClickListener(this)
        binding.mLlEvaluate.setOnClickListener(this)
        binding.mTvResetGrowth.setOnClickListener(this)
        binding.mTvSetting.setOnClickListener(this)
        binding.mTvPreStudent.setOnClickListener(this)
        binding.mTvNextStudent.setOnClickListener(this)
        binding.mLlGuide.setOnClickListener(this)
        binding.mSeekBar.setOnKeyBroadClick(this)

        binding.mSeekBar2.setOnKeyBroadClick(this)
        binding.mCustomKeyBoard.setOnKeyBroadCustomClick(this)

        binding.mSyvCorrectRoom.setOnTopicGroupingClick(this)
        binding.mLlTipVoiceEvaluate.setOnClickListener(this)

        binding.mFuncView.setOnFuncClickListener { option ->
            if (isEditLocked()) {
                return@setOnFuncClickListener
            }
            when (option) {
                //阅卷问题
                CorrectExamFuncView.Option.PROBLEM -> refreshStudentList()
                //好的
                CorrectExamFuncView.Option.GOOD -> applyNoteMode(true)
                //稍有不足
                CorrectExamFuncView.Option.ERROR -> applyNoteMode(false)
                //重录语音
                CorrectExamFuncView.Option.VOICE -> saveCorrectOnce()
                else -> {}
            }
            // Rebinds after every handled option so the panel shows the current student's updated
            // state.
            binding.mFuncView.bindEntity(viewModel.curStudent.value)
        }

        emptyView = CommonEmptyView(requireContext(), "该学生未作答")
        emptyView?.setBackgroundColor(ResourceExt.getColor(R.color.white_bg))
        mRecordEmptyView = CommonEmptyView(requireContext(), "暂无阅卷记录", false)
        mRecordEmptyView.setBackgroundColor(ResourceExt.getColor(R.color.white_bg))

        mAdapter = PrecisionCorrectExamAdapter(binding.correctToolBar, this).apply {
            // Pages start editable.
            setReadOnly(false)
        }
        binding.correctToolBar.setListener { option ->
            val curItem = binding.mViewPager.currentItem
            // Nothing happens unless there is a current student and an item at the current page.
            // These checks run before the lock check.
            val curStudent = viewModel.curStudent.value ?: return@setListener
            val item = mAdapter.getItem(curItem) ?: return@setListener
            if (isEditLocked()) {
                return@setListener
            }
            when (option) {
                //删除
                PrecisionCorrectExamToolBarView.Option.DELETE -> {
                    // Delete removes the local annotated file. It restores the previous source
                    // when one exists, clears strokes and rotation, and marks the student as
                    // needing a save.
                    FileUtils2.deleteFile(item.localPath())
                    if (item.oldSource.isNotEmpty()) {
                        item.setSource(item.oldSource)
                    }
                    curStudent.setNeedSave(true)
                    item.pageModel.wbPath.clear()
                    item.pageModel.rotate = 0f
                    binding.correctToolBar.setExtraVisible(false)
                    mAdapter.notifyItemChanged(curItem)
                }

                //撤销
                PrecisionCorrectExamToolBarView.Option.UNDO -> {
                    mAdapter.getTouchView(curItem)?.paintView?.undo()
                    //移除后，没有画板了，则移除拓展功能按钮
                    binding.correctToolBar.setExtraVisible(item.pageModel.isNotEmpty())
                }
                //开启还是关闭批注功能
                PrecisionCorrectExamToolBarView.Option.CHANGEOPENOPEN -> {
                    // Tapping the active tool again turns annotation off (NONE). Tapping another
                    // tool switches to it. The adapter and the visible touch view are both
                    // updated, so the current page follows immediately.
                    if (penState == PrecisionCorrectExamToolBarView.PenState.PEN) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.openPenState = false
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.openPenState = true
                        penState = PrecisionCorrectExamToolBarView.PenState.PEN
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.PEN)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CHECK -> {
                    // Same toggle rule as the pen: check on, or off when already active.
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CHECK) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.openPenState = false
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.openPenState = true
                        penState = PrecisionCorrectExamToolBarView.PenState.CHECK
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CHECK)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CROSS -> {
                    // Same toggle rule for cross.
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CROSS) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.openPenState = false
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.openPenState = true
                        penState = PrecisionCorrectExamToolBarView.PenState.CROSS
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CROSS)
                    }
                }
                PrecisionCorrectExamToolBarView.Option.CIRCLE -> {
                    // Same toggle rule for circle.
                    if (penState == PrecisionCorrectExamToolBarView.PenState.CIRCLE) {
                        mAdapter.setOpenPenState(false)
                        mAdapter.getTouchView(curItem)?.openPenState = false
                        penState = PrecisionCorrectExamToolBarView.PenState.NONE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.NONE)
                    } else {
                        mAdapter.setOpenPenState(true)
                        mAdapter.getTouchView(curItem)?.openPenState = true
                        penState = PrecisionCorrectExamToolBarView.PenState.CIRCLE
                        binding.correctToolBar.setPenState(PrecisionCorrectExamToolBarView.PenState.CIRCLE)
                    }
                }
                else -> {}
            }
        }

        binding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page changes come only from code, because swiping is disabled below. This
                // callback therefore follows programmatic moves.
                selectPage(position)
            }
        })
        //关闭viewpage的滚动
        binding.mViewPager.isUserInputEnabled = false
        // The adapter is attached after the page callback is registered.
        binding.mViewPager.adapter = mAdapter

        mRecordAdapter = HwCorrectRecordAdapter().apply { setEmptyView(mRecordEmptyView) }
        binding.mRvRecord.adapter = mRecordAdapter
        binding.mRvRecord.layoutManager = LinearLayoutManager(requireContext())
        mRecordAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }
        // Scrolling the record list to its end calls refreshCurrentQuestion.
        mRecordAdapter.setOnLoadMoreListener({ refreshCurrentQuestion() }, binding.mRvRecord)
        // This is registered on the host activity, not the fragment's context.
        _mActivity.registerReceiver(
            phoneStateReceiver,
            PhoneStateReceiver.getFilter()
        )
        showMaskGuide()
        (findViewById(R.id.stv_toggle) as SuperTextView?)?.performClick()
        initSettingDialog()
        // The view model is initialised before navigation buttons are refreshed and observers are
        // attached.
        viewModel.init(correctId,examId,isStudentRole,isTeacherRole)
            refreshNavButtons()
            observeViewModel()

    }

}
