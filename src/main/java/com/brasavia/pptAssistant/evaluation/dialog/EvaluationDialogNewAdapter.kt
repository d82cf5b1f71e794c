/*
 * Binds each EvaluationBean to a row showing its name, its score and a circle-cropped icon. An
 * item flagged isAdd is drawn as the add entry: its score is hidden and its icon is replaced by a
 * fixed add drawable.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import android.widget.ImageView
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean

/**
 * 评价类型适配器
 */
class EvaluationDialogNewAdapter(data: MutableList<EvaluationBean>) :
    BaseQuickAdapter<EvaluationBean, BaseViewHolder>(LayoutIds.item_eva_dialog, data) {

    /**
     * Picks the score badge background for every row: true gives the right-side shape and false
     * the red one. A change only shows on rows as they are rebound.
     */
    var useRightBackground: Boolean = true

    override fun convert(helper: BaseViewHolder, item: EvaluationBean) {
        helper.setVisible(ViewIds.tv_evaluation_score, !item.isAdd)
            .setText(ViewIds.tv_evaluation_name, item.name)
            .setText(ViewIds.tv_evaluation_score, item.score.toString())
            .setBackgroundRes(
                ViewIds.tv_evaluation_score,
                if (useRightBackground) DrawableRes2.bg_eva_shape_right else DrawableRes2.bg_eva_shape_red
            )
        if (item.isAdd) {
            Glide.with(mContext).load(DrawableIds.pingjia_edit_add).apply(RequestOptions().circleCrop())
                .into(helper.getView<ImageView>(ViewIds.img_evaluation_icon))
        } else {
            Glide.with(mContext).load(item.icon).apply(RequestOptions().circleCrop())
                .into(helper.getView<ImageView>(ViewIds.img_evaluation_icon))
        }
    }
}
