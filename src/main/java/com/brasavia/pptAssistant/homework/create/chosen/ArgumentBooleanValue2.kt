/*
 * Reads a Boolean argument under key; if it is absent or not Boolean it returns default, and a
 * null default throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ArgumentBooleanValue2(
    private val fragment: Fragment,
    private val key: String,
    private val default: Boolean?
) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return fragment.arguments?.get(key) as? Boolean ?: default
        ?: throw IllegalArgumentException(key)
    }
}
