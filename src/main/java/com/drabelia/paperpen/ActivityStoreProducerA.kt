/*
 * Returns the host activity's ViewModelStore, which holds activity-scoped ViewModels; throws when
 * unattached.
 */
package com.drabelia.paperpen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducerA(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
