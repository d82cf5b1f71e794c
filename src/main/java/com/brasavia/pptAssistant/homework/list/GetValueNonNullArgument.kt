/*
 * Returns the Int argument stored under key, else defaultValue. If the argument is missing or not
 * an Int and the default is null, it throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.list

import androidx.fragment.app.Fragment

class GetValueNonNullArgument(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : () -> Any {
    /**
     * The as? cast turns a value of another type into null, so that value falls back like a
     * missing one.
     */
    override fun invoke(): Any =
        (fragment.arguments?.get(key) as? Int) ?: defaultValue ?: throw IllegalArgumentException(
            key
        )
}
