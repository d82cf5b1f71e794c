/*
 * Switches audio output by proximity. Construction registers this object for the proximity sensor,
 * if the device has one. Each reading then sends audio to the earpiece, or back to the
 * loudspeaker. The earpiece route is taken only while AudioPlayManager.isPlaying is true. Moving
 * away from the ear always restores the loudspeaker. unbind stops the callbacks and puts the audio
 * mode back to normal.
 */
package com.brasavia.common.audio.play

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * Plays through the earpiece while the phone is held to the ear, and through the speaker
 * again when it is taken away. Bound on creation, until [unbind].
 */
class AudioSensorBinder : SensorEventListener {

    private val context = AppContextHolder.getApp()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val proximity: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    init {
        proximity?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Near means the reading is below the sensor's maximum range: with a range of 5.0, a
        // reading of 0.0 is near and 5.0 is not.
        val near = event.values[0] < (proximity?.maximumRange ?: 0f)
        if (near && AudioPlayManager.isPlaying) toEarpiece(true) else if (!near) toEarpiece(false)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun toEarpiece(earpiece: Boolean) {
        // Communication mode with speakerphone off plays through the earpiece; normal mode with
        // speakerphone on plays through the loudspeaker.
        audioManager.mode = if (earpiece) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = !earpiece
    }

    fun unbind() {
        sensorManager.unregisterListener(this)
        toEarpiece(false)
    }
}
