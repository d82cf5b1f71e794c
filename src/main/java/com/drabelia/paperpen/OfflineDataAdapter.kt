/*
 * Binds each PenDataModel to a row showing its title, upload progress and upload state. The state
 * supplies the status text and its colour, and a failed state also adds a reload icon to the right
 * of the status text. Clicks on the status text and on the title are registered as child clicks on
 * the adapter.
 */
package com.drabelia.paperpen

import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.ext.getDrawable
import com.drabelia.paperpen.PaperPenDrawables
import com.drabelia.paperpen.PaperPenIds
import com.drabelia.paperpen.PaperPenLayouts
import com.drabelia.paperpen.model.PenDataModel

class OfflineDataAdapter : BaseQuickAdapter<PenDataModel, BaseViewHolder>(PaperPenLayouts.item_pen_offlinedata) {
    override fun convert(helper: BaseViewHolder, item: PenDataModel) {
        //标题
        helper.setText(PaperPenIds.tvTitle, item.title)
        //进度
        helper.getView<ProgressBar>(PaperPenIds.progressBar).progress = item.uploadProgress
        //当前状态
        val textView = helper.getView<TextView>(PaperPenIds.tvUpload)
        textView.text = item.uploadState.itemText()
        textView.setTextColor(item.uploadState.itemColor())
        if (item.uploadState.isFail()) {
            val drawable: Drawable? = getDrawable(PaperPenDrawables.icon_fail_reload)
            if (drawable != null) {
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textView.setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            // Rows are reused for other items, so a non-failed item must clear the icon a previous
            // failed item may have left.
            textView.setCompoundDrawables(null, null, null, null)
        }

        // These clicks reach the adapter's child-click listener, not its item-click listener.
        helper.addOnClickListener(PaperPenIds.tvUpload, PaperPenIds.tvTitle)
    }
}
