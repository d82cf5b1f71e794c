/*
 * Lets a teacher mark homework answers that are grouped into marks. markList holds the groups
 * built from a cached CorrectData, and the pager shows one entry of the current group per page;
 * swiping is turned off, so every page change goes through switchToPage. Scores, evaluate states,
 * revise flags and comments are written onto the shown student entity and flagged needSave.
 * uploadResult then uploads any edited image or voice comment and saves the result before next,
 * prevPage, changeSelect, returnStuHw or back moves on, and loadMarkByPos extends the current
 * group or walks to a neighbouring one when its pages run out. For photo answers that are not
 * corrected as a whole, currentPosition and selectedPos pick the small question that the keyboard
 * and buttons act on. initView must run first, because it sets mCorrectData, mAdapter and
 * viewPager, which nearly every other method dereferences.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiUrls
import app.res3.ColorRes2
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.common.view.showListDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache
import com.brasavia.pptAssistant.homework.check.correction.dialog.CorrectCommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectLayoutResolver
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.OnKeyBroadClick
import com.brasavia.pptAssistant.homework.check.correction.view.OnScoreChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.QuestionDetailsPopupView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.brasavia.screenrecorder.ScreenRecordService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchSafe
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.http.mAwait
import com.drabelia.mkbase.http.retry
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.popup.showCommonPopupFromFragment
import razerdp.basepopup.BasePopupWindow
import com.brasavia.pptAssistant.R.dimen as Dimen
import top.zibin.luban.Luban

/**
 * Marks students' homework, paging through the marks and the answers of each mark.
 */

