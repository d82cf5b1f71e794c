/*
 * Lazily yields the host activity's default ViewModel factory for a fragment.
 */
package com.brasavia.pptAssistant.resource.myres

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Throws if the fragment is not attached to an activity yet.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
