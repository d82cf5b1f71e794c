package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a Boolean argument of the fragment or the default; fails with the key when both are missing.
class ArgumentBooleanNonNullLambda2 : () -> Any {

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
        // A stored false is a non-null Boolean and is returned as is; only a missing or
        // non-Boolean value reaches defaultValue.
        val result = value as? Boolean ?: defaultValue
        return result
            ?: throw IllegalArgumentException(key.toString())
    }
}
