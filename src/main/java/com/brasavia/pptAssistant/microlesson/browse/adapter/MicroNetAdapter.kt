/*
 * Binds each ResourceModel into a resource row: its title, a type icon that ResourceOpenHelper
 * picks from the item, its formatted sort time and its formatted size.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils
import res.R

class MicroNetAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(R.layout.item_resource) {

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(R.id.tv_ResourceName, item.title)
            .setImageResource(
                R.id.iv_ResourceIcon,
                ResourceOpenHelper.getIconResource(item)
            )
            .setText(R.id.tv_CreateTime, TimeUtils.formatTime(item.sortTime))
            .setText(R.id.tv_Size, FileUtils2.formatFileSize(item.size))
            .setGone(R.id.cl_right, false)
    }
}
