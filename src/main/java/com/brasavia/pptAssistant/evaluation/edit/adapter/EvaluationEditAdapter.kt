/*
 * Binds evaluation entries as draggable rows in which an isAdd entry becomes a fixed "add" tile.
 * Ordinary rows show a score badge and a circular icon, or in edit mode hide the score and show a
 * delete button. setEditMode switches the mode and rebinds every row; setUseRightBg only changes
 * the score badge background on later binds. The icon tap is a child click for both kinds of row,
 * so the handler has to check isAdd.
 */
package com.brasavia.pptAssistant.evaluation.edit.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean

class EvaluationEditAdapter(data: MutableList<EvaluationBean>) :
    BaseItemDraggableAdapter<EvaluationBean, BaseViewHolder>(
        R.layout.item_evaluation_edit_main,
        data
    ) {

    /**
     * When true, score badges are hidden and delete buttons may appear.
     */
    private var editMode = false
    /**
     * Chooses between the two score badge backgrounds.
     */
    private var useRightBg = true

    override fun convert(helper: BaseViewHolder, item: EvaluationBean) {
        if (item.isAdd) {
            // The add tile's score is made invisible, keeping its space, and the delete button is
            // removed from layout.
            helper.setVisible(R.id.tv_evaluation_score, false)
                .setGone(R.id.img_delete, false)
                .addOnClickListener(R.id.img_evaluation_icon)

            val ivEvaluationIcon: ImageView = helper.getView(R.id.img_evaluation_icon)
            Glide.with(mContext).load(R.mipmap.pingjia_edit_add)
                .apply(RequestOptions().circleCrop())
                .into(ivEvaluationIcon)
        } else {
            // The score shows only outside edit mode, and delete shows only in edit mode for
            // entries with targetType 0, so other entries can never be removed from this row.
            helper.setVisible(R.id.tv_evaluation_score, !editMode)
                .setGone(R.id.img_delete, editMode && item.targetType == 0)
                .setText(R.id.tv_evaluation_score, item.score.toString())
                .addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.img_evaluation_icon)
                .setBackgroundRes(
                    R.id.tv_evaluation_score,
                    if (useRightBg) R.drawable.bg_eva_shape_right else R.drawable.bg_eva_shape_red
                )

            val ivEvaluationIcon: ImageView = helper.getView(R.id.img_evaluation_icon)
            Glide.with(mContext).load(item.icon)
                .apply(RequestOptions().circleCrop())
                .into(ivEvaluationIcon)
        }
        // Clears any touch listener left on a recycled icon view.
        helper.getView<View>(R.id.img_evaluation_icon).setOnTouchListener(null)
        // The name is set for both kinds of row, so the add tile shows its entry's name too.
        helper.setText(R.id.tv_evaluation_name,item.name)
    }

    fun getEditMode() = editMode

    /**
     * Rebinds every row so the score and delete visibility flip at once.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Unlike setEditMode, this does not rebind; the new background shows after the next refresh.
     */
    fun setUseRightBg(userRightBg: Boolean) {
        this.useRightBg = userRightBg
    }
}
