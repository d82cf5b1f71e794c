/*
 * Offers a grid of question types for building an answer sheet, under a header that shows the
 * summary and a save-template button. Both type taps and save-template taps go to one
 * OnAnswerSheetListener. The listener is read at click time, so it can be set after construction.
 * bindHomeWork and setTitle only pass through to the header.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateSetAnswerSheetBinding
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 设置答题卡
 */
class SetAnswerSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutHomeWorkCreateSetAnswerSheetBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        val recyclerView: RecyclerView = findViewById(ViewIds.rv_set_answer_sheet)
        binding.headerView.setSaveTemplateShown(true)
        // The header's save tap is forwarded to the same listener as type taps.
        binding.headerView.onClickSaveAsTemplate = {
            onAddListener?.onSaveTemplate()
        }
        val adapter = SetAnswerSheetAdapter(questionTypes)
        // Each grid position maps to the number at the same index, so the first label sends 8 and
        // the last sends 7. The array and questionTypes both have 7 entries and must stay in the
        // same order.
        adapter.setOnItemClickListener { adapter, view, position ->
            val types = intArrayOf(8, 1, 2, 3, 6, 4, 7)
            onAddListener?.onTypeClick(types[position])
        }
        recyclerView.adapter = adapter
        // In pad mode all 7 types sit in one row; elsewhere 3 columns give rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(
            context, if (ScreenConfig.isPadMode()) {
                questionTypes.size
            } else {
                3
            }
        )
        recyclerView.addItemDecoration(
            GridSpaceDecoration().setSpaceRes(DimenRes2.dp_10)
        )
    }

    /**
     * This initializer runs after init, but the field is read only inside click lambdas, so init
     * loses nothing when it is reset to null.
     */
    private var onAddListener: OnAnswerSheetListener? = null

    fun setOnClickAddListener(listener: OnAnswerSheetListener?) {
        onAddListener = listener
    }

    fun bindHomeWork(homeWorkBean: HomeWorkBean) {
        binding.headerView.bindHomeWork(homeWorkBean)
    }

    fun setTitle(title: String) {
        binding.headerView.setTitle(title)
    }

    interface OnAnswerSheetListener {
        fun onTypeClick(type: Int)

        fun onSaveTemplate()
    }

    companion object {
        /**
         * Labels shown in the grid, ordered to match the type numbers in init.
         */
        private val questionTypes = listOf(
            "单选题",
            "多选题",
            "判断题",
            "填空题",
            "简答题",
            "语音题",
            "填空题智批",
        )
    }

    /**
     * Binds each label string into the item's text view.
     */
    class SetAnswerSheetAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        LayoutIds.item_home_work_create_set_answer_sheet, data
    ) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(ViewIds.tv_question_type, item)
        }
    }
}
