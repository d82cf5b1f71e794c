/*
 * Binds to a float window service in another package by explicit component name and, once
 * connected, registers the given listener and reports true through callback. The bound service
 * then answers the ReaderModeProvider pen queries, and each query falls back to a fixed default
 * while no service is connected. unbind unregisters the listener, unbinds and clears both
 * references, so a later bind on the same instance registers a null listener.
 */
package com.brasavia.common.protocol

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import ink.mode.ReaderModeProvider

class FloatWindowConnection(
    private var listener: TeacherCallback.TeacherCallbackStub?,
    private val callback: ((Boolean) -> Unit)?,
) : ReaderModeProvider {
    private var service: TeacherAidlService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            service = TeacherAidlService.TeacherAidlServiceStub.asInterface(binder)
            service?.registerCallback(listener)

            callback?.invoke(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            service = null
        }
    }

    // Binds to the launcher's float window service; reports false if binding is refused
    fun bind(context: Context) {
        val intent = Intent().apply {
            component = ComponentName(
                "com.brasavia.launcher.teacher",
                "com.brasavia.controlpanel.service.FloatWindowService"
            )
        }

        // A true result only means binding has started; callback(true) arrives later from
        // onServiceConnected.
        val bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        if (!bind) {
            callback?.invoke(false)
        }
    }

    fun unbind(context: Context) {
        // Unregisters first, while the service reference is still set.
        service?.unregisterCallback(listener)
        context.unbindService(connection)
        service = null
        listener = null
    }

    override fun isMark() = service?.isPenEnabled() ?: true

    override fun getCurrentSizeMode(): Int {
        return service?.penSize ?: 8
    }

    override fun getCurrentPenMode(): String {
        return service?.toolType ?: "pen"
    }

    override fun getCurrentColorMode(): String {
        return service?.color ?: "#E12719"
    }
}
