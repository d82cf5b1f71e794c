package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM

class HomeWorkCorrectionMarkNewFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView {

    private val logTag: String = ""
    private var viewPager: ViewPager2? = null

    private val homeWorkVM: HomeWorkVM by activityViewModels()
    private val workViewModel: HwCorrectWorkViewModel by viewModels()

    private var headerView: CommonHeaderView? = null
    private var backImage: ImageView? = null
    private var againReviseBtn: SuperTextView? = null

    private var keyBoardView: CorrectKeyBoardView? = null

    private var bottomLayout2: LinearLayout? = null

    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
    private var correctSetting: CorrectSettingSaveBean = CorrectSettingSaveBean()
    private var topInfoList: ArrayList<TopInfoEntity>? = null
    private var currentPosition = 0
    private var startTime = 0L


    companion object {

        fun newInstance(type: Int, stuKey: String, offset: Int): HomeWorkCorrectionMarkNewFragment =
            HomeWorkCorrectionMarkNewFragment()
                .apply {
                    // These keys carry the correction type, the target student key and the offset
                    // to the fragment.
                    arguments = bundleOf(
                        "HOME_WORK_CORRECTION_TYPE" to type,
                        "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                        "HOME_WORK_CORRECTION_TARGET_OFFSET" to offset,
                    )
                }
    }

    /**
     * The arguments are unused: the back image is always turned 180 degrees and true is returned.
     */
    private fun rotateBackImage(view: View, otherView: View, hasFocus: Boolean): Boolean {
        backImage?.rotation = 180F
        return true
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A click at a position with no item is ignored.
        val item = mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_cur_comment -> {
                // When photo marking is not done whole-question, the entry at currentPosition is
                // used, so currentPosition must be a valid index into that list.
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

    private fun insertMicroLesson(lessonType: String) {
        // viewPager must be set before this is called. The method returns without action when the
        // current page has no item or no student.
        val beanNullable = mAdapter.getItem(viewPager!!.currentItem)
        val item = beanNullable?.student ?: return
        val quePath: String
        val queId: String

        // The title depends on the question kind. A big question that is corrected whole with
        // title "3" and mergeName "A" gives "3-A". If it is not corrected whole, it gives "3-"
        // plus queSort.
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
        // Here title is replaced by the current sub-question's showTitle, so the title chosen
        // above is used only by the other two branches.
        if (item.question.isPhoto == 1 && item.question.isCorrect == 0) {
            //拍照批阅未整题批改时，取当前小题
            val que = item.question.qs[currentPosition]
            quePath = que.queLevel.toString()
            title = que.showTitle
            queId = que.queId
            // An empty questionId falls back to queId, and typeId below applies the same fallback
            // again.
            questionId = if (que.questionId.isEmpty()) que.queId else que.questionId

        } else if (item.question.isPhoto == 1 && item.question.isCorrect == 1 && homeWorkVM.hwType == 1 && item.question.qs.isNotEmpty()) {
            //拍照批阅的整题，附加所有小题的 questionId
            quePath = item.question.queLevel.toString()
            queId = item.question.queId
            // Every sub-question id is collected, and questionId ends as the last one, so ids a,
            // b, c give appleNumList [a, b, c] and questionId c.
            item.question.qs.forEach {
                appleNumList.add(it.questionId)
                questionId = it.questionId
            }
        } else {
            quePath = item.question.queLevel.toString()
            queId = item.question.queId
            questionId = item.question.questionId.ifEmpty { item.question.queId }
        }

        val lesson = HomeWorkLesson(
            localId = "local${NumberUtils.nextId()}",
            hwId = homeWorkVM.hwIdOtherwise,
            stuId = item.stuId,
            stuName = if (correctSetting.correctType == 0) item.displayName else item.stuInfo.realname,
            queLevel = quePath,
            queId = queId,
            typeId = questionId.ifEmpty { queId },
            queOrient = title,
            type = homeWorkVM.hwTypeCode,
            topic = "${homeWorkVM.workTitle}-$title"
        )
        // lessonType must equal one of these labels exactly, and any other value does nothing.
        when (lessonType) {
            "录制微课" -> RecordHelper.toHomeWorkRecord(
                requireActivity(),
                homeWorkVM.hwType,
                item.question.typeId.toIntOrNull() ?: 0,
                lesson,
                false,
                item.resList.filter { it.isImage }.map { it.realPath() },
                homeWorkVM.reportSubjectId,
                homeWorkVM.isPaperPen,
                appleNumList
            )
            "网盘微课" -> MicroLessonActivity.startNetDiskLesson(requireContext(), lesson, true)
            "纸笔微课" -> {
                lifecycleScope.launchWithCatch({
                    // These PenMicroVM fields are set before the activity check, so both the early
                    // return and the new activity see this lesson.
                    PenMicroVM.hyType = homeWorkVM.hwType
                    PenMicroVM.typeId = item.question.typeId.toIntOrNull() ?: 0
                    PenMicroVM.lesson = lesson
                    PenMicroVM.fromReport = false
                    PenMicroVM.studentAnswer = item.resList.filter { it.isImage }.map { it.realPath() }
                    PenMicroVM.subjectId = homeWorkVM.reportSubjectId
                    // If PaperPenActivity already exists, no second one is started. Only a toast
                    // is shown, chosen by whether the pen is connected.
                    if (ActivityHolder.isActivityExists(PaperPenActivity::class.java)) {
                        if (PaperPenHelper.deviceStateLiveData.value is ConnectedState) {
                            ToastUtils.showToast("请在智能微课本勾选开始。")
                        } else {
                            ToastUtils.showToast("请连接智能笔再录制。")
                        }
                        PenMicroVM.paperPenWork = true
                        PenMicroVM.paperPen = false
                        return@launchWithCatch
                    }
                    PaperPenVM.queryUserPenByUserId()

                    PaperPenActivity.start(_mActivity, 2)
                    PenMicroVM.paperPenWork = false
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
        val student = mAdapter.getItem(viewPager!!.currentItem)?.student
        // Scanning stops at the first entry whose correctState is 0, so states [1, 0, 0] give 1,
        // and [1, 1] give 2.
        student?.qs?.forEachIndexed { index, stu ->
            if (stu.correctState == 0) {
                return index
            }
        }
        return student?.qs!!.size
    }
}
