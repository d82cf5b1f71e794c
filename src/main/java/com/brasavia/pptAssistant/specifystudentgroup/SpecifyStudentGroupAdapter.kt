/*
 * Binds a three-level selection list of classes, their groups and the groups' students, where item
 * types 1, 2 and 3 pick both the layout and the cast in convert. selectedList is fixed at
 * construction. For a class or group row that is not itself selected, selectedList is read to show
 * how many groups and students are already chosen under it. Clicks are only registered here by
 * view id, so whoever owns the adapter reacts to them.
 */
package com.brasavia.pptAssistant.specifystudentgroup

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.filterGroupObjects
import com.brasavia.pptAssistant.homework.create.send.SendObjectHelper.filterStudentObjects
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithGroupEntity

class SpecifyStudentGroupAdapter(
    private val selectedList: List<SendObjectModelNew>
) : BaseMultiItemQuickAdapter<ISelectableMulti, BaseViewHolder>(ArrayList()) {

    /**
     * These type numbers must match what the entities return from getItemType. For example,
     * ClassWithGroupEntity returns 1, so class rows get the class layout.
     */
    init {
        addItemType(1, R.layout.item_send_select_student_type_class)
        addItemType(2, R.layout.item_send_select_student_type_group)
        addItemType(3, R.layout.item_send_select_student_type_stu)
    }

    override fun convert(helper: BaseViewHolder, itemEntity: ISelectableMulti) {
        when (helper.itemViewType) {
            1 -> {
                itemEntity as ClassWithGroupEntity
                helper.setText(com.brasavia.pptAssistant.R.id.tv_name, itemEntity.gradename + itemEntity.class_name)
                    .setText(com.brasavia.pptAssistant.R.id.tv_count, "${itemEntity.student_count}人")
                    .setText(com.brasavia.pptAssistant.R.id.tv_selected_count, buildSelectedSummary(itemEntity))
                    .setText(com.brasavia.pptAssistant.R.id.iv_state, itemEntity.schemeName)
                helper.getView<View>(com.brasavia.pptAssistant.R.id.iv_select).rotation = if (itemEntity.isExpanded) 270f else 180f
                helper.getView<View>(com.brasavia.pptAssistant.R.id.iv_choose).isSelected = itemEntity.isSelected
                helper.addOnClickListener(com.brasavia.pptAssistant.R.id.iv_state)
                    .addOnClickListener(com.brasavia.pptAssistant.R.id.iv_choose)
                    .addOnClickListener(com.brasavia.pptAssistant.R.id.view_group)
            }
            2 -> {
                itemEntity as NewGroupEntity
                // A group row finds its class through the adapter's parent position so it can read
                // isFC. Under a class whose class_type is 3, the ungrouped bucket is labelled as
                // all students, and tv_count is hidden on group rows.
                val classWithGroupEntity = getItem(getParentPosition(itemEntity)) as ClassWithGroupEntity
                helper.setText(
                    com.brasavia.pptAssistant.R.id.tv_name,
                    if (classWithGroupEntity.isFC && itemEntity.isUngrouped) "全部学生" else itemEntity.groupName
                )
                    .setText(com.brasavia.pptAssistant.R.id.tv_selected_count, buildSelectedCount(itemEntity))
                    .setGone(com.brasavia.pptAssistant.R.id.tv_count, false)
                helper.getView<View>(com.brasavia.pptAssistant.R.id.iv_state).rotation = if (itemEntity.isExpanded) 180f else 0f
                helper.getView<View>(com.brasavia.pptAssistant.R.id.iv_choose).isSelected = itemEntity.isSelected
            }
            3 -> {
                itemEntity as GStudentEntity
                helper.setText(com.brasavia.pptAssistant.R.id.tv_name, itemEntity.realName)
                    .getView<View>(com.brasavia.pptAssistant.R.id.iv_choose).isSelected = itemEntity.isSelected
            }
        }
        // This registers iv_choose for every row type, so class rows, which already registered it
        // above, get the same listener set a second time.
        helper.addOnClickListener(com.brasavia.pptAssistant.R.id.iv_choose)
    }

    /**
     * Produces "selected/total" for a group. A selected group counts all its students, so 5
     * students give "5/5". Otherwise it counts entries from selectedList's student filter with the
     * same classId and groupId. The ungrouped bucket also accepts entries with a null or empty
     * groupId.
     */
    private fun buildSelectedCount(entity: NewGroupEntity): String {
        val selectedCount = if (entity.isSelected) {
            entity.studentList.size
        } else {
            selectedList.filterStudentObjects()
                .filter {
                    if (entity.isUngrouped) {
                        it.classId == entity.classId &&
                                (it.groupId.isNullOrEmpty() || it.groupId == entity.id)
                    } else {
                        it.classId == entity.classId && it.groupId == entity.id
                    }
                }.size
        }
        return "$selectedCount/${entity.studentList.size}"
    }

    /**
     * Returns an empty string for a selected class. Otherwise it counts group and student entries
     * whose classId equals this class id. For example, 2 groups and 3 students give 已选：2组+3人, 0
     * groups and 3 students give 已选：3人, and nothing selected gives an empty string.
     */
    private fun buildSelectedSummary(entity: ClassWithGroupEntity): String {
        if (entity.isSelected) {
            return ""
        }
        val selectedGroupCount = selectedList.filterGroupObjects()
            .filter {
                it.classId == entity.id
            }.size
        val selectedStudentCount = selectedList.filterStudentObjects()
            .filter {
                it.classId == entity.id
            }.size
        return StringBuilder().apply {
            if (selectedGroupCount != 0 || selectedStudentCount != 0) {
                append("已选：")
                if (selectedGroupCount != 0) {
                    append("${selectedGroupCount}组")
                }
                if (selectedGroupCount != 0 && selectedStudentCount != 0) {
                    append("+")
                }
                if (selectedStudentCount != 0) {
                    append("${selectedStudentCount}人")
                }
            }
        }.toString()
    }

    companion object
}
