/*
 * Reads a String fragment argument by key and falls back to the default; a value of another type
 * counts as missing. With neither present, it throws IllegalArgumentException naming the key.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment

private class StringArgumentOrDefault(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?
) : () -> String {
    override fun invoke() = fragment.arguments?.get(key) as? String ?: defaultValue ?: throw IllegalArgumentException(key)
}
