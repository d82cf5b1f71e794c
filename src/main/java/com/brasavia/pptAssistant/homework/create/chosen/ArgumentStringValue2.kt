/*
 * Reads a String argument under key on each call, returning default when arguments are missing,
 * the key is absent, or the value isn't a String.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ArgumentStringValue2(
    private val fragment: Fragment,
    private val key: String,
    private val default: String
) : () -> String {
    override fun invoke(): String {
        return fragment.arguments?.get(key) as? String ?: default
        ?: throw IllegalArgumentException(key)
    }
}
