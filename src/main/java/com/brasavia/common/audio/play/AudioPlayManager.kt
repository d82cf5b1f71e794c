/*
 * Plays one audio url at a time through a single MediaPlayer: play() stops any earlier url,
 * prepares asynchronously and starts once prepared, while pause, seek and audio-focus loss act on
 * that player. Status is published through the status LiveData and each step is reported to the
 * listener given with the current url; stop, completion and errors release the player and abandon
 * audio focus.
 */
package com.brasavia.common.audio.play

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils

/**
 * One shared player for every audio view: playing a new url stops the last one, and the
 * listener of the current url is told each step.
 */
object AudioPlayManager : AudioManager.OnAudioFocusChangeListener {

    interface AudioPlayListener {
        fun onStart()
        fun onPrepared(duration: Int)
        fun onPlay()
        fun onDownloaded(filePath: String?)
        fun onComplete()
        fun onError()
        fun onStop()
        fun onAudioFocusChange(focusChange: Int)
    }

    enum class Status { start, play, pause, stop, complete, error }

    val status = MutableLiveData(Status.stop)

    private var player: MediaPlayer? = null
    private var listener: AudioPlayListener? = null
    private var prepared = false
    /**
     * -1 means no seek is waiting; release() resets it.
     */
    private var pendingSeek = -1

    var currentUrl: String? = null
        private set

    val isPlaying: Boolean get() = status.value == Status.play
    val isPaused: Boolean get() = status.value == Status.pause
    val isStopped: Boolean get() = status.value == Status.stop || status.value == Status.complete || status.value == Status.error

    /**
     * Before preparation these answer 0 instead of asking the MediaPlayer.
     */
    val currentPosition: Int get() = if (prepared) player?.currentPosition ?: 0 else 0
    val duration: Int get() = if (prepared) player?.duration ?: 0 else 0

    private val audioManager: AudioManager
        get() = AppContextHolder.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun play(url: String?, listener: AudioPlayListener) {
        // A paused same url resumes from where it was with the new listener instead of preparing
        // again.
        if (url == currentUrl && isPaused) {
            this.listener = listener
            resume()
            return
        }
        // stop() gives the earlier listener onStop; a null or empty url then reaches the new
        // listener only as onError, with no status change here.
        stop()
        if (url.isNullOrEmpty()) {
            listener.onError()
            return
        }
        currentUrl = url
        this.listener = listener
        setStatus(Status.start)
        listener.onStart()
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            mp.setDataSource(url)
            mp.setOnPreparedListener {
                // Callbacks already queued for a player that has since been replaced are dropped
                // by this identity check.
                if (player !== it) return@setOnPreparedListener
                prepared = true
                this.listener?.onPrepared(it.duration)
                resume()
            }
            mp.setOnCompletionListener {
                if (player !== it) return@setOnCompletionListener
                val l = this.listener
                release()
                setStatus(Status.complete)
                l?.onComplete()
            }
            // Returning true marks the error handled, so MediaPlayer does not then call the
            // completion listener.
            mp.setOnErrorListener { it, what, extra ->
                if (player === it) fail("what=$what extra=$extra")
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            fail(e.message)
        }
    }

    private fun resume() {
        val mp = player ?: return
        requestFocus()
        // A seek saved with seekWhenPaused runs once here, e.g. seekWhenPaused(5000) before
        // preparation makes playback start at 5000 ms.
        if (pendingSeek >= 0) {
            mp.seekTo(pendingSeek)
            pendingSeek = -1
        }
        mp.start()
        setStatus(Status.play)
        listener?.onPlay()
    }

    fun pause() {
        if (!isPlaying) return
        player?.pause()
        setStatus(Status.pause)
    }

    fun seekTo(position: Int) {
        if (prepared) player?.seekTo(position)
    }

    /** Remembers where to go on when playback resumes. */
    fun seekWhenPaused(position: Int) {
        // play() with a new url resets this through stop(), so call it after play().
        pendingSeek = position
    }

    fun stop() {
        val l = listener
        val wasActive = player != null
        release()
        currentUrl = null
        listener = null
        // Nothing is reported when no player existed, so repeated stop calls stay silent.
        if (wasActive) {
            setStatus(Status.stop)
            l?.onStop()
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        listener?.onAudioFocusChange(focusChange)
        // Every focus loss, even transient or duck, stops and releases the player rather than
        // pausing it; the listener hears the raw code first.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> stop()
        }
    }

    private fun fail(message: String?) {
        LogUtils.e("AudioPlayManager", "play $currentUrl failed: $message")
        val l = listener
        release()
        currentUrl = null
        listener = null
        setStatus(Status.error)
        l?.onError()
    }

    private fun release() {
        // Callbacks are cleared before release so a released player reports nothing, and focus is
        // abandoned only when a player existed.
        player?.let {
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            it.release()
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
        player = null
        prepared = false
        pendingSeek = -1
    }

    @Suppress("DEPRECATION")
    private fun requestFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun setStatus(value: Status) {
        // setValue works only on the main thread; off it postValue is used, which hands over only
        // the latest of several quick values.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) status.value = value
        else status.postValue(value)
    }
}
