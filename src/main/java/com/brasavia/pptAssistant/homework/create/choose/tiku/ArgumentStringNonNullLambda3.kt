package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment or the default; fails with the key when both are missing.
class ArgumentStringNonNullLambda3 : () -> Any {

    private val fragment: Fragment
    private val key: String
    private val defaultValue: Any?

    constructor(fragment: Fragment, key: String, defaultValue: Any?) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    /**
     * Arguments are read on every call, not cached, so the current argument bundle is read each
     * time.
     */
    override fun invoke(): Any {
        val value = fragment?.arguments?.get(key)
        val result = value as? String ?: defaultValue
        return result
                ?: throw IllegalArgumentException(key.toString())
    }
}
