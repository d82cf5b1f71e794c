/*
 * Binds each textbook entry to a list row. convert sets the title, grade, subject, label and
 * edition texts, and loads a fixed cover drawable with rounded corners. It then builds a
 * multi-line second label from the alias, edition, grade, volume and year. The alias and edition
 * are never blank, because the bean's getters supply defaults.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolTextbookListBean
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.loadResourceRounded
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class SchoolTextbookListAdapter : BaseQuickAdapter<SchoolTextbookListBean, BaseViewHolder>(LayoutIds.item_home_work_school_paper_textbook) {
    override fun convert(helper: BaseViewHolder, item: SchoolTextbookListBean) {
        helper.setText(ViewIds.tv_title, item.bookAlias)
            .setText(ViewIds.tv_grade, item.gradeName)
            .setText(ViewIds.tv_subject, item.subjectName)
            .setText(ViewIds.tv_label, item.subjectName)
            .setText(ViewIds.tv_type, item.editionName)

        val view: View = helper.getView<View>(ViewIds.iv_cover)
        // The corner radius is the dp_3 dimension converted to pixels.
        view.loadResourceRounded(DrawableIds.icon_school_textbook_cover, DimenRes2.dp_3.dimenPx())

        // Cover label: alias, edition, then grade/volume and year when present
        val label2Str = StringBuilder("${item.bookAlias}\n-\n${item.editionName}")
        // Grade and both volume fields are joined with no separator, so grade "Grade 3" plus
        // volumeName "Vol 1" gives "Grade 3Vol 1".
        var label2Str2 = item.gradeName
        if (item.volumeName.isNotEmpty()) {
            label2Str2 += item.volumeName
        }
        if (item.volumename.isNotEmpty()) {
            label2Str2 += item.volumename
        }
        // Each optional line is added only when it is non-empty. With alias "Math", edition "PEP",
        // no grade or volume and no year, the label is just "Math\n-\nPEP".
        if (label2Str2.isNotEmpty()) label2Str.append("\n$label2Str2")
        if (item.year.isNotEmpty()) label2Str.append("\n${item.year}")
        helper.setText(ViewIds.tv_label2,label2Str.toString())
    }
}
