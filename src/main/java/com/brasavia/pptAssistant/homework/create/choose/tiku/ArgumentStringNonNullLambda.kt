package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment or the default; fails with the key when both are missing.
class ArgumentStringNonNullLambda : () -> Any {

    private val fragment: Fragment
    private val key: String
    private val defaultValue: Any?

    constructor(fragment: Fragment, key: String, defaultValue: Any?) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun invoke(): Any {
        val value = fragment?.getArguments()?.get(key)
        // defaultValue is returned unchecked and need not be a String; the call throws only when
        // both values are null.
        val result = value as? String ?: defaultValue
        return result
            ?: throw IllegalArgumentException(key.toString())
    }
}
