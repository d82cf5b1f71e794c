/*
 * Edits a homework's question set and hands it back to the caller. The bean arrives as JSON in the
 * arguments, and its big questions and their small questions are flattened into a
 * header-then-children list that a 5-column grid shows. Adding, editing and deleting all change
 * homeWorkBean.quesdatas first; buildItems() then re-indexes and rebuilds the list, and
 * updateScore() refreshes the header total. Long-pressing an item selects it and opens a context
 * popup, and dismissing that popup clears the selection again. Confirming serializes the bean back
 * under the same key it came in on.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.popup.model.NestedPopBean
import app.popup.showCommonPopupFromFragment
import app.quiz.HomeWorkUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCustomCreateQuestionBinding
import com.brasavia.pptAssistant.homework.create.custom.adapter.AnswerSheetAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.view.ContextPopup
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import razerdp.basepopup.BasePopupWindow
import ui.binding.FragmentViewBinding

class HomeWorkCustomWrongFragment : BaseFragment(R.layout.fragment_home_work_custom_create_question), View.OnClickListener {

    private lateinit var mAnswerSheetAdapter: AnswerSheetAdapter
    private val binding: FragmentHomeWorkCustomCreateQuestionBinding by FragmentViewBinding(
        FragmentHomeWorkCustomCreateQuestionBinding::class.java, this
    )
    private lateinit var homeWorkBean: HomeWorkBean
    private val viewModel by activityViewModels<HomeWorkVM>()
    /**
     * Flat list in adapter-position order: each big question's header row followed by its
     * small-question rows. Long-press and child-click handlers index it by adapter position, so
     * only buildItems() should reorder it.
     */
    private val items = arrayListOf<HomeWorkQuesItemModel<*>>()
    private var popup: ContextPopup? = null

    companion object {
        fun newInstance(homeWorkBean: HomeWorkBean): HomeWorkCustomWrongFragment {
            val fragment = HomeWorkCustomWrongFragment()
            // The same key is read in initView() and reused for the result in onClick(), so all
            // three must stay in sync.
            fragment.arguments = bundleOf("HOME_WORK_JSON" to homeWorkBean.toJson())
            return fragment
        }
    }

    private fun updateScore() {
        binding.mSetQuestionHeaderView.setScore(homeWorkBean.getSumSmallCount())
    }

    private fun updateItemSelection(index: Int, model: HomeWorkQuesItemModel<*>, selected: Boolean) {
        // Selecting a header cascades to all its small questions. buildItems() places them
        // directly after the header, so for a header at position 3 with 4 small questions, rows
        // 4–7 are refreshed.
        if (model.isHeader) {
            (model.t as BigQuesBean).run {
                this.isSelected = selected
                mAnswerSheetAdapter.refreshNotifyItemChanged(index)
                // bigIndex is valid only because buildItems() reassigns it on every rebuild.
                homeWorkBean.quesdatas[bigIndex].ques.forEach {
                    it.isSelected = selected
                }
                mAnswerSheetAdapter.notifyItemRangeChanged(index + 1, homeWorkBean.quesdatas[bigIndex].ques.size)
            }
        } else {
            (model.t as SmallQuesBean).apply {
                this.isSelected = selected
                mAnswerSheetAdapter.refreshNotifyItemChanged(index)
            }
        }
    }

    /**
     * 构建数据source
     */

    private fun buildItems() {
        // The list is rebuilt from scratch, and every bigIndex and smallIndex is reassigned. After
        // an insert or removal, the indices again match each bean's position in quesdatas.
        items.clear()
        homeWorkBean.quesdatas.forEachIndexed { bigIndex, bigQuesBean ->
            bigQuesBean.bigIndex = bigIndex
            var bigQuesScore = 0f
            bigQuesBean.ques.forEachIndexed { smallIndex, smallQuesBean ->
                smallQuesBean.smallIndex = smallIndex
                smallQuesBean.bigIndex = bigIndex
                // Each small question inherits its parent's option count, parsed from the string
                // field optionscount.
                smallQuesBean.optioncount = NumberUtils.parseInt(bigQuesBean.optionscount)
                bigQuesScore += smallQuesBean.score
            }
            // The big question's score is the sum of its small scores. For example, scores of 2, 2
            // and 1.5 give 5.5.
            bigQuesBean.bigscore = bigQuesScore
            bigQuesBean.quecount = bigQuesBean.ques.size
            HomeWorkQuesItemModel(bigQuesBean, true, bigQuesBean.typeid.toString()).apply { items.add(this) }
            bigQuesBean.ques.forEach {
                HomeWorkQuesItemModel(it, false, bigQuesBean.typeid.toString()).apply { items.add(this) }
            }
        }
        // The adapter receives the updated bean before the new rows, so rows are bound against the
        // current homework.
        mAnswerSheetAdapter.setHomeWork(homeWorkBean)
        mAnswerSheetAdapter.replaceData(items)
    }

    private fun showBigEditDialog(isAdd: Boolean, bigQuesBean: BigQuesBean) {
        BigEditDialog.Builder(
            homeWorkBean.hwTypeCode, bigQuesBean,
            viewModel.currentSubjectId, isAdd, false,
            HomeWorkUtils.countSmallQuestions(homeWorkBean)
        ).build().run {
            // On confirm, an added question is appended. An edited one replaces the slot at the
            // original bean's bigIndex. Either way the list and score are rebuilt.
            setListener { _, bigQuesBean2 ->
                if (isAdd) {
                    homeWorkBean.quesdatas.add(bigQuesBean2)
                } else {
                    homeWorkBean.quesdatas[bigQuesBean.bigIndex] = bigQuesBean2
                }
                buildItems()
                updateScore()
            }
            show(_mActivity.supportFragmentManager, "BigEditDialog")
        }
    }

    private fun showDeleteDialog(model: HomeWorkQuesItemModel<*>) {
        showCommonPopupFromFragment(
            content = "删除后不可恢复，确定删除吗？", confirmText = "删除"
        ) {
            // Deleting a header removes the whole big question together with its small questions.
            if (model.isHeader) {
                (model.t as BigQuesBean).run {
                    homeWorkBean.quesdatas.removeAt(bigIndex)
                    buildItems()
                }
            } else {
                (model.t as SmallQuesBean).run {
                    val bigQuesBean = homeWorkBean.quesdatas[bigIndex]
                    // Removing the last small question removes its big question too, so no empty
                    // header row is left behind.
                    if (bigQuesBean.ques.size == 1) {
                        homeWorkBean.quesdatas.removeAt(bigIndex)
                    } else {
                        bigQuesBean.ques.remove(this)
                    }
                    buildItems()
                }
            }
            // Runs after both branches, so the total reflects the deletion.
            updateScore()
        }
    }

    private fun showContextMenu(anchorView: View, index: Int) {
        val data = mutableListOf(NestedPopBean("删除"))
        // The menu has a single delete entry. Choosing it opens the confirmation and closes the
        // popup.
        popup = ContextPopup(requireContext(), { _, _, _ ->
            showDeleteDialog(items[index])
            popup!!.dismiss()
        }, data)
        popup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Undoes the selection that the long-press set, whichever way the popup closes.
                updateItemSelection(index, items[index], false)
            }
        })
        popup!!.showPopupWindow(anchorView)
    }

    override fun initView() {
        val json = requireArguments().getString("HOME_WORK_JSON")
        // If the JSON cannot be parsed into a bean, an empty HomeWorkBean is used instead.
        homeWorkBean = GsonUtil.fromJson(json, HomeWorkBean::class.java) ?: HomeWorkBean()
        // The type code is overwritten whatever the arguments held, before the adapter, dialogs
        // and span lookup read it.
        homeWorkBean.hwTypeCode = "203"
        binding.mSetQuestionFootView.setOnClickListener(this)
        val backView: View? = findViewById(R.id.iv_back)
        backView?.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        // The adapter must exist before buildItems() runs, because buildItems() calls into it.
        mAnswerSheetAdapter = AnswerSheetAdapter(items, homeWorkBean, false, false)
        mAnswerSheetAdapter.setOnItemLongClickListener { _, view, position ->
            val item = mAnswerSheetAdapter.getItem(position)
            if (item != null) {
                updateItemSelection(position, item, true)
                showContextMenu(view, position)
            }
            // Returning true consumes the long-press, so it is not also handled as a plain click.
            true
        }
        mAnswerSheetAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_edit && items[position].t is BigQuesBean) {
                showBigEditDialog(false, items[position].t as BigQuesBean)
            }
        }
        binding.rvQuestion.layoutManager = GridLayoutManager(requireContext(), 5).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Sub-header rows of the custom wrong-question type take the full row
                    return if (homeWorkBean.isCustomWrongType() &&
                        mAnswerSheetAdapter.getItemViewType(position) == 6
                    ) 5 else 1
                }
            }
        }
        binding.rvQuestion.adapter = mAnswerSheetAdapter
        // Guarantees at least one big question, so a new homework starts with one header instead
        // of an empty sheet.
        if (homeWorkBean.quesdatas.isEmpty()) {
            homeWorkBean.quesdatas.add(
                HomeWorkUtils.addBigQuestion(
                    homeWorkBean, true
                )
            )
        }
        buildItems()
        updateScore()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.tv_sure -> {
                // The edited bean goes back as JSON under the same key it was received with.
                setFragmentResult(
                    Activity.RESULT_OK, bundleOf("HOME_WORK_JSON" to homeWorkBean.toJson())
                )
                pop()
            }
            R.id.mSetQuestionFootView -> {
                // HomeWorkUtils builds a fresh big question. Passing isAdd = true makes the
                // dialog's listener append it instead of replacing an existing one.
                showBigEditDialog(true, HomeWorkUtils.addBigQuestion(homeWorkBean))
            }
        }
    }
}
