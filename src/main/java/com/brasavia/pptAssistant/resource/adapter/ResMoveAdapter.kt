/*
 * Lists ResourceModel entries in item_resource_move rows showing only each title, with no click
 * targets registered here.
 */
package com.brasavia.pptAssistant.resource.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class ResMoveAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_resource_move) {
    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(ViewIds.tv_ResourceName, item.title)//名字
    }

}
