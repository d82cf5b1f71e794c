package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.HomeWorkVM
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.OnKeyBroadClick
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.screenrecorder.ScreenRecordService
import com.gyf.immersionbar.ImmersionBar
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import razerdp.basepopup.BasePopupWindow
import app.res3.ColorRes2
import app.res3.ViewIds

/**
 * 作业批改
 */
class HomeWorkCorrectionMarkNewFragment : BaseFragment(),
    View.OnClickListener, OnKeyBroadClick {

    /**
     * The hash code keeps log lines from different instances of this fragment apart.
     */
    private val logTag = "${this::class.java.simpleName}_${hashCode()}"

    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter

    private lateinit var mCorrectData: CorrectData
    private lateinit var correctSetting: CorrectSettingSaveBean

    private var bottomLayout2: LinearLayout? = null
    private var headerView: CommonHeaderView? = null
    private var viewPager: ViewPager2? = null
    private var headerLayout: ConstraintLayout? = null
    private var bottomLayout: ConstraintLayout? = null
    private var backImage: ImageView? = null
    private var titleText: TextView? = null
    private var markLayout: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null
    private var countView: TextView? = null
    private var positionView: TextView? = null

    private var pageTitleView: TextView? = null
    private var prevButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var keyBoardView: CorrectKeyBoardView? = null
    private var indexView: TextView? = null
    private var actionTextView: SuperTextView? = null

    private var lookHistoryBtn: SuperTextView? = null
    private var commentView: SuperTextView? = null
    private var markBtn: SuperTextView? = null
    private var correctButton: SuperTextView? = null
    private var resetBtn: SuperTextView? = null
    private var againReviseBtn: SuperTextView? = null
    private var cancelReviseBtn: SuperTextView? = null
    private var submitBtn: SuperTextView? = null

    private var selectPopup: CorrectMarkSelectPopupView? = null

    private var topInfoList: ArrayList<TopInfoEntity> = arrayListOf()
    private var bigSmallAdapter: HomeWorkCorrectBigSmallAdapter = HomeWorkCorrectBigSmallAdapter()
    var markList: List<HwCorrectMarkEntity> = ArrayList()
        private set
    private var currentPos = 0
    var currentPosition = 0
        private set

    companion object {
        /**
         * pos is stored as an offset from the target student's page, not as an absolute page
         * index.
         */
        fun newInstance(correctType: Int, stuKey: String, pos: Int):
                HomeWorkCorrectionMarkNewFragment {
            val fragment = HomeWorkCorrectionMarkNewFragment()
            fragment.arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to correctType,
                "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                "HOME_WORK_CORRECTION_TARGET_OFFSET" to pos
            )
            return fragment
        }
    }

    private val homeWorkVM: HomeWorkVM by activityViewModels()

    private val phoneStateReceiver by lazy(LazyThreadSafetyMode.NONE) {
        PhoneStateReceiver()
    }

    /**
     * This is 0 when arguments or the type key are absent.
     */
    private val correctMode: Int by lazy {
        arguments?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 0
    }

    /**
     * This builds an item from the current page's student and the small question at position. Both
     * it.qs and it.question.qs must hold that index.
     */
    fun onSmallQuestionClick(position: Int, it: HwCorrectWorkStuEntity) {
        // currentPos is copied onto the student entity before its question is read.
        it.currentPos = currentPos
        val entity = it.qs[position]
        val res = mAdapter.getItem(viewPager!!.currentItem)!!.res
        val currentItem = viewPager!!.currentItem
        val itemEntity = HwCorrectWorkItemEntity(entity, res, currentItem)
        itemEntity.student.question = it.question.qs[position]
        // The keyboard is never shown in mode 3, so it is not fed the entity there.
        if (correctMode != 3) {
            keyBoardView!!.updateEntity(itemEntity, position)
        }
        updateEvaluateButtons(itemEntity.student)
        bigSmallAdapter.setSelectedPosition(position)
        mAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        // This throws if no correction setting has been cached.
        correctSetting = CorrectSettingCache.getCorrectSetting()!!
        val targetStudentId = arguments?.getString("HOME_WORK_CORRECTION_TARGET_STUDENT")
        mCorrectData = CorrectDataCache.getCorrectData(correctMode)

        bottomLayout2 = findViewById(ViewIds.ll_select_title)
        headerView = findViewById(ViewIds.rl_title)
        pageTitleView = findViewById(ViewIds.tv_right_title)
        prevButton = findViewById(ViewIds.img_pre)
        nextButton = findViewById(ViewIds.img_next)
        keyBoardView = findViewById(ViewIds.keyBoardView)
        indexView = findViewById(ViewIds.tv_return_hw)
        viewPager = findViewById(ViewIds.view_pager)
        actionTextView = findViewById(ViewIds.tv_looks_history)

        headerLayout = findViewById(ViewIds.cl_revise)
        lookHistoryBtn = findViewById(ViewIds.tv_eligibility)
        commentView = findViewById(ViewIds.tv_revise)
        markBtn = findViewById(ViewIds.tv_comment_in_revise)
        bottomLayout = findViewById(ViewIds.cl_bottom_photo)
        correctButton = findViewById(ViewIds.stv_good_answer)
        resetBtn = findViewById(ViewIds.stv_wrong_answer)
        againReviseBtn = findViewById(ViewIds.stv_return_hw)
        cancelReviseBtn = findViewById(ViewIds.stv_photo_comment)
        submitBtn = findViewById(ViewIds.stv_photo_confirm)
        backImage = findViewById(ViewIds.iv_select_title)
        titleText = findViewById(ViewIds.tv_select_title)
        markLayout = findViewById(ViewIds.cl_big_small)
        recyclerView = findViewById(ViewIds.bigRecyclerView)

        countView = findViewById(ViewIds.tv_revise_stu_name)
        positionView = findViewById(ViewIds.tv_revise_res_count)

        // Photo answers have no mark selection title bar.
        if (homeWorkVM.isPhotoAnswer) bottomLayout2?.setGone()
        if (homeWorkVM.isPaperPen) {
            if (findViewById<View>(ViewIds.tv_right) != null) {
                headerView?.setRightTitleVisible(false)
            }
        } else {
            // The mark group selector is shown only for correctType 1 and never for paper pen.
            if (correctSetting.correctType == 1) initMarkView()
            if (homeWorkVM.isTiku) {
                pageTitleView?.visibility = View.VISIBLE
            } else {
                pageTitleView?.visibility = View.GONE
            }
        }
        // With no student work the fragment pops itself.
        if (mCorrectData.getStuWorkList().isEmpty()) pop()

        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        keyBoardView?.setOnKeyBroadClick(this)
        indexView?.setOnClickListener(this)
        bottomLayout2?.setOnClickListener(this)
        pageTitleView?.setOnClickListener(this)

        // indexView is hidden in mode 3, for photo answers in mode 2 and for paper pen
        if (!ConfigFlags.active.teacherFlagB) {
            if (correctMode == 3
                || (correctMode == 2 && homeWorkVM.isPhotoAnswer)
                || homeWorkVM.isPaperPen
            ) {
                indexView?.visibility = View.GONE
            } else {
                indexView?.visibility = View.VISIBLE
            }
        } else {
            // Under teacherFlagB the index is also hidden when correctOrientation is 0.
            if (correctMode == 3
                || (correctMode == 2 && homeWorkVM.isPhotoAnswer)
                || correctSetting.correctOrientation == 0
                || homeWorkVM.isPaperPen
            ) {
                indexView?.visibility = View.GONE
            } else {
                indexView?.visibility = View.VISIBLE
            }
        }

        markList = mCorrectData.buildMarkList()
        markList.forEach {
            LogUtils.iTag("correctMarkList", it.title, it.list.size)
        }
        // The first group containing the target student wins. If none does, currentPosition keeps
        // its value, which is 0 on first init.
        for ((index, item) in markList.withIndex()) {
            val exists = item.list.any { it.student.signatureKey() == targetStudentId }
            if (exists) {
                currentPosition = index
                break
            }
        }
        // This throws when markList is empty.
        titleText?.text = markList[currentPosition].title
        selectPopup = CorrectMarkSelectPopupView(this) { pos, _ ->
            initMarkAdapter(pos)
        }.also {
            it.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    backImage?.rotation = 0f
                }
            })
            // Returning true lets the popup always show.
            it.setOnBeforeShowCallback { _, _, _ -> true }
        }
        selectPopup?.setNewList(markList, currentPosition)

        // The adapter starts empty and is then filled with the selected group's students.
        mAdapter = HomeWorkCorrectMarkAdapter(ArrayList())
        mAdapter.replaceData(markList[currentPosition].list)
        viewPager!!.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@HomeWorkCorrectionMarkNewFragment.onPageSelected(position)
                }
            })
            // Swiping is disabled, so pages change only through switchToPage or onPageSelected.
            isUserInputEnabled = false
            adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener { _, _, position -> onItemChildClick(position) }
        mAdapter.setOnCorrectActionListener(object : HomeWorkCorrectMarkAdapter.CorrectActionListener {
            // State 1 submits only when editing, otherwise it warns about repeated revision. State
            // 2 cancels, state 3 opens the dialog, and any other state does nothing.
            override fun onAction(state: Int, isEdit: Boolean) {
                run {
                    when (state) {
                        1 -> {
                            if (!isEdit) {
                                ToastUtils.showShort("请不要重复订正")
                                // This leaves only the run block, skipping the remaining state
                                // handling.
                                return@run
                            } else {
                                this@HomeWorkCorrectionMarkNewFragment.onSubmitClick()
                            }
                        }
                        2 -> {
                            this@HomeWorkCorrectionMarkNewFragment.onCancelClick()
                        }
                        3 -> this@HomeWorkCorrectionMarkNewFragment.showDialog()
                    }
                }
            }
        })

        // The start page is the target student's index plus the offset. For example, a student at
        // index 4 with offset 1 opens page 5. If the student is not in the current group, the
        // offset is used as an absolute page.
        val selected = mAdapter.data.indexOfFirst {
            it.student.signatureKey() == targetStudentId
        }
        val offset = arguments?.getInt("HOME_WORK_CORRECTION_TARGET_OFFSET") ?: 0
        if (selected != -1) {
            switchToPage(selected + offset)
        } else {
            // This is called directly so the pager moves and the evaluate buttons refresh even
            // when no student matched.
            onPageSelected(offset)
        }

        when {
            correctMode == 3 -> {
                actionTextView?.setVisible()
                actionTextView?.text = "历史作答"
                actionTextView?.setOnClickListener(this)
                headerLayout?.setVisible()
                lookHistoryBtn?.setOnClickListener(this)
                commentView?.setOnClickListener(this)
                markBtn?.setOnClickListener(this)
            }
            correctMode == 2 && homeWorkVM.isPhotoAnswer -> {
                refreshHistoryButton()
                bottomLayout?.setVisible()
                correctButton?.setOnClickListener(this)
                resetBtn?.setOnClickListener(this)
                againReviseBtn?.setOnClickListener(this)
                cancelReviseBtn?.setOnClickListener(this)
                submitBtn?.setOnClickListener(this)
            }
            else -> {
                refreshHistoryButton()
                keyBoardView?.setVisible()
            }
        }

        _mActivity.registerReceiver(phoneStateReceiver, PhoneStateReceiver.getFilter())

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            statusBarColor(ColorRes2.myStatusBarColor)
            keyboardEnable(true)
            init()
        }

        // Recording starts only when a micro lesson paper is loaded, the screen record service is
        // not already running, and a lesson is set. Paper width and height are truncated to Int,
        // so 595.9 becomes 595.
        PenMicroVM.recordMicroData.observe(this) { isRecording ->
            if (isRecording) {
                if (PaperPenVM.currentPaper == null) {
                    ToastUtils.showShort("未获取到微课纸！")
                    return@observe
                }
                if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                    if (PenMicroVM.lesson != null) {
                        RecordHelper.startRecord(
                            _mActivity,
                            PenMicroVM.hyType,
                            PenMicroVM.typeId,
                            PenMicroVM.lesson!!,
                            PenMicroVM.fromReport,
                            PenMicroVM.studentAnswer,
                            PenMicroVM.subjectId,
                            PaperPenVM.currentPaper!!.width.toInt(),
                            PaperPenVM.currentPaper!!.height.toInt()
                        )
                    }
                }
            }
        }
        refreshQuestionView()
    }

    override fun updateScore(quesId: String, f: Float) {
        TODO("Not yet implemented")
    }

    override fun onMarkComplete() {
        toggleEvaluateState(true)
    }

    override fun onSubmitClick() {
        startRevise()
    }

    /**
     * Any nonzero correctState is shown as state 1. A missing page entity gives 0. A position
     * outside qs throws.
     */
    fun refreshSmallQuestionState(position: Int) {
        val entity = mAdapter.getItem(viewPager!!.currentItem)?.student
        val correctState = entity?.qs?.get(position)?.correctState ?: 0
        if (correctState == 0) {
            bigSmallAdapter.updateCorrectState(0)
        } else {
            bigSmallAdapter.updateCorrectState(1)
        }
    }

    private fun refreshHistoryButton() {
    }

    private fun refreshQuestionView() {
    }

    private fun initMarkView() {
        markLayout?.setVisible()
        // Opening the popup turns the arrow by 90 degrees. The dismiss listener turns it back to
        // 0.
        markLayout?.setOnClickListener {
            selectPopup?.showPopupWindow()
            backImage?.rotation = 90f
        }
    }

    /**
     * Choosing another group replaces the pager data and always restarts at its first page.
     */
    private fun initMarkAdapter(pos: Int) {
        currentPosition = pos
        titleText?.text = markList[currentPosition].title
        selectPopup?.setNewList(markList, currentPosition)
        mAdapter.replaceData(markList[currentPosition].list)
        switchToPage(0)
    }

    private fun switchToPage(position: Int) {
        // Passing false jumps to the page without a scroll animation.
        viewPager?.setCurrentItem(position, false)
    }

    /**
     * From the pager callback the item is already current. When called directly, this assignment
     * is what moves the pager.
     */
    private fun onPageSelected(position: Int) {
        viewPager?.currentItem = position
        LogUtils.iTag(logTag, position)
        mAdapter.getItem(position)?.let { updateEvaluateButtons(it.student) }
    }

    private fun updateEvaluateButtons(qs: HwCorrectWorkStuEntity) {
    }

    private fun toggleEvaluateState(complete: Boolean) {
    }

    private fun startRevise() {
    }

    private fun onItemChildClick(position: Int) {
    }

    override fun onClick(v: View) {
    }

    override fun onCancelClick() {
    }

    override fun showDialog() {
    }

}
