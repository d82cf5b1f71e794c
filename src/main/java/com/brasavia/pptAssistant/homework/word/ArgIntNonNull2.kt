/*
 * Reads an Int argument from the fragment by key; default is used when that fails, and
 * IllegalArgumentException(key) is thrown if default is null.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment

class ArgIntNonNull2(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : () -> Any
{
    override fun invoke(): Any = fragment.arguments?.get(key) as? Int ?: default ?: throw IllegalArgumentException(key)
}
