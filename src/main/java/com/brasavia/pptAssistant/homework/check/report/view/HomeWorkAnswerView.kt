/*
 * Builds a read-only review card for one homework question: a score label, an order label, an
 * optional row of micro-lesson, comment and answer-history actions, and either a grid of the
 * student's answers or a plain text fallback. The question comes from one of bigQues, smallQues or
 * subQues, and the private getters pick whichever is non-null, usually preferring smallQues, then
 * bigQues, then subQues. All layout decisions are made once in init, using flags read from the
 * shared HomeWorkVM. The question's typeId decides how answers become ReviewAnswerItem rows and
 * how many grid columns are used. Tapping an image or playback item opens
 * HomeWorkResCommentFragment with every item in the list.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.TypefaceCache
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.ItemHomeWorkSmallAnswerViewBinding
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkHistoryReviseFragment
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStuAnswerItemAdapter
import com.brasavia.pptAssistant.homework.check.report.comment.HomeWorkResCommentFragment
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResCommentEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.entity.HomeWorkAnswerResBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpanUtils
import com.weikaiyun.fragmentation.SupportActivity
import app.homework.answer.ReviewAnswerItem
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.ViewIds
import java.util.ArrayList
import java.util.Locale

/**
 * 作业答案视图
 */
@SuppressLint("ViewConstructor")
class HomeWorkAnswerView @JvmOverloads constructor(
    context: Context, private val bigQues: HomeWorkBigQuesBean? = null,
    private val smallQues: HomeWorkSmallQuesBean? = null,
    private val subQues: HomeWorkSubQuesBean? = null,
    private val showCommentArea: Boolean = false,
    private val hideSource: Boolean = false, showScore: Boolean = true
) : ConstraintLayout(context) {
    /**
     * Kept in a mutable field so that showSocre can read and write it; init reads it to decide
     * whether the score label is shown.
     */
    private var showScore = showScore
    /**
     * Declared before the init block so the inflated layout exists when init runs, since property
     * initializers and init blocks execute in source order.
     */
    private val binding: ItemHomeWorkSmallAnswerViewBinding =
        ItemHomeWorkSmallAnswerViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Scoped to the hosting context, so that context must be a ViewModelStoreOwner; init reads it
     * straight away, so a host of any other kind fails during construction with a
     * ClassCastException.
     */
    private val homeWorkVM: HomeWorkVM by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[HomeWorkVM::class.java]
    }

    var showSocre: Boolean
        get() = showScore
        set(value) {
            showScore = value
        }

    fun setLineGone() {
        findViewById<View>(ViewIds.view_line).visibility = GONE
    }

    fun setRecycleViewMarginStart(marginStartDp: Int) {
        // Assigning the params back through the setter makes the view request a new layout, so the
        // changed left margin takes effect.
        val layoutParams = binding.answerBody.layoutParams as LayoutParams
        layoutParams.leftMargin = marginStartDp
        binding.answerBody.layoutParams = layoutParams
    }

    fun setSortInvisible() {
        // INVISIBLE rather than GONE, so the order label keeps its space and the constraints that
        // depend on it stay where they are.
        findViewById<View>(ViewIds.tv_order).visibility = INVISIBLE
    }

    init {
        val dp12 = dimen(DimenRes2.dp_12)
        val paperPen = homeWorkVM.isPhotoAnswer
        // The score is hidden for photo answers, for history views and when the caller passes
        // hideSource; the showScore check below can also hide it.
        binding.source.setVisibilityState(!paperPen && !homeWorkVM.isHistory && !hideSource, false)
        if (!showScore) {
            binding.source.setGone()
        }
        binding.source.typeface = TypefaceCache.getTypeface("fonts/font.ttf")
        binding.source.setTextColor(color(ColorRes2.red_bg))
        val textSize = dimen(DimenRes2.sp_22)
        binding.source.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // Shows "+score" once the answer counts as corrected and "待批改" otherwise; see formatScore.
        binding.source.text = formatScore(isCorrected(), getType(), getStuScores())
        if (smallQues != null) {
            // firstType 3 uses the question's sortName; other work uses sortName for paper-pen and
            // the numeric sort otherwise.
            if (homeWorkVM.workInfo.firstType == 3) {
                binding.order.text = smallQues.sortName
            } else if (homeWorkVM.isPaperPen) {
                binding.order.text = smallQues.sortName.toString()
            } else {
                binding.order.text = "${smallQues.sort}"
            }
        } else {
            if (homeWorkVM.workInfo.firstType == 3) {
                // For a big question, firstType 3 uses sortName, photo answers show no order, and
                // everything else shows mergeName.
                binding.order.text = bigQues?.sortName
            } else if (!homeWorkVM.isPhotoAnswer) {
                binding.order.text = bigQues?.mergeName
            } else {
                binding.order.text = ""
            }
        }
        // Student and common micro lessons are parsed from JSON and joined; for example, 2 student
        // entries plus 1 common entry gives the label "学习微课(3)".
        var microLessons = GsonUtil.jsonToList(getStuMicroCourse(), MicroLesson::class.java)
        microLessons += GsonUtil.jsonToList(getCommonMicroCourse(), MicroLesson::class.java)
        val hasMicroLesson = microLessons.isNotEmpty()
        binding.microLessonLabel.text = "学习微课(${microLessons.size})"
        val hasComment = !TextUtils.isEmpty(getComment())
        // History is offered only when the work has been sent back at least once (repulseNum > 0)
        // and is not a photo answer.
        val hasAnswerHistory = homeWorkVM.workInfo.repulseNum > 0 && !homeWorkVM.isPhotoAnswer
        // The action row appears only if the caller asked for it and at least one action has
        // content; each label inside it is then shown or hidden on its own.
        if (showCommentArea && (hasMicroLesson || hasComment || hasAnswerHistory)) {
            binding.functionLayout.visibility = View.VISIBLE
            binding.commentMark.visibility = if (hasComment) View.VISIBLE else GONE
            binding.microLessonLabel.visibility = if (hasMicroLesson) View.VISIBLE else GONE
            binding.microLessonLabel.setOnClickListener {
                // Passes the raw JSON strings, not the parsed list, so the activity receives the
                // same data this view parsed.
                MicroLessonActivity.startReview(context, getStuMicroCourse(), getCommonMicroCourse())
            }
            binding.microLesson.visibility = GONE
            binding.commentMark.setOnClickListener {
                HwCommentDialog(context, getComment()).showPopupWindow()
            }
        } else {
            binding.functionLayout.visibility = View.GONE
        }
        if (hasAnswerHistory) {
            binding.historyAnswer.visibility = View.VISIBLE
            binding.historyAnswer.setOnClickListener {
                val entity = LookHistoryEntity()
                when {
                    // The first question with isPhoto == 1 decides the id and level, checked in
                    // the order big (1), small (2), sub (3); if none matches, queId and queLevel
                    // keep their defaults.
                    bigQues != null && bigQues.isPhoto == 1 -> {
                        entity.queId = bigQues.bigId
                        entity.queLevel = "1"
                    }

                    smallQues != null && smallQues.isPhoto == 1 -> {
                        entity.queId = smallQues.smallId ?: ""
                        entity.queLevel = "2"
                    }

                    subQues != null && subQues.isPhoto == 1 -> {
                        entity.queId = subQues.smallSubId ?: ""
                        entity.queLevel = "3"
                    }
                }
                entity.repulseNum = homeWorkVM.workInfo.repulseNum
                entity.tikuReport = true
                entity.stuId = homeWorkVM.stuId
                entity.title = homeWorkVM.stuName
                entity.shwId = homeWorkVM.workInfo.shwId
                (context as? SupportActivity)?.start(
                    HomeWorkHistoryReviseFragment.newInstance(
                        entity.toJson()
                    )
                )
            }
        } else {
            binding.historyAnswer.visibility = View.GONE
        }
        val answerList = ArrayList<ReviewAnswerItem>()
        // Starts at 5 columns; each type branch below sets its own span count and, except for type
        // 2, its own spacing.
        val layoutManager = GridLayoutManager(context, 5)
        val type = getType()
        var itemDecoration: GridSpaceDecoration? = null
        when (type) {
            // Choice types, 1 and 8: one item per option, lettered from A, each holding the
            // correct and the student answer so the adapter can mark them; for example,
            // optionCount 4 gives A to D.
            1, 8 -> {
                if (smallQues != null) {
                    val optionNum = smallQues.optionCount
                    for (i in 0 until optionNum) {
                        answerList.add(
                            ReviewAnswerItem(
                                type, getOption(i), smallQues.answer, smallQues.stuAnswer
                            )
                        )
                    }
                }
                layoutManager.spanCount = 5
                itemDecoration = GridSpaceDecoration(dp12, dp12, 0, 0, dp12, dp12)
            }

            // Type 2 always shows exactly two options, A and B, and passes optionType through
            // analysis.
            2 -> {
                if (smallQues != null) {
                    val judgeA = ReviewAnswerItem(
                        type, getOption(0), smallQues.answer, smallQues.stuAnswer
                    )
                    judgeA.analysis = smallQues.optionType
                    answerList.add(judgeA)
                    val judgeB = ReviewAnswerItem(
                        type, getOption(1), smallQues.answer, smallQues.stuAnswer
                    )
                    judgeB.analysis = smallQues.optionType
                    answerList.add(judgeB)
                }
                layoutManager.spanCount = 2
            }

            // Types 3 and 6 show one tile per answer resource, taken from the corrected list if
            // corrected; remark carries the title used on the comment screen.
            3, 6 -> {
                getAnswerResList().forEach {
                    val rs = ReviewAnswerItem(type, it.pathOrRealUrl)
                    rs.correctState = it.resType
                    rs.sortIndex = it.reviseNumber
                    rs.remark = if (homeWorkVM.isPaperPen) {
                        smallQues?.sortName.toString()
                    } else {
                        getShowTitle()
                    }
                    rs.extraInfo = ""
                    answerList.add(rs)
                }
                // Only a non-empty result hides the unanswered text and switches to 3 columns; an
                // empty one falls through to the text fallback below.
                if (answerList.isNotEmpty()) {
                    binding.unanswered.setGone()
                    layoutManager.spanCount = 3
                    itemDecoration = GridSpaceDecoration(dp12, dp12, 0, 0, dp12, dp12)
                }
            }

            4 -> {
                getAnswerResList().forEach {
                    val rs = ReviewAnswerItem(type, it.pathOrRealUrl)
                    rs.correctState = it.resType
                    rs.sortIndex = it.reviseNumber
                    rs.remark = if (homeWorkVM.isPaperPen) {
                        smallQues?.sortName.toString()
                    } else {
                        getShowTitle()
                    }
                    // rightCount holds the recording duration here; the playback click handler
                    // forwards it to the comment screen.
                    rs.rightCount = it.duration
                    rs.extraInfo = ""
                    answerList.add(rs)
                }
                layoutManager.spanCount = 1
                itemDecoration = GridSpaceDecoration(0, dp12, 0, 0, dp12, dp12)
            }

            // Type 7 hides the score and turns the combined correct and student answers into one
            // item per blank, each serialized to JSON as its content.
            7 -> {
                binding.source.setGone()
                if (smallQues != null) {
                    val answerCom =
                        FillEvaComAnswerBean(smallQues.answer, smallQues.stuAnswer)
                    answerCom.comAnswerBeanList.forEach {
                        answerList.add(
                            ReviewAnswerItem(
                                type, GsonUtil.toJson(it), "", ""
                            )
                        )
                    }
                }
                layoutManager.spanCount = 1
                itemDecoration = GridSpaceDecoration(0, dp12, 0, 0, dp12, dp12)
            }
        }
        val isHistory = homeWorkVM.isHistory
        val mAdapter = HomeWorkStuAnswerItemAdapter(answerList, isHistory)
        // Both branches send the whole list plus the tapped position, so the comment screen can
        // page through every answer starting at the one tapped.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == ViewIds.img_card) {
                val data = mAdapter.data
                val commentList = ArrayList<HomeWorkResCommentEntity>()
                data.forEach {
                    commentList.add(
                        HomeWorkResCommentEntity(
                            it.correctState, it.remark, it.content, it.extraInfo
                        )
                    )
                }
                (context as SupportActivity).start(
                    HomeWorkResCommentFragment.newInstance(GsonUtil.toJson(commentList), position)
                )
            } else if (view.id == ViewIds.hwap_play_view) {
                // Same as the image branch, but it also forwards rightCount (the duration for type
                // 4) for playback items.
                val data = mAdapter.data
                val commentList = ArrayList<HomeWorkResCommentEntity>()
                data.forEach {
                    commentList.add(
                        HomeWorkResCommentEntity(
                            it.correctState, it.remark, it.content, it.extraInfo, it.rightCount
                        )
                    )
                }
                (context as SupportActivity).start(
                    HomeWorkResCommentFragment.newInstance(GsonUtil.toJson(commentList), position)
                )
            }
        }
        // No items can mean an unknown type (getType gives 0 when no question is set), an empty
        // resource list, or a text answer; the student's answer is then shown as styled text
        // instead of the grid.
        if (answerList.isEmpty()) {
            binding.answerBody.setGone()
            binding.unanswered.setVisible()
            val error = color(ColorRes2.color_background_red)
            val right = color(ColorRes2.color_background_green)
            val p = SpanUtils.with(binding.unanswered)
            // Here subQues is checked before smallQues, unlike the getters, so a sub-question's
            // own answer takes priority.
            if (subQues != null && subQues.stuAnswer.isNullOrEmpty().not()) {
                // typeId 7 answers are JSON: each blank is written as "1.answer " with its colour
                // chosen by isRight (green for 1, red otherwise).
                if (subQues.typeId.toInt() == 7) {
                    GsonUtil.jsonToBean(subQues.stuAnswer, HomeWorkReviewFullAnswer::class.java)
                        ?.answer?.forEachIndexed { index, it ->
                            p.append("${index + 1}").append(".").append(it.stuAnswer + " ")
                                .setForegroundColor(if (it.isRight == 1) right else error)
                        }
                } else {
                    p.append(subQues.stuAnswer)
                }
            } else if (smallQues != null && smallQues.stuAnswer.isNullOrEmpty().not()) {
                if (smallQues.typeId.toInt() == 7) {
                    GsonUtil.jsonToBean(smallQues.stuAnswer, HomeWorkReviewFullAnswer::class.java)
                        ?.answer?.forEachIndexed { index, it ->
                            p.append("${index + 1}").append(".").append(it.stuAnswer + " ")
                                .setForegroundColor(if (it.isRight == 1) right else error)
                        }
                } else {
                    p.append(smallQues.stuAnswer)
                }
            } else {
                // With no answer text, the message depends on whether the work is paper-pen.
                if (homeWorkVM.isPaperPen) {
                    p.append("纸笔作业，学生未用智能笔作答")
                } else {
                    p.append("该题未作答")
                }
            }
            p.create()
        } else {
            binding.answerBody.apply {
                // Decoration is added only on this path; type 2 has none.
                if (itemDecoration != null) {
                    addItemDecoration(itemDecoration)
                }
                this.layoutManager = layoutManager
                adapter = mAdapter
            }
        }
    }

    /**
     * Corrected questions show the corrected resources (correctList); others show the raw
     * submissions (answerResList).
     */
    private fun getAnswerResList(): List<HomeWorkAnswerResBean> {
        return when {
            smallQues != null -> {
                return if (isCorrected()) smallQues.correctList else smallQues.answerResList
            }

            bigQues != null -> {
                return if (isCorrected()) bigQues.correctList else bigQues.answerResList
            }

            subQues != null -> {
                return if (isCorrected()) subQues.correctList else subQues.answerResList
            }

            else -> emptyList()
        }
    }

    /**
     * Like the getters below, this prefers smallQues, then bigQues, then subQues, and falls back
     * to an empty string when none is set.
     */
    private fun getComment(): String {
        return when {
            smallQues != null -> smallQues.comment
            bigQues != null -> bigQues.comment
            else -> subQues?.comment ?: ""
        }
    }

    private fun getCommonMicroCourse(): String {
        return when {
            smallQues != null -> smallQues.commonMicroCourse
            bigQues != null -> bigQues.commonMicroCourse
            else -> subQues?.commonMicroCourse ?: ""
        }
    }

    /**
     * For a sub-question this uses showTitle, whereas getTitle uses title.
     */
    private fun getShowTitle(): String {
        return when {
            smallQues != null -> smallQues.title
            bigQues != null -> bigQues.title
            else -> subQues?.showTitle ?: ""
        }
    }

    private fun getStuMicroCourse(): String {
        return when {
            smallQues != null -> smallQues.stuMicroCourse
            bigQues != null -> bigQues.stuMicroCourse
            else -> subQues?.stuMicroCourse ?: ""
        }
    }

    private fun getStuScores(): Float {
        return when {

            smallQues != null -> smallQues.stuScores
            bigQues != null -> bigQues.stuScores
            else -> {
                // The sub-question score is converted to Float; with no question at all, the
                // result is 0.
                subQues?.stuScores?.toFloat() ?: 0f
            }
        }
    }

    private fun getTitle(): String {
        return when {
            smallQues != null -> smallQues.title
            bigQues != null -> bigQues.title
            else -> subQues?.title ?: ""
        }
    }

    /**
     * Objective types 1, 2, 7 and 8 always count as corrected; other types rely on correctState ==
     * 1, checking bigQues first, which is a different order from the other getters.
     */
    private fun isCorrected(): Boolean {
        return when (getType()) {
            8, 1, 2, 7 -> true
            else -> {
                when {
                    bigQues != null -> bigQues.correctState == 1
                    smallQues != null -> smallQues.correctState == 1
                    subQues != null -> subQues.correctState == 1
                    else -> false
                }
            }
        }
    }

    /**
     * typeId is converted with toInt(); 0 means no question was supplied and matches no branch in
     * init.
     */
    private fun getType(): Int {
        return when {
            smallQues != null -> smallQues.typeId.toInt()
            bigQues != null -> bigQues.typeId.toInt()
            subQues != null -> subQues.typeId.toInt()
            else -> 0
        }
    }

    /**
     * index 0 gives "A"; index 2 gives "C".
     */
    private fun getOption(index: Int): String {
// 65对应A的ASCII码值
        return (65 + index).toChar().toString()
    }

    private fun formatScore(isCorrected: Boolean, type: Int, score: Float): String {
        // The type check also lets types 1, 2 and 8 through when isCorrected is passed false.
        // Locale.CHINA keeps "." as the decimal separator, so trimming ".0" works: 3.0 becomes
        // "+3" and 2.5 stays "+2.5".
        if (isCorrected || type == 8 || type == 1 || type == 2) {
            return "+${String.format(Locale.CHINA, "%.1f", score).replace(".0", "")}"
        }
        return "待批改"
    }
}
