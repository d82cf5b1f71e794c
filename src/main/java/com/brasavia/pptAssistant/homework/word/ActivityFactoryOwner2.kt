/*
 * Hands out the default ViewModel factory of the fragment's activity, read anew on each call, so
 * it must run only while attached.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryOwner2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
