/*
 * Reads an Int fragment argument on each call; a missing or non-Int value falls back to
 * defaultValue, otherwise throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.interactive.message

import androidx.fragment.app.Fragment

internal class MessageListFragmentSpecialGetValueNonNullDefault2(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Int?
) : () -> Int {
    override operator fun invoke(): Int = fragment.arguments?.get(key) as? Int ?: defaultValue ?: throw IllegalArgumentException(key)
}
