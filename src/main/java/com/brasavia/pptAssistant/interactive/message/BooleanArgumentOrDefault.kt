/*
 * Reads a fragment argument by key, keeping it only if it is a Boolean, else using the default.
 */
package com.brasavia.pptAssistant.interactive.message

import androidx.fragment.app.Fragment

class BooleanArgumentOrDefault(private val fragment: Fragment, private val key: String, private val default: Any?) {
    operator fun invoke(): Any {
        // Throws naming the key when both fail and default is null.
        return fragment.arguments?.get(key)?.takeIf { it is Boolean } ?: default ?: throw IllegalArgumentException("$key")

    }
}
