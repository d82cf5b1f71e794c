package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads an Int argument of the fragment or the default; fails with the key when both are missing.
class ArgumentIntNonNullLambda : () -> Any {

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
        // A value stored as Long or String is not an Int, so it falls through to defaultValue.
        val result = value as? Int ?: defaultValue
        // The exception message is only the key.
        return result ?: throw IllegalArgumentException(key.toString())
    }
}
