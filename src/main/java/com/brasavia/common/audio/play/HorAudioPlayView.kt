/*
 * A horizontal audio player widget that inflates a configurable layout holding a play button, a
 * loading spinner, a seek bar and a time label, and mirrors the shared AudioPlayManager state for
 * one URL. bind stores the URL and duration and, when that URL is the manager's current one,
 * restores progress and restarts polling. togglePlayback pauses, switches or starts playback and
 * registers this view as the manager's listener, whose callbacks move the UI between idle, loading
 * and playing states. While audio runs, progressUpdater polls the manager on the handler;
 * setLayoutId must run before anything else touches the lateinit views, which init ensures.
 */
package com.brasavia.common.audio.play

import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.brasavia.common.utils.NetworkUtils
import com.drabelia.mkbase.ext.getDrawableRes
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.invisible
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.config.ThemeColors
import resource.R

class HorAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    AudioPlayManager.AudioPlayListener {

    // Walks up the ContextWrapper chain until a LifecycleOwner is found
    private val lifecycleOwner: LifecycleOwner
        get() {
            var ctx = context
            while (ctx !is LifecycleOwner) {
                ctx = (ctx as ContextWrapper).baseContext
            }
            return ctx
        }

    /**
     * Null until bind runs; comparing it with AudioPlayManager.currentUrl decides whether the
     * manager's state belongs to this view.
     */
    private var audioUrl: String? = null

    private lateinit var btnPlay: ImageButton
    private lateinit var progressLoading: ProgressBar
    private lateinit var audioSeekbar: SeekBar
    private lateinit var tvPlayTime: TextView
    private lateinit var seekBarBackGround: View
    /**
     * Same unit as the seek bar's max and progress and the manager's currentPosition; bind and
     * onPrepared both overwrite it.
     */
    private var duration: Int = 0
    /**
     * Bound to the looper of the thread that constructs the view, so progressUpdater runs there.
     */
    private val handler = Handler()
    /**
     * Keeps bind from registering a second status observer when it is called again on the same
     * view.
     */
    private var statusObserved = false

