/*
 * Reads an Int argument under key; if absent or not Int it returns default, and a null default
 * throws IllegalArgumentException(key).
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ArgumentIntValue2(
    private val fragment: Fragment,
    private val key: String,
    private val default: Int?
) : () -> Int? {
    override fun invoke(): Int? {
        return fragment.arguments?.get(key) as? Int ?: default
        ?: throw IllegalArgumentException(key)
    }
}
