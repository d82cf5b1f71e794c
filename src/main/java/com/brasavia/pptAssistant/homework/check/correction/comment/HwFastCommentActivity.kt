/*
 * Shows a list of quick comments loaded from the server and lets the user pick one to return it to
 * the calling screen, delete one, or add a new one through an inline edit row. The list is fetched
 * once in initView2 and always gets an add row appended after the fetched comments. Tapping the
 * add row swaps it for an edit row, whose save callback posts the text and then restores the add
 * row. Each network call runs in lifecycleScope, and on failure it shows a toast with the error
 * message.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ActivityHwFastCommentBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.async
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.http.mAwait
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import api.ApiUrls
import rxhttp.toAwait
import session2.UserInfo
import ui.binding.ActivityViewBinding

@OptIn(ExperimentalStdlibApi::class)
class HwFastCommentActivity : BaseActivity(R.layout.activity_hw_fast_comment) {
    private val binding by ActivityViewBinding(ActivityHwFastCommentBinding::class.java, this)

    override fun initView2() {
        binding.chHeader.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The adapter reports the edit row's position and typed text. The rapid-click guard drops
        // repeated taps, so one comment is not posted several times.
        mAdapter = HwFastCommentAdapter { position, comment ->
            if (!DeviceUtils.isRapidClick()) {
                saveComment(position, comment)
            }
        }
        binding.rvFastComment.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val mulItem = mAdapter.getItem(position) as MultiItemEntity? ?: return@setOnItemClickListener
            when (mulItem) {
                is FastComment -> {
                    val intent = Intent()
                    // The chosen comment text goes back to the caller under this key, together
                    // with RESULT_OK.
                    intent.putExtra("KEY_HW_FAST_COMMENT", mulItem.comments)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                is AddCommentItem -> {
                    // The add row is always the last row, so the appended edit row takes its place
                    // at the end of the list.
                    mAdapter.remove(position)
                    mAdapter.addData(EditCommentItem())

                    // show the keyboard once the edit item has been laid out
                    AppContextHolder.postDelayed({
                        SupportHelper.showSoftInput(mAdapter.currentEditText)
                    }, 200L)
                }
            }
        }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val id = (mAdapter.getItem(position) as FastComment?)?.id ?: return@setOnItemChildClickListener
            deleteComment(position, id)
        }

        getCommentList()
    }

    private fun deleteComment(position: Int, id: Int) {
        lifecycleScope.launchWithCatch({
            val http = MkHttp.get(ApiUrls.deleteComments())
                .add("id", id)
            val request = http.asBean<Any>()
            request.mAwait()
            // The index is looked up again by id after the request returns. The list may have
            // changed while waiting, so the clicked position could now point at a different row.
            val current = mAdapter.data.indexOfFirst { (it as? FastComment)?.id == id }
            if (current >= 0) mAdapter.remove(current)
        }, {
            ToastUtils.showToast(it.message)
        })
    }

    private fun getCommentList() {
        lifecycleScope.launchWithCatch({
            val http = MkHttp.get(ApiUrls.listComments())
                .add("userId", UserInfo.getUserId())
                .add("type", 0)
            val request = http.asBean<List<FastComment>>()
            val deferred = request.async(this)
            // replaceData drops any earlier rows, so the add row appended next ends up last.
            mAdapter.replaceData(deferred.await())
            mAdapter.addData(AddCommentItem())
        }, {
            ToastUtils.showToast(it.message)
        })
    }

    /**
     * This is assigned in initView2 before any click or request can touch it.
     */
    private lateinit var mAdapter: HwFastCommentAdapter

    private fun saveComment(position: Int, comment: String) {
        lifecycleScope.launchWithCatch({
            val http = MkHttp.postForm(ApiUrls.addComments())
                .add("userId", UserInfo.getUserId())
                .add("comments", comment)
                .add("type", 2)
            val request = http.asBean<Any>()
            request.mAwait()
            // The keyboard is hidden before its edit row is removed.
            SupportHelper.hideSoftInput(binding.chHeader)
            // For example, with three comments the edit row sits at index 3. Removing it and
            // inserting the saved comment at 0 gives four comments, and the add row returns at
            // index 4.
            mAdapter.remove(position)
            mAdapter.addData(0, FastComment(comment))
            mAdapter.addData(AddCommentItem())
        }, {
            ToastUtils.showToast(it.message)
        })
    }
}
