/*
 * Binds each student session into a grid cell and keeps the set of picked student uids. Each cell
 * shows the name, a connect icon and an avatar loaded with Glide. toggleSelection changes
 * selectedIds and redraws only that row, and convert reads the same list to style the avatar and
 * the name box, so selection lives in the adapter rather than in the items.
 */
package com.brasavia.launcher.class_member

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.connect.SessionManager
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.NumberUtils
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class ClassMemberAdapter :
    BaseQuickAdapter<SessionManager.SessionInfo, BaseViewHolder>(LayoutIds.item_class_member) {

    /**
     * Uids in the order they were picked; toggleSelection checks membership first, so an id is
     * never added twice. getSelectedIds returns this live list, not a copy.
     */
    private val selectedIds = ArrayList<String>()

    override fun convert(
        helper: BaseViewHolder,
        item: SessionManager.SessionInfo,
    ) {
        helper.setText(ViewIds.tv_member_name, NumberUtils.safeText(item.studentName.name))
            .setGone(ViewIds.iv_connect, TextUtils.equals(item.studentName.connect, "cloud"))
        val img =
            helper.getView<ImageView>(ViewIds.iv_avatar)
        Glide.with(mContext)
            .load(item.studentName.avatar)
            .apply(RequestOptions().error(DrawableIds.pingjia_avatar_class))
            .into(img)
        // Selection is read from selectedIds at every bind, so a recycled view never keeps the
        // state of an earlier row.
        img.isSelected = isSelected(item.uid)
        val tvName = helper.getView<SuperTextView>(ViewIds.tv_member_name)
        if (isSelected(item.uid)) {
            tvName.setSolid(Color.parseColor("#1C35E19E"))
            tvName.setStrokeWidth(dimenPx(DimenRes2.dp_2))
        } else {
            tvName.setSolid(Color.parseColor("#ffffff"))
            tvName.setStrokeWidth(dimenPx(DimenRes2.dp_1))
        }
    }

    fun getSelectedIds() = selectedIds

    fun isSelected(stuId: String) = selectedIds.contains(stuId)

    fun toggleSelection(stuId: String, pos: Int) {
        if (isSelected(stuId)) {
            selectedIds.remove(stuId)
        } else {
            selectedIds.add(stuId)
        }
        // Only the given position is rebound, so pos must be the row that holds stuId, or the
        // wrong cell is restyled.
        notifyItemChanged(pos)
    }
}
