/*
 * Lists teachers for sharing under pinyin group headers. convert copies each bean's isSelected
 * onto the select icon, and getSelectedIds reads that same flag back to return the chosen ids in
 * list order.
 */
package com.brasavia.pptAssistant.homework.share

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.share.bean.ShareTeacherBean
import app.res3.LayoutIds
import app.res3.ViewIds

class ShareTeacherListAdapter(data: List<ShareTeacherBean>) :
        BaseQuickAdapter<ShareTeacherBean, BaseViewHolder>(LayoutIds.item_home_work_share_teacher, data) {
    override fun convert(helper: BaseViewHolder, item: ShareTeacherBean) {
        // At position 0 the index is -1, so getItem returns null, and the position check below
        // still shows the header.
        val preItem = getItem(helper.adapterPosition - 1)
        // 拼音与上一项不同时显示拼音分组标题
        val isShowPinyin = helper.adapterPosition == 0 || (preItem != null && !TextUtils.equals(preItem.pinyin, item.pinyin))
        helper.setText(ViewIds.tv_teacher_name, item.realname)
                .setGone(ViewIds.tv_target,isShowPinyin)
                .setText(ViewIds.tv_target, item.pinyin)
        helper.getView<View>(ViewIds.iv_select).isSelected = item.isSelected
    }

    fun getSelectedIds(): List<String> {
        return data.filter { it.isSelected }.map { it.id }
    }
}
