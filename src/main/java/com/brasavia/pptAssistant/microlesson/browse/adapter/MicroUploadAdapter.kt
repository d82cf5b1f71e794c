/*
 * Renders HomeWorkLesson upload rows as a percent bar and label built from the progress fraction,
 * and switches a row to a failed look with a retry click target when uploadState is oss_fail or
 * http_fail.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.HomeWorkLesson
import com.drabelia.mkbase.ext.ResourceExt
import res.R

class MicroUploadAdapter : BaseQuickAdapter<HomeWorkLesson, BaseViewHolder>(R.layout.item_mirco_upload) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkLesson) {
        // progress is a fraction and toInt truncates, so 0.456 becomes 45 and the label shows 45%.
        val percent = (item.progress * 100).toInt()
        val isError = item.uploadState == "oss_fail" || item.uploadState == "http_fail"
        helper.setText(R.id.tv_work_title, item.title)
            .setProgress(R.id.progress_bar, percent, 100)
            .setText(R.id.tv_progress, "$percent%")
            .setGone(R.id.stv_retry, isError)
            .setText(R.id.tv_directions, if (isError) "上传失败" else "上传进度")
            .addOnClickListener(R.id.stv_retry)

        val progress = helper.getView<ProgressBar>(R.id.progress_bar)
        // Both branches set a drawable because rows are recycled, so setting it only on error
        // would leave the error style on a reused row.
        progress.progressDrawable = ResourceExt.getDrawable(
            if (isError) R.drawable.background_micro_upload_error_progress_bar
            else R.drawable.background_micro_upload_ing_progress_bar
        )
    }
}
