/*
 * Reads an Int fragment argument by key and otherwise uses the default; a value of another type
 * counts as missing. With neither present, it throws IllegalArgumentException with the key.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment

private class IntArgumentOrDefault(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Int?
) : () -> Int {
    override fun invoke() = fragment.arguments?.get(key) as? Int ?: defaultValue ?: throw IllegalArgumentException(key)
}
