package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a Boolean argument of the fragment or the default; fails with the key when both are missing.
class ArgumentBooleanNonNullLambda : () -> Any {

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
        // An argument stored as the string "true" is not a Boolean, so it is ignored in favour of
        // defaultValue.
        val result = value as? Boolean ?: defaultValue
        return result
            ?: throw IllegalArgumentException(key.toString())
    }
}
