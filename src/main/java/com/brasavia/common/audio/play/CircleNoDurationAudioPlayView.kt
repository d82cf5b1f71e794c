/*
 * Plays the audio at one path with a play/stop toggle and a progress ring. play builds and
 * asynchronously prepares a MediaPlayer; the prepared callback starts it and begins a 50 ms loop
 * that mirrors the position in the ring. stop releases the player, ends the loop and resets the
 * icons. It is called before each play, on completion, on error, on new data and on detach, so a
 * view never holds two players.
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
import com.brasavia.common.databinding.LayoutCircleAudioPlayViewWithOutDuraticonBinding

/**
 * Round play button for one audio file; the ring shows how far playback has got.
 */
class CircleNoDurationAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutCircleAudioPlayViewWithOutDuraticonBinding.inflate(LayoutInflater.from(context), this)
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var path: String? = null

    private val progressUpdater = object : Runnable {
        override fun run() {
            val p = player ?: return
            binding.circleProgress.setProgress(p.currentPosition)
            handler.postDelayed(this, 50)
        }
    }

    init {
        binding.stopIcon.visibility = View.GONE
        binding.playIcon.setOnClickListener { play() }
        binding.stopIcon.setOnClickListener { stop() }
    }

    fun setData(duration: Number, path: String?) {
        stop()
        this.path = path
        // The max is the given value as passed, until the prepared callback sets it to the
        // player's length in milliseconds.
        binding.circleProgress.setMax(duration.toInt())
    }

    fun play() {
        val source = path ?: return
        // Releases any player still running before the new one is made.
        stop()
        player = MediaPlayer().apply {
            try {
                setDataSource(source)
            } catch (e: Exception) {
                release()
                // This return leaves play itself, not only the apply block, so player stays null
                // and the play icon stays shown.
                return
            }
            setOnPreparedListener {
                binding.circleProgress.setMax(it.duration)
                it.start()
                handler.post(progressUpdater)
            }
            setOnCompletionListener { stop() }
            // Returning true marks the error as handled, so the completion listener does not also
            // run.
            setOnErrorListener { _, _, _ -> stop(); true }
            prepareAsync()
        }
        binding.playIcon.visibility = View.GONE
        binding.stopIcon.visibility = View.VISIBLE
    }

    fun stop() {
        handler.removeCallbacks(progressUpdater)
        player?.release()
        player = null
        binding.circleProgress.setProgress(0)
        binding.playIcon.visibility = View.VISIBLE
        binding.stopIcon.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
