package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment, falling back to the default value.
class ArgumentValueLambda : () -> Any? {
    private val defaultValue: Any?
    private val fragment: Fragment
    private val key: String

    constructor(
        fragment: Fragment,
        key: String,
        defaultValue: Any?
    ) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun invoke(): Any? {
        // A missing key, null arguments or a value that is not a String all yield defaultValue,
        // which may be null.
        return fragment.getArguments()?.get(key) as? String ?: defaultValue
    }
}
