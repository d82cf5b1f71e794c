package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment

// Reads a String argument of the fragment, falling back to the default value.
class ArgumentValueDefaultLambda : () -> Any? {

    private val fragment: Fragment
    private val key: String
    private val defaultValue: Any?

    constructor(fragment: Fragment, key: String, defaultValue: Any?) {
        this.fragment = fragment
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun invoke(): Any? {
        val value = fragment?.getArguments()?.get(key)
        // as? turns a value of another type into null, so a wrongly typed argument silently falls
        // back to defaultValue.
        return value as? String ?: defaultValue
    }
}
