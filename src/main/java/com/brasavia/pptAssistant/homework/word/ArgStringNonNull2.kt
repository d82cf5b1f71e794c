/*
 * Looks up a String argument on the fragment by key, returning default when it is not a String and
 * throwing IllegalArgumentException(key) if default is null.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment

class ArgStringNonNull2(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : () -> Any {
    override fun invoke(): Any = fragment.arguments?.get(key) as? String ?: default ?: throw IllegalArgumentException(key)
}
