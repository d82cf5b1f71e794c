/*
 * Binds top-level metrics as titled tiles and highlights the tile whose id equals the selected id
 * by changing its text colour and background.
 */
package com.brasavia.pptAssistant.evaluation.edit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.drabelia.mkbase.ext.resColor

class EvaTypeAdapter(data: MutableList<MetricsBean>) : BaseQuickAdapter<MetricsBean, BaseViewHolder>(
    R.layout.item_eva_type,
    data
) {
   //选中的id
    private var selectedId:String=""

    override fun convert(helper: BaseViewHolder,item:MetricsBean) {
        // An empty or "-1" selection matches an item whose id is also empty or "-1", so with
        // nothing selected a tile with id "-1" is highlighted; otherwise only exact equality
        // counts.
        val isChoose = if((selectedId.isEmpty() || selectedId == "-1")
            && (item.id.isEmpty() || item.id == "-1")) true else selectedId == item.id

        helper.setText(R.id.tv_type,item.title)
            .setTextColor(R.id.tv_type,if(isChoose) resColor(R.color.main_eva) else resColor(R.color.text_black_6))
            .setBackgroundRes(R.id.tv_type,if(isChoose) R.drawable.choose_eva_type_choose else R.drawable.choose_eva_type)

    }
    /**
     * Does not refresh the list; callers must notify the adapter for the highlight to change.
     */
    public fun setSelectedId(selectedId:String){
        this.selectedId=selectedId
    }
}
