package com.brasavia.pptAssistant.evaluation.edit.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean

/**
 * Binds evaluation entries as draggable rows with a score, a remote icon loaded by Glide and a
 * name. Clicks on the delete button and on the row body go to the adapter's child-click listener.
 * setEditing chooses which background the delete button shows on the next bind.
 */
class EvaluationCreateAdapter(data: MutableList<EvaluationBean>) :
    BaseItemDraggableAdapter<EvaluationBean, BaseViewHolder>(
        R.layout.item_evaluation_create,
        data
    ) {
    private var editing = false
    private val scoreLiveData = MutableLiveData<Boolean>()
    private var maxScore = 3000

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: EvaluationBean) {

        // Both child views are registered as click targets, so one child-click handler receives
        // both and can tell them apart by view id.
        helper.setText(R.id.tv_evaluation_score, item.score.toString())
            .addOnClickListener(R.id.img_delete)
            .addOnClickListener(R.id.cl_body)

        val ivEvaluationIcon: ImageView = helper.getView(R.id.img_evaluation_icon)
        Glide.with(mContext).load(item.icon)
            .into(ivEvaluationIcon)

        // The background is chosen each bind from editing, so a recycled row never keeps the
        // previous mode's image.
        if (editing) {
            helper.setBackgroundRes(R.id.img_delete, R.mipmap.book_pack_up)
        } else {
            helper.setBackgroundRes(R.id.img_delete, R.mipmap.book_pack_down)
        }
        // Clearing the touch listener on the icon removes any listener left on a recycled view.
        helper.getView<View>(R.id.img_evaluation_icon).setOnTouchListener(null)
        helper.setText(R.id.tv_evaluation_name, item.name)

    }

    /**
     * Does not notify; rows change only when they are rebound.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }
}
