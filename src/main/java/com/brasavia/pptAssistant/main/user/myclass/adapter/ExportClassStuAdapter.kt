/*
 * Binds rows of exported class-student resources, showing the resource name and its creation time
 * as "yyyy-MM-dd HH:mm:ss". Taps on the share and more icons are only registered here and reach
 * the owner's child-click listener.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.ClassStuResource
import com.drabelia.mkbase.utils.TimeUtils
import app.res3.LayoutIds
import app.res3.ViewIds

class ExportClassStuAdapter(dataList: MutableList<ClassStuResource>) : BaseQuickAdapter<ClassStuResource, BaseViewHolder>(LayoutIds.item_class_export, dataList) {
    override fun convert(helper: BaseViewHolder, item: ClassStuResource) {
        helper.setText(ViewIds.tv_ResourceName, item.name)
            .setText(ViewIds.tv_CreateTime, TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss"))
            .addOnClickListener(ViewIds.iv_share, ViewIds.iv_more)
    }
}
