/*
 * Lists the micro-lesson uploads that the local database reports as unfinished and keeps two
 * counters for them: one for rows that are still uploading and one for rows that failed. A failed
 * row can be retried from this screen. The DAO's LiveData drives the whole screen. Each time it
 * emits, the counters are recomputed and the new list is diffed into the adapter, so the screen
 * follows whatever MicroUploadService writes to the database.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.content.Context
import android.content.Intent
import android.view.View
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ActivityMicroUploadListBinding
import com.brasavia.pptAssistant.microlesson.browse.adapter.MicroUploadAdapter
import com.brasavia.pptAssistant.microlesson.browse.adapter.diff.DiffLessonCallBack
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.dimenPixelSize
import com.drabelia.mkbase.ext.hexColor
import com.drabelia.mkbase.utils.SpanUtils
import ui.binding.ActivityViewBinding

class MicroUploadListActivity : BaseActivity(R.layout.activity_micro_upload_list) {

    private val binding: ActivityMicroUploadListBinding by ActivityViewBinding(ActivityMicroUploadListBinding::class.java, this)

    private lateinit var mAdapter: MicroUploadAdapter

    override fun initView2() {
        binding.rlTitle.findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        mAdapter = MicroUploadAdapter()
            .apply {
                // Tapping the retry child view hands the row's lesson back to MicroUploadService.
                // The service then chooses between a server-only save and a full re-upload based
                // on the lesson's uploadState.
                setOnItemChildClickListener { _, view, position ->
                    val homeWorkLesson = mAdapter.getItem(position) as HomeWorkLesson? ?: return@setOnItemChildClickListener
                    when (view.id) {
                        R.id.stv_retry -> MicroUploadService.launcher.start(this@MicroUploadListActivity, homeWorkLesson)
                    }
                }
                setEmptyView(CommonEmptyView(this@MicroUploadListActivity, "暂无微课上传"))
            }
        binding.recyclerView.adapter = mAdapter
        // The observer is bound to this activity's lifecycle. Every database write the service
        // makes, including each progress update, re-runs the block below.
        val lessonLiveData = DatabaseHolder.db.getHomeWorkLessonDao().getUnfinishedUploads()
        lessonLiveData.observe(this, {
            val uploadCount = it.count { it1 -> it1.uploadState == "upload" }
            // Every row whose state is not "upload" counts as failed. For example, 5 rows with 2
            // uploading give a fail count of 3.
            val failCount = it.size - uploadCount
            SpanUtils.with(binding.tvUploadCount)
                .append("正在上传：")
                .append(uploadCount.toString())
                .setForegroundColor(hexColor("#02CAB0"))
                .setFontSize(dimenPixelSize(R.dimen.sp_16))
                .create()
            SpanUtils.with(binding.tvFailCount)
                .append("上传失败：")
                .append(failCount.toString())
                .setForegroundColor(hexColor("#E52B2B"))
                .setFontSize(dimenPixelSize(R.dimen.sp_16))
                .create()
            // The list is diffed against the current one rather than replaced, so only rows that
            // changed are rebound.
            mAdapter.setNewDiffData(DiffLessonCallBack(it))
        })
    }

    companion object launcher {
        fun start(context: Context) {
            val intent = Intent(context, MicroUploadListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
