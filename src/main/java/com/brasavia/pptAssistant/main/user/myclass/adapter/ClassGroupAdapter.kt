/*
 * Binds the rows of a group-scheme list. Rows with headType 0 are group schemes. Any other
 * headType is a section header that shows only tv_public_group. canManage is set by the caller and
 * decides whether the more icon appears on schemeType 1 rows.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel

class ClassGroupAdapter(dataList: MutableList<GroupListModel>) : BaseQuickAdapter<GroupListModel, BaseViewHolder>(LayoutIds.item_class_group, dataList) {
    var canManage: Boolean = false
    fun getMaxSchemes(): Int {
        return maxSchemes
    }

    /**
     * Fixed at 4. It appears in the "我的分组" header text and is exposed through getMaxSchemes.
     */
    private var maxSchemes = 4

    override fun convert(helper: BaseViewHolder, item: GroupListModel) {
        if (item.headType == 0) {
            helper.setGone(ViewIds.tv_public_group, false)
                .setGone(ViewIds.cl_class_group, true)
                .setText(ViewIds.tv_group_title, item.schemeName)
                .setGone(ViewIds.img_more, !(item.schemeType == 1 && !canManage))
                .addOnClickListener(ViewIds.img_more,ViewIds.view_group)
        } else {
            // 1 is the public header and 2 is the personal header with the limit. Any other value
            // shows empty text.
            val title = when (item.headType) {
                1 -> "公共分组（班主任可设置）"
                2 -> "我的分组（最多支持设置${maxSchemes}个分组方案）"
                else -> ""
            }
            helper.setGone(ViewIds.tv_public_group, true)
                .setGone(ViewIds.cl_class_group, false)
                .setText(ViewIds.tv_public_group, title)
        }
    }

}
