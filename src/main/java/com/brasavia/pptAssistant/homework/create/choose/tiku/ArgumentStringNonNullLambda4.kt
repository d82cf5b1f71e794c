package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment or the default; fails with the key when both are missing.
class ArgumentStringNonNullLambda4 : () -> Any {

    private val fragment: Fragment
    private val key: String
    private val defaultValue: Any?

    constructor(fragment: Fragment, key: String, defaultValue: Any?) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun invoke(): Any {
        // With no arguments set, arguments is null and the default is used; if that default is
        // null, this throws.
        val value = fragment?.arguments?.get(key)
        val result = value as? String ?: defaultValue
        return result
                ?: throw IllegalArgumentException(key.toString())
    }
}
