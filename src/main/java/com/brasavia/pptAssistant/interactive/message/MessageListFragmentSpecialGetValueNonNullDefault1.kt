/*
 * Reads a ClassEntity from the fragment's arguments on each call, falling back to defaultValue or
 * throwing IllegalArgumentException with the key.
 */
package com.brasavia.pptAssistant.interactive.message

import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

internal class MessageListFragmentSpecialGetValueNonNullDefault1(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: ClassEntity?
) : () -> ClassEntity {
    /**
     * A value of another type under key fails the safe cast and counts as missing.
     */
    override operator fun invoke(): ClassEntity = fragment.arguments?.get(key) as? ClassEntity ?: defaultValue ?: throw IllegalArgumentException(key)
}
