package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

/**
 * Returns the argument stored under [key] if it has the expected type, otherwise [default];
 * throws [IllegalArgumentException] if neither is available.
 */
class ArgumentIntValue1(
    private val fragment: Fragment,
    private val key: String,
    private val default: Int
) : () -> Int {
    override fun invoke(): Int {
        // A missing bundle, a missing key or a value of another type all yield default.
        return fragment.arguments?.get(key) as? Int ?: default
        ?: throw IllegalArgumentException(key)
    }
}
