package com.brasavia.pptAssistant.interactive.message

import androidx.fragment.app.Fragment

// Reads a String argument, falling back to the default; fails when neither is present.
class MessageChatFragmentSpecialValueNonNull1(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?,
) : () -> String {
    override fun invoke(): String {
        // Missing arguments, a missing key, or a non-String value all fall back to the default.
        val result = fragment.arguments?.get(key).let {
            return@let if (it is String) {
                it
            } else {
                defaultValue
            }
        }
        // The exception message carries only the key.
        return result ?: throw IllegalArgumentException(key)
    }

}
