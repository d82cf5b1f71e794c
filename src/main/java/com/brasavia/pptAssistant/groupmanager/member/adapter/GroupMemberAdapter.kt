/*
 * Binds each GStudentEntity to a draggable list row with the student's name and a circular avatar.
 * The row's state icon shows a normal or selected image based only on the selectMode flag given at
 * construction, never on the student itself.
 */
package com.brasavia.pptAssistant.groupmanager.member.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.drabelia.mkbase.ext.loadCircle
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class GroupMemberAdapter(data: List<GStudentEntity>, private var selectMode: Boolean) :
        BaseItemDraggableAdapter<GStudentEntity, BaseViewHolder>(LayoutIds.item_group_manager_member_student, data) {

    /**
     * setVisible and setText return the holder, so they chain; getView ends the chain and hands
     * back the ImageView so the avatar can be loaded into it.
     */
    override fun convert(helper: BaseViewHolder, item: GStudentEntity) {
        helper.setVisible(ViewIds.iv_stu_state, true)
                .setText(ViewIds.tv_student_name,item.realName)
                .getView<ImageView>(ViewIds.iv_stu_icon).let {
                    it.loadCircle(item.avatar)
                    helper.setBackgroundRes(ViewIds.iv_stu_icon, DrawableIds.item_avatar_shape)
                }

        // Every row gets the same state image, and this class has no setter for selectMode, so
        // switching modes needs a new adapter.
        if (!selectMode) {
            helper.setBackgroundRes(ViewIds.iv_stu_state, DrawableRes2.icon_cricle_nor)
        } else {
            helper.setBackgroundRes(ViewIds.iv_stu_state, DrawableRes2.icon_cricle_selected)
        }
    }
}
