/*
 * Shows one big homework question of a report page, picked by an index argument from the parent
 * fragment's HwTikuSectionViewModel. initView binds the views and fills in the score, the
 * marking-type label, and the micro-lesson, history and comment buttons. It then builds one of two
 * layouts: a single question area with the student's answer, or a draggable question area above a
 * sub-question ViewPager that stays in step with a horizontal selector list. lazyInit fetches the
 * question content, and showQuestion applies it to the section and loads it into pooled web views.
 * Those web views are obtained under a hashCode tag and released by the same tag in onDestroyView.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homework.answer.HomeWorkQuesWrapper
import res.DimenRes
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.TypefaceCache
import com.brasavia.common.view.ViewPagerFixed
import com.brasavia.pptAssistant.databinding.ItemHomeWorkTikuBigBinding
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkHistoryReviseFragment
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkSmallAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.TikuDetailsSubPageAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.check.report.view.HwCommentDialog
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwTikuSectionViewModel
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addOnPageChangeListener
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.roundFloat
import com.drabelia.mkbase.ext.roundNumber
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.GsonUtil
import com.brasavia.common.utils.ScreenConfig
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlin.math.max

/**
 * The layout is inflated by BaseFragment, and views are looked up in initView, so every view field
 * stays null until initView runs.
 */
class HomeWorkTikuDetailsQuesPageFragment : BaseFragment(LayoutIds.item_home_work_tiku_big) {
    private val sectionIndexLazy by lazy {
        // Falls back to section 0 when the argument is missing or is not an Int; newInstance
        // always stores an Int under INDEX_KEY.
        arguments?.get(INDEX_KEY) as? Int ?: 0
    }
    /**
     * Shared with the host activity, so every page of the report reads the same homework type,
     * student and work info.
     */
    private val homeWorkVmLazy by activityViewModels<HomeWorkVM>()

    private val binding by FragmentViewBinding(ItemHomeWorkTikuBigBinding::class.java, this)

    /**
     * 大题题干
     */
    private lateinit var bigQuesWebView: TiKuWebView

    /**
     * 大题答案
     */
    private lateinit var answerWebView: TiKuWebView

    // 屏幕长边，未取到时再次获取
    private var maxScreenSide = 0
        get() {
            // A zero or negative value means the screen size was not known on the last read, so it
            // is read again next time. Once positive it is cached, for example 2340 for a
            // 1080x2340 screen.
            if (field <= 0) {
                field = max(ScreenConfig.screenWidth, ScreenConfig.screenHeight)
            }
            return field
        }

    private val homeWorkVM: HomeWorkVM
        get() = homeWorkVmLazy

    private val sectionIndex: Int
        get() = sectionIndexLazy

    /**
     * Set at the start of initView; every other method reads it and writes fetched question data
     * back into it.
     */
    private lateinit var tiKuSection: HomeWorkQuesWrapper
    /**
     * True only for the three paper type codes when sub-questions exist. It hides the function bar
     * and the sub score, and makes showQuestion load desc_html.
     */
    private var hasSubQuestions = false
    /**
     * Holds the running fetch so that loadQuesDetails can refuse to start a second one and
     * onDestroyView can cancel it.
     */
    private var loadDisposable: Disposable? = null
    private var subPageAdapter: TikuDetailsSubPageAdapter? = null

    private fun loadQuesDetails(subIndex: Int) {
        // Returns while an earlier fetch is still active, so at most one question request is in
        // flight per page.
        if (loadDisposable.isNotDisposed()) {
            return
        }
        // When the section has no small question of its own, the id comes from the big question's
        // small list at subIndex; lazyInit passes 0, which selects the first one.
        val quesId = if (tiKuSection.isSmallQuesMissing) {
            tiKuSection.bigQues.smallQuesList[subIndex].questionId
        } else {
            tiKuSection.questionId
        }
        // No request is made for an empty id or for the literal "paperpenqid". In that case the
        // web view stays empty and no difficulty tag is shown.
        if (quesId.isEmpty() || quesId == "paperpenqid") return
        // A successful result goes to showQuestion; errors go to handleError and leave the page as
        // initView built it.
        loadDisposable = TikuQuesHelper
            .fetchQuestion(
                quesId,
                homeWorkVM.hwTypeCode,
                tiKuSection.typeId,
                homeWorkVM.reportSubjectId
            )
            .subscribe({ showQuestion(it) }, { it.handleError() })
    }

