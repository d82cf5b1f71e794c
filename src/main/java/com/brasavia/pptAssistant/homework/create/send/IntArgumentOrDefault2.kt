/*
 * Resolves an Int argument from the fragment's arguments and, if it is absent or not an Int, uses
 * the default. If there is no default either, it throws IllegalArgumentException carrying the key.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment

private class IntArgumentOrDefault2(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Int?
) : () -> Int {
    override fun invoke() = fragment.arguments?.get(key) as? Int ?: defaultValue ?: throw IllegalArgumentException(key)
}
