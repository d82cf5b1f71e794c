package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment

// Reads an Int argument by key, falling back to the default value; fails if neither is present.
private class ArgumentLookup(
    private val fragment: Fragment, private val key: String, private val defaultValue: Any?
) : () -> Any? {
    override fun invoke(): Any {
        val result: Any? = fragment.arguments?.get(key)
        // A value that is present but not an Int is treated as absent. The exception message is
        // the key.
        return result as? Int ?: defaultValue ?: throw IllegalArgumentException(key)
    }
}
