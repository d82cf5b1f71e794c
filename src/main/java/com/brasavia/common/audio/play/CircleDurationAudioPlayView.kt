/*
 * Plays the audio at one path with a play/stop toggle, a length label and a progress ring. setData
 * stores the path and shows the expected length. play creates a MediaPlayer and prepares it
 * asynchronously; once prepared, it starts and posts a runnable that copies the position into the
 * ring every 50 ms. stop releases the player and resets the icons and ring. It runs before each
 * play, on completion, on error, on new data and on detach, so at most one player exists per view.
 */
package com.brasavia.common.audio.play

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brasavia.common.databinding.LayoutCircleAudioPlayViewWithDurationBinding
import java.io.IOException

/**
 * Round play button for one audio file with its length beside it; the ring shows how far
 * playback has got.
 */
class CircleDurationAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutCircleAudioPlayViewWithDurationBinding.inflate(LayoutInflater.from(context), this)
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var path: String? = null

    private val progressUpdater = object : Runnable {
        override fun run() {
            // The loop ends once stop has cleared the player; otherwise it reposts itself every 50
            // ms.
            val p = player ?: return
            binding.circleProgress.setProgress(p.currentPosition)
            handler.postDelayed(this, 50)
        }
    }

    init {
        binding.audioStopIcon.visibility = View.GONE
        binding.audioPlayIcon.setOnClickListener { play() }
        binding.audioStopIcon.setOnClickListener { stop() }
    }

    fun setData(duration: Number, path: String?) {
        stop()
        this.path = path
        // duration is in seconds while the ring counts milliseconds: 75 gives a max of 75000 and
        // the text 1:15. The prepared callback later replaces the max with the player's own
        // length.
        binding.circleProgress.setMax(duration.toInt() * 1000)
        val seconds = duration.toLong()
        binding.durationText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    fun play() {
        val source = path ?: return
        stop()
        val mp = MediaPlayer()
        try {
            mp.setDataSource(source)
        } catch (e: IOException) {
            mp.release()
            return
        }
        player = mp.apply {
            setOnPreparedListener {
                binding.circleProgress.setMax(it.duration)
                it.start()
                handler.post(progressUpdater)
            }
            setOnCompletionListener { stop() }
            // Returning true marks the error as handled, so the completion listener is not called
            // as well.
            setOnErrorListener { _, _, _ -> stop(); true }
            prepareAsync()
        }
        binding.audioPlayIcon.visibility = View.GONE
        binding.audioStopIcon.visibility = View.VISIBLE
    }

    fun stop() {
        handler.removeCallbacks(progressUpdater)
        player?.release()
        player = null
        binding.circleProgress.setProgress(0)
        binding.audioPlayIcon.visibility = View.VISIBLE
        binding.audioStopIcon.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
