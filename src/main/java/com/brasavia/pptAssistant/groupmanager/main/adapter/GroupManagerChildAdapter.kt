/*
 * Binds a mixed list of group header rows (type 2) and student rows (type 3) in one adapter. The
 * entities report these types themselves: NewGroupEntity returns 2 and GStudentEntity returns 3.
 * Header rows show the group name, show an edit button only in editable mode and not for the
 * ungrouped group, and turn an arrow to show expansion.
 */
package com.brasavia.pptAssistant.groupmanager.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.drabelia.mkbase.ext.loadCircle
import res.R

class GroupManagerChildAdapter(private val editable: Boolean) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        ArrayList()
    ) {
    init {
        // These type numbers must match the entities' getItemType values, or rows find no layout.
        addItemType(2, R.layout.item_group_manager_child_header)
        addItemType(3, R.layout.item_group_manager_child_body)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            2 -> {
                // Throws ClassCastException if any other item reports type 2.
                item as NewGroupEntity
                helper.setText(R.id.tv_group_title, item.groupName)
                    .setGone(R.id.tv_edit,!item.isUngrouped&&editable)
                    .addOnClickListener(R.id.tv_edit)
                // The arrow points down at 0 degrees when collapsed and is flipped 180 degrees
                // when expanded.
                helper.getView<View>(R.id.iv_state).rotation = if (item.isExpanded) 180f else 0f
            }

            3 -> {
                item as GStudentEntity
                helper.getView<ImageView>(R.id.iv_student_icon).loadCircle(item.avatar)
                helper.setText(R.id.tv_student_name, item.realName)
                    .setBackgroundRes(R.id.iv_student_icon, R.drawable.item_avatar_shape)
            }
        }
    }
}
