/*
 * Shows a chat message list in a RecyclerView and plays voice messages. It maps each message's
 * item type to a layout and binds avatars, timestamps, text, images, audio and video, upload
 * progress and error icons. Multi-select state lives in the adapter and reaches the rows through a
 * partial payload rebind. As the AudioPlayManager listener, it marks a model as playing, animates
 * that row's audio icon from a coroutine while playback runs, and resets the icon on stop,
 * completion, error or audio focus loss.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CircleProgressView
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.loadCenterCropWith
import com.drabelia.mkbase.ext.loadUrlRounded
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.brasavia.pptAssistant.R.dimen as ResDimen
import app.res3.DrawableIds as ResDrawable
import app.res3.ViewIds as ResId
import app.res3.LayoutIds as ResLayout
import session2.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The data list is shared with the base adapter and read directly by the selection and playback
 * helpers; stuName is used only in the type 9 notice text.
 */
class MessageChatAdapter(
    data: MutableList<MessageItemModel>,
    private val stuName: String,
) :
    BaseMultiItemQuickAdapter<MessageItemModel, BaseViewHolder>(data), AudioPlayManager.AudioPlayListener {

    /**
     * Resolved lazily, on first use when the playback animation starts, from the adapter's
     * context.
     */
    private val rxLifeScope: CoroutineScope by lazy { mContext.lifecycleScopeOf() }
    /**
     * Never reset, only taken modulo 3, so a new playback continues the frame cycle from wherever
     * the last one stopped.
     */
    private var animFrameIndex = 0

    private var selectMode = false
    /**
     * Minimum width of an audio bubble; a zero-second clip gets exactly this width.
     */
    private val audioBaseWidth = dimenPx(ResDimen.dp_80)
    /**
     * Extra width shared out over 60 seconds: 67% of the screen width minus the base, so a
     * 60-second clip spans about 67% of the screen.
     */
    private val audioWidthRange = (ScreenConfig.screenWidth * 0.67f).toInt() - audioBaseWidth

    /**
     * Item type numbers select the layout; types 0 and 5 share one text layout, and type 9 is the
     * prohibit notice with no avatar or selection views.
     */
    init {
        addItemType(0, ResLayout.item_interactive_right_text)
        addItemType(5, ResLayout.item_interactive_right_text)
        addItemType(7, ResLayout.item_interactive_right_audio)
        addItemType(6, ResLayout.item_interactive_right_image)
        addItemType(8, ResLayout.item_interactive_right_video)
        addItemType(1, ResLayout.item_interactive_left_text)
        addItemType(3, ResLayout.item_interactive_left_audio)
        addItemType(2, ResLayout.item_interactive_left_image)
        addItemType(4, ResLayout.item_interactive_left_video)
        addItemType(9, ResLayout.item_interactive_prohibit)
    }

    /**
     * Only the last row gets a 10dp bottom margin, so every other row's margin is reset to 0 when
     * it is recycled.
     */
    override fun convert(helper: BaseViewHolder, item: MessageItemModel) {
        (helper.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
            if (helper.adapterPosition == data.size - 1) dimenPx(ResDimen.dp_10) else 0
        //时间处理
        helper.setText(ResId.tv_time, TimeUtils.formatTime(item.timeStamp, "MM-dd HH:mm"))
            .setGone(
                ResId.tv_time, if (helper.adapterPosition == 0) true else {
                    // The time is shown for the first row, or when this message is more than
                    // 300000 ms later than the previous one; for example, 10:00:00 then 10:06:00
                    // gives 360000 ms, so it is shown. Position > 0 here, so the previous item
                    // exists.
                    item.timeStamp - getItem(helper.adapterPosition - 1)!!.timeStamp > 5 * 60 * 1000L
                }
            )
        // Type 9 rows skip the avatar, error-icon and selection bindings because their layout is
        // the notice layout.
        if (item.getItemType() != 9) {
            //头像
            val avatar: ImageView = helper.getView(ResId.img_tea_avatar)
            // Messages with sendRole 1 use the logged-in user's avatar URL and all others use the
            // message's own avatar; both are circle-cropped, with a fallback drawable on load
            // failure.
            Glide.with(mContext).load(
                if (item.sendRole == 1) UserInfo.avatarUrl() else item.avatar
            ).apply(
                RequestOptions().circleCrop()
                    .error(ResDrawable.home_avatar_login)
            ).into(avatar)
            //错误感叹号
            if (item.sendRole == 1) {
                // Error-icon clicks are forwarded to the adapter's child click listener only for
                // sendRole 1 rows.
                helper.addOnClickListener(ResId.img_error)
            }
            //多选
            helper.setGone(ResId.iv_select, selectMode).getView<View>(ResId.iv_select)
                .isSelected = item.select
        }

        // Each case handles a pair of types that share views, and the later checks inside a case
        // single out the sending-side type.
        when (item.getItemType()) {
            // 文字消息
            1, 5 -> {
                helper.setText(ResId.tv_msg_text, item.content)
                    .addOnLongClickListener(ResId.tv_msg_text)
                    .addOnClickListener(ResId.tv_msg_text)
            }
            //内容图片消息
            2, 6 -> {
                // Click and long-click on the image are both forwarded before the view is fetched
                // for loading.
                val imgContent = helper.addOnClickListener(ResId.img_content)
                    .addOnLongClickListener(ResId.img_content)
                    .getView<ImageView>(ResId.img_content)
                // Branches on the raw type field rather than getItemType: type 6 gets an 88dp
                // center-cropped image, and everything else gets 74dp with rounded corners.
                if (item.type == 6) {
                    imgContent.updateLayoutParams { height = dimenPx(ResDimen.dp_88) }
                    imgContent.loadCenterCropWith(
                        item.getImagePath(),
                        dimenPx(ResDimen.dp_5)
                    )
                } else {
                    imgContent.updateLayoutParams { height = dimenPx(ResDimen.dp_74) }
                    imgContent.loadUrlRounded(
                        item.getImagePath(),
                        dimenPx(ResDimen.dp_5)
                    )
                }
                // Only type 6 carries upload state. The progress ring stays visible on upload
                // failure, keeping the last progress value, and the error icon shows on either
                // file or http failure.
                if (item.getItemType() == 6) {
                    val cpLoading = helper.getView<CircleProgressView>(ResId.cp_loading)
                    if (item.state == MessageItemModel.State.file_uploading || item.state == MessageItemModel.State.file_fail
                    ) {
                        cpLoading.visibility = View.VISIBLE
                        cpLoading.setProgress(item.progress)
                    } else {
                        //上传完成隐藏
                        cpLoading.visibility = View.GONE
                    }
                    helper.setVisible(
                        ResId.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }
            //音频消息
            3, 7 -> {
                // Duration is rendered in seconds with a double-quote mark, for example 12 becomes
                // 12''.
                helper.setText(ResId.tv_audio, String.format("%s''", item.timeLength))
                    .addOnClickListener(ResId.tv_audio)
                    .addOnLongClickListener(ResId.tv_audio)
                val tvAudio = helper.getView<SuperTextView>(ResId.tv_audio)
                // Example: a 30-second clip is base + range / 60 × 30, which is base plus half the
                // range; clips over 60 seconds grow past the range.
                tvAudio.layoutParams.width = (audioBaseWidth + audioWidthRange / 60f * item.timeLength).toInt()
                // Resets the icon to the third, idle frame so a recycled view never keeps a
                // half-played animation frame; type 7 uses the white icon set.
                tvAudio.setDrawable(if (item.getItemType() == 7) ResDrawable.message_icon_play_white_3 else ResDrawable.message_icon_play_3)
                if (item.getItemType() == 7) {
                    helper.setVisible(
                        ResId.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }
            //内容视频消息
            4, 8 -> {
                helper.addOnClickListener(ResId.img_video)
                    .addOnLongClickListener(ResId.img_video)
                if (item.getItemType() == 8) {
                    val cpLoading: CircleProgressView = helper.getView(ResId.cp_loading)
                    if (item.state == MessageItemModel.State.file_uploading || item.state == MessageItemModel.State.file_fail
                    ) {
                        cpLoading.visibility = View.VISIBLE
                        cpLoading.setProgress(item.progress)
                    } else {
                        //上传完成隐藏
                        cpLoading.visibility = View.GONE
                    }
                    helper.setVisible(
                        ResId.img_error,
                        item.state == MessageItemModel.State.file_fail || item.state == MessageItemModel.State.http_fail
                    )
                }
            }

            //老师通知消息
            9 -> {
                // The content is parsed as an integer, where 1 means forbidden and any other
                // number means allowed; non-numeric content makes toInt throw.
                SpanUtils.with(helper.getView<TextView>(ResId.tv_prohibit_content))
                    .append("你已").append(
                        if (item.content.toInt() == 1) {
                            "禁止"
                        } else {
                            "允许"
                        }
                    )
                    .append(" $stuName ").append("发消息").create()
            }
            else -> LogUtils.e("InteractiveChatAdapter", "error!!! type=${item.type} sendRole=${item.sendRole}")
        }
    }

    /**
     * Only the first payload is inspected: a progress payload updates just the ring, a
     * multi-select payload updates just the checkbox, and anything else leaves the row unchanged.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: MessageItemModel, payloads: MutableList<Any>) {
        when (val msg = payloads.getOrNull(0)) {
            is String -> {
                // The null-safe call leaves rows without a progress ring unchanged.
                if (msg == "PAYLOADS_PROGRESS") {
                    helper.getView<CircleProgressView>(ResId.cp_loading)?.setProgress(item.progress)
                } else if (msg == "PAYLOADS_MULTI_SELECT" && item.getItemType() != 9) {
                    helper.setGone(ResId.iv_select, selectMode).getView<View>(ResId.iv_select)
                        .isSelected = item.select
                }
            }
        }

    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    /**
     * Leaving select mode clears every model's select flag before the rebind, so re-entering
     * starts with nothing selected.
     */
    fun setSelectMode(select: Boolean) {
        selectMode = select
        if (!select) {
            data.forEach { it.select = false }
        }
        // Rebinds every row with the multi-select payload, so only checkboxes are refreshed and
        // images are not reloaded.
        notifyItemRangeChanged(0, data.size, "PAYLOADS_MULTI_SELECT")
    }

    /**
     * The flag is set before play so that, when the manager calls onStart, findPlayingModel can
     * locate this model.
     */
    fun playAudio(item: MessageItemModel) {
        item.isPlaying = true
        AudioPlayManager.play(item.getAudioPath(), this)
    }

    /**
     * 选中的消息及其在列表中的位置
     */
    fun getSelectedItemsWithIndex(): List<Pair<Int, MessageItemModel>> {
        // Indices are positions in data, taken before filtering, and pairs stay in list order.
        return data.mapIndexed { index, model -> Pair(index, model) }.filter { it.second.select }
    }

    fun getSelectedItems(): List<MessageItemModel> {
        return data.filter { it.select }
    }

    /**
     * Cancels any running animation first so that two loops never drive the same icon.
     */
    override fun onStart() {
        playJob?.cancel()
        // 每300ms切换一帧播放动画
        playJob = rxLifeScope.launchWithCatch({
            // Waits one frame interval before the first change so the idle icon shows briefly; the
            // loop ends when no model is playing or its row is off-screen, even if audio
            // continues.
            if (!isActive) return@launchWithCatch
            delay(300)
            while (true) {
                val itemModel = findPlayingModel() ?: return@launchWithCatch
                val itemView = findItemView(itemModel) ?: return@launchWithCatch
                // The frame number cycles through 0, 1 and 2: for example, counts 0, 1, 2 and 3
                // show frames 1, 2, 3 and 1.
                when (animFrameIndex++ % 3) {
                    0 -> itemView.setDrawable(if (itemModel.getItemType() == 7) ResDrawable.message_icon_play_white_1 else ResDrawable.message_icon_play_1)
                    1 -> itemView.setDrawable(if (itemModel.getItemType() == 7) ResDrawable.message_icon_play_white_2 else ResDrawable.message_icon_play_2)
                    2 -> itemView.setDrawable(if (itemModel.getItemType() == 7) ResDrawable.message_icon_play_white_3 else ResDrawable.message_icon_play_3)
                }
                if (!isActive) return@launchWithCatch
                delay(300)
            }
        })
    }

    private fun findPlayingModel(): MessageItemModel? {
        // Returns the first model whose isPlaying flag is set.
        return data.find { it.isPlaying }
    }

    private fun findItemView(model: MessageItemModel): SuperTextView? {
        val index = data.indexOf(model)
        // Returns null when the row is not currently laid out, for example after scrolling it
        // away.
        val vh = recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder? ?: return null
        return vh.getView(ResId.tv_audio)
    }

    /**
     * Shows a short failure toast, then resets the row and stops the manager, in the same order as
     * completion.
     */
    override fun onError() {
        ToastUtils.showShort("播放失败")
        onStop()
        AudioPlayManager.stop()
    }

    override fun onPrepared(duration: Int) {
    }

    /**
     * Resets the animation and icon first, then stops the manager.
     */
    override fun onComplete() {
        onStop()
        AudioPlayManager.stop()
    }

    override fun onStop() {
        stopPlaying()
    }

    override fun onPlay() {
    }

    override fun onDownloaded(path: String?) {
    }

    private var playJob: Job? = null
    /**
     * Cancels the animation, then clears the flag even when the row is off-screen; the idle icon
     * is restored only if the row's view is found.
     */
    fun stopPlaying() {
        playJob?.cancel()
        val playingModel = findPlayingModel() ?: return
        playingModel.isPlaying = false
        val tvAudio = findItemView(playingModel) ?: return
        tvAudio.setDrawable(if (playingModel.getItemType() == 7) ResDrawable.message_icon_play_white_3 else ResDrawable.message_icon_play_3)
    }

    /**
     * Any loss of audio focus, including transient or duckable loss, stops playback; focus gains
     * are ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                stopPlaying()
                AudioPlayManager.stop()
            }
        }
    }
}
