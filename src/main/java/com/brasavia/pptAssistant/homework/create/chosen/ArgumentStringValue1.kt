/*
 * Reads a String argument under key; if absent or not a String it returns default, and a null
 * default throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ArgumentStringValue1(
    private val fragment: Fragment,
    private val key: String,
    private val default: String?
) : () -> String? {
    override fun invoke(): String? {
        return fragment.arguments?.get(key) as? String ?: default
        ?: throw IllegalArgumentException(key)
    }
}
