/*
 * Renders students under group headers, and the list may be null. Entries flagged isEditBtn still
 * occupy a slot but are hidden. Header rows show the title. When a header carries a group, its
 * edit icon is shown only for groups that are isNormal, and the icon is registered as a child
 * click so the host can handle the tap.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.evaluation.group.section.StudentSection
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.loadCircle
import res.R

/**
 * 类的介绍:自由分组adapter
 */
class StudentSectionAdapter(list: List<StudentSection>? = null) : BaseSectionQuickAdapter<StudentSection, BaseViewHolder>(R.layout.item_group_student_body, R.layout.item_group_main_header, list) {

    override fun convert(helper: BaseViewHolder, item: StudentSection) {
        // The row is hidden with GONE rather than removed, so adapter positions still match the
        // data list.
        if (item.t.isEditBtn) {
            helper.itemView.visibility = View.GONE
        } else {
            // Visibility is set back explicitly because a recycled view may have been hidden by an
            // edit-button item.
            helper.itemView.visibility = View.VISIBLE
            helper.setText(R.id.tv_student_name, item.t.realname)
                    .setTextColor(R.id.tv_student_name, getResColor(R.color.text_black_3))
            val view = helper.getView<View>(R.id.img_student_icon)
            view.loadCircle(item.t.avatar)
            helper.getView<ImageView>(R.id.img_student_icon).setBackgroundResource(R.drawable.item_avatar_shape)
            helper.itemView.setBackgroundResource(R.drawable.item_group_student_body)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: StudentSection) {
        helper.setText(R.id.tv_group_title, item.header)
        // With no group attached, the edit icon keeps whatever visibility the layout or an earlier
        // binding gave it.
        item.group?.run {
            // For example, a group with the default sort of -1 hides the icon, while a group with
            // sort 0 shows it.
            helper.setVisible(R.id.img_edit, isNormal)
                    .addOnClickListener(R.id.img_edit)
        }

    }
}
