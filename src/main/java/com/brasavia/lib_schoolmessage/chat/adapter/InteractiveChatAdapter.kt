/*
 * Binds chat messages to row layouts chosen by numeric item type, and animates the play icon of
 * voice messages while they play. The init block maps each type to a layout, and convert fills the
 * time header, the avatar and the views for that type. For playback, playAudio flags an item and
 * starts AudioPlayManager with this adapter as listener, and onStart begins a handler loop that
 * swaps the icon of the flagged row every 300 ms. stopPlayback is reached from completion, error,
 * audio focus loss and onStop; it cancels the loop, clears the flag and restores the still icon.
 */
package com.brasavia.lib_schoolmessage.chat.adapter

import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brasavia.pptAssistant.R.dimen as DimenRes2
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CircleProgressView
import com.brasavia.lib_schoolmessage.chat.model.InteractiveItemModel
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.configureSelection
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils

class InteractiveChatAdapter(data: List<InteractiveItemModel>) :
    BaseMultiItemQuickAdapter<InteractiveItemModel, BaseViewHolder>(
        data
    ), AudioPlayManager.AudioPlayListener {
    /**
     * Counts handler ticks and is never reset, so modulo 3 picks the icon frame and the cycle
     * resumes where it left off.
     */
    private var animFrame = 0
    private val minAudioWidth = ResourceExt.getDimen(DimenRes2.dp_80)
    /**
     * Extra width above the minimum that an audio bubble may grow by, up to 40% of the screen's
     * long side.
     */
    private val audioWidthRange = (ScreenConfig.longSide * 0.4f).toInt() - minAudioWidth
    override fun onPlay() {}
    /**
     * On failure the row is reset first, then the player is stopped, the same order that
     * completion and focus loss use.
     */
    override fun onError() {
        ToastUtils.show("播放失败")
        stopPlayback()
        AudioPlayManager.stop()
    }

    override fun onDownloaded(audioPath: String?) {}
    override fun onComplete() {
        stopPlayback()
        AudioPlayManager.stop()
    }

    /**
     * Only message code 1 is ever posted, so removeMessages(1) is enough to end the loop.
     */
    private fun scheduleTick() {
        handler.sendEmptyMessageDelayed(1, 300L)
    }

    /**
     * Returns null when no item is flagged, which makes the tick do nothing but reschedule.
     */
    private fun findPlayingItem(): InteractiveItemModel? {
        return data.firstOrNull { it.isPlaying }
    }

    /**
     * Returns null when the row is not bound, for example when it is scrolled off screen, so the
     * icon is then left untouched.
     */
    private fun findAudioView(item: InteractiveItemModel): SuperTextView? {
        val pos = data.indexOf(item)
        val holder = recyclerView.findViewHolderForAdapterPosition(pos) as BaseViewHolder?
            ?: return null
        return holder.getView(ViewIds.tv_audio)
    }

    // Cycles the play icon of the playing audio item every 300 ms
    private val handler = Handler { msg: Message ->
        scheduleTick()
        val item = findPlayingItem()
        if (item == null) true else {
            val view = findAudioView(item) ?: return@Handler true
            // Frames go 1, 2, 3, 1… as animFrame runs 0, 1, 2, 3; type 7 (right-side audio) uses
            // the white drawables.
            when (animFrame++ % 3) {
                0 -> view.setDrawable(if (item.itemType == 7) DrawableIds.message_icon_play_white_1 else DrawableIds.message_icon_play_1)
                1 -> view.setDrawable(if (item.itemType == 7) DrawableIds.message_icon_play_white_2 else DrawableIds.message_icon_play_2)
                2 -> view.setDrawable(if (item.itemType == 7) DrawableIds.message_icon_play_white_3 else DrawableIds.message_icon_play_3)
            }
            true
        }
    }

    /**
     * Pending ticks are removed before posting, so repeated starts never run two loops at once.
     */
    override fun onStart() {
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * The flag is set before playback starts, so the first tick after onStart can already find the
     * item.
     */
    fun playAudio(item: InteractiveItemModel) {
        item.isPlaying = true
        AudioPlayManager.play(item.audioPath, this)
    }

    /**
     * Only the first flagged item is cleared; if its row is off screen, convert restores the still
     * icon when the row is bound again.
     */
    fun stopPlayback() {
        handler.removeMessages(1)
        val item = findPlayingItem() ?: return
        item.isPlaying = false
        val view = findAudioView(item) ?: return
        // Frame 3 is the resting icon, the same one that convert sets.
        view.setDrawable(if (item.itemType == 7) DrawableIds.message_icon_play_white_3 else DrawableIds.message_icon_play_3)
    }

    override fun onStop() {
        stopPlayback()
    }

    override fun onPrepared(duration: Int) {}
    /**
     * Any of the three loss kinds stops playback; a focus gain is ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                stopPlayback()
                AudioPlayManager.stop()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: InteractiveItemModel) {
        // getItem(-1) for the first row gives null, which the header check below handles.
        val position = helper.adapterPosition
        val lastItem = getItem(position - 1)
        // The header shows for the first row or after a gap of more than 300000 ms; for example,
        // messages at 10:00 and 10:06 differ by 360000 ms, so the second row gets a header.
        helper.setText(ViewIds.tv_time, TimeUtils.formatMillis(item.timeStamp, "MM-dd HH:mm"))
            .setGone(
                ViewIds.tv_time,
                helper.adapterPosition == 0 || (lastItem != null && item.timeStamp - lastItem.timeStamp > 5 * 60 * 1000)
            )
        val ivAvatar = helper.getView<ImageView>(ViewIds.img_tea_avatar)
        // Rows with sendRole 2 show the signed-in user's avatar and make the error icon clickable,
        // while other rows use the item's own avatar.
        if (UserInfoHelper.getUserInfoBean(mContext) != null && ivAvatar != null) {
            val uri =
                if (item.sendRole == 2) UserInfoHelper.getUserInfoBean(mContext).avatar else item.avatar
            Glide.with(mContext).load(uri)
                .apply(RequestOptions().circleCrop().error(DrawableIds.home_avatar_login))
                .into(ivAvatar)
            if (item.sendRole == 2) {
                helper.addOnClickListener(ViewIds.img_error)
            }
        }
        when (item.itemType) {
            1, 5 -> {
                helper.setText(ViewIds.tv_msg_text, item.content)

                val tvmsg = helper.getView<TextView>(ViewIds.tv_msg_text)
                tvmsg.configureSelection(
                    ConfigFlags.StudentFlags.selectionFlag
                )
            }
            // The height depends on item.type, not itemType: 88 dp when it is 6 and 74 dp
            // otherwise.
            2, 6 -> {
                val imgWidth =
                    if (item.type == 6) ResourceExt.getDimen(
                        DimenRes2.dp_88
                    ) else ResourceExt.getDimen(
                        DimenRes2.dp_74
                    )

                val contentView = helper.getView<View>(ViewIds.img_content)

                val layoutParams = contentView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = imgWidth
                contentView.layoutParams = layoutParams

                helper.addOnClickListener(ViewIds.img_content)
                val image = helper.getView<ImageView>(ViewIds.img_content)
                Glide.with(mContext).load(item.imagePath)
                    .apply(
                        RequestOptions().placeholder(DrawableIds.img_loading)
                            .error(DrawableIds.img_failed)
                            .transform(CenterCrop(), RoundedCorners(ResourceExt.getDimen(DimenRes2.dp_5)))
                    )
                    .into(image)
                // The progress ring is shown while uploading and after a file failure, and the
                // error icon for a file or http failure; both apply only to right-side rows.
                if (item.itemType == 6) {
                    val loadingView = helper.getView<CircleProgressView>(ViewIds.cp_loading)
                    if (item.state === InteractiveItemModel.State.file_uploading || item.state === InteractiveItemModel.State.file_fail) {
                        loadingView.visibility = View.VISIBLE
                        loadingView.setProgress(item.progress)
                    } else {
                        loadingView.visibility = View.GONE
                    }
                    helper.setVisible(
                        ViewIds.img_error,
                        item.state === InteractiveItemModel.State.file_fail || item.state === InteractiveItemModel.State.http_fail
                    )
                }
            }
            // Video rows follow the same upload rule as images, again only for the right-side type
            // 8.
            4, 8 -> {
                helper.addOnClickListener(ViewIds.img_video)
                if (item.itemType == 8) {
                    val loadingView = helper
                        .getView<CircleProgressView>(ViewIds.cp_loading)
                    if (item.state === InteractiveItemModel.State.file_uploading || item.state === InteractiveItemModel.State.file_fail) {
                        loadingView.visibility = View.VISIBLE
                        loadingView.setProgress(item.progress)
                    } else {
                        loadingView.visibility = View.GONE
                    }
                    helper.setVisible(
                        ViewIds.img_error,
                        item.state === InteractiveItemModel.State.file_fail || item.state === InteractiveItemModel.State.http_fail
                    )
                }
            }
            3, 7 -> {
                // The length is shown followed by two apostrophes, the seconds mark, e.g. 12''.
                helper.setText(ViewIds.tv_audio, String.format("%s''", item.timeLength))
                    .addOnClickListener(ViewIds.tv_audio)
                val tvAudio = helper.getView<SuperTextView>(ViewIds.tv_audio)
                // The width grows linearly with length: if the minimum is 80 px and the range is
                // 688 px, a 30 s clip is 80 + 688 / 60 × 30 = 424 px wide, and clips longer than
                // 60 s exceed the 40% cap.
                tvAudio.layoutParams.width = (minAudioWidth
                        + audioWidthRange / 60f * item.timeLength).toInt()
                tvAudio.setDrawable(
                    if (item.itemType == 7) DrawableIds.message_icon_play_white_3 else DrawableIds.message_icon_play_3
                )
                if (item.itemType == 7) {
                    helper.setVisible(
                        ViewIds.img_error,
                        item.state === InteractiveItemModel.State.file_fail || item.state === InteractiveItemModel.State.http_fail
                    )
                }
            }
            9 -> {
                // Type 9 is a notice row whose text depends on whether the user is muted or
                // allowed to send again.
                helper.setText(
                    ViewIds.tv_prohibit_content,
                    if (item.isProhibitMessage) "很遗憾，你已被禁言" else "已允许你发消息，学习有疑问就问老师吧"
                )
            }
            else -> {
                LogUtils.e("InteractiveChatAdapter", "error!!! type=" + item.type + item.sendRole)
            }
        }
    }

    init {
        // Types 0 and 5 to 8 use right-side layouts, types 1 to 4 use left-side layouts, and type
        // 9 uses the notice layout.
        addItemType(
            0,
            LayoutIds.item_interactive_right_text
        )
        addItemType(
            5,
            LayoutIds.item_interactive_right_text
        )
        addItemType(
            7,
            LayoutIds.item_interactive_right_audio
        )
        addItemType(
            6,
            LayoutIds.item_interactive_right_image
        )
        addItemType(
            8,
            LayoutIds.item_interactive_right_video
        )
        addItemType(1, LayoutIds.item_interactive_left_text)
        addItemType(
            3,
            LayoutIds.item_interactive_left_audio
        )
        addItemType(
            2,
            LayoutIds.item_interactive_left_image
        )
        addItemType(
            4,
            LayoutIds.item_interactive_left_video
        )

        addItemType(9, LayoutIds.item_interactive_prohibit)
    }

    companion object
}
