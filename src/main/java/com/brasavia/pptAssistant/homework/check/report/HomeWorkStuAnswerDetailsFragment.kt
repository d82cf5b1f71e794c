/*
 * Shows one student's answers to a homework: initView reads the student's ranking entry and
 * attempt number from the arguments and picks one of three list setups from flags on the
 * activity-scoped HomeWorkVM. lazyInit then loads the score stats and the answer detail, fills the
 * header lines and hands the question list to whichever adapter was built. initView must run
 * first, because the load reads rankingEntity, isCanReturn and the adapter created there. Attempt
 * number 0 is the current answer; a positive number is a past attempt, which hides the ranking bar
 * and the return action and turns the history row into a popup of attempts. The screen also writes
 * history, workInfo and student fields into the shared view model for other screens, and can send
 * a return request after a confirm dialog.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.homework.answer.HomeWorkQuesWrapper
import api.ApiUrls as WebPath
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStuAnswerDetailsBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStuAnswerDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkTikuStuAnswerAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongBigAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentScoreEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.homework.entity.BottomImgListModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkDetailModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibleOrGone
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toPercentText
import com.drabelia.mkbase.ext.toRateText
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toast
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.async
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.paperpen.PaperPenTrackFragment
import com.rxjava.rxlife.life
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import app.popup.model.NestedPopBean
import app.popup.showCommonPopupFromFragment
import razerdp.basepopup.BasePopupWindow
import session.UserUtils

class HomeWorkStuAnswerDetailsFragment : BaseFragment(R.layout.fragment_home_work_stu_answer_details),
    View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkStuAnswerDetailsBinding::class.java, this)

    /**
     * Parsed from the JSON argument in initView; if parsing yields null, initView returns before
     * any listener or adapter is set up.
     */
    private lateinit var rankingEntity: HomeWorkStuRankingEntity
    /**
     * Only one of these three adapters is created per instance, chosen by the same hwType and
     * isUploadWrong checks that later pick which one receives data.
     */
    private lateinit var answerDetailsAdapter: HomeWorkStuAnswerDetailsAdapter
    private lateinit var tikuAnswerAdapter: HomeWorkTikuStuAnswerAdapter
    private lateinit var uploadWrongAdapter: UploadWrongBigAdapter
    private var stuNumber: Int = 0 //作答序号，大于 0 为历史作答
    /**
     * Filled from workInfo after loading; it sizes the attempt popup and is the attempt opened
     * from the history row on the current answer.
     */
    private var repulseNum: Int = 0 //打回次数
    private var workId: String = ""
    /**
     * Holds the in-flight return request so repeated taps are ignored until it ends.
     */
    private var pre: Disposable? = null
    /**
     * Decided in initView and read after loading to show or hide the right-hand title.
     */
    private var isCanReturn = false

    /**
     * Scoped to the activity, so flags and data set here are shared with the other fragments of
     * that activity.
     */
    private val viewModel: HomeWorkVM by activityViewModels()
    /**
     * Built lazily on first show, so its rows reflect repulseNum at that moment; with repulseNum 3
     * it lists attempts 1 to 3, and tapping position 0 opens create(rankingEntity, 1). Dismissing
     * resets the arrow rotation.
     */
    private val typePop: TopRightPopup by lazy {
        // One row per answer attempt; picking one opens that attempt.
        TopRightPopup(this, { _, _, position ->
            typePop.dismiss()
            _mActivity.start(create(rankingEntity, position + 1))
        }, (1..repulseNum).map { NestedPopBean("第${it}次作答") }).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.ivHistory.rotation = 0f
                }
            })
        }
    }

    companion object {
        /**
         * The entity travels as JSON in the bundle; num defaults to 0, meaning the current
         * attempt.
         */
        fun create(entity: HomeWorkStuRankingEntity, num: Int = 0): HomeWorkStuAnswerDetailsFragment {
            return HomeWorkStuAnswerDetailsFragment().apply {
                arguments = bundleOf("HOME_WORK_STU_RANK" to entity.toJson(), "HOME_WORK_STU_NUMBER" to num)
            }
        }
    }

    /**
     * 页面初始化
     */
    override fun initView() {
        rankingEntity = GsonUtil.fromJson(arguments?.getString("HOME_WORK_STU_RANK"), HomeWorkStuRankingEntity::class.java)
            ?: return
        // getInt yields 0 when the key is absent, so a missing number means the current attempt.
        stuNumber = arguments?.getInt("HOME_WORK_STU_NUMBER") ?: 0
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)

        val tvReturn: TextView? = findViewById(R.id.tv_right)
        tvReturn?.let {
            // Returning is offered only when the view model is not exam, not hand-read, not
            // firstType 6 and expire is 0; otherwise tv_right gets no click listener.
            if (viewModel.isExam || viewModel.isHandReadHw || viewModel.sendEntity!!.firstType == 6 ||
                viewModel.expire != 0
            ) {
                isCanReturn = false
            } else {
                it.setOnClickListener(this)
                isCanReturn = true
            }
        }
        binding.llHistoryAnswer.setOnClickListener(this)

        // hwType 1 uses the sectioned question-bank grid; otherwise wrong-question upload or the
        // plain answer list.
        if (viewModel.hwType == 1) {
            if (stuNumber > 0) {
                binding.tikuRemindBinding.root.setGone()
            }
            tikuAnswerAdapter = HomeWorkTikuStuAnswerAdapter(requireContext(), arrayListOf())
            // Six columns; SectionedSpanSizeLookup gives section headers the full row width while
            // question cells take one span each.
            val layoutManager = GridLayoutManager(requireContext(), 6)
            layoutManager.spanSizeLookup = SectionedSpanSizeLookup(tikuAnswerAdapter, layoutManager)
            binding.rlTypeList.layoutManager = layoutManager
            binding.rlTypeList.setBackgroundColor(Color.WHITE)
            binding.rlTypeList.setPadding(getDimen(R.dimen.dp_25), 0, getDimen(R.dimen.dp_12), 0)
            tikuAnswerAdapter.setOnItemClickListener(object : HomeWorkTikuStuAnswerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, sectionIndex: Int, itemIndex: Int) {
                    // The tapped cell's id comes from its big question, falling back to the small
                    // question when the big one has none; a tap with no id at all does nothing.
                    val bigQuestion = tikuAnswerAdapter.getBigQuestion(sectionIndex)
                    var questionId: String? = bigQuestion?.questionId
                    if (TextUtils.isEmpty(questionId)) {
                        val smallQuestion = tikuAnswerAdapter.getSmallQuestion(sectionIndex, itemIndex)
                        questionId = smallQuestion?.questionId
                    }
                    if (TextUtils.isEmpty(questionId)) {
                        return
                    }
                    // Flattens the data into the pager list: a big question with its own id
                    // becomes one wrapper, otherwise each small question that has an id becomes
                    // its own wrapper.
                    val quesList = arrayListOf<HomeWorkQuesWrapper>()
                    tikuAnswerAdapter.getData().forEach {
                        if (!TextUtils.isEmpty(it.questionId)) {
                            quesList.add(HomeWorkQuesWrapper(it))
                        } else if (it.isCorrect == 1 && it.isPhoto == 1) {
                            it.smallQuesList.forEach { small ->
                                if (!TextUtils.isEmpty(small.questionId)) {
                                    quesList.add(HomeWorkQuesWrapper(it, small))
                                }
                            }
                        } else {
                            it.smallQuesList.forEach { small ->
                                if (!TextUtils.isEmpty(small.questionId)) {
                                    quesList.add(HomeWorkQuesWrapper(it, small))
                                }
                            }
                        }
                    }
                    // Stays -1 when no wrapper matches and is passed on unchanged.
                    var index = -1
                    // Paper-pen small questions all carry the same marker id set during loading,
                    // so the tapped one is found by smallId instead.
                    if ("paperpenqid" == questionId) {
                        val smallQuesId = tikuAnswerAdapter.getSmallQuestion(sectionIndex, itemIndex)?.smallId
                        for ((position, quesWrapper) in quesList.withIndex()) {
                            val ques = quesWrapper.smallQues
                            if (smallQuesId == ques?.smallId) {
                                index = position
                                break
                            }
                        }
                    } else {
                        for ((position, quesWrapper) in quesList.withIndex()) {
                            val quesId = if (quesWrapper.isSmallQuesMissing) {
                                quesWrapper.questionId
                            } else {
                                quesWrapper.questionId
                            }
                            if (questionId == quesId) {
                                index = position
                                break
                            }
                        }
                    }

                    start(HomeWorkTikuDetailsMainFragment.newInstance(index, quesList))
                }
            })
            binding.rlTypeList.adapter = tikuAnswerAdapter
        } else if (viewModel.isUploadWrong) {
            // Wrong-question upload hides the reminder bar and uses a plain vertical list.
            binding.tikuRemindBinding.root.setGone()
            binding.rlTypeList.layoutManager = LinearLayoutManager(requireContext())
            uploadWrongAdapter = UploadWrongBigAdapter()
            binding.rlTypeList.adapter = uploadWrongAdapter
        } else {
            // The reminder bar shows only for the current attempt of a non-photo homework.
            binding.tikuRemindBinding.root.setVisibleOrGone(!(viewModel.isPhotoAnswer || stuNumber != 0))
            binding.rlTypeList.layoutManager = LinearLayoutManager(requireContext())
            answerDetailsAdapter = HomeWorkStuAnswerDetailsAdapter(arrayListOf())
            binding.rlTypeList.adapter = answerDetailsAdapter
        }
    }

    /**
     * Loading waits until the fragment is first shown.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadStuWorkStats()
    }

    /**
     * 加载 单个学生作业情况数据
     */
    @SuppressLint("SetTextI18n")
    private fun loadStuWorkStats() {
        // launchWithCatch runs the block, toasts the error message on failure, and always
        // dismisses the loading view.
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                CommonLoadView.show()
                // Both requests are started with async before either is awaited, so they run in
                // parallel; a failure in either lands in the error block.
                val statsDeferred = MkHttp.get(WebPath.getStuWorkStats())
                    .add("shwId", rankingEntity.id)
                    .toResponse<HomeWorkStudentScoreEntity>()
                    .async(this)
                // Question-bank homework reads its detail from a separate endpoint; num selects
                // the attempt, 0 for the current one.
                val detailDeferred = MkHttp.get(if (viewModel.hwType == 1) WebPath.stuDoHomeworkTk() else WebPath.stuDoHomework())
                    .add("shwId", rankingEntity.id)
                    .add("queryType", "2")
                    .add("num", stuNumber)
                    .toResponse<HomeWorkDetailModel>()
                    .async(this)
                var bottomImgListModel: BottomImgListModel? = null
                val studentScoreEntity = statsDeferred.await()
                val detailModel = detailDeferred.await()

                // Header layout by type: photo answer, wrong-question upload, personalised, scored
                // non-paper-pen, and paper-pen last.
                if (viewModel.isPhotoAnswer) {
                    binding.tvFirst.setVisible()
                    // Hand-read homework shows dashes instead of a duration.
                    binding.tvFirst.text = "用时：" + if (viewModel.isHandReadHw) {
                        "--"
                    } else {
                        formatDuration(studentScoreEntity.hwDuration)
                    }
                    binding.tvSecond.setVisible()
                    binding.tvSecond.text = "提交时间：" + detailModel.workInfo.submitTime
                } else if (viewModel.isUploadWrong) {
                    binding.tvFirst.setVisible()
                    binding.tvSecond.setVisible()
                    binding.tvThird.setVisible()
                    binding.tvFirst.text = "正确率：" + studentScoreEntity.getRightRate().toRateText()
                    binding.tvSecond.text = "错题：" + detailModel.workInfo.wrongCount + "/" + detailModel.workInfo.quesCount
                    binding.tvThird.text = "用时：" + formatDuration(studentScoreEntity.hwDuration)
                } else if (viewModel.isPersonalise) {
                    binding.tvFirst.setVisible()
                    binding.tvSecond.setVisible()
                    // The personalised rate comes from rankingEntity, not the stats, and shows
                    // only when correctState is 2.
                    val rateStr = if (studentScoreEntity.correctState == 2) {
                        "个性化正确率：" + rankingEntity.personRightRate.toPercentText()
                    } else {
                        "个性化正确率：--"
                    }
                    binding.tvFirst.text = rateStr
                    binding.tvSecond.text = "用时：" + formatDuration(studentScoreEntity.hwDuration)
                } else if (!viewModel.isPaperPen) {
                    // correctState 0 shows a dash score; this branch leaves tvFirst's visibility
                    // unchanged.
                    if (studentScoreEntity.correctState == 0) {
                        binding.tvFirst.text = "得分：--"
                    } else {
                        // When this helper flag is set, the grade level is shown instead of a
                        // numeric score.
                        if (TikuQuesHelper.isRepeatTikuAsTwoType) {
                            binding.tvFirst.text = "得分：" + studentScoreEntity.totalLevel
                        } else {
                            // Passing the score's length lets highlightScore color just the digits
                            // before the slash, for example "85" in "得分：85/100".
                            binding.tvFirst.text = highlightScore("得分：" + studentScoreEntity.totalScore + "/" + studentScoreEntity.fullScore,
                                studentScoreEntity.totalScore.length)
                        }
                    }

                    binding.tvSecond.setVisible()
                    binding.tvSecond.text = "用时：" + formatDuration(studentScoreEntity.hwDuration)
                } else {
                    // Paper-pen homework fetches its background page images after the two parallel
                    // requests, for use by handwriting playback.
                    bottomImgListModel = MkHttp.get(WebPath.getBottomImgList())
                        .add("workId", viewModel.reportHwId)
                        .add("schoolId", UserUtils.infoProvider.getSchoolId())
                        .toResponse<BottomImgListModel>()
                        .await()

                    // 纸笔作业的小题统一使用固定的 questionId
                    detailModel.bigQuesList.forEach { bigQuestion ->
                        bigQuestion.smallQuesList.forEach { smallQuestion ->
                            smallQuestion.questionId = "paperpenqid"
                        }
                    }

                    binding.tvFirst.setVisible()
                    if (studentScoreEntity.correctState == 0) {
                        binding.tvFirst.text = "得分：--"
                    } else {
                        binding.tvFirst.text = "得分：" + studentScoreEntity.totalLevel
                    }
                    binding.tvSecond.setVisible()
                    // A zero duration shows dashes.
                    if (studentScoreEntity.hwDuration == 0) {
                        binding.tvSecond.text = "用时：--"
                    } else {
                        binding.tvSecond.text = "用时：" + formatDuration(studentScoreEntity.hwDuration)
                    }
                    // The playback entry appears only when there is a duration; tapping it needs a
                    // non-empty pen URL and the image list, otherwise it shows a toast.
                    if (studentScoreEntity.hwDuration != 0) {
                        binding.tvFour.setVisible()
                        binding.tvFour.text = "笔迹回放"
                        binding.tvFour.setOnClickListener {
                            if (detailModel.penWorkUrl.isNotEmpty() && bottomImgListModel != null) {
                                start(
                                    PaperPenTrackFragment.newInstance(
                                        detailModel.penWorkUrl,
                                        bottomImgListModel.imgList as ArrayList<String?>,
                                        bottomImgListModel.height, bottomImgListModel.width
                                    )
                                )
                            } else {
                                ToastUtils.showShort("该学生暂无作答笔迹")
                            }
                        }
                    }
                }
                // The grader's name is shown once the work has been graded at all.
                if (studentScoreEntity.correctState != 0) {
                    //批改人
                    binding.tikuRemindBinding.tvCorrectName.setVisible()
                    binding.tikuRemindBinding.tvCorrectName.text = "批改人：${studentScoreEntity.correctName}"
                }
                detailModel.apply {
                    // Copied into fields so the popup and history click can use them after
                    // loading.
                    this@HomeWorkStuAnswerDetailsFragment.repulseNum = workInfo.repulseNum
                    this@HomeWorkStuAnswerDetailsFragment.workId = workInfo.workId
                    // Current attempt: shows the ranking bar and the student's name, plus the
                    // return action if allowed.
                    if (stuNumber == 0) {
                        binding.clRank.visibility = View.VISIBLE
                        binding.rlTitle.apply {
                            setTitle(rankingEntity.displayName)
                            if (isCanReturn) {
                                setRightTitleVisible(true)
                                setRightTitle("打回")
                            } else {
                                setRightTitleVisible(false)
                            }
                        }

                        // The history row shows only for hwType 0 with at least one return, and
                        // without the arrow, because tapping it opens the latest past attempt
                        // directly.
                        if (this@HomeWorkStuAnswerDetailsFragment.repulseNum > 0 && viewModel.hwType == 0) {
                            binding.llHistoryAnswer.visibility = View.VISIBLE
                            binding.ivHistory.visibility = View.GONE
                        } else {
                            binding.llHistoryAnswer.visibility = View.GONE
                        }
                        // The shared history flag tells other screens whether a past attempt is
                        // being viewed; onDestroy resets it to false.
                        viewModel.history = false
                    } else {
                        // Past attempt: the title becomes a history label and the row shows the
                        // attempt count with a dropdown arrow.
                        binding.rlTitle.setRightTitleVisible(false)
                        if (viewModel.hwType == 0) {
                            binding.llHistoryAnswer.visibility = View.VISIBLE
                            binding.tvHistoryAnswer.text = "第" + workInfo.repulseNum + "次作答"
                            binding.rlTitle.setTitle("历史作答")
                            binding.ivHistory.visibility = View.VISIBLE
                        }
                        binding.clRank.visibility = View.GONE
                        viewModel.history = true
                    }

                    // 作答轨迹入口默认隐藏
                    binding.tikuRemindBinding.tvZuodaguiji.visibility = View.GONE
                    // Opens a video built from the ranking entry id, with the student's name in
                    // the title.
                    binding.tikuRemindBinding.tvZuodaguiji.setOnClickListener {
                        ResourceOpenHelper.openFile(
                            requireContext(),
                            WebPath.addAliYunUrlIfNeed("homework/zuodaguiji/${rankingEntity.id}.mp4"),
                            "${rankingEntity.displayName}的作答轨迹",
                            false
                        )
                    }

                    if (viewModel.hwType == 1) {
                        // Question-bank detail screens read the work info and student identity
                        // from the shared view model.
                        viewModel.workInfo = workInfo
                        viewModel.stuName = rankingEntity.displayName
                        viewModel.stuId = rankingEntity.stuId
                        tikuAnswerAdapter.setData(bigQuesList)
                    } else if (viewModel.isUploadWrong) {
                        // Shown by the adapter when it receives an empty list.
                        val emptyView = CommonEmptyView(requireContext(), "")
                        emptyView.setTextAndImage("本次作业完成得很好，没有错题", R.drawable.icon_none_que)
                        uploadWrongAdapter.setEmptyView(emptyView)
                        // Preselects every small question scored exactly 0 as wrong, by smallId.
                        bigQuesList.forEach {
                            it.selectSmallList = it.smallQuesList.filter { small ->
                                small.stuScores == 0f
                            }.map { small ->
                                small.smallId
                            }
                        }
                        // The list is emptied, so the empty view shows, only when wrongCount is 0
                        // and every big question has a non-zero score.
                        uploadWrongAdapter.replaceData(
                            if (workInfo.wrongCount == 0 && bigQuesList.all { big ->
                                big.stuScores != 0f
                            }) emptyList() else bigQuesList
                        )
                    } else {
                        viewModel.workInfo = workInfo
                        answerDetailsAdapter.replaceData(bigQuesList)
                    }
                }
            },
            {
                toast(it.message)
            },
            finallyBlock = {
                CommonLoadView.dismissAll()
            }
        )
    }

    /**
     * Spans the length characters just before the first slash; for "得分：85/100" with length 2, the
     * slash is at index 5, so indices 3 to 5 get the color and size.
     */
    private fun highlightScore(str: String, length: Int): SpannableString {
        val start = str.indexOf("/") - length
        val end = str.indexOf("/")
        val spannable = SpannableString(str)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#00CAAF")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(getDimen(R.dimen.sp_17), false), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 格式化时间
     */
    private fun formatDuration(duration: Int): String {
        // Splits seconds into minutes and leftover seconds without zero padding; 125 gives 2'5".
        val min = duration / 60
        val sec = duration % 60
        return "$min'$sec\""
    }

    /**
     * 打回学生作业
     */
    private fun returnStuHw() {
        // A request still running blocks a second one.
        if (pre.isNotDisposed()) return

        // Returns the student's work using the report's homework id from the view model, with a
        // loading dialog, bound to this fragment's lifecycle.
        pre = MkHttp.get(WebPath.repulseStuHomework())
            .add("stuId", rankingEntity.stuId)
            .add("workId", viewModel.reportHwId)
            .asResponse(Any::class.java)
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe(
                {
                    // After the state is saved, fragment transactions are not allowed, so the
                    // result is dropped.
                    if (isStateSaved) return@subscribe
                    (preFragment as? HomeWorkReportFragment)?.resolveClassSelection()
                    pop()
                    ToastUtils.showShort("打回成功")
                }, {
                    it.showError()
                }
            )
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops any answer audio when the page is hidden.
        AudioPlayManager.stop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_right -> {
                showCommonPopupFromFragment(
                    content = "确定打回该学生的作业吗？",
                    onConfirm = {
                        // 打回该学生的作业
                        returnStuHw()
                        PointNormal.save("0072")
                    }
                )
            }
            R.id.ll_history_answer -> {
                // On a past attempt the row opens the attempt popup; on the current one it opens
                // the attempt numbered repulseNum.
                if (stuNumber > 0) {
                    typePop.showPopupWindow(binding.popupView)
                } else {
                    _mActivity.start(create(rankingEntity, repulseNum))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared history flag so screens opened later do not treat the view as a past
        // attempt.
        viewModel.history = false
    }
}
