/*
 * Reads a Boolean argument under key on each call, returning default when arguments are missing,
 * the key is absent, or the value isn't Boolean.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ArgumentBooleanValue3(
    private val fragment: Fragment,
    private val key: String,
    private val default: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.arguments?.get(key) as? Boolean ?: default
        ?: throw IllegalArgumentException(key)
    }
}
