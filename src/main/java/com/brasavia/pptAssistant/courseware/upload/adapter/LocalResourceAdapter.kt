/*
 * Binds each LocalResource to a row showing its name, creation time, size and upload status, with
 * selection marks and retry controls set by the selectable flag. convert does the full binding and
 * rounds corners by position. convertPayloads handles the "progress" payload from
 * DiffResourceCallBack and touches only the bar and the uploaded label. selectedPaths holds the
 * local paths whose mark shows as selected; it is only read during binding, so changes appear once
 * rows rebind.
 */
package com.brasavia.pptAssistant.courseware.upload.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.LocalResource
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.applyStyle
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

class LocalResourceAdapter(private val selectable: Boolean = false) :
    BaseQuickAdapter<LocalResource, BaseViewHolder>(app.res3.R.layout.item_local_resource) {
    public val selectedPaths: MutableSet<String> = mutableSetOf()

    override fun convert(helper: BaseViewHolder, item: LocalResource) {
        // In this library's setGone the flag means visible. So the divider shows on every row but
        // the last, and the retry button and failure label appear only for failed items in
        // selectable mode.
        val stBg = helper.setText(app.res3.R.id.tv_ResourceName, "${item.name}.${item.ext}")
            .setText(
                app.res3.R.id.tv_CreateTime,
                TimeUtils.format(item.createTime, "yyyy-MM-dd HH:mm")
            )
            .setText(app.res3.R.id.tv_Size, FileUtils2.formatSize(item.size))
            .setGone(app.res3.R.id.iv_select, !selectable)
            .setGone(app.res3.R.id.view_line, helper.adapterPosition != data.size - 1)
            .setVisible(app.res3.R.id.tv_resource_uploaded, item.isUploaded)
            .setVisible(app.res3.R.id.progress_bar, item.isUploading)
            .setProgress(app.res3.R.id.progress_bar, item.progress)
            .setGone(app.res3.R.id.stv_retry, item.isFail && selectable)
            .setGone(app.res3.R.id.tv_resource_upload_fail, item.isFail && selectable)
            .addOnClickListener(app.res3.R.id.stv_retry)
            .getView<SuperTextView>(app.res3.R.id.stv_bg)
        helper.getView<View>(app.res3.R.id.iv_select).isSelected =
            selectedPaths.contains(item.localPath)
        // The first row rounds its top corners, the last row its bottom ones, and middle rows
        // reset the style. A one-row list takes only the first branch, which also rounds its
        // bottom corners.
        val position = helper.adapterPosition
        if (position == 0) {
            stBg.applyStyle(
                ResourceExt.getDimensionPixelSize(app.res3.R.dimen.dp_5).toFloat(),
                topLeft = true,
                topRight = true,
                bottomLeft = position == data.size - 1,
                bottomRight = position == data.size - 1
            )
        } else if (position == data.size - 1) {
            stBg.applyStyle(
                ResourceExt.getDimensionPixelSize(app.res3.R.dimen.dp_5).toFloat(),
                bottomLeft = true,
                bottomRight = true
            )
        } else {
            // Holders are reused, so this reset keeps a middle row from inheriting rounded corners
            // from an earlier binding at the first or last position.
            stBg.applyStyle()
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: LocalResource, payloads: MutableList<Any>) {
        // Only the first payload is checked, so a batch whose first entry is not "progress"
        // changes nothing here.
        super.convertPayloads(helper, item, payloads)
        val payload = payloads.firstOrNull()
        if (payload == "progress") {
            // 仅刷新进度条
            helper.setProgress(app.res3.R.id.progress_bar, item.progress)
                .setVisible(app.res3.R.id.progress_bar, item.isUploading)
                .setVisible(app.res3.R.id.tv_resource_uploaded, item.isUploaded)
        }
    }
}
