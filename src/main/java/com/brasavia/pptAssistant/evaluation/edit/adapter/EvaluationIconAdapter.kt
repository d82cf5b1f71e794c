/*
 * Binds selectable icon choices as circular Glide images and marks the selected position with a
 * ring view. An entry whose icon is "add" shows a fixed add image and is never marked.
 * setSelectedPosition moves the mark and rebinds every row.
 */
package com.brasavia.pptAssistant.evaluation.edit.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.bean.DefaultEvaImgBean

class EvaluationIconAdapter(data: MutableList<DefaultEvaImgBean>)  : BaseQuickAdapter<DefaultEvaImgBean, BaseViewHolder>(
    R.layout.item_evaluation_icon,
    data
) {
    /**
     * The default of 0 means the first icon is marked until a selection is made.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: DefaultEvaImgBean) {
        val imgIcon: ImageView = helper.getView(R.id.img_icon)
        // The mark is matched against the holder's adapter position, so it follows list position
        // rather than item identity.
        val pos = helper.adapterPosition
        val view = helper.getView<View>(R.id.view_bg)

        // The literal "add" marks the add entry instead of an image source.
        if(item.icon != "add"){
            Glide.with(mContext).load(item.icon)
                .apply(RequestOptions().circleCrop())
                .error(R.mipmap.bg_failed)
                .into(imgIcon)

            if(selectedPosition == pos){
                view.visibility=View.VISIBLE
                view.setBackgroundResource(R.drawable.circle_eva_bg)
            }else {
                // Unselected rows hide the ring, clearing any mark left on a recycled view.
                view.visibility=View.GONE
            }
        }else{
            // The add entry's ring is always hidden, even at the selected position.
            view.visibility=View.GONE

            val imgIcon: ImageView = helper.getView(R.id.img_icon)
            Glide.with(mContext).load(R.mipmap.pingjia_edit_add)
                .apply(RequestOptions().circleCrop())
                .into(imgIcon)
        }

    }

    /**
     * Rebinds every row so the old mark is cleared and the new one is drawn.
     */
    fun setSelectedPosition(i: Int) {
        selectedPosition = i
        notifyDataSetChanged()
    }


}
