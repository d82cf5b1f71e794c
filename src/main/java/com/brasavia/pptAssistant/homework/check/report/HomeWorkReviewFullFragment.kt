/*
 * Shows one homework question's full review: the correct answers on one side and every student's
 * fill-blank answers, grouped under a header row per student, on the other. The question list
 * comes in as a JSON argument, and `position` selects the current question; picking a new one
 * refreshes the header and correct answers, then reloads students from the server. `initView` must
 * run before `lazyInit`, because the load reads `mStatisticsSections`, `mEmptyView` and the
 * adapters that `initView` sets up. Tapping an answer row flips its right/wrong mark on the
 * server, then updates the row and the shared `corrected` flag.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkReviewFullBinding
import com.brasavia.pptAssistant.homework.check.correction.view.QuestionDetailsPopupView
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullRightAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkReviewFullSection
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toColor
import com.drabelia.mkbase.ext.toColorInt
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import api.ApiUrls as WebPath
import ui.binding.FragmentViewBinding

class HomeWorkReviewFullFragment : BaseFragment(R.layout.fragment_home_work_review_full), View.OnClickListener {
  private val viewModel by activityViewModels<HomeWorkVM>()
  private val binding by FragmentViewBinding(FragmentHomeWorkReviewFullBinding::class.java, this)
  private lateinit var mEmptyView: CommonEmptyView
  private lateinit var mAdapter: HomeWorkReviewFullAdapter
  private lateinit var rightAdapter: HomeWorkReviewFullRightAdapter
  private lateinit var mStatisticsSections: List<HomeWorkAnswerStatisticsSection>
  private lateinit var mTypeStvList: List<SuperTextView>
  /**
   * Holds the rows from the last successful load; `selectQuestionType` rebuilds the list from
   * here, so switching the all/right/wrong filter makes no network call.
   */
  private val students = arrayListOf<HomeWorkReviewFullStudent>()
  private var fillBlankDisposable: Disposable? = null

  // 当前题目
  private var position = 0
  /**
   * Lazy, so the popup is built on first use and reads `reportSubjectId` from the shared view
   * model at that moment.
   */
  private val mQuestionDetailsPopupView by lazy {
    QuestionDetailsPopupView(this, viewModel.reportSubjectId)
  }
  /**
   * Order matters on selection: `position` is set first because both the header refresh and the
   * student reload read it. Dismissing the popup resets the arrow's rotation to 0.
   */
  private val mQuesSelectDialog by lazy {
    TopMiddlePopup<HomeWorkAnswerStatisticsSection>(this) { index ->
      position = index
      refreshAnswerDetail()
      getFillBlankStuAnswers()
    }.apply {
      setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
          binding.ivSelectClassArrow.rotation = 0f
        }
      })
    }
  }

  override fun initView() {
    val array = arguments?.getString(HOME_WORK_ANSWER_STATISTICS_LIST)
    // Every later lookup uses `getOrNull(position)`, so an out-of-range position leaves the screen
    // as it is instead of throwing.
    mStatisticsSections = GsonUtil.jsonToList(array, HomeWorkAnswerStatisticsSection::class.java)
    // Falls back to 0 when no arguments were passed.
    position = arguments?.getInt(HOME_WORK_ANSWER_STATISTICS_POSITION) ?: 0

    findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
    binding.tvClassName.setOnClickListener(this)
    binding.ivSelectClassArrow.setOnClickListener(this)
    // Kept as a list so `selectQuestionType` can reset all three filter buttons before
    // highlighting one.
    mTypeStvList = listOf(
      binding.tvQuestionTypeAll,
      binding.tvQuestionTypeRight,
      binding.tvQuestionTypeError,
    )
    mTypeStvList.forEach { it.setOnClickListener(this) }
    mEmptyView = CommonEmptyView(requireContext(), "暂无作答")
    mAdapter = HomeWorkReviewFullAdapter().apply {
      setOnItemChildClickListener { adapter, view, pos -> onItemChildClick(adapter, view, pos) }
    }
    binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.mRecyclerView.adapter = mAdapter
    rightAdapter = HomeWorkReviewFullRightAdapter()
    binding.rvRightAnswer.layoutManager = LinearLayoutManager(requireContext())
    binding.rvRightAnswer.adapter = rightAdapter
    binding.rvRightAnswer.addItemDecoration(
      LinearSpaceItemDecoration().setSpacing(R.dimen.dp_10)
    )
    // Must come after `rightAdapter` is assigned, since it writes into it.
    refreshAnswerDetail()
    // The details button is shown and clickable only when `viewModel.isTiku` is true; otherwise it
    // is hidden.
    findViewById<View>(R.id.tv_right)?.let {
      if (viewModel.isTiku) {
        it.setVisible()
        it.setOnClickListener(this)
      } else {
        it.setGone()
      }
    }

    // Passes the starting position so the picker opens on the question already shown.
    mQuesSelectDialog.setItems(mStatisticsSections, position)
  }

  override fun lazyInit() {
    super.lazyInit()
    // The first student load is deferred to `lazyInit` rather than done in `initView`.
    getFillBlankStuAnswers()
  }

  private fun getFillBlankStuAnswers() {
    // Only one student-answer load runs at a time. A call made while one is still pending
    // cancels it, so the list follows the currently selected question.
    fillBlankDisposable?.dispose()

    // On an out-of-range position it returns after the earlier request was disposed, so the list
    // keeps whatever it last showed.
    val answerData = mStatisticsSections.getOrNull(position)?.t ?: return

    // Sends the current question's big, small and sub ids, plus the homework and class ids held in
    // the shared view model.
    val rxLife = MkHttp
      .postForm(WebPath.getFillBlankStuAnswers())
      .checkParam("workId", viewModel.reportHwId)
      .checkParam("bigQueId", answerData.bigId)
      .checkParam("smallQueId", answerData.smallId)
      .checkParam("smallSubQueId", answerData.smallSubId)
      .checkParam("classId", viewModel.classId)
      .checkParam("limit", "-1")
      .checkParam("page", "1")
      .asPageList(HomeWorkReviewFullStudent::class.java)
      .compose(RxSchedulers.ioToMain())
      .doFinally { ensureEmptyView() }
      .life(this)
    fillBlankDisposable = rxLife.subscribe(
      {
        mEmptyView.setTipText()
        students.clear()
        students.addAll(it.rows)
        // Every successful load resets the filter to "all".
        selectQuestionType(SELECT_ALL)
      },
      { throwable ->
        throwable.showError()
        // On error, `students` and the adapter data stay as they were; only the empty view takes
        // the error.
        mEmptyView.setThrowable(throwable)
      },
    )
  }

  private fun ensureEmptyView() {
    if (mAdapter.emptyView == null) {
      mAdapter.setEmptyView(mEmptyView)
    }
  }

  private var modifyDisposable: Disposable? = null
  private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
    // Header rows carry a student name and no answer, so only answer rows trigger a toggle.
    val section = mAdapter.getItem(pos) ?: return
    if (section.isHeader) return

    modifyStuFillCorrect(section, pos)
  }

  companion object {
    private const val HOME_WORK_ANSWER_STATISTICS_LIST = "HOME_WORK_ANSWER_STATISTICS_LIST"
    private const val HOME_WORK_ANSWER_STATISTICS_POSITION = "HOME_WORK_ANSWER_STATISTICS_POSITION"
    private const val SELECT_ALL = -1
    private const val ERROR = 0 // 错误
    private const val RIGHT = 1 // 正确

    /**
     * Kept in the companion object, so one flag is shared by every instance and outlives this
     * fragment; a successful flip sets it, and callers can read it with `isCorrected` and clear it
     * with `setCorrected`.
     */
    private var corrected = false
    fun isCorrected() = corrected

    fun setCorrected(value: Boolean) {
      corrected = value
    }

    fun newInstance(answerJson: String, position: Int) = HomeWorkReviewFullFragment().apply {
      arguments = Bundle().also {
        it.putString(HOME_WORK_ANSWER_STATISTICS_LIST, answerJson)
        it.putInt(HOME_WORK_ANSWER_STATISTICS_POSITION, position)
      }
    }
  }

  private fun modifyStuFillCorrect(section: HomeWorkReviewFullSection, pos: Int) {
    // While the previous toggle's disposable reports not disposed, a new tap is dropped rather
    // than queued. The student load works the other way and cancels the older request.
    if (modifyDisposable.isNotDisposed()) {
      return
    }

    val answer = section.bean
    // Example: `isRight` 1 sends 0. Any other value, 0 included, sends 1.
    val isRight = if (answer.isRight == 1) 0 else 1 // 反转
    val rxLife = MkHttp
      .postForm(WebPath.modifyStuFillCorrect())
      .checkParam("shwId", section.t.shwId)
      .checkParam("bigQuesId", section.t.bigQueId)
      .checkParam("smallId", section.t.smallQueId)
      .checkParam("smallSubId", section.t.smallSubQueId)
      .checkParam("emptyIndex", answer.sort.toString())
      .checkParam("isRight", isRight.toString())
      .asResponse2(Any::class.java)
      .life(this)
    modifyDisposable = rxLife.subscribe(
      {
        // Local state changes only after the server accepts the change; on failure the row keeps
        // its old mark.
        applyCorrectionResult(answer, isRight, this, pos, it)
      },
      {
        it.showError()
      },
    )
  }

  private fun applyCorrectionResult(
    answer: HomeWorkReviewFullAnswer.AnswerBean,
    isRight: Int,
    fragment: HomeWorkReviewFullFragment,
    position: Int,
    it: Any?,
  ) {
    answer.isRight = isRight
    // 修改成功，局部刷新
    (fragment.mAdapter.getViewByPosition(
      fragment.binding.mRecyclerView,
      position,
      R.id.imv_answer_mark
    ) as ImageView?)?.setImageResource(
      if (isRight == 0) {
        R.mipmap.ico_pigai_cuo24_pre
      } else {
        R.mipmap.ico_pigai_dui24_pre
      },
    ) ?: fragment.mAdapter.notifyItemChanged(position)

    corrected = true
  }

  /**
   * Builds a flat list: a header with the student's name, followed by that student's answers that
   * match `type`; a student with no matching answers gets no header at all. Example: with the
   * RIGHT filter, student A has 2 right answers and B has none, giving 3 rows: A's header and two
   * answer rows.
   */
  private fun selectQuestionType(type: Int) {
    val dataList = arrayListOf<HomeWorkReviewFullSection>()
    for (student in students) {
      val answers = student.getFullAnswerList(type)
      if (answers.isEmpty()) {
        continue
      }
      dataList.add(HomeWorkReviewFullSection(true, student.stuName))
      val stuDataList = answers.map {
        HomeWorkReviewFullSection(student, it)
      }
      dataList.addAll(stuDataList)
    }
    mAdapter.replaceData(dataList)

    // All three buttons go grey first, then one is highlighted; any type other than ERROR or RIGHT
    // highlights "all".
    mTypeStvList.forEach {
      it.setSolid("#F2F3F5".parseColor())
      it.setTextColor(R.color.text_black_6.toColorInt())
    }
    val button = when (type) {
      ERROR -> {
        binding.tvQuestionTypeError
      }

      RIGHT -> {
        binding.tvQuestionTypeRight
      }

      else -> {
        binding.tvQuestionTypeAll
      }
    }
    button.setSolid(R.color.myMainColor.toColorInt())
    button.setTextColor(R.color.text_white.toColorInt())
  }

  private fun showQuestionDetails() {
    val answerData = mStatisticsSections.getOrNull(position)?.t
    val questionId = answerData?.questionId
    val topicName = mStatisticsSections.getOrNull(position)?.t?.topicName
    // Passes the current question's data, which is null when `position` is out of range, and
    // anchors the popup to the title bar.
    mQuestionDetailsPopupView.showAnswerStatistics(mStatisticsSections.getOrNull(position)?.t, binding.rlTitle)
  }

  private fun refreshAnswerDetail() {
    val answerData = mStatisticsSections.getOrNull(position)?.t ?: return
    binding.tvClassName.text = answerData.title
    val fullAnswer = answerData.fullAnswer
    // When `fullAnswer` is null, the right-hand list keeps the previous question's answers.
    if (fullAnswer != null) {
      rightAdapter.replaceData(fullAnswer.answer)
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.iv_back -> pop()
      // Tapping the class name or the arrow opens the same question picker, anchored to the title
      // bar.
      R.id.tv_class_name,
      R.id.iv_select_class_arrow,
      -> mQuesSelectDialog.showPopupWindow(binding.rlTitle)

      R.id.tv_question_type_all -> selectQuestionType(SELECT_ALL)
      R.id.tv_question_type_right -> selectQuestionType(RIGHT)
      R.id.tv_question_type_error -> selectQuestionType(ERROR)
      R.id.tv_right -> showQuestionDetails()
    }
  }
}
