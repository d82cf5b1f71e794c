/*
 * Binds each answer-card row to one of several layouts, chosen by the item's type: single choice,
 * multiple choice, judgment, image or subjective, audio, and fill-in-the-blank. For the three
 * choice-style types, resolveAnswerState compares the option in item.content with the correct and
 * student answer strings, and the result picks the right, error or default styling. The
 * showAnswerResult constructor flag toggles the result icons and the fill-in score, correctness
 * and answer views. Image and audio rows show a revision mark chosen by sortIndex, and show a
 * comment mark on the final row only. Fill rows parse item.content as JSON and show either plain
 * text or a formula web view.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.homework.answer.ReviewAnswerItem
import app.quiz.HomeWorkUtils
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.loadUrlRounded
import com.drabelia.mkbase.utils.GsonUtil
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 作用：答题卡显示适配器
 */
class HomeWorkStuAnswerItemAdapter(
    data: List<ReviewAnswerItem>,
    private val showAnswerResult: Boolean
) : BaseMultiItemQuickAdapter<ReviewAnswerItem, BaseViewHolder>(data) {

    /**
     * Maps item type codes to layouts; types 3 and 6 share the image layout, and convert switches
     * on the same codes.
     */
    init {
        addItemType(8, LayoutIds.item_answer_card_choice)//单选
        addItemType(1, LayoutIds.item_answer_card_multi_choice)//多选
        addItemType(2, LayoutIds.item_answer_card_judgment)//判断
        addItemType(3, LayoutIds.item_answer_card_image)//图片
        addItemType(6, LayoutIds.item_answer_card_image)//主观
        addItemType(4, LayoutIds.item_answer_card_audio)//录音

        addItemType(7, LayoutIds.item_answer_card_fill_eva)//填空
    }

    // 答案状态：0未选 / 1正确 / 2未选中正确答案 / 3错误选中
    private fun resolveAnswerState(option: String, answer: String, stuAnswer: String): Int {
        // Matching is by substring containment, so an answer string like "AC" marks both option
        // "A" and option "C" as correct.
        val isCorrect = answer.contains(option)
        val isStudent = stuAnswer.contains(option)
        // Both-true must be tested first; for example, option "B" with answer "AB" and student
        // answer "B" gives 1, and with student answer "A" gives 2.
        return when {
            isCorrect && isStudent -> 1
            isCorrect -> 2
            isStudent -> 3
            else -> 0
        }
    }

    /**
     * Here typeKey is item.analysis and answer is the option letter in item.content. Any answer
     * other than "A", including null, maps to the negative label. An empty or unknown key falls
     * back to 正确/错误, and key "4" returns the answer unchanged.
     */
    private fun getJudgmentText(typeKey: String?, answer: String?): String? {
        if (TextUtils.isEmpty(typeKey)) return if (answer == "A") "正确" else "错误"
        return when (typeKey) {
            "1" -> if (answer == "A") "√" else "X"
            "2" -> if (answer == "A") "T" else "F"
            "3" -> if (answer == "A") "是" else "否"
            "4" -> answer
            else -> if (answer == "A") "正确" else "错误"
        }
    }

    /**
     * A sortIndex of 1 or 2 selects the second or third icon; 0 or any other value selects the
     * first.
     */
    @DrawableRes
    private fun getRevisionIcon(item: ReviewAnswerItem): Int {
        return when (item.sortIndex) {
            1 -> DrawableIds.icon_revision_two
            2 -> DrawableIds.icon_revision_three
            else -> DrawableIds.icon_revision_one
        }
    }

    private fun formatScore(score: String?): String {
        if (score.isNullOrEmpty()) return "0分"
        val decimalFormat = DecimalFormat("#0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val formated = decimalFormat.format(score.toDouble())
        return formated.replace(".0", "") + "分"
    }

    /**
     * Runs once per bound row; each branch resets its views first because view holders are reused
     * across items.
     */
    override fun convert(helper: BaseViewHolder, item: ReviewAnswerItem) {
        when (helper.itemViewType) {
            //单选
            8 -> {
                helper.setText(ViewIds.tv_choice, item.content)
                // Restores the default background, text colour and hidden icon so styling from a
                // previously bound item does not carry over.
                helper.setGone(ViewIds.img_choice_result, false)
                       .setBackgroundRes(
                        ViewIds.tv_choice,
                        DrawableRes2.item_choice_view_homeworkquestion_shape_def
                    )
                           .setTextColor(ViewIds.tv_choice, ResourceExt.getColor(ColorRes2.text_black_6))
                // State 0 means the option is neither correct nor chosen, so the defaults set
                // above stay unchanged.
                val state = resolveAnswerState(item.content, item.answer, item.stuAnswer)
                when (state) {
                    1 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_choice,
                                DrawableRes2.item_choice_view_homeworkquestion_shape_right
                            )
                            .setTextColor(ViewIds.tv_choice, ResourceExt.getColor(ColorRes2.text_white))
                            .setGone(ViewIds.img_choice_result, !showAnswerResult)
                    }
                    //漏选的正确答案：保持默认背景
                    2 -> {
                        // A correct option the student missed keeps the default look; only the
                        // result icon is toggled by showAnswerResult.
                        helper.setGone(ViewIds.img_choice_result, !showAnswerResult)
                    }
                    // A wrong choice gets the error background and white text, and its result icon
                    // stays in the hidden state set above.
                    3 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_choice,
                                DrawableRes2.item_choice_view_homeworkquestion_shape_error
                            )
                            .setTextColor(ViewIds.tv_choice, ResourceExt.getColor(ColorRes2.text_white))
                    }

                }
            }
            //多选
            1 -> {
                helper.setText(ViewIds.tv_multi_choice, item.content)
                helper.setGone(ViewIds.img_multi_choice_result, false)
                    .setBackgroundRes(
                        ViewIds.tv_multi_choice,
                        DrawableRes2.item_multi_choice_view_homeworkquestion_shape_def
                    )
                    .setTextColor(ViewIds.tv_multi_choice, ResourceExt.getColor(ColorRes2.text_black_6))
                // Uses the same four-state logic as single choice, so a multi-option answer string
                // such as "ACD" marks each contained option.
                val state = resolveAnswerState(item.content, item.answer, item.stuAnswer)
                when (state) {
                    1 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_multi_choice,
                                DrawableRes2.item_multi_choice_view_homeworkquestion_shape_right
                            )
                            .setTextColor(
                                ViewIds.tv_multi_choice,
                                ResourceExt.getColor(ColorRes2.text_white)
                            )
                            .setGone(ViewIds.img_multi_choice_result, !showAnswerResult)
                    }
                    //漏选的正确答案：保持默认背景
                    2 -> {
                        helper.setGone(ViewIds.img_multi_choice_result, !showAnswerResult)
                    }
                    3 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_multi_choice,
                                DrawableRes2.item_multi_choice_view_homeworkquestion_shape_error
                            )
                            .setTextColor(
                                ViewIds.tv_multi_choice,
                                ResourceExt.getColor(ColorRes2.text_white)
                            )
                    }

                }
            }
            //判断
            2 -> {
                // The label text comes from the option letter, styled by the key held in
                // item.analysis.
                helper.setText(
                    ViewIds.tv_judgment,
                    getJudgmentText(item.analysis, item.content)
                )
                helper.setGone(ViewIds.img_judgment_result, false)
                    .setBackgroundRes(
                        ViewIds.tv_judgment,
                        DrawableRes2.item_judgment_view_homeworkquestion_shape_def
                    )
                    .setTextColor(ViewIds.tv_judgment, ResourceExt.getColor(ColorRes2.text_black_6))
                // Judgment rows are coloured by the same rules as choice rows.
                val state = resolveAnswerState(item.content, item.answer, item.stuAnswer)
                when (state) {
                    1 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_judgment,
                                DrawableRes2.item_judgment_view_homeworkquestion_shape_right
                            )
                            .setTextColor(ViewIds.tv_judgment, ResourceExt.getColor(ColorRes2.text_white))
                            .setGone(ViewIds.img_judgment_result, !showAnswerResult)
                    }
                    //漏选的正确答案：保持默认背景
                    2 -> {
                        helper.setGone(ViewIds.img_judgment_result, !showAnswerResult)
                    }
                    3 -> {
                        helper.setBackgroundRes(
                                ViewIds.tv_judgment,
                                DrawableRes2.item_judgment_view_homeworkquestion_shape_error
                            )
                            .setTextColor(ViewIds.tv_judgment, ResourceExt.getColor(ColorRes2.text_white))
                    }

                }
            }
            //图片
            3,6 -> {
                // The image URL is item.content, and the image corners are rounded by the 4dp
                // dimension.
                helper.getView<ImageView>(ViewIds.img_card).loadUrlRounded(
                    item.content, ResourceExt.getDimenPx(DimenRes2.dp_4)
                )
                // The revision mark's visibility depends on correctState equalling 8. The comment
                // mark depends on extraInfo being non-empty and on this being the final position
                // in data.
                helper.setGone(ViewIds.img_card_mark, item.correctState == 8)
                    .setGone(
                        ViewIds.iv_comment_mark, item.extraInfo.isNotEmpty()
                                && helper.adapterPosition == data.size - 1
                    )
                    .setImageResource(ViewIds.img_card_mark, getRevisionIcon(item))
                    .addOnClickListener(ViewIds.img_card)
            }
            4 -> {
                // Audio rows use the same marks as image rows, but the revision mark depends on
                // correctState equalling 9.
                helper.setGone(ViewIds.img_card_mark, item.correctState == 9)
                    .setGone(
                    ViewIds.iv_comment_mark,
                    item.extraInfo.isNotEmpty() && helper.adapterPosition == data.size - 1
                )
                    .setImageResource(ViewIds.img_card_mark, getRevisionIcon(item))
                    .addOnClickListener(ViewIds.hwap_play_view)

                // The click listener is registered on this same view, so taps reach the adapter's
                // child-click callback.
                helper.getView<HorAudioPlayView>(ViewIds.hwap_play_view).apply {
                    setBackgroundResource(DrawableRes2.background_stu_answer_gray)
                    // rightCount is multiplied by 1000 before binding, so 12 becomes 12000.
                    bind(item.content, item.rightCount * 1000)
                }
            }
            7->{
                // All three answer displays are hidden up front; at most one of tv_answer and
                // stuWebView is shown again below, and rightWebView only for formula answers.
                helper.setVisible(ViewIds.rightWebView, false)
                helper.setVisible(ViewIds.stuWebView, false)
                helper.setVisible(ViewIds.tv_answer, false)
                helper.setGone(ViewIds.tv_blank_score,!showAnswerResult)
                helper.setGone(ViewIds.iv_is_right,!showAnswerResult)
                helper.setGone(ViewIds.ll_fill_answer, !showAnswerResult)
                // The blank label is the 1-based adapter position, so position 0 shows "空1".
                helper.setText(ViewIds.sort,"空${helper.adapterPosition+1}")
                // If parsing yields null, binding stops here, leaving only the label and the
                // hidden or reset views.
                val comAnswerBean = GsonUtil.fromJson(
                    item.content,
                    FillEvaComAnswerBean.ComAnswerBean::class.java
                ) ?: return
                helper.setText(ViewIds.tv_blank_score, formatScore(comAnswerBean.stuScore))

                // An empty student answer still shows tv_answer, with empty text. A non-empty
                // answer goes to the web view when flagged as containing a formula, and to plain
                // text otherwise.
                if (!TextUtils.isEmpty(comAnswerBean.stuAnswer)) {
                    if (!comAnswerBean.stuContainFormula) {
                        helper.setGone(ViewIds.tv_answer, true)
                            .setText(ViewIds.tv_answer, comAnswerBean.stuAnswer)
                    } else {
                        helper.setVisible(ViewIds.stuWebView, true)
                        helper.getView<FillEvaShowAnswerWebView>(ViewIds.stuWebView)
                            .reLoadWebView(FillEvaShowAnswerBean(comAnswerBean.stuAnswer))
                    }
                } else {
                    helper.setGone(ViewIds.tv_answer, true)
                        .setText(ViewIds.tv_answer, "")
                }

                // An isRight of 1 or 0 picks the right or mistake icon; any other value leaves the
                // image as it was.
                if (comAnswerBean.isRight == 1) {
                    helper.setImageResource(ViewIds.iv_is_right, DrawableIds.icon_right)
                } else if (comAnswerBean.isRight == 0) {
                    helper.setImageResource(ViewIds.iv_is_right, DrawableIds.icon_mistake)
                }

                val rightAnswers = comAnswerBean.rightAnswers
                // If even one right answer contains a formula, the whole list is rendered in the
                // web view rather than as text.
                val containFormula = rightAnswers.any { it.containFormula }
                if (!containFormula) {
                    val sb = HomeWorkUtils.buildRightAnswerText(rightAnswers)
                    helper.setText(ViewIds.tv_right_answer, sb)
                } else {
                    // The text is cleared so a plain-text answer from a reused holder does not
                    // show beside the web view.
                    helper.setText(ViewIds.tv_right_answer, "")
                    helper.setVisible(ViewIds.rightWebView, true)
                    helper.getView<FillEvaShowAnswerWebView>(ViewIds.rightWebView)
                        .reLoadWebView(FillEvaShowAnswerBean(rightAnswers.toMutableList()))
                }
            }


        }

    }
}
