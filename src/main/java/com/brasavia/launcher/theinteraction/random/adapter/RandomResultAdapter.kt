/*
 * Binds each student entity to one row of the random-result list layout, showing only the
 * student's real name in the name text view.
 */
package com.brasavia.launcher.theinteraction.random.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

class RandomResultAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(LayoutIds.item_random_result) {
    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        helper.setText(ViewIds.tv_student_name, item.realname)
    }
}
