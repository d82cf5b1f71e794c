/*
 * Binds one ResourceModel per row of the resource list: its name, a type icon chosen from the
 * model, a formatted time and a formatted file size.
 */
package com.brasavia.pptAssistant.microlesson.record.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

class MicroRecordPPTAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_resource) {

    /**
     * The time shown is sortTime rather than createTime; cl_right's visibility is set on every
     * bind, so a recycled row does not keep an earlier state.
     */
    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(ViewIds.tv_ResourceName, item.title).setImageResource(
            ViewIds.iv_ResourceIcon,
            ResourceOpenHelper.getIconResource(item)
        ).setText(
            ViewIds.tv_CreateTime, TimeUtils.formatTime(item.sortTime)
        ).setText(ViewIds.tv_Size, FileUtils2.formatFileSize(item.size))
            .setGone(ViewIds.cl_right, false)
    }
}
