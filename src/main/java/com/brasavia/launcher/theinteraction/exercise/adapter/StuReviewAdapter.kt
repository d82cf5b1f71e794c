/*
 * Shows each student's name as a tag, choosing its look by priority. The selected student gets a
 * main-color fill. Students with statistics in StuStatisticsHelper get a light fill and a
 * main-color outline. All others get a gray fill. A mask shows on rows whose id is a key in
 * ExplainStore's selectedMap, and the selection itself is one id set through setSelectedId.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import android.graphics.Color
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.launcher.theinteraction.analysis.StuStatisticsHelper
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.ext.getColorRes
import com.drabelia.mkbase.ext.getDimenRes
import com.drabelia.mkbase.ext.parseHexColor
import explain.ExplainStore

/**
 * 学生适配器
 */
class StuReviewAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(LayoutIds.item_stu_review) {
    /**
     * Id of the highlighted student; it changes only through setSelectedId.
     */
    private var selectedId: String = ""
    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        helper.setText(ViewIds.stv_stu_name, item.realname)
            .setVisible(ViewIds.iv_mask, ExplainStore.instance.selectedMap.containsKey(item.id))
        val textView = helper.getView<SuperTextView>(ViewIds.stv_stu_name)
        // Branch order matters: a selected student who also has statistics still gets the selected
        // look.
        when {
            item.id == selectedId -> {
                //点中的背景颜色
                textView.setSolid(getColorRes(ColorRes2.myMainColor))
                textView.setTextColor(Color.WHITE)
                // Width is reset to 0 because a recycled view may still carry the outline from the
                // statistics branch.
                textView.setStrokeWidth(0f)
            }
            StuStatisticsHelper.hasUserStatistics(item.id) -> {
                textView.setSolid(parseHexColor("#F1F9FF"))
                textView.setTextColor(getColorRes(ColorRes2.myMainColor))
                textView.setStrokeWidth(getDimenRes(DimenRes2.dp_1))
                textView.setStrokeColor(getColorRes(ColorRes2.myMainColor))
            }
            else -> {
                textView.setSolid(parseHexColor("#EEF1F6"))
                textView.setTextColor(getColorRes(ColorRes2.text_black_6))
                textView.setStrokeWidth(0f)
            }
        }
    }

    /**
     * 设置选中
     */
    fun setSelectedId(id: String) {
        selectedId = id
        // Redraws every row, since the previously selected row must also lose its highlight.
        notifyDataSetChanged()
    }
}
