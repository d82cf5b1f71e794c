/*
 * Returns the host activity's ViewModelStore, so view models are shared at activity scope.
 */
package com.brasavia.pptAssistant.resource.myres

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
