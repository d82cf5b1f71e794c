/*
 * Binds a two-level class-selection list, with header rows (view type 0) holding a class type and
 * body rows (view type 1) holding one class each. Both kinds share the icon drawable passed in and
 * the optional left indent. A body row's icon and text colour depend on whether the class is
 * generated, closed or open. Only open classes reflect the item's own isSelected flag, the same
 * way header rows do.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenPx

/**
 * 说明：选择班级 Adapter
 */
class SmartBookSettingAdapter(
    data: List<ISelectableMulti>,
    private val showIndent: Boolean = true,
    @DrawableRes private val iconRes: Int = R.drawable.check_box,
    private val showView: Boolean = true
) : BaseMultiItemQuickAdapter<ISelectableMulti, BaseViewHolder>(data) {
    /**
     * Type 0 maps to the header layout and type 1 to the body layout. convert casts by these ids,
     * so a type-0 item must be a SelectableClassTypeEntity and a type-1 item a
     * SelectableClassEntity, or the cast throws ClassCastException.
     */
    init {
        addItemType(0, R.layout.item_home_work_send_class_header)
        addItemType(1, R.layout.item_home_work_send_class_body)
    }

    override fun convert(holder: BaseViewHolder, itemEntity: ISelectableMulti) {
        if (showIndent) {
            // Shifts every row right by dp_21 when showIndent is set.
            holder.itemView.setPadding(dimenPx(R.dimen.dp_21), 0, 0, 0)
        }
        when (holder.itemViewType) {
            0 -> {
                val entity: SelectableClassTypeEntity = itemEntity as SelectableClassTypeEntity
                //设置图标
                val iv = holder.getView<ImageView>(R.id.iv_header)
                // Selection shows only through the view's isSelected flag on top of iconRes, so a
                // drawable with state-dependent looks is what makes the change visible.
                iv.setBackgroundResource(iconRes)
                iv.isSelected = entity.isSelected

                holder.setText(R.id.tv_header, entity.classType)
            }
            1 -> {
                // The showView flag from the constructor sets the visibility of the extra view on
                // every body row.
                holder.setGone(R.id.view, showView)
                val entity: SelectableClassEntity = itemEntity as SelectableClassEntity
                val iv = holder.getView<ImageView>(R.id.iv_body)
                holder.setText(R.id.tv_body, entity.fullClassName)
                    .setGone(R.id.tv_num, entity.studentCount > 0)
                    .setText(R.id.tv_num, " （" + entity.studentCount + "人）")
                // Generated is checked before closed, so a class that is both gets the generated
                // look, including the common_yixuanze icon with tv_already_close set by false.
                if (entity.isGenerate()) {
                    iv.setBackgroundResource(R.mipmap.common_yixuanze)
                    holder.setGone(R.id.tv_already_close, false)
                        .setTextColor(
                            R.id.tv_body,
                            colorOf(R.color.text_black_9)
                        )
                } else if (entity.isClose()) {
                    // A closed class gets the common_weixuanzhong icon and the dimmer text_black_9
                    // colour.
                    iv.setBackgroundResource(R.mipmap.common_weixuanzhong)
                    holder.setGone(R.id.tv_already_close, true)
                        .setTextColor(
                            R.id.tv_body,
                            colorOf(R.color.text_black_9)
                        )
                } else {
                    // Only an open class shows its own selection state, using the same iconRes and
                    // isSelected pairing as the header.
                    iv.setBackgroundResource(iconRes)
                    iv.isSelected = entity.isSelected
                    holder.setGone(R.id.tv_already_close, false)
                        .setTextColor(
                            R.id.tv_body,
                            colorOf(R.color.text_black_3)
                        )
                        .setGone(R.id.tv_already_close, entity.isGenerate() || entity.isClose())
                }
            }
        }
    }

    companion object
}