    /**
     * View references looked up once in initView. The !! uses below depend on the layout
     * containing every one of these ids.
     */
    private var tvSubScore: TextView? = null
    private var tvTopicTitle: TextView? = null
    private var groupQues: Group? = null
    private var clSmallLayout: ConstraintLayout? = null
    private var clSort: ConstraintLayout? = null
    private var slBigLayout: ScrollView? = null
    private var switchLayout: RelativeLayout? = null
    private var flContainer: FrameLayout? = null
    private var viewPagerSub: ViewPagerFixed? = null
    private var spDifficulty: SuperTextView? = null
    private var tvSubIndex: TextView? = null
    private var clCorrect: ConstraintLayout? = null
    private var tvQuesTitle: TextView? = null
    private var clFunction: ConstraintLayout? = null
    private var tvCommentMark: TextView? = null
    private var tvMicroLesson: TextView? = null
    private var clMicroLesson: ConstraintLayout? = null
    private var tvHistoryAnswer: TextView? = null

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        // If the parent's view model has no item at this index, initView stops here. The page then
        // stays as inflated, with no view lookups, listeners or web views.
        tiKuSection = ViewModelProvider(requireParentFragment())
            .get(HwTikuSectionViewModel::class.java)
            .getItem(sectionIndex) ?: return
        // Only these three type codes count as paper work. That controls the type label, the big
        // score in the sub-question layout, and hasSubQuestions.
        val isPaper = homeWorkVM.hwTypeCode == "104" || homeWorkVM.hwTypeCode == "112"
                || homeWorkVM.hwTypeCode == "110"
        hasSubQuestions = tiKuSection.smallSubQuesList.isNotEmpty() && isPaper

        // The same string is rebuilt from hashCode in onDestroyView, so all web views obtained
        // here and by the sub-page adapter share one release tag.
        val webTag = hashCode().toString()
        tvSubScore = findViewById(ViewIds.tv_sub_score)
        tvTopicTitle = findViewById(ViewIds.tv_topic_title)
        groupQues = findViewById(ViewIds.group_ques)
        clSmallLayout = findViewById(ViewIds.cl_small_layout)
        clSort = findViewById(ViewIds.cl_sort)
        slBigLayout = findViewById(ViewIds.sl_big_layout)
        switchLayout = findViewById(ViewIds.switchlayout)
        flContainer = findViewById(ViewIds.fl_container)
        viewPagerSub = findViewById(ViewIds.viewpager_sub)
        spDifficulty = findViewById(ViewIds.sp_difficulty)
        tvSubIndex = findViewById(ViewIds.tv_sub_index)
        clCorrect = findViewById(ViewIds.cl_correct)
        tvQuesTitle = findViewById(ViewIds.tv_ques_title)
        clFunction = findViewById(ViewIds.cl_function)
        tvCommentMark = findViewById(ViewIds.tv_comment_mark)
        tvMicroLesson = findViewById(ViewIds.tv_micro_lesson)
        clMicroLesson = findViewById(ViewIds.cl_micro_lesson)
        tvHistoryAnswer = findViewById(ViewIds.tv_history_answer)
        // Both web views come from WebViewPool and are attached to their frame containers. They
        // must be released by tag in onDestroyView.
        bigQuesWebView = WebViewPool.obtain(binding.flWebview, webTag)
        answerWebView = WebViewPool.obtain(binding.flAnswerWebview, webTag)
        rvSmallChange = findViewById(ViewIds.rv_small_change)
        val typeface = TypefaceCache.getTypeface("fonts/font.ttf")
        binding.tvSort.typeface = typeface
        tvSubScore!!.typeface = typeface
        // Paper-pen work shows the section's own sortName; other work shows the 1-based position,
        // so index 0 becomes "01".
        if (homeWorkVM.isPaperPen) {
            binding.tvSort.text = String.format(Locale.CHINA, "%02d", tiKuSection.sortName)
        } else {
            binding.tvSort.text = String.format(Locale.CHINA, "%02d", sectionIndex + 1)
        }

