/*
 * Lets a Kotlin property read and write one SharedPreferences value, as in var token by
 * PreferenceUtil("token", ""). Each access fetches the SpUtils for the file by name. The typed
 * getter is picked from the runtime type of the default, and the put overload from the runtime
 * type of the value. Other types are stored as JSON text through GsonUtil. The default file name
 * "spUtils" is the same file that SpUtils.getInstance() opens.
 */
package com.drabelia.mkbase.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SharedPreferences file [name] under [key]; reads [default] until written.
 */
class PreferenceUtil<T>(
    private val key: String,
    private val default: T,
    private val name: String = "spUtils",
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val sp = SpUtils.getInstance(name)
        // Only the runtime type of the default chooses the branch, so the default must be
        // non-null. For a JSON type, the stored text is read back as the default's class, and a
        // null result from GsonUtil gives the default.
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            is String -> sp.getString(key, default)
            else -> GsonUtil.fromJson(sp.getString(key, null), (default as Any)::class.java) ?: default
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val sp = SpUtils.getInstance(name)
        when (value) {
            is Boolean -> sp.put(key, value)
            is Int -> sp.put(key, value)
            is Long -> sp.put(key, value)
            is Float -> sp.put(key, value)
            is String -> sp.put(key, value)
            else -> sp.put(key, GsonUtil.toJson(value))
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(name: String): SpUtils = SpUtils.getInstance(name)
    }
}
