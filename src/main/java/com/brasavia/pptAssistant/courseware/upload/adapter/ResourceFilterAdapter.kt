/*
 * Renders filter chips and tracks one selected index. The chip at that index gets the myMainColor
 * fill and white text, and the others get a fixed fill and text_black_6 text.
 */
package com.brasavia.pptAssistant.courseware.upload.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.courseware.upload.model.ResourceFilter
import com.drabelia.mkbase.ext.ResourceExt

class ResourceFilterAdapter(data: MutableList<ResourceFilter>) :
    BaseQuickAdapter<ResourceFilter, BaseViewHolder>(app.res3.R.layout.item_resource_filter, data) {
    public var selectedPosition = 0
        set(value) {
            field = value
            // Redrawing every chip restyles both the old and the new selection. There is no bounds
            // check, so for an index outside the data selectedItem gets null from getItem.
            notifyDataSetChanged()
        }
    public val selectedItem: ResourceFilter?
        get() = getItem(selectedPosition)

    override fun convert(helper: BaseViewHolder, item: ResourceFilter) {
        val superText = helper.setText(app.res3.R.id.stv_resource_filter, item.title)
            .getView<SuperTextView>(app.res3.R.id.stv_resource_filter)
        superText.setSolid(
            if (helper.adapterPosition == selectedPosition)
                ResourceExt.getColor(app.res3.R.color.myMainColor)
            else
                ResourceExt.color("#E3EAEF")
        )
        superText.setTextColor(if (helper.adapterPosition == selectedPosition) Color.WHITE else ResourceExt.getColor(app.res3.R.color.text_black_6))
    }
}
