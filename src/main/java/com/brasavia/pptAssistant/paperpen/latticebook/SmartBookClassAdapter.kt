/*
 * Binds one class row of a book: completion as a progress bar and a finished/total label, the
 * class name, and an on or off switch icon from isEnable. Taps on the switch are reported as
 * item-child clicks for the owning book adapter.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.widget.ProgressBar
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.paperpen.model.TeacherBookListBean
import com.drabelia.mkbase.ext.ResourceExt

class SmartBookClassAdapter(data: MutableList<TeacherBookListBean.ClassList>) :
    BaseQuickAdapter<TeacherBookListBean.ClassList,BaseViewHolder>(LayoutIds.item_smart_book_class,data) {
    override fun convert(helper: BaseViewHolder, item: TeacherBookListBean.ClassList) {
        val finish = item.completeNumber
        val total = item.number
        val ss = "$finish/$total"
        helper.setProgress(ViewIds.progress_bar,finish,total).setText(ViewIds.tv_number,ss)
            .setText(ViewIds.tv_class_name,item.className)
        // Values other than 0 and 1 set no icon, so a reused row keeps its previous one.
        if (item.isEnable==0){
            helper.setBackgroundRes(ViewIds.iv_select,DrawableIds.icon_guanbi)
        }else if (item.isEnable==1){
            helper.setBackgroundRes(ViewIds.iv_select,DrawableIds.icon_dakai)
        }
        helper.addOnClickListener(ViewIds.iv_select)

        // Switches to the red drawable at 90 percent. With total 40, finish 35 keeps the normal
        // bar and 36 gets the red one; total 0 also gives red.
        if (finish < total * 0.9) {
            helper.getView<ProgressBar>(ViewIds.progress_bar).progressDrawable = ResourceExt.getDrawable(DrawableRes2.background_teacher_progress_bar)
        } else {
            helper.getView<ProgressBar>(ViewIds.progress_bar).progressDrawable = ResourceExt.getDrawable(DrawableRes2.background_teacher_progress_bar_red)
        }

    }
}