        // For a corrected section the score comes from the big question when it was photographed
        // and corrected as a whole, and from the section otherwise. A score of 5.0 becomes "+5"
        // after ".0" is removed; an uncorrected section shows a pending label instead.
        binding.tvScore.text = if (tiKuSection.isCorrect()) {
            if (tiKuSection.bigQues.isPhoto == 1 && tiKuSection.bigQues.isCorrect == 1) {
                "+${tiKuSection.bigQues.stuScores.roundFloat()}".replace(".0", "")
            } else {
                "+${tiKuSection.stuScores.roundFloat()}".replace(".0", "")
            }
        } else {
            "待批改"
        }

        // The marking-type label is hidden for objective questions and for any non-paper type
        // code.
        if (tiKuSection.bigQues.isObjQues || !isPaper) {
            binding.tvType.visibility = View.GONE
        } else {
            binding.tvType.visibility = View.VISIBLE
        }
        // correctMethod 1 and 3 have their own labels; 2 and any other value share the same label.
        binding.tvType.text = when (tiKuSection.bigQues.correctMethod) {

            1 -> "大拍小改"
            2 -> "小拍小改"
            3 -> {
                "大拍大改"
            }
            else -> {
                "小拍小改"
            }
        }
        // The topic title is shown only when the section has one; otherwise the view keeps its
        // layout visibility.
        if (tiKuSection.topicName.isNotEmpty()) {
            tvTopicTitle!!.visible()
            tvTopicTitle!!.text = tiKuSection.topicName
        }

        // The micro-lesson container is always hidden here; only the tvMicroLesson button below
        // can show.
        clMicroLesson!!.visibility = View.GONE

        var stuMicroCourse = ""
        var commonMicroCourse = ""
        // The list joins the student and common micro-lesson JSON lists. It uses the big
        // question's lists when it was photographed and corrected whole, otherwise the section's.
        // The raw strings are kept for the click, so 2 student and 1 common lesson show "(3)".
        val microLessonList =
            if (tiKuSection.bigQues.isPhoto == 1 && tiKuSection.bigQues.isCorrect == 1) {
                stuMicroCourse = tiKuSection.bigQues.stuMicroCourse
                commonMicroCourse = tiKuSection.bigQues.commonMicroCourse
                GsonUtil.jsonToList(
                    tiKuSection.bigQues.stuMicroCourse,
                    MicroLesson::class.java
                ) + GsonUtil.jsonToList(
                    tiKuSection.bigQues.commonMicroCourse,
                    MicroLesson::class.java
                )
            } else {
                stuMicroCourse = tiKuSection.stuMicroCourse
                commonMicroCourse = tiKuSection.commonMicroCourse
                GsonUtil.jsonToList(
                    tiKuSection.stuMicroCourse,
                    MicroLesson::class.java
                ) + GsonUtil.jsonToList(
                    tiKuSection.commonMicroCourse,
                    MicroLesson::class.java
                )
            }
        val showMicroLessonLayout = microLessonList.isNotEmpty()
        tvMicroLesson!!.text = "学习微课(${microLessonList.size})"
        if (showMicroLessonLayout) {
            tvMicroLesson!!.visibility = View.VISIBLE
        } else {
            tvMicroLesson!!.visibility = View.GONE
        }
        tvMicroLesson!!.setOnClickListener {
            MicroLessonActivity.startReview(requireActivity(), stuMicroCourse, commonMicroCourse)
        }
        // History is offered only when the work has been sent back at least once (repulseNum > 0).
        val showHistoryLayout = homeWorkVM.workInfo.repulseNum > 0
        if (showHistoryLayout) {
            tvHistoryAnswer!!.visibility = View.VISIBLE
            tvHistoryAnswer!!.setOnClickListener {
                val lookHistoryEntity = LookHistoryEntity()
                // A photographed big question is looked up by its big id at level "1"; otherwise
                // the small question's id is used at level "2", or an empty id when there is no
                // small question.
                if (tiKuSection.bigQues.isPhoto == 1) {
                    lookHistoryEntity.queId = tiKuSection.bigQues.bigId
                    lookHistoryEntity.queLevel = "1"
                } else {
                    lookHistoryEntity.queId = tiKuSection.smallQues?.smallId.orEmpty()
                    lookHistoryEntity.queLevel = "2"
                }
                lookHistoryEntity.repulseNum = homeWorkVM.workInfo.repulseNum
                lookHistoryEntity.tikuReport = true
                lookHistoryEntity.stuId = homeWorkVM.stuId
                lookHistoryEntity.title = homeWorkVM.stuName
                lookHistoryEntity.shwId = homeWorkVM.workInfo.shwId
                _mActivity.start(HomeWorkHistoryReviseFragment.newInstance(lookHistoryEntity.toJson()))
            }
        } else {
            tvHistoryAnswer!!.visibility = View.GONE
        }
        // The comment is taken from the same source as the score and the micro lessons: the big
        // question when it was photographed and corrected whole.
        val comment =
            if (tiKuSection.bigQues.isPhoto == 1 && tiKuSection.bigQues.isCorrect == 1) {
                tiKuSection.bigQues.comment
            } else {
                tiKuSection.comment
            }
        // Both null and empty comments hide the comment mark.
        val showCommentLayout = !TextUtils.isEmpty(comment)
        if (showCommentLayout) {
            tvCommentMark!!.visibility = View.VISIBLE
        } else {
            tvCommentMark!!.visibility = View.GONE
        }
        tvCommentMark!!.setOnClickListener {
            HwCommentDialog(requireContext(), comment)
                .dismissDialog()
        }


