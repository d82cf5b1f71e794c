package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.QuestionDetailsPopupView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.lxj.xpopup.XPopup
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.view.CommonLoadView

class HomeWorkCorrectionMarkNewFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView {

    private var headerView: CommonHeaderView? = null

    private val questionVM by viewModels<CorrectQuestionVM>()
    private val correctInfoVM by viewModels<CorrectInfoVM>()
    private val logTag = ""

    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter

    private var keyBoardView: CorrectKeyBoardView? = null

    private var viewPager: ViewPager2? = null
    private val homeWorkVM by lazy { activityViewModels<HomeWorkVM>().value }
    private var bigSmallAdapter: HomeWorkCorrectBigSmallAdapter? = null

    private val questionDetailsPopup by lazy { XPopup.Builder(context).asCustom(QuestionDetailsPopupView(requireContext())) as QuestionDetailsPopupView }

    private var actionTextView: SuperTextView? = null

    /**
     * Any phone state callback disables the pointer.
     */
    private val phoneStateReceiver by lazy { PhoneStateReceiver { setPointerEnable(false) } }

    private var topInfoList = arrayListOf<TopInfoEntity>()

    private lateinit var correctSetting: CorrectSettingSaveBean

    private var markLayout: ConstraintLayout? = null

    private var recyclerView: RecyclerView? = null

    private var lastClickTime = 0L

    /**
     * requireArguments throws if the fragment was not built with arguments, as newInstance builds
     * it.
     */
    private val adapterLazy = lazy { requireArguments().getInt("HOME_WORK_CORRECTION_TYPE") }

    // Selected small question of the current student, -1 when none is selected yet
    private var currentPosition = -1

    // Submits the given small question, then moves on to the next small question, page or mark
    private fun changeSelect(submit: Boolean, position: Int, isNext: Boolean = false) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                CommonLoadView.show("")
                val item = mAdapter.getItem(viewPager!!.currentItem)
                val stuEntity = item?.student

                submitSelection(submit, position = position)
                // The state is set locally after submitSelection, so getEvaluateIndex below sees
                // this question as done.
                stuEntity!!.qs[position].correctState = 1
                val evaluateIndex = getEvaluateIndex()
                // A getEvaluateIndex() equal to qs.size means every small question on this page
                // has been handled, so the flow moves on to the next page as if isNext were set.
                if (isNext || evaluateIndex == stuEntity.qs.size) {
                    val currentItem = viewPager!!.currentItem
                    // On the last loaded page, fetch the next batch first so that the check below
                    // can still find a following page.
                    if (currentItem >= mAdapter.data.size - 1) {
                        loadDataSuspend(getCurrentIndex(), 1)
                    }
                } else {
                    currentPosition = evaluateIndex
                    setCurrentPosition(currentPosition)
                    bindStudent(currentPosition, stuEntity)
                    // Stays on the same page. The finallyBlock still dismisses the loading view on
                    // this early return.
                    return@launchWithCatch
                }