    // Refreshes the seek bar and time label every 30 ms while this view's audio is active
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // Ends the loop once another URL has taken over or playback stopped, so this view
            // returns to idle even without a callback of its own.
            if (audioUrl != AudioPlayManager.currentUrl || AudioPlayManager.isStopped) {
                resetPlayerUi()
                return
            }
            // Rescheduling happens before the update check, so while paused the loop keeps polling
            // without moving the bar.
            handler.postDelayed(this, 30)
            // Skipped while the user holds the seek bar so the thumb is not pulled away mid-drag.
            if (!audioSeekbar.isPressed && AudioPlayManager.isPlaying) {
                val progress = AudioPlayManager.currentPosition
                // Progress only moves forward here: with the bar at 5000 and the manager reporting
                // 4980, nothing changes.
                if (progress > audioSeekbar.progress) {
                    audioSeekbar.progress = progress
                    tvPlayTime.text = formatTimeRange(progress, duration)
                }
            }
        }
    }

    /**
     * Joins the minute and second parts returned by TimeUtils for the current and total values as
     * "m:s / m:s".
     */
    private fun formatTimeRange(current: Int, total: Int): String = String.format(
        "%s:%s / %s:%s",
        TimeUtils.minutes(current.toLong()),
        TimeUtils.seconds(current.toLong()),
        TimeUtils.minutes(total.toLong()),
        TimeUtils.seconds(total.toLong())
    )

    /**
     * Idle state: button unselected and shown, seek bar hidden and disabled at 0, spinner hidden,
     * polling cancelled, label showing 0 against the known duration.
     */
    private fun resetPlayerUi() {
        btnPlay.isSelected = false
        audioSeekbar.isEnabled = false
        audioSeekbar.progress = 0
        audioSeekbar.gone()
        btnPlay.visible()
        progressLoading.gone()
        handler.removeCallbacks(progressUpdater)
        tvPlayTime.text = formatTimeRange(0, duration)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels polling, so a view reattached while its audio is still playing
        // restarts it here.
        if (audioUrl == AudioPlayManager.currentUrl && AudioPlayManager.isPlaying) {
            handler.removeCallbacks(progressUpdater)
            handler.postDelayed(progressUpdater, 30)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(progressUpdater)
        super.onDetachedFromWindow()
    }

    override fun onStop() {
        resetPlayerUi()
    }

    override fun onPlay() {
        btnPlay.isSelected = true
        // Removing before posting keeps exactly one pending loop instead of two running in
        // parallel.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 30)
    }

    override fun onError() {
        resetPlayerUi()
    }

    override fun onDownloaded(filePath: String?) {
    }

    override fun onComplete() {
        resetPlayerUi()
    }

    override fun onPrepared(duration: Int) {
        btnPlay.visible()
        btnPlay.isSelected = true
        progressLoading.gone()
        // The duration reported by the player replaces the one passed to bind.
        this.duration = duration
        audioSeekbar.visible()
        audioSeekbar.max = duration
        audioSeekbar.progress = 0
        tvPlayTime.text = formatTimeRange(0, duration)
        audioSeekbar.isEnabled = true
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 30)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Any of the three loss kinds resets the UI; focus gains fall through and change
            // nothing.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> resetPlayerUi()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.play_btn -> togglePlayback()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStart() {
        // invisible rather than gone keeps the button's space so the layout does not shift while
        // the spinner shows.
        btnPlay.invisible()
        progressLoading.visible()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The label follows the released position in every case, but the manager is told only when
        // it is playing or paused; otherwise the seek is dropped.
        val seekWhenPaused = seekBar.progress
        tvPlayTime.text = formatTimeRange(seekWhenPaused, duration)
        if (AudioPlayManager.isPlaying) {
            AudioPlayManager.seekTo(seekWhenPaused)
        } else if (AudioPlayManager.isPaused) {
            AudioPlayManager.seekWhenPaused(seekWhenPaused)
        }
    }

    fun bind(url: String?, duration: Int) {
        this.audioUrl = url
        this.duration = duration
        // Same URL as the manager's: the manager's position and duration replace the bound values
        // so the view resumes where playback is.
        if (url == AudioPlayManager.currentUrl) {
            val progress = AudioPlayManager.currentPosition
            this.duration = AudioPlayManager.duration
            val isPlaying = AudioPlayManager.isPlaying
            // When paused, isPlaying is false, so the bar shows the saved position with the button
            // unselected and no polling.
            if (!AudioPlayManager.isStopped) {
                audioSeekbar.isEnabled = true
                btnPlay.isSelected = isPlaying
                audioSeekbar.visible()
                audioSeekbar.max = this.duration
                audioSeekbar.progress = progress
                tvPlayTime.text = formatTimeRange(progress, this.duration)
                if (isPlaying) {
                    handler.removeCallbacks(progressUpdater)
                    handler.postDelayed(progressUpdater, 30)
                }
            } else {
                resetPlayerUi()
            }
        } else {
            tvPlayTime.text = formatTimeRange(0, duration)
            resetPlayerUi()
        }
        if (statusObserved) return
        statusObserved = true
        // The observer is tied to the LifecycleOwner found through the context chain; only the
        // pause status is acted on, clearing the button's selected state.
        AudioPlayManager.status.observe(lifecycleOwner) {
            when (it) {
                AudioPlayManager.Status.pause -> btnPlay.isSelected = false
                else -> {}
            }
        }
    }

    fun togglePlayback() {
        // Checked before anything changes, so with no network the current playback is left alone
        // and only a short toast appears.
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showShort("请检查网络")
            return
        }
        // Switching to a different URL stops the old track first, so isPlaying is false below and
        // play starts this view's audio.
        if (audioUrl != AudioPlayManager.currentUrl) {
            AudioPlayManager.stop()
        }
        if (AudioPlayManager.isPlaying) {
            AudioPlayManager.pause()
            btnPlay.isSelected = false
            handler.removeCallbacks(progressUpdater)
        } else {
            // Passes this view as the listener that receives the onStart, onPrepared and other
            // callbacks above.
            AudioPlayManager.play(audioUrl, this)
        }
    }

    fun setLayoutId(@LayoutRes layoutId: Int, @DrawableRes progressBg: Int? = null, @DrawableRes thumb: Int? = null) {
        // Replaces all children, so the layout must contain views with the five ids looked up
        // below for the lateinit fields to be set.
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, this)
        btnPlay = findViewById(R.id.play_btn)
        progressLoading = findViewById(R.id.progress_bar)
        seekBarBackGround = findViewById(R.id.audio_seek_bg)
        audioSeekbar = findViewById(R.id.audio_seekbar)
        tvPlayTime = findViewById(R.id.audio_play_time)
        btnPlay.setOnClickListener(this)
        audioSeekbar.setOnSeekBarChangeListener(this)
        if (progressBg != null) {
            seekBarBackGround.setBackgroundResource(progressBg)
            val drawable = getDrawableRes(progressBg)
            // The new drawable takes the old one's bounds so it draws in the same area before the
            // next layout pass.
            drawable?.bounds = audioSeekbar.progressDrawable.bounds
            audioSeekbar.progressDrawable = drawable
        }
        if (thumb != null) {
            val drawable = getDrawableRes(thumb)
            drawable?.bounds = audioSeekbar.thumb.bounds
            audioSeekbar.thumb = drawable
        }
    }

    companion object {}

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HorAudioPlayView, 0, 0)
        val layoutId = ta.getResourceId(R.styleable.HorAudioPlayView_child_layout, R.layout.layout_hor_audio_play_view)
        // Defaults for the progress background and thumb depend on ThemeColors.isTeaSystem(); XML
        // attributes override them.
        val default_bg = if (ThemeColors.isTeaSystem()) R.drawable.background_audio_progress_teacher else R.drawable.background_audio_progress_student
        val default_thumb = if (ThemeColors.isTeaSystem()) R.mipmap.icon_huadong_teacher else R.mipmap.icon_huadong_student
        val progressBg = ta.getResourceId(R.styleable.HorAudioPlayView_progress_bg, default_bg)
        val thumb = ta.getResourceId(R.styleable.HorAudioPlayView_thumb_drawable, default_thumb)
        setLayoutId(layoutId, progressBg, thumb)
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        ta.recycle()
        setBackgroundResource(R.drawable.background_home_work_audio_play)
        btnPlay.setOnClickListener(this)
        audioSeekbar.setOnSeekBarChangeListener(this)
    }
}
