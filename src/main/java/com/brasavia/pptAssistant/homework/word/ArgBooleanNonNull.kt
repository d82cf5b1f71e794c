/*
 * Reads a Boolean fragment argument by key; absent arguments, a missing key or a non-Boolean value
 * yield default, and a null default throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment

class ArgBooleanNonNull(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : () -> Any {
    override fun invoke(): Any = fragment.arguments?.get(key) as? Boolean ?: default ?: throw IllegalArgumentException(key)
}