                // This is checked again after loading. If no new page arrived, the current page is
                // only refreshed.
                if (viewPager!!.currentItem >= mAdapter.data.size - 1) {
                    // 已是最后一页
                    refreshCurrent()
                } else {
                    val item2 = mAdapter.getItem(viewPager!!.currentItem)
                    val stuEntity2 = item2?.student

                    if (stuEntity2?.qs?.isNotEmpty() == true && stuEntity2.question.isCorrect() == 0 && stuEntity2.question.isPhoto() == 1) {
                        // currentItem + 1 is in range here because the branch above has already
                        // excluded the last page.
                        val nextItem = mAdapter.getItem(viewPager!!.currentItem + 1)
                        val nextStudentEntity = nextItem?.student
                        // Next page is another big question of the same student: start from its first small question
                        if (stuEntity2.question.bigId != nextStudentEntity?.question?.bigId && stuEntity2.stuId == nextStudentEntity?.stuId) {
                            // -1 makes refreshQuestionView select small question 0 on the next
                            // page.
                            currentPosition = -1
                        }
                    }

                    setCurrentPageIndex(viewPager!!.currentItem + 1)
                    refreshCurrent2()
                    resetPageState()
                }
            },
            { e ->
                LogUtils.error(logTag, "changeSelect error", e.toJson())
                reportError(e)
            },
            finallyBlock = { CommonLoadView.dismiss() }
        )
    }

    private fun refreshQuestionView() {
        val item = mAdapter.getItem(viewPager!!.currentItem) ?: return
        val stuEntity = item.student ?: return

        // The small-question marking panel appears only outside paper-pen homework and only in
        // modes 1 and 2.
        if (!homeWorkVM.isPaperPen() && (getCorrectMode() == 1 || getCorrectMode() == 2)) {
            if (stuEntity.question.isCorrect() == 0 && stuEntity.question.isPhoto() == 1) {
                markLayout?.visibility = View.VISIBLE
                val position = viewPager!!.currentItem
                val data = mAdapter.getItem(viewPager!!.currentItem)!!
                val entity = data.res
                bigSmallAdapter = HomeWorkCorrectBigSmallAdapter(stuEntity.question.qs)
                // The timer is cancelled before switching to the tapped small question.
                bigSmallAdapter?.setOnItemClickListener { _, _, clickedPosition ->
                    cancelTimer()
                    currentPosition = clickedPosition
                    setCurrentPosition(clickedPosition)
                    bindStudent(clickedPosition, stuEntity)
                }
                // -1 means nothing is selected yet, so the first small question is shown. Any
                // other value keeps the student's earlier choice.
                if (currentPosition == -1) {
                    currentPosition = 0
                    bigSmallAdapter?.setSelectedPosition(0)
                } else {
                    bigSmallAdapter?.setSelectedPosition(currentPosition)
                }
                setCurrentPosition(currentPosition)
                // The student keeps its own copy of the selected index alongside currentPosition.
                stuEntity.currentPos = currentPosition
                val manager = LinearLayoutManager(context)
                // When the flag is off, the list is always vertical. When it is on,
                // correctOrientation 0 gives horizontal and any other value gives vertical.
                if (ConfigFlags.instance.orientationEnabled) {
                    if (correctSetting.correctOrientation == 0) {
                        manager.orientation = LinearLayoutManager.HORIZONTAL
                    } else {
                        manager.orientation = LinearLayoutManager.VERTICAL
                    }
                } else {
                    manager.orientation = LinearLayoutManager.VERTICAL
                }
                recyclerView?.layoutManager = manager
                recyclerView?.adapter = bigSmallAdapter
                // This builds a page entity for only the selected small question, reusing the
                // page's res and position, so that the keyboard and evaluate buttons act on that
                // small question.
                val entity1 =
                    HwCorrectWorkItemEntity(stuEntity.qs[currentPosition], entity, position)
                entity1.student.setQuestion(stuEntity.question.qs[currentPosition])
                // Mode 3 never updates the keyboard.
                if (getCorrectMode() != 3) {
                    keyBoardView?.updateEntity(entity1, currentPosition)
                }
                updateEvaluateButtons(entity1.student)
            } else {
                markLayout?.visibility = View.GONE
            }
        } else {
            markLayout?.visibility = View.GONE
        }
    }

    private var currentPos = 0
    private fun getDateList(index: Int) {
        // The request is skipped when index already equals currentPos.
        if (currentPos == index) return
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                setCurrentIndex(index)
                // The title is read after setCurrentIndex, so it belongs to the newly chosen
                // index.
                titleView?.text = getMarkList()[getCurrentIndex()].title
                loadDataSuspend(index, 0)
            },
            { e ->
                LogUtils.error(logTag, "getDateList error", e.toJson())
                reportError(e)
            },
            finallyBlock = { CommonLoadView.dismiss() }
        )
    }

    private fun refreshHistoryButton() {
        if (getCorrectMode() != 3) {
            val item = mAdapter.getItem(viewPager!!.currentItem)
            val stuEntity = item?.student
            // A null student fails this test, so the history button is shown. Only a repulseNum of
            // 0 hides it.
            if (stuEntity?.repulseNum == 0) {
                actionTextView?.setGone()
            } else {
                actionTextView?.setVisible()
                actionTextView?.text = "历史作答"
                actionTextView?.setOnClickListener(this)
            }
        }
    }

    private fun onPageSelected(position: Int) {
        val item = mAdapter.getItem(position) ?: return
        updateTitle(item)
        updateArrowVisibility()

        playItemAudio(position, item)
        // Only photo questions that are not yet corrected get the small-question list. Every other
        // page drives the keyboard with -1, meaning no small question.
        if (item.student.question.isPhoto() != 1 || item.student.question.isCorrect() != 0) {
            if (getCorrectMode() != 3) keyBoardView?.updateEntity(item, -1)
            updateEvaluateButtons(item.student)
        }
    }

    private fun getCorrectMode(): Int {
        return adapterLazy.value
    }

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
}
