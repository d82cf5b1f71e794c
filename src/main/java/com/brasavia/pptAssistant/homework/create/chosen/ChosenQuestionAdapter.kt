/*
 * Lists a homework's chosen questions in sections: header rows show a big question (BigQuesBean),
 * item rows show one small question (SmallQuesBean) in a QuestionView. Each item row finds its
 * question by id in selectedList and its big question in homeWork.quesdatas by bigIndex, so
 * homeWork has to match the section data. Setting homeWork, subjectCode or isEditMode redraws the
 * whole list. Audio is coordinated through EventBus: a row that starts playing posts its position
 * so other QuestionViews pause, and postStopAudio posts -1.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView
import com.brasavia.pptAssistant.homework.create.chosen.model.ChosenSectionModel
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.SpanUtils
import event.AudioPlayEvent
import org.greenrobot.eventbus.EventBus
import app.quiz.CommonQuesTypeHelper
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.SubjectQuesTypeHelper
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class ChosenQuestionAdapter(
    private val tag: String,
    private val readOnly: Boolean,
    var scoreVisible: Boolean,
    private val selectedList: List<BaseTikuQuesModel>
) : BaseSectionQuickAdapter<ChosenSectionModel<*>, BaseViewHolder>(
    LayoutIds.item_tiku_question, LayoutIds.item_tiku_question_header, mutableListOf()
) {

    /**
     * Resolved on first access from mContext, which must be a ViewModelStoreOwner or the cast
     * throws.
     */
    private val homeWorkViewModel: HomeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    @set:SuppressLint("NotifyDataSetChanged")
    var homeWork: HomeWorkBean = HomeWorkBean()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 科目
     */
    @set:SuppressLint("NotifyDataSetChanged")
    var subjectCode: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var editMode = false

    var isEditMode: Boolean
        get() = editMode
        set(value) {
            editMode = value
            notifyDataSetChanged()
        }

    private fun postPlayAudio(position: Int) {
        EventBus.getDefault().post(AudioPlayEvent(position))
    }

    /**
     * Every registered QuestionView whose audioTag is not -1 pauses, and all registered ones
     * unregister from the bus.
     */
    fun postStopAudio() {
        EventBus.getDefault().post(AudioPlayEvent(-1))
    }

    override fun convert(helper: BaseViewHolder, item: ChosenSectionModel<*>) {
        // Item sections must carry a SmallQuesBean and headers a BigQuesBean; any other payload
        // makes the cast throw.
        val smallQuesBean = item.t as SmallQuesBean
        val bigQuesBean = homeWork.quesdatas[smallQuesBean.bigIndex] as BigQuesBean
        // If the id is not in selectedList the row is left unbound, keeping whatever the holder
        // showed before.
        val ques = HomeWorkQuesHelper.findQuesById(smallQuesBean.questionId, selectedList) ?: return
        helper.addOnClickListener(ViewIds.tv_score)
        helper.addOnClickListener(ViewIds.tv_delete)
        helper.addOnClickListener(ViewIds.questionView)
        helper.addOnClickListener(ViewIds.iv_small_move_last)
        helper.addOnClickListener(ViewIds.iv_small_move_next)
        // Move arrows are disabled at the ends of the big question: with quecount 3, smallIndex 0
        // disables "last" and smallIndex 2 disables "next".
        helper.setEnabled(ViewIds.iv_small_move_last, smallQuesBean.smallIndex != 0)
        helper.setEnabled(ViewIds.iv_small_move_next, smallQuesBean.smallIndex != bigQuesBean.quecount - 1)
        val questionView = helper.getView<QuestionView>(ViewIds.questionView)
        // Always the top-bar layout; the bottom row hides when read-only or scores are hidden, and
        // editMode swaps delete for the move controls.
        questionView.setListState(true, readOnly || !scoreVisible, editMode)
        // adapterPosition is read again when the callback fires, so a playing row posts its
        // current position and pauses every other row but not itself.
        questionView.audioTag = helper.adapterPosition
        questionView.setAudioPlay {
            postPlayAudio(helper.adapterPosition)
        }
        // YQ and Subject pass isFloat false, so their difficulty is truncated to a tag level; JY
        // passes true, so degree is used as a rate.
        if (ques is YQTikuQuesModel) {
            questionView.setType(HomeWorkQuesHelper.buildTypeName(ques))
            questionView.setDifficulty(false, ques.data.difficulty)
        } else if (ques is JYTiKuQuesModel) {
            questionView.setType(SubjectQuesTypeHelper.getQuesTypeBean(ques.cate, subjectCode).jyeooTypeName)
            questionView.setDifficulty(true, ques.degree)
        } else if (ques is SubjectQuesModel) {
            questionView.setType(CommonQuesTypeHelper.getCommonTypeName(ques.quesType.id, subjectCode))
            questionView.setDifficulty(false, ques.quesDiff.id)
        }
        questionView.setSort(smallQuesBean.quesort.toString())
        val score = smallQuesBean.score
        // scoreVisible doubles as the custom-mode flag, so visible scores are underlined.
        questionView.setScore(scoreVisible, HomeWorkUtils.formatScore(score))
        val itemTag = helper.itemView.tag
        // itemView.tag holds the last item bound to this holder; web content loads only when the
        // holder shows a different item instance, so rebinding the same item after
        // notifyDataSetChanged keeps the page as it is.
        if (itemTag == null || itemTag !== item) {
            val tikuQuesModel = ques
            if (tikuQuesModel is YQTikuQuesModel) {
                questionView.showQuesHtml(
                    tikuQuesModel.data.html,
                    GsonUtil.toJson(tikuQuesModel.data),
                    tag,
                    tikuQuesModel.isSchool()
                )
            } else if (tikuQuesModel is JYTiKuQuesModel) {
                // An empty optiontype means option type 0; otherwise the text is parsed with
                // toInt, which throws on non-numeric text.
                if (TextUtils.isEmpty(bigQuesBean.optiontype)) {
                    questionView.showJYQuestion(tikuQuesModel.createWebObject(1, 0), tag)
                } else {
                    questionView.showJYQuestion(
                        tikuQuesModel.createWebObject(
                            1, bigQuesBean.optiontype.toInt()
                        ), tag
                    )
                }
            } else if (tikuQuesModel is SubjectQuesModel) {
                questionView.showSubjectQuestion(tikuQuesModel.createHtmlModelStr(false), tag)
            }
            // The origin label is tied to the same item check, so it is set only with a fresh
            // load.
            questionView.setOriginSort(smallQuesBean.topicName)
            helper.itemView.tag = item
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: ChosenSectionModel<*>) {
        val bigQuesBean = item.t as BigQuesBean
        val size = bigQuesBean.quecount
        // The title is rebuilt on each bind and written back into the bean; bigIndex 0 passes 1 to
        // toChineseNumber.
        bigQuesBean.title = "${NumberUtils.toChineseNumber(bigQuesBean.bigIndex + 1)}、${bigQuesBean.typename}"
        val tvTitle = helper.getView<TextView>(ViewIds.tv_title)
        val titleTip = "(共${size}题，满分${HomeWorkUtils.formatScore(bigQuesBean.bigscore)}分)"
        SpanUtils.with(tvTitle).append(bigQuesBean.title).append(titleTip)
            .setForegroundColor(ResourceExt.getColor(ColorRes2.text_gray))
            .setFontSize(ResourceExt.getDimen(DimenRes2.sp_12)).create()

        // Edit shows only when scores are visible and edit mode is off; move arrows appear only in
        // edit mode and are disabled at the first and last big question, e.g. with 4 big questions
        // index 3 disables "next".
        helper.setGone(ViewIds.iv_edit, scoreVisible && !editMode).setVisible(ViewIds.group_move, editMode)
            .setEnabled(ViewIds.iv_move_last, bigQuesBean.bigIndex != 0)
            .setEnabled(ViewIds.iv_move_next, bigQuesBean.bigIndex != homeWork.quesdatas.size - 1)
        // Registered as child clicks, so the adapter's child-click listener receives edit and move
        // taps.
        helper.addOnClickListener(ViewIds.iv_edit).addOnClickListener(ViewIds.iv_move_last)
            .addOnClickListener(ViewIds.iv_move_next)
    }
}
