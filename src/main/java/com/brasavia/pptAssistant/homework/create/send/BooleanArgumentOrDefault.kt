/*
 * Reads a Boolean fragment argument by key and falls back to the default; a value of another type
 * counts as missing. With neither present, it throws IllegalArgumentException naming the key.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment

private class BooleanArgumentOrDefault(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Boolean?
) : () -> Boolean {
    override fun invoke() = fragment.arguments?.get(key) as? Boolean ?: defaultValue ?: throw IllegalArgumentException(key)
}
