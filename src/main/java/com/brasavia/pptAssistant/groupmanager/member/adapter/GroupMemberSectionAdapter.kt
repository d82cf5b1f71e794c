/*
 * Renders a sectioned student list. Header items show a group title with its student count, and
 * the other items show one student the same way as the plain member adapter. findHeaderBefore
 * walks back through the adapter data to find which section a position belongs to.
 */
package com.brasavia.pptAssistant.groupmanager.member.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.groupmanager.member.bean.StudentSection
import com.drabelia.mkbase.ext.loadCircle
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class GroupMemberSectionAdapter(data: List<StudentSection>, private var selectMode: Boolean) :
        BaseSectionQuickAdapter<StudentSection, BaseViewHolder>(LayoutIds.item_group_manager_member_student,LayoutIds.item_group_manager_member_header, data) {

    override fun convert(helper: BaseViewHolder, item: StudentSection) {
        helper.setVisible(ViewIds.iv_stu_state, true)
                .setText(ViewIds.tv_student_name,item.t.realName)
                .getView<ImageView>(ViewIds.iv_stu_icon).let {
                    it.loadCircle(item.t.avatar)
                    helper.setBackgroundRes(ViewIds.iv_stu_icon, DrawableIds.item_avatar_shape)
                }

        if (!selectMode) {
            helper.setBackgroundRes(ViewIds.iv_stu_state, DrawableRes2.icon_cricle_nor)
        } else {
            helper.setBackgroundRes(ViewIds.iv_stu_state, DrawableRes2.icon_cricle_selected)
        }
    }

    /**
     * A null group or null studentList leaves the count off, so a header "A" with 3 students reads
     * "A(3)", while one with no group reads just "A".
     */
    override fun convertHead(helper: BaseViewHolder, item: StudentSection) {
         val groupStr= item.group?.studentList?.let {
            "(${it.size})"
        }?: ""

        helper.setText(ViewIds.tv_group_title,"${item.header}$groupStr")
    }

    /**
     * Scans from index down to 0 and returns the first header it meets, so a header position
     * returns itself; returns null if no header lies at or before it, and index must be below the
     * data size.
     */
    fun findHeaderBefore(index:Int):StudentSection?{
      var nextIndex=index

        while (nextIndex > -1) {
            val item = mData[nextIndex]
            if (item.isHeader) {
              return mData[nextIndex]
            }
            nextIndex --
        }

        return null
    }

}
