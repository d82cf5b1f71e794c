/*
 * Supplies the activity's ViewModelStore for activity scope; requireActivity fails if the fragment
 * is detached.
 */
package com.drabelia.paperpen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducerB(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
