/*
 * Binds a two-level class picker list. Header rows (view type 0) show a group's check icon and
 * title. Body rows (view type 1) show one class's check icon, full name and student count. The row
 * type comes from each item's getItemType, which pairs with the two layouts registered in init.
 * convert casts the item to the matching entity class before reading it, and only reads the
 * checked state, never changing it.
 */
package com.brasavia.pptAssistant.clazz.send

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.drabelia.mkbase.ext.getDimensionPixelSize

class SendSelectClassAdapter(
    data: List<ISelectableMulti>,
    private var indented: Boolean = true,
    @DrawableRes private val iconRes: Int = app.res3.R.drawable.check_box,
    private val hideCheck: Boolean = true
) : BaseMultiItemQuickAdapter<ISelectableMulti, BaseViewHolder>(data) {

    // 是否多选
    var multiSelect = false

    init {
        //  多种布局的适配器：可用addItemType添加多种布局 值为layoutId类型
        addItemType(0, app.res3.R.layout.item_home_work_send_class_header)
        addItemType(1, app.res3.R.layout.item_home_work_send_class_body)
    }

    override fun convert(holder: BaseViewHolder, itemEntity: ISelectableMulti) {
        if (indented){
            // Only the left padding is set; when indented is false, padding is left as the layout
            // gives it.
            holder.itemView.setPadding(getDimensionPixelSize(app.res3.R.dimen.dp_21), 0, 0, 0)
        }
        when (holder.itemViewType) {
            0 -> {
                itemEntity as SelectableClassTypeEntity
                holder.getView<ImageView>(app.res3.R.id.iv_header).apply {
                    setBackgroundResource(iconRes)
                    isSelected = itemEntity.isSelected
                }
                holder.setText(app.res3.R.id.tv_header, itemEntity.classType)
            }
            1 -> {
                holder.setGone(app.res3.R.id.view, hideCheck)
                itemEntity as SelectableClassEntity
                holder.getView<ImageView>(app.res3.R.id.iv_body).apply {
                    setBackgroundResource(iconRes)
                    isSelected = itemEntity.isSelected
                }
                holder.setText(app.res3.R.id.tv_body, itemEntity.fullClassName)
                holder.setText(app.res3.R.id.tv_num, "${itemEntity.studentCount}人")
            }
        }
    }

    companion object
}
