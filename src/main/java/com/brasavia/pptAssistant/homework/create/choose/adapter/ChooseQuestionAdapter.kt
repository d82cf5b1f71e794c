/*
 * Binds question-bank items to a selectable list from which homework questions are chosen, drawing
 * each row through a QuestionView. Each bind shows the usage count found in questionCounts, then
 * fills in selection, type and difficulty according to whether the model is a YQTikuQuesModel or a
 * JYTiKuQuesModel. setQuestionCounts, setKeyword and markSelected each end in a full rebind. The
 * question content itself is reloaded only when a holder receives a different model instance.
 */
package com.brasavia.pptAssistant.homework.create.choose.adapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.utils.GsonUtil
import app.quiz.HomeWorkQuesHelper
import app.quiz.SubjectQuesTypeHelper
import app.res3.LayoutIds
import app.res3.ViewIds

class ChooseQuestionAdapter(
    private val tag: String,
) : BaseQuickAdapter<BaseTikuQuesModel, BaseViewHolder>(LayoutIds.item_tiku_question, ArrayList()) {

    private val viewModel: HomeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }
    private var keyword = ""
    /**
     * Replaced as a whole by setQuestionCounts. A row whose question id has no entry here shows an
     * empty count.
     */
    internal var questionCounts: MutableList<QuesCountDataBean> = ArrayList()

    override fun convert(
        helper: BaseViewHolder,
        model: BaseTikuQuesModel,
    ) {
        val qView = helper.getView<QuestionView>(ViewIds.questionView)
        qView.setListState(false, false)
        // Both views are registered separately, so the host can tell a tap on the bottom bar from
        // a tap on the question body.
        helper.addOnClickListener(ViewIds.rl_bottom)
        helper.addOnClickListener(ViewIds.questionView)

        val countBean = findCountById(model.getID())

        if (countBean != null) {
            qView.setTime(countBean.useCount.toString())
        } else {
            qView.setTime("")
        }

        // A model of any other subtype gets only the count text set above.
        when (model) {
            is YQTikuQuesModel -> {
                qView.setSelect(model.isSelected)
                val draHtml = model.data.html
                val jsonObject = model.data
                if (model.data.typeName.isNotEmpty()) {
                    qView.setType(model.data.typeName)
                } else {
                    qView.setType(HomeWorkQuesHelper.buildTypeName(model))
                }
                qView.setDifficulty(false, model.data.difficulty)
                // The holder's tag records which model instance it last rendered. The identity
                // check skips reloading the HTML when the same object is bound again, as happens
                // after notifyDataSetChanged, while selection, type and difficulty are still
                // refreshed. Edits to fields inside the same instance therefore do not re-render
                // the content.
                if (helper.itemView.tag != null && helper.itemView.tag === model) {
                } else {
                    qView.showQuesHtml(draHtml, GsonUtil.toJson(jsonObject), tag, model.isSchool())
                    helper.itemView.tag = model
                }
            }

            is JYTiKuQuesModel -> {
                qView.setSelect(model.isSelected)
                // The type name depends on the current keyword, which is why setKeyword forces a
                // rebind.
                val type = SubjectQuesTypeHelper.getQuesTypeBean(model.cate, keyword)
                qView.setType(type.jyeooTypeName)
                qView.setDifficulty(true, model.degree)

                if (helper.itemView.tag != null && helper.itemView.tag === model) {
                } else {
                    qView.showJYQuestion(model.createWebObject(1, 0), tag)
                    helper.itemView.tag = model
                }
            }
        }
    }

    fun getQuestionCounts(): List<QuesCountDataBean> {
        return questionCounts
    }

    /**
     * Only a YQTikuQuesModel yields bName. Other types and positions out of range give an empty
     * string.
     */
    fun getGroupName(position: Int): String = (data.getOrNull(position) as? YQTikuQuesModel)?.data?.bName ?: ""

    fun findCountById(id: String?): QuesCountDataBean? {
        // A linear search that returns the first entry with a matching id, or null.
        return questionCounts.find { it.questionId == id }
    }

    fun isAllSelected(): Boolean {
        val data = data
        // An empty list is checked first because all() on an empty list returns true, which would
        // report an empty list as fully selected.
        if (data.isEmpty()) {
            return false
        }
        return data.all { it.isSelected }
    }

    fun markSelected(selectedList: List<BaseTikuQuesModel>) {
        // An item is selected exactly when some entry in selectedList shares its ID, so items
        // absent from that list are cleared.
        data.forEach { model ->
            val selected = selectedList.any { it.getID() == model!!.getID() }
            model!!.isSelected = selected
        }
        notifyDataSetChanged()
    }

    fun setQuestionCounts(value: List<QuesCountDataBean>) {
        questionCounts = value.toMutableList()
        notifyDataSetChanged()
    }

    fun setKeyword(value: String) {
        keyword = value
        notifyDataSetChanged()
    }
}
