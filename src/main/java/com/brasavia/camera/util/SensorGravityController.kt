/*
 * Tracks whether the device lies flat, face up, using accelerometer readings, and passes each
 * reading on to listeners tied to lifecycle owners. startListening adds this object as a lifecycle
 * observer, and it registers with the sensor manager only when the first listener arrives. When an
 * owner is destroyed, its listener is dropped, and the sensor is unregistered once no listeners
 * remain. Every accelerometer event recomputes the shared level flag and calls all current
 * listeners with it, whether or not the value changed.
 */
package com.brasavia.camera.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabelia.mkbase.utils.AppContextHolder
import kotlin.math.abs

object SensorGravityController : SensorEventListener, DefaultLifecycleObserver {
    /**
     * Null when the service is not a SensorManager. Every use goes through a safe call, so in that
     * case nothing is registered, no events arrive and level keeps its initial true.
     */
    private val sensorManager = AppContextHolder.getApp()
        .getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var level = true
    private val threshold = 1.3

    /**
     * Keyed by owner, so a second startListening call with the same owner replaces that owner's
     * listener instead of adding another one.
     */
    private var listeners = mutableMapOf<LifecycleOwner, LevelListener>()
    private var registeredSensor: Sensor? = null

    val isLevel get() = level

    fun startListening(lifecycleOwner: LifecycleOwner, levelListener: LevelListener) {
        lifecycleOwner.lifecycle.addObserver(this)
        if (listeners.isEmpty()) {
            // Registration happens only on the transition from zero listeners to one, so later
            // owners share the single sensor subscription.
            registeredSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensorManager?.registerListener(
                this,
                registeredSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        listeners[lifecycleOwner] = levelListener
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering waits until the last owner is gone, because the listeners of the remaining
        // owners still rely on the same subscription.
        listeners.remove(owner)
        if (listeners.isEmpty()) {
            sensorManager?.unregisterListener(this, registeredSensor)
            registeredSensor = null
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                val values = event.values
                // toInt truncates toward zero. For example, x = 4.9 becomes 4 and passes the tilt
                // check, while z = 6.9 becomes 6 and fails the z > 6 test.
                val x = values[0].toInt()
                val y = values[1].toInt()
                val z = values[2].toInt()
                // Level when the device lies face up: little tilt on x/y, gravity mostly along z
                if (abs(x) < 5 && abs(y) < 5 && z > 6) {
                    level = true
                } else {
                    level = false
                }
                listeners.forEach {
                    it.value.onLevelChanged(level)
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    interface LevelListener {
        fun onLevelChanged(isLevel: Boolean)
    }
}
