/*
 * Reads a String fragment argument by key; missing arguments, a missing key or a non-String value
 * give default, and a null default throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment

class ArgStringNonNull(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : () -> Any {
    override fun invoke(): Any = fragment.arguments?.get(key) as? String ?: default ?: throw IllegalArgumentException(key)
}
