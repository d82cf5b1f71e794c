/*
 * Hosts the paper-pen screens: it loads the home fragment, shows the guide once in mode 0, and
 * turns pen input into page, student and recording state. Each dot from PaperPenVM.realTimeDotFlow
 * first passes the onEach action, where a pen-down resolves its paper and updates currentPaper,
 * student data or the record flag by relation type. The same dot then goes to DotCollector, which
 * routes it by currentPaper. Two LiveData observers react to the shared state: stuDotLiveData
 * opens the correction fragment, and recordMicroData starts screen recording. pageMode sits in the
 * companion and must be set through start before the activity is created.
 */
package com.brasavia.pptAssistant.paperpen

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.latticebook.PaperPenGuideFragment
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.FragmentAnimatorUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.PaperPenCorrectFragment
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.data.isPenUp
import com.drabelia.paperpen.data.pageKey
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import kotlinx.coroutines.flow.onEach
import app.config.ApiUrls
import app.evmerex.api.EvmeRexApi
import session.UserUtils

class PaperPenActivity :
    BaseActivity(R.layout.activity_paper_pen) {

    companion object {
        private const val SP_NAME = "PEN_PAPER_GUIDE"
        private const val PEN_GUIDE = "penGuide"

        /**
         * Shared by every instance. 0 enables the guide check, 2 selects homework recording, and
         * any other value uses the plain paper recording.
         */
        private var pageMode = 0

        /**
         * pageMode is written before the intent is sent, so the new instance's initView2 reads it;
         * a later call also changes it for any instance already running.
         */
        fun start(context: Context, mode: Int) {
            pageMode = mode
            context.startActivity(Intent(context, PaperPenActivity::class.java))
        }

        /**
         * True when the stored flag is set or PaperPenVM already holds a cloud device; either case
         * skips the guide.
         */
        fun isPenGuideShown() = SpUtils.getInstance(SP_NAME)
            .getBoolean(PEN_GUIDE, false) || PaperPenVM.cloudDeviceLiveData.value != null

        fun setPenGuideShown(show: Boolean) {
            SpUtils.getInstance(SP_NAME).put(PEN_GUIDE, show)
        }
    }

    private val viewModel: PaperPenVM by viewModels()

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of this activity, so the pen link lasts only as long as this
        // instance.
        PaperPenHelper.disconnect()
    }

    override fun initView2() {
        setFragmentAnimator(FragmentAnimatorUtils.createFragmentAnimator())
        val fragment =
            findFragment(PaperPenHomeFragment::class.java)
        // A restored home fragment is reused, so recreation does not stack a second copy.
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, PaperPenHomeFragment.newInstance(pageMode))
        }

        if (pageMode == 0) {
            if (!isPenGuideShown()) {
                start(PaperPenGuideFragment())
            }
            // The flag is saved right after the check, so the guide appears at most once, even if
            // the user leaves it early.
            setPenGuideShown(true)
        }
        //处理点阵数据, Flow + 协程
        lifecycleScope.launchWithCatch({
            PaperPenVM.realTimeDotFlow.onEach {
                if (it.isPenDown()) {
                    val codeKey = it.pageKey()
                    val userId = UserUtils.infoProvider.getUserId()
                    val studentInfo = (PenCorrectVM.penOneData.value?.student)
                    val studentId = studentInfo?.userId
                    val classId = studentInfo?.classId
                    // On failure the callback reports the error, and the return ends only this
                    // action; the dot still flows on to DotCollector.
                    val pen = viewModel.getOrPutPaper(codeKey, userId, studentId, classId) {
                        handleError(it)
                    } ?: return@onEach
                    when (pen.relationType) {
                        1 -> {
                            // The student is queried only when the page's codeKey differs from the
                            // selected student's, so repeated pen-downs on one page skip the
                            // synchronous execute call.
                            if ((PenCorrectVM.penOneData.value?.student)?.codeKey != pen.codeKey) {
                                //查询当前点笔纸对应的学生
                                val studentData = EvmeRexApi.queryUserInfoByCodeKey(
                                    pen.codeKey,
                                    userId
                                ).execute()
                                PenCorrectVM.createOneData(studentData)
                            }
                        }
                        // Moving to another page of these types replaces currentPaper. Without a
                        // selected student, the warning repeats on every pen-down, and the pen-up
                        // branch below discards the forwarded dots.
                        2, 3, 6, 7 -> {
                            if (PaperPenVM.currentPaper?.codeKey != pen.codeKey) {
                                PaperPenVM.currentPaper = pen
                            }
                            if (PenCorrectVM.penOneData.value?.student == null) {
                                ToastUtils.showToast("未选择本班学生，请点击本班学生名片重新批改！")
                            }
                        }
                        //切换到新的微课纸时通知开始录制
                        4 -> {
                            // Recording is requested only on a change of micro-lesson paper, so
                            // more strokes on the same page do not trigger the recorder observer
                            // again.
                            if (PaperPenVM.currentPaper?.codeKey != pen.codeKey) {
                                PaperPenVM.currentPaper = pen
                                PenMicroVM.recordMicroData.value = true
                            }
                        }
                        else -> {
                            ToastUtils.showToast("未知笔迹。")
                        }
                    }
                } else if (it.isPenUp()) {
                    when (PaperPenVM.currentPaper?.relationType) {
                        //未选择学生时清空中转的点阵
                        2, 3, 6, 7 -> {
                            if (PenCorrectVM.penOneData.value?.student == null) {
                                // Clearing the replay cache at each pen-up means a correction view
                                // subscribing later does not replay strokes written before a
                                // student was chosen.
                                PenCorrectVM.realTimeDotFlow.resetReplayCache()
                            }
                        }
                    }
                }
            }.collect(DotCollector)
        })
        //监听中转点阵数据
        PenCorrectVM.stuDotLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            //找到和之前对象 codeKey对应上的才是
            val codeKey = it.pageKey()
            val student = (PenCorrectVM.penOneData.value?.student)
            // If the page key matches the selected student's codeKey, correction opens straight
            // away; otherwise the student is queried, penOneData is rebuilt, and correction opens
            // only when a student comes back.
            if (student?.codeKey == codeKey) {
                //一样,说明是当前批改的通知
                //判断当前是不是批改有没有启动...
                val top = topFragment
                // The topFragment check stops each new dot notification from pushing another
                // correction fragment.
                if (top !is PaperPenCorrectFragment) {
                    start(PaperPenCorrectFragment())
                }
            } else {
                //说明学生改变了,
                lifecycleScope.launchWithCatch({
                    val queryUserInfoByCodeKey = EvmeRexApi.queryUserInfoByCodeKey(
                        codeKey,
                        UserUtils.infoProvider.getUserId()
                    ).execute()
                    PenCorrectVM.createOneData(queryUserInfoByCodeKey)
                    //查到学生后进入批改页
                    val studentInfo = (PenCorrectVM.penOneData.value?.student)
                    if (studentInfo != null) {
                        val top = topFragment
                        if (top !is PaperPenCorrectFragment) {
                            start(PaperPenCorrectFragment())
                        }
                    }
                }, {
                    handleError(it)
                })

            }

        }
        // Emitted true by a pen-down on a new micro-lesson paper; false values do nothing.
        PenMicroVM.recordMicroData.observe(this) {
            if (it) {
                if (PaperPenVM.currentPaper == null) {
                    ToastUtils.showToast("未获取到微课纸！")
                    return@observe
                }
                // Nothing starts while ScreenRecordService is already running, so a repeated flag
                // does not begin a second recording.
                if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                    if (pageMode == 2) {
                        if (PenMicroVM.lesson != null) {
                            // Homework recording needs the lesson stored in PenMicroVM. The
                            // paper's width and height are truncated by toInt, for example 210.7
                            // becomes 210.
                            RecordHelper.toHomeWorkPaPerPenRecord(
                                this,
                                PenMicroVM.hyType,
                                PenMicroVM.typeId,
                                PenMicroVM.lesson!!,
                                PenMicroVM.fromReport,
                                PenMicroVM.studentAnswer,
                                PenMicroVM.subjectId,
                                PaperPenVM.currentPaper!!.width.toInt(),
                                PaperPenVM.currentPaper!!.height.toInt()
                            )
                        } else {
                            ToastUtils.showToast("未获取到题目数据，请重新进入页面")
                        }
                    } else {
                        // Two pixel sizes taken from the dp_60 and dp_50 dimensions are passed as
                        // rate to startPaperPenRecord, together with the resolved image URL of the
                        // current paper.
                        val rate = intArrayOf(
                            dimenPx(R.dimen.dp_60),
                            dimenPx(R.dimen.dp_50)
                        )
                        RecordHelper.startPaperPenRecord(
                            this,
                            rate,
                            "0041",
                            image = ApiUrls.resolveUrl(PaperPenVM.currentPaper!!.url),
                            width = PaperPenVM.currentPaper!!.width.toInt(),
                            height = PaperPenVM.currentPaper!!.height.toInt()
                        )
                    }
                }}}
    }
}
