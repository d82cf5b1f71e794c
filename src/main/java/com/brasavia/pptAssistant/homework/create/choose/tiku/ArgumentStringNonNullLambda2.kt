package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment or the default; fails with the key when both are missing.
class ArgumentStringNonNullLambda2 : () -> Any {

    private val fragment: Fragment
    private val key: String
    private val defaultValue: Any?

    constructor(fragment: Fragment, key: String, defaultValue: Any?) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun invoke(): Any {
        val value = fragment?.arguments?.get(key)
        val result = value as? String ?: defaultValue
        // An empty string is still a String and is returned, not replaced by the default; the
        // exception message is only the key.
        return result
                ?: throw IllegalArgumentException(key.toString())
    }
}