class HomeWorkCorrectionMarkNewFragment :
    BaseFragment(CorrectLayoutResolver.getCorrectionMarkNewLayout()), View.OnClickListener, OnScoreChangeListener,
    HwCorrectTimerView, OnKeyBroadClick {
    /**
     * Resolves through requireActivity on each read, so reading it while the fragment is not
     * attached throws IllegalStateException.
     */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Correction mode taken from the arguments, falling back to 1 when the bundle or the key is
     * missing. The code treats modes 1, 2 and 3 differently; mode 3 skips the keyboard updates and
     * shows the revise header. getCorrectMode reads the same key through adapterLazy.
     */
    @get:JvmName("correctModeArgument")
    private val correctMode by lazy {
        arguments?.getInt("HOME_WORK_CORRECTION_TYPE", 1) ?: 1
    }

    /**
     * Groups built once in initView from mCorrectData.buildMarkList and indexed by currentPos.
     * loadMarkByPos takes its bounds from mCorrectData.markList but reads newly loaded entries
     * from this list.
     */
    var markList: List<HwCorrectMarkEntity> = ArrayList()
        private set

    /**
     * Students used for landing decisions in correctType 1. returnStuHw removes the returned
     * student from it, and its size decides whether another page remains.
     */
    private var topInfoList: ArrayList<TopInfoEntity> = arrayListOf()

    private val commentVmDelegate by activityViewModels<CorrectInfoVM>()

    private val questionVM: HwCorrectWorkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HwCorrectWorkViewModel::class.java)
    }

    private val clickIntervalMs = 500

    /**
     * Built lazily around a callback that holds this fragment. initView registers it on the
     * activity and onDestroyView unregisters it.
     */
    private val phoneStateReceiver by lazy { PhoneStateReceiver(PhoneStateReceiverCallback(this)) }

    private var lastLoadDataTime = 0L

    /**
     * Index of the small question selected inside a photo answer that is not corrected as a whole,
     * where -1 means none selected. refreshQuestionView turns -1 into 0. next, prevPage and
     * initMarkAdapter reset it to -1 so that the next page shown starts at its first small
     * question.
     */
    var currentPosition = 0
        private set

    private var headerLayout: ConstraintLayout? = null

    private var lookHistoryBtn: SuperTextView? = null

    private lateinit var commentView: SuperTextView

    private lateinit var markBtn: SuperTextView

    private var bottomLayout: ConstraintLayout? = null

    private lateinit var correctButton: SuperTextView

    private var resetBtn: SuperTextView? = null

    private var againReviseBtn: SuperTextView? = null

    private var cancelReviseBtn: SuperTextView? = null

    private var submitBtn: SuperTextView? = null

    lateinit var backImage: ImageView

    private lateinit var titleText: TextView

    private lateinit var markLayout: ConstraintLayout

    private var recyclerView: RecyclerView? = null

    /**
     * Adapter for the small-question strip. refreshQuestionView replaces it for every page it
     * shows, so its click listener and selected position are set again each time.
     */
    private var bigSmallAdapter: HomeWorkCorrectBigSmallAdapter =
        HomeWorkCorrectBigSmallAdapter(arrayListOf())

    private var countView: TextView? = null

    private var positionView: TextView? = null

    /**
     * Set by saveAndPop so that every later call returns at once. This keeps the previous fragment
     * from being notified twice, for example when returnStuHw pops and back's finally block then
     * calls saveAndPop again.
     */
    private var isLeaving: Boolean = false

    private lateinit var mSelectListPop: CorrectMarkSelectPopupView

    lateinit var mAdapter: HomeWorkCorrectMarkAdapter

    /**
     * Index into markList of the group shown in the pager. It starts at -1 and is set in initView,
     * initMarkAdapter, setCurrentIndex and loadMarkByPos.
     */
    var currentPos: Int = -1

    /**
     * Passed as locate to the previous fragment on exit. It becomes true only after returnStuHw
     * succeeds.
     */
    private var needSaveOnExit: Boolean = false

    private var correctData: CorrectData? = null

    /**
     * Created on first use, capturing the report subject id that homeWorkVM holds at that moment.
     */
    private val questionDetailsPopup by lazy {
        QuestionDetailsPopupView(this, homeWorkVM.reportSubjectId)
    }

    /**
     * Replaced in initView by the cached setting. Its correctType (0 or 1), correctOrientation,
     * isAutoCorrect and correctScore steer titles, layouts and the automatic countdown.
     */
    private var correctSetting = CorrectSettingSaveBean()

    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    /**
     * Set by startCountDown, and cancelled by cancelTimer, resetTimer and onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    private var bottomLayout2: LinearLayout? = null

    private var headerView: CommonHeaderView? = null

    private var pageTitleView: TextView? = null

    private var prevButton: ImageView? = null

    private var nextButton: ImageView? = null

    private var keyBoardView: CorrectKeyBoardView? = null

    private var indexView: TextView? = null

    var viewPager: ViewPager2? = null

    private var actionTextView: SuperTextView? = null

    /**
     * Joins the class name with the identity hash so that logs from two instances can be told
     * apart.
     */
    private val logTag = "${this::class.java.simpleName}_${hashCode()}"

    /**
     * Highlights group position in the select popup and shows that group's title. position must be
     * a valid markList index, or the lookup throws.
     */
    private fun selectMark(position: Int) {
        selectPopup?.selectAt(position)
        titleText?.text = markList[position].title
    }

    /**
     * Hands the current page's entity back to HomeWorkCorrectionMainFragment with locate set to
     * needSave. When the previous fragment is of another type, nothing is sent.
     */
    private fun saveAndNotifyPreFragment(needSave: Boolean) {
        val pf = preFragment as? HomeWorkCorrectionMainFragment ?: return
        pf.updateListEntity(
            locate = needSave,
            entity = mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity?
        )
    }

    //设置重订
    private fun setAgainRevise() {
        // Marks the current student for another revise (state 2). The request is refused with a
        // toast when state 2 is already set or when reviseNumber has reached 2: reviseNumber 0 or
        // 1 lets it through, 2 stops it. On success the student is flagged needSave, and
        // next(true) uploads and saves the result before moving one page on.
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
        student.againReviseState = 2
        student.needSave = true
        next(true)
        PointNormal.save("0104")
    }

    //取消订正
    private fun cancelAgainRevise() {
        // Sets againReviseState back to 1. When state 2 is already set, it shows the same toast as
        // setAgainRevise and changes nothing. Like setAgainRevise, a change is saved and the pager
        // advances through next(true).
        val student = (mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity?)?.student
            ?: return
        if (student.againReviseState == 2) {
            ToastUtils.show("已设置重订")
            return
        }
        student.againReviseState = 1
        student.needSave = true
        next(true)
    }

    //查看历史
    private fun openHistory() {
        // Builds a LookHistoryEntity for the current page and opens a history fragment with it
        // serialized to JSON. selectPos carries the selected small question.
        val item = mAdapter.getItem(viewPager!!.currentItem) as HwCorrectWorkItemEntity? ?: return
        var lookHistoryEntity = LookHistoryEntity()
        // True for modes 1 and 2 and false for any other mode, such as mode 3.
        lookHistoryEntity.isNewHistory = correctMode == 2 ||
                correctMode == 1
        var title: String
        // A big question shows its title, plus "-mergeName" when mergeName is set. Any other
        // question joins the title with sortName for paper-pen work or with queSort otherwise; for
        // example, title 3 with queSort 2 gives "3-2".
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
        // With correctType 0 or paper-pen work, name holds the question title and title holds the
        // student's displayName. In every other case, name is the student's real name and title is
        // the question title.
        lookHistoryEntity.name =
            if (correctSetting.correctType == 0 || homeWorkVM.isPaperPen) title else stuName
        lookHistoryEntity.title =
            if (correctSetting.correctType == 0 || homeWorkVM.isPaperPen) quesName else title

        // Big questions always report level "1"; other questions send their queLevel as text.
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
        // The portrait history fragment opens only when this flag is on and the orientation
        // setting is 0 or the work is paper pen. Every other case opens the landscape fragment.
        if (ConfigFlags.defaultOn) {
            if (correctSetting.correctOrientation == 0 || homeWorkVM.isPaperPen) {
                _mActivity.start(
                    HomeWorkHistoryReviseFragment.newInstance(
                        lookHistoryEntity.toJson(),
                        false
                    )
                )
            } else {
                _mActivity.start(
                    HomeWorkHistoryReviseLandFragment.newInstance(
                        lookHistoryEntity.toJson(),
                        false
                    )
                )
            }
        } else {
            _mActivity.start(
                HomeWorkHistoryReviseLandFragment.newInstance(
                    lookHistoryEntity.toJson(),
                    false
                )
            )
        }
    }

    /**
     * Returns without doing anything once the state has been saved, since a fragment transaction
     * then is not allowed, or once leaving has already started.
     */
    fun saveAndPop() {
        if (isStateSaved || isLeaving) return
        isLeaving = true
        saveAndNotifyPreFragment(needSaveOnExit)
        pop()
    }

    /**
     * On page 0, loadMarkByPos with nextType -1 steps back to the previous group without uploading
     * anything; that group opens at its last page when it is fully loaded. On any later page the
     * current result is uploaded with submit false, so correctType 1 leaves it unsaved while other
     * types still save it. The pager then steps back one page.
     */
    private fun prevPage() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val pager = viewPager!!
            val currentItem = pager.currentItem
            if (currentItem <= 0) {
                // 已经是第一页，加载上一页数据
                loadMarkByPos(currentPos - 1, -1)
                return@launchWithCatch
            }

            // 正常切换到上一页
            CommonLoadView.show("")
            uploadResult(submit = false)
            // Reset before switching so that refreshQuestionView starts the previous page at its
            // first small question.
            currentPosition = -1
            switchToPage(viewPager!!.currentItem - 1)
            refreshQuestionView()
            refreshHistoryButton()

        }, {
            LogUtils.e(logTag, "prev error", it.toJson())
            showError(it)
        }, finallyBlock = { CommonLoadView.dismissAll() })
    }

    private var superTextView: SuperTextView? = null

    private var markSelectPopupView: CorrectMarkSelectPopupView? = null

    /**
     * Cache taken from CorrectDataCache for correctMode in initView. It holds stuWorkList and
     * markList, loads more entries through loadItemNext and stores results through
     * saveCorrectResult.
     */
    lateinit var mCorrectData: CorrectData

    private var lastTime: Long = 0

    private var ivFirst: ImageView? = null

    private var ivSecond: ImageView? = null

    private val pager get() = viewPager

    private val correctSettings get() = correctSetting

    private val correctInfoVM by lazy {
        ViewModelProvider(requireActivity())[CorrectInfoVM::class.java]
    }

    /**
     * Small question passed to uploadResult by back and returnStuHw. It follows currentPosition in
     * refreshQuestionView, changeSelect and strip clicks, and it starts at 0 rather than -1.
     */
    var selectedPos = 0

    /**
     * 获取已点评/没有打回的学生
     */
    private fun requestStudentInfo() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val topData = MkHttp.get(ApiUrls.getStudentByWorkId())
                .checkParam("workId", correctInfoVM.hwId)
                .checkParam("isRevise", if (getCorrectMode() == 3) 1 else 0)
                .checkParam("classId", correctInfoVM.classId)
                .asBean<List<HwCorrectionStudentEntity>>()
                .retry(2)
                .mAwait()
            val topInfoList = arrayListOf<TopInfoEntity>()
            topData.forEach {
                val topInfo = TopInfoEntity()
                topInfo.title = it.realname
                topInfo.id = it.id
                topInfo.isSelect = correctInfoVM.quesStuId == it.id
                topInfo.type = getCorrectMode()

                //获取未点评和学生
                if (getCorrectMode() == 1 && (it.correctState == 0 || it.correctState == 1)) {
                    topInfoList.add(topInfo)
                }
                //获取已点评和学生
                if (getCorrectMode() == 2 && (it.correctState == 1 || it.correctState == 2)) {
                    topInfoList.add(topInfo)
                }
            }
            this@HomeWorkCorrectionMarkNewFragment.topInfoList = topInfoList
        }, {
            LogUtils.eTag(logTag, "requestStudentInfo error", it.toJson())
            it.reportError()
        })
    }

    /**
     * 打回
     */
    private fun returnStuHw() {
        // Uploads the current page as a return (isRepulse true), which is always saved. It then
        // removes every entry of that student from the cache and the adapter, chooses the page to
        // land on, and pops once no pages are left. A failure is logged and reported, and the
        // loading view is dismissed in every case.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            //当前页面
            val data =
                mAdapter.getItem(pager!!.currentItem) ?: throw Throwable(
                    "获取页面信息失败"
                )
            CommonLoadView.show("打回中...")
            // A photo answer that is being corrected by small question saves the small question
            // selected in selectedPos; any other answer saves the whole entity.
            if (data.student.question.isCorrect == 0 && data.student.question.isPhoto == 1) {
                //说明在批改中 并且状态是图片的状态
                uploadResult(true, true, selectedPos)
            }else{
                uploadResult(true, true)
            }

            // Drops every work entry of this student holding a question with the returned
            // question's id, not only the first match.
            mCorrectData.stuWorkList.removeAll {
                it.question.queId == data.student.question.queId && it.stuId == data.student.stuId
            }

            // 从后往前处理该学生的数据
            for (i in mAdapter.data.indices.reversed()) {
                // Indices are walked from last to first so that removing an item does not shift
                // the indices still to be visited.
                if (mAdapter.data[i].student.stuId == data.student.stuId) {
                    mAdapter.removeItem(i)
                }
            }

            // Never reassigned, so when the pager sits on page 0 after the removal, the landing
            // index is 0.
            var posL = 0 // 后面的导致的，上一页的位置

            // In correctType 1 the landing page stays at the current index, except when that index
            // equals the last index of topInfoList, where it falls back to 0. For example, with 4
            // students and page 3 shown, posN is 0. It is computed before the student is removed
            // from topInfoList.
            var posN = 0 // 先前
            if (correctSettings.correctType == 1) {
                //点评过的
                posN = if (pager!!.currentItem == topInfoList.size - 1) 0 else pager!!.currentItem
                topInfoList.removeAll {
                    val childList = it
                    if (childList.id == data.student.stuId) {
                        return@removeAll true
                    }
                    return@removeAll false
                }
            }

            // Tells whether a page still follows the current one after the removal. It is true
            // when the cache (type 0) or the student list (type 1) is empty; otherwise it is
            // whether the current index is below the last adapter index. For example, 5 pages with
            // page 4 shown gives false, so the group is extended through nextType 1.
            val hasNew = if (correctSettings.correctType == 0) { // 批改中
                if (mCorrectData.itemCount == 0) true else pager!!.currentItem < mAdapter.data.size - 1
            } else {
                if (topInfoList.size == 0) true else pager!!.currentItem < mAdapter.data.size - 1
            }

            if (!hasNew) {
                loadMarkByPos(currentPos, 1) //打回成功之后会不一致
            }

            //  回到第一个，打回不展示已回到第一页...
            posN = if (pager!!.currentItem == 0) posL else posN

            ToastUtils.showShort("打回成功")
            mAdapter.notifyDataSetChanged()

            // From here on, the previous fragment is told to locate the entry when this fragment
            // exits.
            needSaveOnExit = true

            // 如果都打回 则置空
            if (mAdapter.data.isEmpty()) {
                // With no pages left the fragment pops at once, and the landing logic below is
                // skipped.
                saveAndPop()
            } else {
                if (correctSettings.correctType == 1) {
                    // 切换当前模式就自动更新
                    switchToPage(posN)
                } else {
                    switchToPage(pager!!.currentItem)
                }
            }
            PointNormal.save("0073") {
                putAll("stuId", data.student.stuId)
            }
        }, {
            LogUtils.eTag(logTag, "returnStuHw error", it.toJson())
            it.reportError()
        }) {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Shows a toast naming the group at nextPosition as finished, worded per question or per
     * student according to isByQuestion. Nothing is shown for photo answers or in mode 2.
     * nextPosition must be a valid markList index.
     */
    private fun showNextTip(nextPosition: Int) {
        if (!homeWorkVM.isPhotoAnswer && getCorrectMode() != 2) {
            val nextQuestion = markList[nextPosition]
            ToastUtils.showToast(
                if (mCorrectData.isByQuestion) {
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
                // Each press toggles the state: pressing the state already set clears it to 0, and
                // pressing the other state replaces it. For example, state 1 with "correct" gives
                // 0, and state 1 with "wrong" gives 2. For photo answers not corrected as a whole,
                // the selected small question qs[currentPosition] changes and the keyboard is
                // pointed at it; otherwise the whole answer changes.
                if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                    s.qs[currentPosition].evaluateState = if (s.qs[currentPosition].evaluateState != 1) 1 else 0
                    keyBoardView!!.curPos = currentPosition
                } else {
                    s.evaluateState = if (s.evaluateState != 1) 1 else 0
                }
            } else {
                if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                    s.qs[currentPosition].evaluateState = if (s.qs[currentPosition].evaluateState != 2) 2 else 0
                    keyBoardView!!.curPos = currentPosition
                } else {
                    s.evaluateState = if (s.evaluateState != 2) 2 else 0
                }
            }
            s.needSave = true
            mAdapter.notifyDataSetChanged()
            keyBoardView!!.refreshMarkState()
            updateEvaluateButtons(s)
            PointNormal.save(if (isCorrect) "0069" else "0070") {
                putAll("stuId", s.stuId)
            }
        }
    }

    /**
     * Toggles isRevise between 1 and 0, on the selected small question or on the whole answer,
     * using the same photo rule as setCorrectEvaluateState. It then flags needSave, redraws the
     * pages and refreshes the keyboard's mark state.
     */
    private fun setCorrectRevise() {
        val v = mAdapter.getItem(viewPager!!.currentItem)
        v?.student?.let { s ->
            if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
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
                putAll("stuId", s.stuId)
            }
        }
    }

    /**
     * Opens the comment dialog prefilled with bean as JSON. Each callback reads the current page
     * again, so an edit lands on whichever page is shown when the dialog reports back.
     */
    private fun showCommentDialog(bean: HomeWorkCommentBean) {
        CorrectCommentDialog.newInstance(GsonUtil.toJson(bean))
            .setListener(object : CorrectCommentDialog.CommentListener {
                override fun onWordSaved(word: String) {
                    val v = mAdapter.getItem(viewPager!!.currentItem)
                    // Non-empty text is stored as a type 1 comment on the selected small question
                    // or on the whole answer. Empty text removes the comment rather than storing
                    // an empty one; removeComment and saveComment are called on the student entity
                    // even when the text went to a small question.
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

                // Stores a type 2 comment and clears any text. The local path saved here is
                // uploaded and deleted later by uploadResult, which then hands the uploaded key to
                // updateUploadedComment.
                override fun onAudioSaved(path: String, duration: Int) {
                    val v = mAdapter.getItem(viewPager!!.currentItem)
                    v?.student?.let { s ->
                        if (s.question.isPhoto == 1 && s.question.isCorrect == 0) {
                            s.qs[currentPosition].commentBean.type = 2
                            s.qs[currentPosition].commentBean.voice.path = path
                            s.qs[currentPosition].commentBean.voice.duration = duration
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

    /**
     * The previous arrow is hidden on page 0. The next arrow always stays visible, because on the
     * last page next() carries on through loadMarkByPos.
     */
    private fun updateArrowVisibility() {
        prevButton?.setVisibilityState(viewPager!!.currentItem != 0)
        nextButton?.setVisible()
    }

    private fun showQuestionDetails() {
        val v = mAdapter.getItem(viewPager!!.currentItem)
        v?.student?.let { s ->
            questionDetailsPopup.showCorrectQuestion(s.question, headerView!!, currentPosition)
        }
    }

    /**
     * Ignores indexes outside the adapter data and jumps without scrolling. Setting the index
     * already shown fires no onPageSelected, which is why initView calls onPageSelected(0) itself.
     */
    fun switchToPage(index: Int) {
        if (index < 0 || index >= mAdapter.data.size) {
            return
        }
        LogUtils.logTag("switchToPage", index)
        viewPager!!.setCurrentItem(index, false)
    }

    /**
     * Acts only for photo answers. The state is read from qs[currentPosition] when a small
     * question is selected and from the item otherwise. State 1 fills the correct button and gives
     * it a stroke, state 2 does the same for the wrong button, and any other state resets both
     * buttons.
     */
    private fun updateEvaluateButtons(item: HwCorrectWorkStuEntity) {
        if (!homeWorkVM.isPhotoAnswer) return
        val isCorrect = if (currentPosition != -1) {
            item.qs[currentPosition].evaluateState
        } else {
            item.evaluateState
        }
        if (isCorrect == 1) {
            correctButton?.setSolid(Color.parseColor("#F0FFFB"))
            correctButton?.setStrokeWidth(getDimen(Dimen.dp_1))
        } else {
            correctButton?.setSolid(Color.parseColor("#DBE0E7"))
            correctButton?.setStrokeWidth(0F)
        }

        if (isCorrect == 2) {
            resetBtn?.setSolid(Color.parseColor("#FFE3E5"))
            resetBtn?.setStrokeWidth(getDimen(Dimen.dp_1))
        } else {
            resetBtn?.setSolid(Color.parseColor("#DBE0E7"))
            resetBtn?.setStrokeWidth(0F)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(studentEntity: HwCorrectWorkItemEntity) {
        // showTitle is used when it is set. Otherwise the title is built by the same rule as in
        // openHistory.
        var count = studentEntity.student.question.showTitle
        if (count.isEmpty()) {
            count = if (studentEntity.student.question.isBigQues) {
                if (studentEntity.student.question.mergeName.isNotEmpty()) {
                    "${studentEntity.student.question.title}-${studentEntity.student.question.mergeName}"
                } else studentEntity.student.question.title
            } else {
                if (homeWorkVM.isPaperPen) {
                    "${studentEntity.student.question.title}-${studentEntity.student.question.sortName}"
                } else "${studentEntity.student.question.title}-${studentEntity.student.question.queSort}"
            }
        }
        // Both branches of this flag choose the same text. The built title shows only when
        // correctType is not 0 and the work is neither paper pen nor a photo answer; in every
        // other case the student's displayName shows.
        if (ConfigFlags.isActive()) {
            if (correctSetting.correctType != 0
                && !homeWorkVM.isPaperPen
                && !homeWorkVM.isPhotoAnswer
            ) {
                countView?.text = count
            } else {
                countView?.text = studentEntity.student.displayName
            }
        } else {
            if (correctSetting.correctType != 0
                && !homeWorkVM.isPaperPen
                && !homeWorkVM.isPhotoAnswer
            ) {
                countView?.text = count
            } else {
                countView?.text = studentEntity.student.displayName
            }
        }
        // Shows the page position plus one over resCount; for example, position 0 of 3 reads
        // "（1/3）".
        positionView?.text = "（${studentEntity.position + 1}/${studentEntity.student.resCount}）"

    }

    private var mMarkSelectPopupView: CorrectMarkSelectPopupView? = null

    private var mTimeMillis = 0L

    private var mCountDownTimer: CountDownTimer? = null

    private lateinit var mHeaderView: CommonHeaderView

    private lateinit var mKeyBoardView: CorrectKeyBoardView

    private lateinit var mSuperTextView: SuperTextView

    private val TAG: String = javaClass.simpleName

    private lateinit var mSettingSaveBean: CorrectSettingSaveBean

    private var mTopInfoList = ArrayList<TopInfoEntity>()

    private var mIndex = 0

    /**
     * 上传当前页的批改图片和语音评语，并保存批改结果
     */
    private suspend fun uploadResult(
        submit: Boolean = true, isRepulse: Boolean = false, curPos: Int = -1
    ) {
        // Runs on Dispatchers.Default, switching to Main to build the bitmap and to update the
        // adapter. It throws when the page has no entity, and each caller's catch block then logs
        // the error.
        withContext(Dispatchers.Default) {
            val position = pager!!.currentItem
            val itemEntity = mAdapter.getItem(position) ?: throw Throwable("获取页面信息失败")
            // The image is processed only when the page model has content or a non-zero rotation.
            // In that case the bitmap is rotated, saved over localPath, compressed with Luban,
            // uploaded under getCheckImageKey and written back into the adapter. Luban compression
            // runs only after a successful save.
            if (!itemEntity.res.pageModel.isNotEmpty && itemEntity.res.pageModel.rotate == 0f) {
                //不需要上传
            } else {
                val bitmap = withContext(Dispatchers.Main) {
                    loadUploadBitmap(mAdapter, position)
                }
                val rotateBitmap = BitmapUtils.rotate(bitmap, itemEntity.res.pageModel.rotate)
                val saveSuccess =
                    BitmapUtils.save(rotateBitmap, itemEntity.res.localPath(), recycle = true)
                val path = if (saveSuccess) {
                    Luban.with(requireContext()).load(itemEntity.res.localPath()).get()[0]
                        .absolutePath
                } else {
                    ""
                }
                val key = itemEntity.getCheckImageKey(path)
                OssHelper.upload(key, path)
                withContext(Dispatchers.Main) {
                    updateUploadedImage(mAdapter, itemEntity, key, isRepulse, position)
                }
            }
            // With curPos -1, the whole entity's voice comment is handled even for a photo answer;
            // with a valid curPos, that small question's comment is handled.
            val stuObj =
                if (itemEntity.student.question.isPhoto == 1 && itemEntity.student.question.isCorrect == 0 && curPos != -1) {
                    itemEntity.student.qs[curPos]
                } else {
                    itemEntity.student
                }

            val path = stuObj.commentBean.voice.path
            // A pending local voice file is uploaded under a date path plus a random UUID with an
            // .mp3 ending. The local file is then deleted, and the entity receives the key on
            // Main.
            if (path.length > 0) {
                val key =
                    "homework/comment/${TimeUtils.getCurrentTimeYMD("yyyy/MM/dd")}/${UUID.randomUUID()}.mp3"
                OssHelper.upload(key, path)
                FileUtils2.delete(path)

                val isPhotoArray =
                    itemEntity.student.question.isPhoto == 1 && itemEntity.student.question.isCorrect == 0
                withContext(Dispatchers.Main) {
                    updateUploadedComment(
                        mAdapter,
                        itemEntity,
                        isRepulse,
                        position,
                        isPhotoArray,
                        curPos,
                        key
                    )
                }
            }

            LogUtils.iTag("uploadResult", itemEntity.student.toJson())
            // A return is always saved, with the repulse flag set. Otherwise nothing is saved
            // unless isNeedSave is set; correctType 1 then saves only when submit is true, and any
            // other type saves either way. For example, prevPage (submit false) leaves edits
            // unsaved in type 1 but saves them in type 0.
            if (isRepulse) {
                mCorrectData.saveCorrectResult(itemEntity.student, true, smallIndex = curPos)
            } else if (!itemEntity.student.isNeedSave) {
                //不需要保存
            } else if (correctSetting.correctType == 1) {
                if (submit) {
                    mCorrectData.saveCorrectResult(itemEntity.student, smallIndex = curPos)
                }
            } else {
                mCorrectData.saveCorrectResult(itemEntity.student, smallIndex = curPos)
            }

        }
    }

    /**
     * 播放音频
     * @param i [Int]
     * @param entity [HwCorrectWorkItemEntity]
     */
    private fun playItemAudio(
        i: Int,
        entity: HwCorrectWorkItemEntity
    ) {
        // Stops any playing audio first, then toggles the page's audio view. Right after a page
        // switch the view may not exist yet, so one retry runs 100 ms later and is dropped if the
        // view is still missing.
        AudioPlayManager.stop()
        if (entity.res.isAudio()) {
            val playView = mAdapter.getAudioView(i)
            if (playView == null) {
                //还未创建，延迟后再试
                AppUtils.runOnUiThreadDelayed({
                    mAdapter.getAudioView(i)?.togglePlayback()
                }, 100)
            } else {
                playView.togglePlayback()
            }
        }
    }

    /**
     * Uploads the current page without submitting, for the selected small question when
     * selectedPos is not -1. The finally block pops through saveAndPop even when the upload
     * failed, so an error never keeps the teacher on this screen.
     */
    private fun back() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            if (selectedPos != -1) {
                uploadResult(submit = false, isRepulse = false, curPos = selectedPos)
            } else {
                uploadResult(submit = false, isRepulse = false)
            }
        }, {
            LogUtils.eTag(TAG, "back error", selectedPos, it.toJson())
            it.handleError()
        }) {
            CommonLoadView.dismissAll()
            saveAndPop()
        }

    }

    private var lastClickTime = 0L

    /**
     * Reads the mode with no default, so a missing key gives 0 here, while correctMode falls back
     * to 1.
     */
    private val adapterLazy = lazy { requireArguments().getInt("HOME_WORK_CORRECTION_TYPE") }

    // Submits the given small question, then moves on to the next small question, page or mark
    private fun changeSelect(submit: Boolean, position: Int, isNext: Boolean = false) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                CommonLoadView.show("")
                val item = mAdapter.getItem(viewPager!!.currentItem)
                val stuEntity = item?.student

                // Saves the small question at position, then marks it corrected (state 1) before
                // searching for the next unmarked small question, so the search skips it.
                uploadResult(submit, false, position)
                stuEntity!!.qs[position].correctState = 1
                val evaluateIndex = getFirstUncorrectedIndex()
                // A getFirstUncorrectedIndex() equal to qs.size means every small question on this page
                // has been handled, so the flow moves on to the next page as if isNext were set.
                if (isNext || evaluateIndex == stuEntity.qs.size) {
                    val currentItem = viewPager!!.currentItem
                    // When leaving the last loaded page, the group is first extended with nextType
                    // 1; that call may also move to another group or pop.
                    if (currentItem >= mAdapter.data.size - 1) {
                        loadMarkByPos(currentPos, 1)
                    }
                } else {
                    currentPosition = evaluateIndex
                    selectedPos = currentPosition
                    onSmallQuestionClick(currentPosition, stuEntity)
                    return@launchWithCatch
                }

                // If the pager is still on the last page after that, the fragment saves and pops;
                // otherwise it steps one page forward.
                if (viewPager!!.currentItem >= mAdapter.data.size - 1) {
                    // 已是最后一页
                    saveAndPop()
                } else {
                    val item2 = mAdapter.getItem(viewPager!!.currentItem)
                    val stuEntity2 = item2?.student

                    // Apart from the reset below, currentPosition keeps the index just handled
                    // when the page switches here.
                    if (stuEntity2?.qs?.isNotEmpty() == true && stuEntity2.question.isCorrect == 0 && stuEntity2.question.isPhoto == 1) {
                        val nextItem = mAdapter.getItem(viewPager!!.currentItem + 1)
                        val nextStudentEntity = nextItem?.student
                        // Next page is another big question of the same student: start from its first small question
                        if (stuEntity2.question.bigId != nextStudentEntity?.question?.bigId && stuEntity2.stuId == nextStudentEntity?.stuId) {
                            currentPosition = -1
                        }
                    }

                    switchToPage(viewPager!!.currentItem + 1)
                    refreshQuestionView()
                    refreshHistoryButton()
                }
            },
            { e ->
                LogUtils.error(logTag, "changeSelect error", e.toJson())
                reportError(e)
            },
            finallyBlock = { CommonLoadView.dismissAll() }
        )
    }

    /**
     * Shows the small-question strip only outside paper-pen work, in modes 1 and 2, and for photo
     * answers not corrected as a whole. In that case it builds a new strip adapter, selects
     * currentPosition, and gives the keyboard (outside mode 3) and the evaluate buttons a
     * temporary item for that small question.
     */
    fun refreshQuestionView() {
        val item = mAdapter.getItem(viewPager!!.currentItem) ?: return
        val stuEntity = item.student ?: return

        if (!homeWorkVM.isPaperPen && (getCorrectMode() == 1 || getCorrectMode() == 2)) {
            if (stuEntity.question.isCorrect == 0 && stuEntity.question.isPhoto == 1) {
                markLayout?.visibility = View.VISIBLE
                val position = viewPager!!.currentItem
                val data = mAdapter.getItem(viewPager!!.currentItem)!!
                val entity = data.res
                bigSmallAdapter = HomeWorkCorrectBigSmallAdapter(stuEntity.question.qs)
                bigSmallAdapter?.setOnItemClickListener { _, _, clickedPosition ->
                    cancelTimer()
                    currentPosition = clickedPosition
                    selectedPos = clickedPosition
                    onSmallQuestionClick(clickedPosition, stuEntity)
                }
                // -1 becomes 0 here, so after next or prevPage the first small question is
                // selected.
                if (currentPosition == -1) {
                    currentPosition = 0
                    bigSmallAdapter?.setSelectedPosition(0)
                } else {
                    bigSmallAdapter?.setSelectedPosition(currentPosition)
                }
                selectedPos = currentPosition
                stuEntity.currentPos = currentPosition
                // The strip runs horizontally only when this flag is on and the orientation
                // setting is 0; every other case lays it out vertically.
                val manager = LinearLayoutManager(context)
                if (ConfigFlags.defaultOn) {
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
                // The temporary entity keeps the page's res and position but carries
                // qs[currentPosition] with its matching small question. This way the keyboard is
                // given the small question rather than the whole answer.
                val entity1 =
                    HwCorrectWorkItemEntity(stuEntity.qs[currentPosition], entity, position)
                entity1.student.question = stuEntity.question.qs[currentPosition]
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

    /**
     * Switches to group index unless that group is already shown. loadMarkByPos with nextType 0
     * then loads entries when needed and shows page 0, or shows the finished tip and moves forward
     * when the group cannot load.
     */
    fun getDateList(index: Int) {
        if (currentPos == index) return
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                setCurrentIndex(index)
                titleText.text = markList[currentPos].title
                loadMarkByPos(index, 0)
            },
            { e ->
                LogUtils.error(logTag, "getDateList error", e.toJson())
                reportError(e)
            },
            finallyBlock = { CommonLoadView.dismissAll() }
        )
    }

    /**
     * Outside mode 3, the history button shows only when the answer has been returned before
     * (repulseNum not 0). A missing page entity also shows it, since a null value is not equal to
     * 0.
     */
    fun refreshHistoryButton() {
        if (getCorrectMode() != 3) {
            val item = mAdapter.getItem(viewPager!!.currentItem)
            val stuEntity = item?.student
            if (stuEntity?.repulseNum == 0) {
                actionTextView?.setGone()
            } else {
                actionTextView?.setVisible()
                actionTextView?.text = "历史作答"
                actionTextView?.setOnClickListener(this)
            }
        }
    }

    /**
     * Runs on every pager change to update the title, the arrows and the audio. For answers not
     * split into small questions, the keyboard (outside mode 3) gets the whole item with index -1
     * and the evaluate buttons follow it. Split photo answers are handled by refreshQuestionView,
     * which callers run after switching pages.
     */
    private fun onPageSelected(position: Int) {
        val item = mAdapter.getItem(position) ?: return
        updateTitle(item)
        updateArrowVisibility()

        playItemAudio(position, item)
        if (item.student.question.isPhoto != 1 || item.student.question.isCorrect != 0) {
            if (getCorrectMode() != 3) keyBoardView?.updateEntity(item, -1)
            updateEvaluateButtons(item.student)
        }
    }

    fun getCorrectMode(): Int {
        return adapterLazy.value
    }

    /**
     * Activity-scoped; onDestroyView posts to its refresh LiveData.
     */
    private val workViewModel: HwCorrectWorkViewModel by activityViewModels()

    private var startTime = 0L

    private fun rotateBackImage(view: View, otherView: View, hasFocus: Boolean): Boolean {
        backImage?.rotation = 180F
        return true
    }

    /**
     * The comment and micro-lesson icons act on the selected small question for a split photo
     * answer, and on the whole answer otherwise.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_cur_comment -> {
                val userBean: HwCorrectWorkStuEntity = if (item.student.question.isCorrect == 0 && item.student.question.isPhoto == 1) {
                    item.student.qs[currentPosition]
                } else {
                    item.student
                }
                showCommentDialog(userBean.commentBean)
            }
            R.id.iv_cur_micro_lesson -> {
                val queId: String = if (item.student.question.isCorrect == 0 && item.student.question.isPhoto == 1) {
                    item.student.question.qs[currentPosition].queId
                } else {
                    item.student.question.queId
                }
                MicroLessonActivity.startStudentLesson(
                    requireContext(),
                    item.student.stuId,
                    queId
                )
            }
        }
    }

    /**
     * Builds a HomeWorkLesson for the current page and hands it to the recording, network-disk or
     * paper-pen flow chosen by label. An unknown label does nothing.
     */
    private fun insertMicroLesson(lessonType: String) {
        val beanNullable = mAdapter.getItem(viewPager!!.currentItem)
        val item = beanNullable?.student ?: return
        val quePath: String
        val queId: String

        // A big question corrected as a whole uses its title, plus mergeName when set. A big
        // question not corrected as a whole uses title-queSort. Any other question uses
        // title-sortName for paper-pen work, or showTitle otherwise.
        var title = if (item.question.isBigQues) {
            if (item.question.isCorrect == 1) {
                if (item.question.mergeName.isNotEmpty()) item.question.title + "-" + item.question.mergeName else item.question.title
            } else {
                "${item.question.title}-${item.question.queSort}"
            }
        } else {
            if (homeWorkVM.isPaperPen) {
                "${item.question.title}-${item.question.sortName}"
            } else {
                item.question.showTitle
            }
        }

        var questionId = ""
        val appleNumList = ArrayList<String>()
        // For a split photo answer, the selected small question supplies the level, the title and
        // the ids; questionId falls back to its queId when empty.
        if (item.question.isPhoto == 1 && item.question.isCorrect == 0) {
            //拍照批阅未整题批改时，取当前小题
            val que = item.question.qs[currentPosition]
            quePath = que.queLevel.toString()
            title = que.showTitle
            queId = que.queId
            questionId = if (que.questionId.isEmpty()) que.queId else que.questionId

        } else if (item.question.isPhoto == 1 && item.question.isCorrect == 1 && homeWorkVM.hwType == 1 && item.question.qs.isNotEmpty()) {
            //拍照批阅的整题，附加所有小题的 questionId
            quePath = item.question.queLevel.toString()
            queId = item.question.queId
            // For a whole-question photo answer with hwType 1, every small question's questionId
            // is collected, and questionId ends up holding the last one. For example, ids a, b and
            // c give the list [a, b, c] and questionId c.
            item.question.qs.forEach {
                appleNumList.add(it.questionId)
                questionId = it.questionId
            }
        } else {
            quePath = item.question.queLevel.toString()
            queId = item.question.queId
            questionId = item.question.questionId.ifEmpty { item.question.queId }
        }

        // The id is a local id from NumberUtils.nextId prefixed with "local". questionId falls
        // back to queId when empty. The student name is displayName in correctType 0 and the real
        // name otherwise.
        val lesson = HomeWorkLesson(
            id = "local${NumberUtils.nextId()}",
            workId = homeWorkVM.hwIdOtherwise,
            stuId = item.stuId,
            stuName = if (correctSetting.correctType == 0) item.displayName else item.stuInfo.realname,
            cardQuestionLevel = quePath,
            cardQuestionId = queId,
            questionId = questionId.ifEmpty { queId },
            questionName = title,
            type = homeWorkVM.hwTypeCode,
            title = "${homeWorkVM.workTitle}-$title"
        )
        when (lessonType) {
            "录制微课" -> RecordHelper.toHomeWorkRecord(
                requireActivity(),
                homeWorkVM.hwType,
                item.question.typeId.toIntOrNull() ?: 0,
                lesson,
                false,
                item.resList.filter { it.isImage() }.map { it.realPath() },
                homeWorkVM.reportSubjectId,
                homeWorkVM.isPaperPen,
                appleNumList
            )
            "网盘微课" -> MicroLessonActivity.startNetDiskLesson(requireContext(), lesson, true)
            "纸笔微课" -> {
                // Stores the lesson data in PenMicroVM first; initView's recordMicroData observer
                // reads these values when recording starts.
                lifecycleScope.launchWithCatch({
                    PenMicroVM.hyType = homeWorkVM.hwType
                    PenMicroVM.typeId = item.question.typeId.toIntOrNull() ?: 0
                    PenMicroVM.lesson = lesson
                    PenMicroVM.fromReport = false
                    PenMicroVM.studentAnswer = item.resList.filter { it.isImage() }.map { it.realPath() }
                    PenMicroVM.subjectId = homeWorkVM.reportSubjectId
                    // When the paper-pen screen is already open, only a toast is shown, worded by
                    // whether the pen is connected, and the screen is not opened again.
                    if (ActivityHolder.isActivityExists(PaperPenActivity::class.java)) {
                        if (PaperPenHelper.deviceStateLiveData.value is ConnectedState) {
                            ToastUtils.showToast("请在智能微课本勾选开始。")
                        } else {
                            ToastUtils.showToast("请连接智能笔再录制。")
                        }
                        PenMicroVM.isPaperPenWork = true
                        PenMicroVM.isPaperPen = false
                        return@launchWithCatch
                    }
                    // Otherwise the user's pen is queried and the paper-pen screen is opened with
                    // argument 2.
                    PaperPenVM.queryUserPenByUserId()

                    PaperPenActivity.start(_mActivity, 2)
                    PenMicroVM.isPaperPenWork = false
                }, { error ->
                    LogUtils.errorWithTag(logTag, "纸笔微课 error", error.toJson())
                    error.toastError()
                })
            }
        }

    }

    /**
     * 当前学生第一个未批改小题的位置，全部已批改时返回小题数
     */
    private fun getFirstUncorrectedIndex(): Int {
        // For example, small-question states [1, 0, 0] give 1, and [1, 1, 1] give 3. It throws
        // when the page has no student.
        val student = mAdapter.getItem(viewPager!!.currentItem)?.student
        student?.qs?.forEachIndexed { index, stu ->
            if (stu.correctState == 0) {
                return index
            }
        }
        return student?.qs!!.size
    }

    suspend fun loadMarkByPos(position: Int, nextType: Int = 0) {
        // A negative position only selects group 0 in the popup and its title; the pager is left
        // unchanged.
        if (position < 0) {
            selectMark(0)
            return
        }
        // Past the last mark, the list wraps to the first mark only when there is more than one
        // mark and some mark has answers or more to load; otherwise nothing happens.
        if (position >= mCorrectData.markList.size) {
            if (mCorrectData.markList.size > 1 && !(mCorrectData.isAllLoaded() && mCorrectData.markList.all { it.list.isEmpty() })) {
                loadMarkByPos(0)
            }
            return
        }
        val markEntity: HwCorrectMarkEntity = mCorrectData.markList[position]
        LogUtils.i(
            "loadMarkByPos",
            nextType,
            "${markEntity.title}:${currentPos}:${mAdapter.data.size}",
            "$position:${markEntity.list.size}:${markEntity.isEnd}"
        )
        currentPos = position
        // nextType -1 steps backward. The group is shown at its last page when fully loaded, and
        // at page 0 otherwise. A group that is empty and either finished or unable to load more is
        // skipped backward, for example from group 2 to group 1, until a group has entries or the
        // position drops below 0.
        if (nextType == -1) {
            if (markEntity.list.isNotEmpty()) {
                mAdapter.replaceData(markEntity.list)
                switchToPage(if (markEntity.isEnd) markEntity.list.size - 1 else 0)
                selectMark(position)
            } else if (markEntity.isEnd) {
                loadMarkByPos(position - 1, -1)
            } else {
                if (mCorrectData.loadItemNext(position, false)) {
                    selectMark(position)
                    mAdapter.replaceData(markList[position].list)
                    switchToPage(0)
                } else {
                    loadMarkByPos(position - 1, -1)
                }
            }
        } else if (nextType != 1) {
            // nextType 0, or any value other than -1 and 1, shows the group from page 0, loading
            // entries on demand. A group that cannot load shows the finished tip and moves to
            // position+1, so a run of empty groups is skipped forward and wraps as described
            // above.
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
                    showNextTip(position)
                    loadMarkByPos(position + 1)
                    return
                }
            }
        } else {
            // nextType 1 means the last page was reached. A fully loaded group moves on to the
            // next group, or pops once everything is loaded.
            if (markEntity.isEnd) {
                if (mCorrectData.isAllLoaded()) {
                    saveAndPop()
                } else {
                    loadMarkByPos(position + 1)
                }
                return
            }
            // Otherwise the next chunk is loaded. The pager is put back at the index it was on
            // only when a later page now exists; the user then moves on with the next press.
            if (mCorrectData.loadItemNext(position, false)) {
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
     * Uploads with submit, resets the small question, and then moves one page forward. From the
     * last page it asks loadMarkByPos with nextType 1 to extend or leave the group instead.
     */
    private fun next(submit: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            uploadResult(submit)
            currentPosition = -1

            val currentPageIndex = viewPager!!.currentItem
            if (currentPageIndex < mAdapter.data.size - 1) {
                switchToPage(viewPager!!.currentItem.plus(1))
                refreshQuestionView()
            } else {
                loadMarkByPos(currentPos, 1)
            }
        }, {
            LogUtils.e(logTag, "next error", it.toJson())
            it.toastError()
        }, finallyBlock = {
            CommonLoadView.dismissAll()
        })
    }

    /**
     * Opens the comment dialog for the selected small question of a split photo answer, or for the
     * whole answer otherwise.
     */
    override fun showDialog() {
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
            showCommentDialog(student.commentBean)
            PointNormal.save("0106")
        }
    }

    /**
     * Writes value as score text, so 5.0f becomes "5.0". The text goes on the selected small
     * question or on the whole answer, while needSave is always set on the whole answer.
     */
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
            student.stuScores = value.toString()
            needSave = true
        }
    }

    /**
     * The countdown starts only when automatic correction is on and correctScore is 0; resetTimer
     * cancels it under the same condition.
     */
    override fun startTimer(fullScore: Float, hasSubQuestion: Boolean) {
        if (correctSetting.isAutoCorrect && correctSetting.correctScore == 0) {
            startCountDown(fullScore, hasSubQuestion)
        }
    }

    /**
     * Asks for confirmation in a popup; returnStuHw runs only when the teacher confirms.
     */
    override fun onReturnHW() {
        showCommonPopupFromFragment(
            content = "确定打回该学生的作业吗？"
        ) {
            returnStuHw()
        }
    }

    fun setCurrentIndex(index: Int) {
        currentPos = index
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The keyboard's pause callback and both return buttons lead to the same confirmation popup.
     */
    override fun pauseTimer() {
        onReturnHW()
    }

    override fun onFinish() {
        onMicroLesson()
    }

    override fun getScoreMap2(): Map<String, Float> {
        val result: Map<String, Float> = mutableMapOf()
        return result
    }

    // Three-second countdown used by automatic correction.
    fun startCountDown(
        fullScore: Float,
        hasSubQuestion: Boolean
    ) {
        // count starts at 3 and drops by one on each tick of one second. When the 3000 ms run out,
        // the timer writes fullScore as the score of the current answer or small question.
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
        val items = if (SchoolConfigHelper.isSetting070Enabled) arrayListOf(
            "录制微课",
            "纸笔微课",
            "网盘微课"
        ) else arrayListOf(
            "录制微课",
            "网盘微课"
        )
        requireContext().showListDialog(items) { position, _ ->
            insertMicroLesson(items[position])
        }
    }

    /**
     * Counts down in one-second ticks over totalTime. count is shared with the caller through
     * Ref.IntRef, and onFinish gives fullScore to the fragment through setTimerValue.
     */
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
            fragment.setTimerValue(fullScore)
        }
    }

    private var selectPopup: CorrectMarkSelectPopupView? = null

    /**
     * Points the keyboard (outside mode 3), the evaluate buttons and the strip selection at small
     * question position of the current page. It uses a temporary item that wraps qs[position] with
     * the page's res. Callers set currentPosition and selectedPos before calling.
     */
    fun onSmallQuestionClick(position: Int, it: HwCorrectWorkStuEntity) {
        // The clicked position is copied onto the student entity before its question is read.
        it.currentPos = position
        val entity = it.qs[position]
        val res = mAdapter.getItem(viewPager!!.currentItem)!!.res
        val currentItem = viewPager!!.currentItem
        val itemEntity = HwCorrectWorkItemEntity(entity, res, currentItem)
        itemEntity.student.question = it.question.qs[position]
        if (correctMode != 3) {
            keyBoardView!!.updateEntity(itemEntity, position)
        }
        updateEvaluateButtons(itemEntity.student)
        bigSmallAdapter.setSelectedPosition(position)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the whole screen in a fixed order: first the setting and the cache for correctMode,
     * then the views, the groups, the popup, the adapter and the pager, then the target page, the
     * mode-specific controls and the receiver.
     */
    override fun initView() {
        correctSetting = CorrectSettingCache.getCorrectSetting()!!
        val targetStudentId = arguments?.getString("HOME_WORK_CORRECTION_TARGET_STUDENT")
        // CorrectSettingCache.getCorrectSetting() is asserted non-null above, so a missing setting
        // throws here before any view is looked up.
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
        commentView = findViewById<SuperTextView>(ViewIds.tv_revise)!!
        markBtn = findViewById<SuperTextView>(ViewIds.tv_comment_in_revise)!!
        bottomLayout = findViewById(ViewIds.cl_bottom_photo)
        correctButton = findViewById<SuperTextView>(ViewIds.stv_good_answer)!!
        resetBtn = findViewById(ViewIds.stv_wrong_answer)
        againReviseBtn = findViewById(ViewIds.stv_return_hw)
        cancelReviseBtn = findViewById(ViewIds.stv_photo_comment)
        submitBtn = findViewById(ViewIds.stv_photo_confirm)
        backImage = findViewById<ImageView>(ViewIds.iv_select_title)!!
        titleText = findViewById<TextView>(ViewIds.tv_select_title)!!
        markLayout = findViewById<ConstraintLayout>(ViewIds.cl_big_small)!!
        recyclerView = findViewById(ViewIds.bigRecyclerView)

        countView = findViewById(ViewIds.tv_revise_stu_name)
        positionView = findViewById(ViewIds.tv_revise_res_count)

        // Photo answers hide the group selector. Paper-pen work hides the header's right title
        // when the layout has tv_right. Other work opens the group strip in correctType 1, and
        // shows the question-details title only for tiku work.
        if (homeWorkVM.isPhotoAnswer) bottomLayout2?.setGone()
        if (homeWorkVM.isPaperPen) {
            if (findViewById<View>(ViewIds.tv_right) != null) {
                headerView?.setRightTitleVisible(false)
            }
        } else {
            if (correctSetting.correctType == 1) initMarkView()
            if (homeWorkVM.isTiku) {
                pageTitleView?.visibility = View.VISIBLE
            } else {
                pageTitleView?.visibility = View.GONE
            }
        }
        // With no student work the fragment pops before mAdapter is assigned; observeData and
        // onDestroyView check this case.
        if (mCorrectData.stuWorkList.isEmpty()) {
            pop()
            return
        }

        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        keyBoardView?.setOnKeyBroadClick(this)
        indexView?.setOnClickListener(this)
        bottomLayout2?.setOnClickListener(this)
        pageTitleView?.setOnClickListener(this)

        // indexView is hidden in mode 3, for photo answers in mode 2 and for paper pen
        if (!ConfigFlags.StudentFlags.flagB) {
            if (correctMode == 3
                || (correctMode == 2 && homeWorkVM.isPhotoAnswer)
                || homeWorkVM.isPaperPen
            ) {
                indexView?.visibility = View.GONE
            } else {
                indexView?.visibility = View.VISIBLE
            }
        } else {
            // With the flag on, orientation setting 0 also hides it.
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

        // The groups are built once here; the popup, the adapter and loadMarkByPos all index this
        // list by currentPos.
        markList = mCorrectData.buildMarkList()
        markList.forEach {
            LogUtils.iTag("correctMarkList", it.title, it.list.size)
        }
        // The first group containing the target student wins. If none does, the first group is
        // used.
        currentPos = 0
        for ((index, item) in markList.withIndex()) {
            val exists = item.list.any { it.student.signatureKey() == targetStudentId }
            if (exists) {
                currentPos = index
                break
            }
        }
        titleText?.text = markList[currentPos].title
        // Picking a group resets to its first page through initMarkAdapter, without uploading the
        // page being left. The back image turns to 90° when the strip opens the popup and returns
        // to 0 when the popup is dismissed.
        selectPopup = CorrectMarkSelectPopupView(this) { pos, _ ->
            initMarkAdapter(pos)
        }.also {
            it.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    backImage?.rotation = 0f
                }
            })
            it.setOnBeforeShowCallback { _, _, _ -> true }
        }
        selectPopup?.showData(markList, currentPos)

        // The pager starts with the chosen group's entries. Swiping is off, so only switchToPage
        // moves it.
        mAdapter = HomeWorkCorrectMarkAdapter(ArrayList())
        mAdapter.replaceData(markList[currentPos].list)
        viewPager!!.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@HomeWorkCorrectionMarkNewFragment.onPageSelected(position)
                }
            })
            isUserInputEnabled = false
            adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        // State 1 toggles the revise flag when editing is allowed and shows a toast otherwise.
        // State 2 goes to onCancelClick, which toggles the correct state, and state 3 opens the
        // comment dialog.
        mAdapter.setActionListener(object : HomeWorkCorrectMarkAdapter.CorrectActionListener {
            override fun onAction(state: Int, isEdit: Boolean) {
                run {
                    when (state) {
                        1 -> {
                            if (!isEdit) {
                                ToastUtils.showShort("请不要重复订正")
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

        // The target page is the student's index plus the offset from the arguments; for example,
        // index 2 with offset 1 opens page 3. switchToPage ignores a result outside the data and
        // leaves page 0 shown.
        val selected = mAdapter.data.indexOfFirst {
            it.student.signatureKey() == targetStudentId
        }
        val offset = arguments?.getInt("HOME_WORK_CORRECTION_TARGET_OFFSET") ?: 0
        if (selected != -1) {
            switchToPage(selected + offset)
        } else {
            // The pager moves to the offset; when it stays on page 0 no callback fires, so
            // onPageSelected is called directly to refresh the evaluate buttons.
            switchToPage(offset)
            if (viewPager!!.currentItem == 0) onPageSelected(0)
        }

        when {
            // Mode 3 shows the revise header and the history button. Mode 2 with photo answers
            // shows the photo buttons, and every other case shows the keyboard.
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

        // Unregistered in onDestroyView only when mAdapter was set, which is true for every run
        // that reaches this line.
        _mActivity.registerReceiver(phoneStateReceiver, PhoneStateReceiver.getFilter())

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            statusBarColor(ColorRes2.myStatusBarColor)
            keyboardEnable(true)
            init()
        }

        // When paper-pen recording starts, a micro-lesson paper must be present and the screen
        // recorder must not already be running. The lesson stored by insertMicroLesson is then
        // recorded at the paper's width and height.
        PenMicroVM.recordMicroData.observe(this) { isRecording ->
            if (isRecording) {
                if (PaperPenVM.currentPaper == null) {
                    ToastUtils.showShort("未获取到微课纸！")
                    return@observe
                }
                if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                    if (PenMicroVM.lesson != null) {
                        RecordHelper.toHomeWorkPaPerPenRecord(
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
        // Runs last so that the strip and the keyboard follow the page chosen above.
        refreshQuestionView()
    }

    override fun updateScore(quesId: String, f: Float) {
        TODO("Not yet implemented")
    }

    /**
     * Keyboard completion toggles the correct state, the same as the correct button.
     */
    override fun onMarkComplete() {
        toggleEvaluateState(true)
    }

    /**
     * Toggles the revise flag of the current answer or of its selected small question.
     */
    override fun onSubmitClick() {
        startRevise()
    }

    /**
     * Sets the strip's mark state to 1 when small question position is corrected, and to 0 when it
     * is not or is missing.
     */
    fun refreshSmallQuestionState(position: Int) {
        val entity = mAdapter.getItem(viewPager!!.currentItem)?.student
        val correctState = entity?.qs?.get(position)?.correctState ?: 0
        if (correctState == 0) {
            bigSmallAdapter.setMarkState(0)
        } else {
            bigSmallAdapter.setMarkState(1)
        }
    }

    /**
     * Shows the group strip; tapping it opens the group popup and turns the back image to 90°.
     */
    private fun initMarkView() {
        markLayout?.setVisible()
        markLayout?.setOnClickListener {
            selectPopup?.showPopupWindow()
            backImage?.rotation = 90f
        }
    }

    /**
     * Shows group pos from page 0 with no small question selected. The page being left is not
     * uploaded.
     */
    private fun initMarkAdapter(pos: Int) {
        currentPos = pos
        currentPosition = -1
        titleText?.text = markList[currentPos].title
        selectPopup?.showData(markList, currentPos)
        mAdapter.replaceData(markList[currentPos].list)
        switchToPage(0)
        refreshQuestionView()
    }

    private fun toggleEvaluateState(complete: Boolean) {
        setCorrectEvaluateState(complete)
    }

    private fun startRevise() {
        setCorrectRevise()
    }

    override fun onCancelClick() {
        toggleEvaluateState(true)
    }

	private var img_pre: ImageView? = null

	private var ll_select_title: LinearLayout? = null

	private var tv_title: TextView? = null

	private var view_pager: ViewPager2? = null

	private var mTvComment: SuperTextView? = null

	private var mTvConfirm: SuperTextView? = null

	private lateinit var correct_setting: CorrectSettingSaveBean

	private var last_click_time = 0L

	private val hw_click_interval = 500

	/**
	 * Recomputes hasMicroLesson for every loaded answer each time the micro-lesson table changes,
	 * then redraws the pages. Split photo answers are matched per small question, and all other
	 * answers are matched as a whole.
	 */
	override fun observeData() {
		super.observeData()
		// A view that popped itself for lack of student work has no adapter to mark.
		if (!::mAdapter.isInitialized) return
		DatabaseHolder.instance
				.getMicroLessonDao()
				.getAllLive()
				.observe(this) { list ->
					mAdapter.data.forEach { data ->
						if (data.student.question.isCorrect == 0 &&
								data.student.question.isPhoto == 1) {
							//组合题按小题标记微课
							data.student.qs.forEachIndexed { index, hwCorrectWorkQuesEntity ->
								hwCorrectWorkQuesEntity.hasMicroLesson =
										list.any {
											// Target type 1 matches on the question id alone; any
											// other type also requires the same student.
											if (it.targetType == 1) {
												data.student.question.qs[index].queId == it.quesId
											} else {
												data.student.stuId ==
														it.stuId &&
														data.student.question
																.qs[index]
																.queId ==
														it.quesId
											}
										}
							}
						} else {
							data.student.hasMicroLesson =
									list.any {
										if (it.targetType == 1) {
											data.student.question.queId == it.quesId
										} else {
											data.student.stuId ==
													it.stuId &&
													data.student.question.queId ==
													it.quesId
										}
									}
						}
					}
					mAdapter.notifyDataSetChanged()
				}
	}

	/**
	 * Consumes the back press so that back() can upload before popping.
	 */
	override fun onBackPressedSupport(): Boolean {
		back()
		return true
	}

	////点击事件区域

	override fun onClick(v: View) {
		when (v.id) {
			ViewIds.iv_back -> _mActivity.onBackPressed()
			// Cancels the countdown first. For a split photo answer, a previous page with the same
			// student and the same bigId is a plain step back. Otherwise every small question of
			// the current page must be marked (correctState not 0); if one is not, a toast shows
			// and nothing moves. Any other answer goes through prevPage.
			ViewIds.img_pre -> {
				cancelTimer()
				// 获取当前的大题（组合题）和前一道大题（组合题）
				val currentHomeworkCorrectWorkItemEntity =
						mAdapter.getItem(viewPager!!.currentItem)
				val currentHomeworkCorrectWorkStuEntity =
						currentHomeworkCorrectWorkItemEntity?.student

				// On page 0 a blank entity stands in for the previous page, so the bigId and
				// student comparison decide against a plain step.
				val preCurrentHomeworkCorrectWorkEntity =
						if (viewPager!!.currentItem !=
								0
						) {
							mAdapter.getItem(viewPager!!.currentItem - 1)?.student
						} else {
							HwCorrectWorkStuEntity()
						}

				if (currentHomeworkCorrectWorkStuEntity != null &&
						!currentHomeworkCorrectWorkStuEntity
								.qs
								.isNullOrEmpty() &&
						currentHomeworkCorrectWorkStuEntity.question.isCorrect == 0 &&
						currentHomeworkCorrectWorkStuEntity.question.isPhoto ==
						1
				) {
					if (currentHomeworkCorrectWorkStuEntity.question.bigId ==
							preCurrentHomeworkCorrectWorkEntity?.question?.bigId &&
							currentHomeworkCorrectWorkStuEntity.stuId ==
							preCurrentHomeworkCorrectWorkEntity.stuId
					) {
						//组合子题，这时候大题ID相同，同一个学生，直接单题跳转，不弹，
						navigateToNeighbor(
								isNext = false,
								isNeighbor = false
						) // 直接上一大题或小题
					} else {
						// 当前大题还有未批阅的小题时不跳转
						mAdapter.getItem(viewPager!!.currentItem)
								?.student
								?.qs
								?.forEach { hwCorrectWorkQuesEntity ->
									if (hwCorrectWorkQuesEntity.correctState == 0) {
										ToastUtils.showShort("当前大题未全部批阅")
										return
									}
								}
						navigateToNeighbor(
								isNext = false,
								isNeighbor = true
						) // 直接上一大题或小题
					}
				} else {
					prevPage()
				}
			}
			ViewIds.img_next -> {
				// A click less than 500 ms after the last accepted one is ignored; the time is
				// recorded only for accepted clicks.
				if (System.currentTimeMillis() - last_click_time >= hw_click_interval) {
					cancelTimer()
					// 获取当前的大题（组合题）和下一道大题（组合题）
					val currentHomeworkCorrectWorkItemEntity =
							mAdapter.getItem(viewPager!!.currentItem)
					val currentHomeworkCorrectWorkStuEntity =
							currentHomeworkCorrectWorkItemEntity?.student
					val nextCurrentHomeworkCorrectWorkStuEntity =
							if (viewPager!!.currentItem < mAdapter.data.size) {
								mAdapter.getItem(viewPager!!.currentItem + 1)?.student
							} else {
								HwCorrectWorkStuEntity()
							}

					// isNeighbor becomes next's submit flag. A step to the same student's next
					// page within the same big question therefore uploads without submitting,
					// while leaving the big question submits.
					if (currentHomeworkCorrectWorkStuEntity != null &&
							!currentHomeworkCorrectWorkStuEntity
									.qs
									.isNullOrEmpty() &&
							currentHomeworkCorrectWorkStuEntity.question.isCorrect == 0 &&
							currentHomeworkCorrectWorkStuEntity.question.isPhoto ==
							1
					) {
						if (currentHomeworkCorrectWorkStuEntity.question.bigId ==
								nextCurrentHomeworkCorrectWorkStuEntity?.question?.bigId &&
								currentHomeworkCorrectWorkStuEntity.stuId ==
								nextCurrentHomeworkCorrectWorkStuEntity.stuId
						) {
							//组合子题，这时候大题ID相同，同一个学生，直接单题跳转，不弹，
							navigateToNeighbor(
									isNext = true,
									isNeighbor =
											false,
							) // 跳转到下一大题或其相邻小题
						} else {
							// 当前大题还有未批阅的小题时不跳转
							mAdapter.getItem(viewPager!!.currentItem)
									?.student
									?.qs
									?.forEach { hwCorrectWorkQuesEntity ->
										if (hwCorrectWorkQuesEntity.correctState == 0) {
											ToastUtils.showShort("当前大题未全部批阅")
											return
										}
									}
							navigateToNeighbor(
									isNext = true,
									isNeighbor =
											true,
							) // 跳转到下一大题或其相邻小题
						}
					} else {
						next(false)
					}
					last_click_time = System.currentTimeMillis()
				}
			}
			ViewIds.tv_right_title -> showQuestionDetails()
			ViewIds.tv_looks_history -> openHistory()
			ViewIds.tv_comment_in_revise -> showDialog()
			ViewIds.tv_revise -> setAgainRevise()
			ViewIds.tv_eligibility -> cancelAgainRevise()
			// Photo buttons: correct and wrong toggle the evaluate states, return opens the
			// confirmation popup, comment opens the dialog, and confirm submits and advances.
			ViewIds.stv_good_answer -> toggleEvaluateState(true)
			ViewIds.stv_wrong_answer -> toggleEvaluateState(false)
			ViewIds.stv_return_hw -> pauseTimer()
			ViewIds.stv_photo_comment -> showDialog()
			ViewIds.stv_photo_confirm -> next(true)
			ViewIds.tv_return_hw -> pauseTimer()
			ViewIds.ll_select_title -> selectPopup?.showPopupWindow(titleText) // 标注批阅手动点击,直接显示
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		LogUtils.iTag(TAG, "Config changed: ${newConfig.toJson()}")
	}

	/**
	 * On teacher pads with a saved setting, landscape is forced when the orientation setting is
	 * not 0 and the work is not paper pen; portrait is used otherwise.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val correctSetting = CorrectSettingCache.getCorrectSetting()
		if (ConfigFlags.PadFlags.isTeacher && correctSetting != null) {
			if (correctSetting.correctOrientation !=
					0 &&
					!homeWorkVM.isPaperPen
			) { //0 默认方向，1 横屏方向
				_mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			} else {
				_mActivity.requestedOrientation =
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			}
		}
	}

	/**
	 * Clears the paper-pen lesson data held in PenMicroVM and stops the countdown.
	 */
	override fun onDestroy() {
		super.onDestroy()
		PenMicroVM.clearHomeWorkData()
		cancelTimer()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Posts "mark" to the shared refresh LiveData so that its observers can refresh once this
		// view is gone.
		workViewModel.refresh.postValue("mark")
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// it is skipped for a view that popped itself before the adapter and receiver were set up.
		if (::mAdapter.isInitialized) _mActivity.unregisterReceiver(phoneStateReceiver)
	}

	override fun onInvisible() {
		super.onInvisible()
		AudioPlayManager.stop()
	}

	/**
	 * Writes the score on the whole answer and, for split photo answers, also on the selected
	 * small question. For example, with states [1, 0] and small question 1 selected, the index is
	 * 1, not 2, so changeSelect saves it, sets its state to 1, finds 2 = size and moves to the
	 * next page. When every small question was already marked, the strip shows the mark and
	 * changeSelect moves on. Other answers go through next(true).
	 */
	override fun onOkClick(score: Float, isFull: Boolean) {
		val mHomeworkEntity = mAdapter.getItem(viewPager!!.currentItem)
		mHomeworkEntity?.student?.apply {
			stuScores = score.toString()
			needSave = true
			if (question.isCorrect == 0 && question.isPhoto == 1) {
				qs[currentPosition].stuScores = score.toString()
				if (getFirstUncorrectedIndex() != qs.size) {
					changeSelect(true, currentPosition)
				} else { //大题判断
					bigSmallAdapter.setSelectedPosition(currentPosition)
					bigSmallAdapter.setMarkState(1)
					changeSelect(true, currentPosition, true)
				}
			} else {
				next(true)
			}
		}
	}

	/**
	 * Cancels only under the same condition that startTimer uses to start the countdown.
	 */
	override fun resetTimer() {
		if (correctSetting.isAutoCorrect && correctSetting.correctScore == 0) {
			countDownTimer?.cancel()
		}
	}

	/**
	 * The keyboard's hide callback toggles the wrong state, the same as the wrong button.
	 */
	override fun hideDialog() {
		toggleEvaluateState(false)
	}

	/**
	 * Launches a coroutine only to call next or prevPage, and each of those launches its own.
	 * isNeighbor becomes next's submit flag and is not used when going back.
	 */
	fun navigateToNeighbor(isNext: Boolean, isNeighbor: Boolean) {
		viewLifecycleOwner.lifecycleScope.launchSafe(
				{
					if (isNext) next(isNeighbor) else prevPage()
				},
				{
					LogUtils.eTag(TAG, "nextOrPrev error", it.toJson())
					it.handleError()
				},
				onComplete = {}
		)
	}

    /**
     * The arguments carry the mode, the target student's signature key matched in initView, and
     * the page offset added to that student's index.
     */
    companion object {
        fun newInstance(
            correctType: Int,
            stuKey: String,
            offset: Int
        ): HomeWorkCorrectionMarkNewFragment {
            return HomeWorkCorrectionMarkNewFragment().apply {
                arguments = bundleOf(
                    Pair("HOME_WORK_CORRECTION_TYPE", correctType),
                    Pair("HOME_WORK_CORRECTION_TARGET_STUDENT", stuKey),
                    Pair("HOME_WORK_CORRECTION_TARGET_OFFSET", offset)
                )
            }
        }
    }
}
