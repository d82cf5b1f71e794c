/*
 * Resolves a String argument from the fragment's arguments and, if it is absent or not a String,
 * uses the default. If there is no default either, it throws IllegalArgumentException carrying the
 * key.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment

private class StringArgumentOrDefault2(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?
) : () -> String {
    override fun invoke() = fragment.arguments?.get(key) as? String ?: defaultValue ?: throw IllegalArgumentException(key)
}
