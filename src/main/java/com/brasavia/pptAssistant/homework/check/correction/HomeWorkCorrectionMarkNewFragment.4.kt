package com.brasavia.pptAssistant.homework.check.correction

import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.view.CommonLoadView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import java.util.UUID

class HomeWorkCorrectionMarkNewFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView {
    private var mMarkSelectPopupView: CorrectMarkSelectPopupView? = null
    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
    private var mTimeMillis = 0L
    private var mCountDownTimer: CountDownTimer? = null
    private lateinit var mHeaderView: CommonHeaderView
    private lateinit var mKeyBoardView: CorrectKeyBoardView
    private lateinit var mSuperTextView: SuperTextView
    private val TAG: String = javaClass.simpleName
    private lateinit var mSettingSaveBean: CorrectSettingSaveBean
    private var mTopInfoList = ArrayList<TopInfoEntity>()
    private var mIndex = 0

    companion object {
        /**
         * 创建实例
         * @param type 批改类型
         * @param stuKey 目标学生的 key
         */
        fun newInstance(type: Int, stuKey: String, offset: Int): HomeWorkCorrectionMarkNewFragment {
            val cf = HomeWorkCorrectionMarkNewFragment()
            cf.arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to type,
                "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                "HOME_WORK_CORRECTION_TARGET_OFFSET" to offset
            )
            return cf
        }
    }

    /**
     * 上传当前页的批改图片和语音评语，并保存批改结果
     */
    private suspend fun uploadResult(
        submit: Boolean = true, isRepulse: Boolean = false, curPos: Int = -1
    ) {
        withContext(Dispatchers.Default) {
            val position = pager!!.currentItem
            // Throwing aborts the whole upload, and the caller's error handler reports it.
            val itemEntity = mAdapter.getItem(position) ?: throw Throwable("获取页面信息失败")
            // The image is re-rendered and uploaded only when the page has marks or a nonzero
            // rotation. A blank, unrotated page keeps its existing image.
            if (!itemEntity.res.pageModel.isNotEmpty && itemEntity.res.pageModel.rotate == 0f) {
                //不需要上传
            } else {
                // The page bitmap is captured on the main thread. Rotating, saving, compressing
                // and uploading then run on the Default dispatcher.
                val bitmap = withContext(Dispatchers.Main) {
                    bitmapForPage(position)
                }
                val rotateBitmap = BitmapUtils.rotate(bitmap, itemEntity.res.pageModel.rotate)
                val saveSuccess =
                    BitmapUtils.save(rotateBitmap, itemEntity.res.localPath(), recycle = true)
                val path = if (saveSuccess) {
                    // Luban compresses the saved file, and the first output file is the one
                    // uploaded.
                    Luban.with(requireContext()).load(itemEntity.res.localPath()).get()[0]
                        .absolutePath
                } else {
                    ""
                }
                val key = itemEntity.getCheckImageKey(path)
                OssHelper.upload(key, path)
                withContext(Dispatchers.Main) {
                    itemEntity.uploadItemImage(key, isRepulse, position)
                }
            }
            // For a photo question that is not corrected as a whole (isPhoto 1, isCorrect 0), the
            // comment belongs to sub-item qs[curPos]. Otherwise, or when curPos is -1, it belongs
            // to the whole student.
            val stuObj =
                if (itemEntity.student.question.isPhoto == 1 && itemEntity.student.question.isCorrect == 0 && curPos != -1) {
                    itemEntity.student.qs[curPos]
                } else {
                    itemEntity.student
                }

            val path = stuObj.commentBean.voice.path
            // An empty path means no voice comment was recorded. After upload the local file is
            // deleted, so the same recording is not uploaded twice.
            if (path.length > 0) {
                // The date folder plus a random UUID gives each recording its own object key.
                val key =
                    "homework/comment/${TimeUtils.getCurrentTimeYMD("yyyy/MM/dd")}/${UUID.randomUUID()}.mp3"
                OssHelper.upload(key, path)
                FileUtils2.delete(path)

                val isPhotoArray =
                    itemEntity.student.question.isPhoto == 1 && itemEntity.student.question.isCorrect == 0
                withContext(Dispatchers.Main) {
                    itemEntity.uploadItemComment(
                        isRepulse,
                        position,
                        isPhotoArray,
                        curPos,
                        key
                    )
                }
            }

            LogUtils.iTag("uploadResult", itemEntity.student.toJson())
            // Repulse always saves, with the extra flag set. Otherwise saving is skipped when the
            // student needs no save. Type 1 saves only when submit is true, and other types always
            // save.
            if (isRepulse) {
                mCorrectData.saveCorrectResult2(itemEntity.student, true, curPos = curPos)
            } else if (!itemEntity.student.isNeedSave) {
                //不需要保存
            } else if (correctType == 1) {
                if (submit) {
                    mCorrectData.saveCorrectResult2(itemEntity.student, curPos = curPos)
                }
            } else {
                mCorrectData.saveCorrectResult2(itemEntity.student, curPos = curPos)
            }

        }
    }


    /**
     * 播放音频
     * @param i [Int]
     * @param entity [HwCorrectWorkItemEntity]
     */
    private fun playItemAudio(
        i: Int,
        entity: HwCorrectWorkItemEntity
    ) {
        // Any playback is stopped first, even when the new item has no audio.
        AudioPlayManager.stop()
        if (entity.res.isAudio) {
            val playView = mAdapter.getAudioPlayView(i)
            // The audio view may not exist yet. It is retried once after 100 ms, and if it is
            // still missing nothing plays.
            if (playView == null) {
                //还未创建，延迟后再试
                AppUtils.runOnUiThreadDelayed({
                    mAdapter.getAudioPlayView(i)?.play()
                }, 100)
            } else {
                playView.play()
            }
        }
    }

    private fun back() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            CommonLoadView.show("")
            if (selectedPos != -1) {
                // With submit false, type 1 results are not saved when leaving the page.
                uploadResult(submit = false, isRepulse = false, curPos = selectedPos)
            } else {
                uploadResult(submit = false, isRepulse = false)
            }
        }, {
            LogUtils.eTag(TAG, "back error", selectedPos, it.toJson())
            it.handleError()
        }) {
            // This runs on success and on failure, so the loading view is always dismissed.
            CommonLoadView.dismissAll()
            refreshCurrent()
        }

    }
}
