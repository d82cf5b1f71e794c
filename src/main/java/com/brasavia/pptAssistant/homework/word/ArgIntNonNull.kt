/*
 * Reads an Int fragment argument by key, falling back to default when it is missing or not an Int;
 * a null default throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment

class ArgIntNonNull(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : () -> Any {
    override fun invoke(): Any = fragment.arguments?.get(key) as? Int ?: default ?: throw IllegalArgumentException(key)
}
