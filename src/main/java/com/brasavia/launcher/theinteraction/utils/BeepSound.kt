/*
 * Plays short raw sound resources through one shared MediaPlayer, which is reused across calls and
 * released when an observed lifecycle owner is destroyed.
 */
package com.brasavia.launcher.theinteraction.utils

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabelia.mkbase.utils.AppContextHolder
import java.io.IOException

object BeepSound : DefaultLifecycleObserver {
    private var player: MediaPlayer? = null
    private val completionListener = MediaPlayer.OnCompletionListener {
        it.seekTo(0)
    }

    fun playRawResource(owner: LifecycleOwner, @RawRes resId: Int) {
        // Registers this singleton with each caller's lifecycle, so the destruction of any
        // observed owner releases the shared player, even if another screen played last.
        owner.lifecycle.addObserver(this)
        // An existing player is reset for new data; the stream type and completion listener are
        // set only when a new player is created.
        player = player?.apply {
            reset()
        } ?: MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener(completionListener)
        }
        try {
            AppContextHolder.getApp().resources.openRawResourceFd(resId).use { descriptor ->
                player?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            player?.setVolume(0.1f, 0.1f)
            player?.prepare()
            player?.start()
        } catch (ignore: IOException) {
            // On a load failure the player is released and dropped, so the next call builds a new player.
            player?.release()
            player = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player?.release()
        player = null
    }
}