        //没有微课、学生批注、学生重做三项不显示
        clFunction!!.isVisible =
            (showCommentLayout or showMicroLessonLayout or showHistoryLayout) and !hasSubQuestions

        // The sub-question pager is used when sub-questions exist and the big question is not
        // marked as a whole (correctMethod 3). Unlike hasSubQuestions, this does not require a
        // paper type code.
        val showSubQuestionsContainer =
            tiKuSection.smallSubQuesList.isNotEmpty() && tiKuSection.bigQues.correctMethod != 3
        val clSmallChange: View? = findViewById(ViewIds.cl_small_change)
        // Both are hidden up front; the sub-question branch sets the title text but leaves its
        // visibility to the layout.
        tvQuesTitle?.gone()
        tvSubIndex?.gone()
        if (!showSubQuestionsContainer) {
            clSmallChange?.gone()
            groupQues!!.visible()
            clSmallLayout!!.gone()
            val layoutParams = slBigLayout!!.layoutParams
            // The big question area fills the page when there is no
            // sub-question pager.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            slBigLayout!!.layoutParams = layoutParams
            //答案和解析
            if ((tiKuSection.photoFlag == 1 || tiKuSection.bigQues.isPhoto == 1) && !tiKuSection.isObjQues()) {
                // A photographed subjective question shows its answers in a HomeWorkAnswerView.
                // initView then returns, skipping the paper-pen and typed-answer display below.
                val answerView = if (tiKuSection.bigQues.isPhoto == 1
                    && tiKuSection.bigQues.isCorrect == 1
                ) {
                    HomeWorkAnswerView(requireContext(), tiKuSection.bigQues, hideSource = true)
                } else {
                    // correctState is written onto the shared small question before the view is
                    // built, so the view sees 1 for a corrected section and 0 otherwise.
                    tiKuSection.smallQues?.correctState = if (tiKuSection.isCorrect()) 1 else 0
                    HomeWorkAnswerView(
                        requireContext(),
                        smallQues = tiKuSection.smallQues,
                        hideSource = true
                    )
                }
                answerView.setLineGone()
                answerView.setSortInvisible()
                answerView.setRecycleViewMarginStart(getDimenPx(DimenRes.dp_14))
                flContainer!!.addView(answerView)
                return
            }
            // Paper-pen work shows the correct answer and the student's answer as text, with fixed
            // fallback texts when either is empty.
            if (homeWorkVM.isPaperPen) {
                clCorrect!!.visible()
                binding.tvAnswer.text =
                    if (tiKuSection.correctAnswer.isEmpty()) "暂无正确答案" else tiKuSection.correctAnswer
                binding.tvAnswerTitle.visible()
                binding.tvAnswerTitle.text =
                    if (tiKuSection.stuAnswer.isEmpty()) "纸笔作业,学生未用智能笔作答" else tiKuSection.stuAnswer
            } else {
                val formulaAnswer = tiKuSection.formulaStuAnswer
                // A formula answer is rendered in the answer web view, with both web containers
                // made visible. Without one, the plain answer text or a no-answer string resource
                // is shown.
                if (formulaAnswer != null) {
                    binding.flWebview.visible()
                    binding.flAnswerWebview.visible()
                    answerWebView.loadFillEvaWithFormula(formulaAnswer)
                } else {
                    binding.tvAnswerTitle.visible()
                    binding.tvAnswerTitle.text = if (tiKuSection.stuAnswer.isEmpty()) {
                        AppContextHolder.getApp().getString(ResourceStrings.home_work_student_no_answer)
                    } else {
                        tiKuSection.stuAnswer
                    }
                }
            }
        } else {
            clSmallChange?.visible()
            groupQues!!.gone()
            // The big score stays visible only for paper types; non-paper pages rely on the
            // per-sub-question score.
            if (isPaper) {
                binding.tvScore.visible()
            } else {
                binding.tvScore.gone()
            }
            // 大拍大改时不显示每小题的分数
            var needShowSubScore = true
            if (hasSubQuestions) {
                // With paper sub-questions the per-sub-question score view is hidden, although
                // updateSubIndex still writes its text.
                tvSubScore?.gone()
                if (tiKuSection.bigQues.correctMethod == 3) {
                    needShowSubScore = false
                }
            }
            //小题切换
            initSmallAdapter()

            //上下滑动
            switchLayout!!.setOnTouchListener { _, event ->
                when (event.action) {
                    // ACTION_DOWN only records the start position; resizeView measures every move
                    // from it.
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY.toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Each move resizes the big question area with a 50dp minimum height and
                        // 120dp kept free at the bottom. Returning true consumes the touch so that
                        // move events keep arriving.
                        resizeView(
                            slBigLayout!!,
                            event.rawY.toInt(),
                            getDimenPx(DimenRes.dp_50),
                            getDimenPx(DimenRes.dp_120)
                        )
                    }

                }
                true
            }
            // This branch assumes the section has a small question, and shows its type name.
            tvQuesTitle!!.text = tiKuSection.smallQues!!.typeName
            // The pager receives the same webTag, so its pages share the release done in
            // onDestroyView.
            subPageAdapter = TikuDetailsSubPageAdapter(
                requireContext(),
                tiKuSection,
                webTag,
                needShowSubScore
            )
            viewPagerSub!!.adapter = subPageAdapter
            viewPagerSub!!.addOnPageChangeListener { position ->
                updateSubIndex(position)
            }
            // Starts the counter and the selector at the first sub-question, because no page
            // change fires for the initial page.
            updateSubIndex(0)


        }
    }

    /**
     * Assigned in initView from the rv_small_change id.
     */
    private var rvSmallChange: RecyclerView? = null
    private var smallAdapter: HomeWorkSmallAdapter? = null
    /**
     * Shared by the selector click, updateSubIndex and initSmallAdapter, so the selector and the
     * pager agree on the current sub-question.
     */
    private var currentSubIndex: Int = 0
    /**
     * Raw Y of the last touch point that resizeView accepted, or of the ACTION_DOWN.
     */
    private var lastY = 0

    private fun initSmallAdapter() {
        val adapter = HomeWorkSmallAdapter(tiKuSection.smallSubQuesList)
        smallAdapter = adapter
        // A click moves the pager with a smooth scroll; the selector highlight itself is updated
        // through updateSubIndex.
        adapter.setOnItemClickListener { _, _, position ->
            currentSubIndex = position
            viewPagerSub?.setCurrentItem(position, true)
        }
        // The selection is restored from currentSubIndex, which is 0 on a fresh page.
        smallAdapter!!.setSelectedPosition(currentSubIndex)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvSmallChange?.layoutManager = manager
        rvSmallChange?.adapter = smallAdapter
    }

    // 拖动时调整大题区域高度，限制在最小高度与屏幕长边的 4/5 减去底部预留之间
    private fun resizeView(view: View, rawY: Int, minHeight: Int, bottomReserve: Int) {
        // A drag down gives a positive offset and a taller area. Moves that produce no change are
        // skipped.
        val offsetY = rawY - lastY
        if (offsetY == 0) return
        val params = view.layoutParams
        val newHeight = params.height + offsetY
        // The upper bound uses integer maths: with maxScreenSide 2340 and a 360px reserve it is
        // 2340*4/5-360 = 1512. lastY moves only when a height is accepted, so a drag past a bound
        // keeps measuring from the last accepted point.
        if (newHeight >= minHeight && newHeight <= maxScreenSide * 4 / 5 - bottomReserve) {
            params.height = newHeight
            view.layoutParams = params
            lastY = rawY
        }
    }

    private fun updateSubIndex(index: Int) {
        val itemCount = tiKuSection.smallSubQuesList.size
        // Indexes outside the sub-question list are ignored, leaving the counter and the score
        // unchanged.
        if (index < 0 || index >= itemCount) return
        currentSubIndex = index
        smallAdapter?.setSelectedPosition(index)
        val currentCount = (index + 1).toString()
        // For index 1 of 5 the text is "（2/5）". The spans cover characters 1 up to 1 plus the
        // length of the number, so only "2", or "10" at index 9, is enlarged and coloured.
        val content = String.format(Locale.CHINA, "（%s/%d）", currentCount, itemCount)
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            RelativeSizeSpan(1.3f),
            1,
            1 + currentCount.length,
            0
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#508DE8")),
            1,
            1 + currentCount.length,
            0
        )
        tvSubIndex!!.text = spannableString
        // Each sub-question shows its own score once the whole section is corrected; otherwise it
        // shows the pending label.
        tvSubScore!!.text = if (tiKuSection.isCorrect()) {
            "+${tiKuSection.smallSubQuesList[index].stuScores.roundFloat()}".replace(".0", "")
        } else {
            "待批改"
        }
    }

    /**
     * Each known model type writes its data into the section, shows a difficulty tag and loads the
     * big question web view. A model of any other type is ignored.
     */
    private fun showQuestion(mModel: ITikuQuestion) {
        if (mModel is TiKuQuesModel) {
            tiKuSection.applyTiKuModel(mModel)
            spDifficulty!!.visible()
            TagStyleUtils.setDifficultyTag(spDifficulty, mModel.difficulty)
            // Without sub-questions the full html is loaded together with the student's answer.
            if (tiKuSection.smallSubQuesList.isEmpty()) {
                bigQuesWebView.loadQuesWithStuAnswer(
                    TikuQuesHelper.escapeForScript(mModel.html),
                    mModel.tikuQuesTagIds,
                    tiKuSection.stuAnswer,
                    mModel.isSchool()
                )
            } else {
                // Paper sub-questions load only the shared description, objective questions load
                // q_html, and others load the full html.
                val htmlContent = if (hasSubQuestions) {
                    mModel.desc_html
                } else {
                    if (tiKuSection.isObjQues()) {
                        mModel.q_html
                    } else {
                        mModel.html
                    }
                }
                bigQuesWebView.loadQuesWithStuAnswer(
                    TikuQuesHelper.escapeForScript(htmlContent),
                    mModel.tikuQuesTagIds,
                    tiKuSection.stuAnswer,
                    mModel.isSchool()
                )
                // The sub-pages are refreshed only after the section has taken in the fetched
                // model.
                subPageAdapter?.refreshPages()
            }
        } else if (mModel is JYTiKuQuesModel) {
            tiKuSection.applyJyTiKuModel(mModel)
            spDifficulty!!.visible()
            TagStyleUtils.setDifficultyByRate(spDifficulty, mModel.degree)
            // The JY model builds its web object from the section's small question, with the
            // answer flag set.
            bigQuesWebView.loadJYQuestion(
                mModel.createWebObjectWithAnswer(tiKuSection.smallQues, true)
            )
        } else if (mModel is SubjectQuesModel) {
            tiKuSection.applySubQuesModel(mModel)
            spDifficulty!!.visible()
            TagStyleUtils.setDifficultyTag(spDifficulty, mModel.quesDiff.id)
            bigQuesWebView.loadSubjectQuestion(mModel.createHtmlModelStr(true))
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first fetch waits for BaseFragment's lazy init and always starts with sub index 0.
        loadQuesDetails(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any fetch still running and returns this page's web views to the pool under the
        // same hashCode tag used in initView.
        loadDisposable?.dispose()
        WebViewPool.releaseByTag(hashCode().toString())
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops audio in the big question web view when the page stops being visible.
        bigQuesWebView.pauseAudio()
    }

    companion object {
        private const val INDEX_KEY = "HOME_WORK_TIKU_SECTION_INDEX"

        /**
         * Stores the section index that sectionIndexLazy reads back, and that initView uses for
         * the view model lookup and the sort label.
         */
        fun newInstance(index: Int) = HomeWorkTikuDetailsQuesPageFragment().apply {
            arguments = Bundle().apply { putInt(INDEX_KEY, index) }
        }
    }
}
