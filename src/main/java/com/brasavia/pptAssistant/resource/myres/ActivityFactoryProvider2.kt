/*
 * Lazily returns the default ViewModel factory of the fragment's host activity, for view models
 * scoped to the activity.
 */
package com.brasavia.pptAssistant.resource.myres

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * This is read again on each call, and requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
