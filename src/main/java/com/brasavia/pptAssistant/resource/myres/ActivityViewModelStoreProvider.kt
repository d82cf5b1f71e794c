/*
 * Lazily yields the host activity's ViewModelStore, so a fragment can share activity-scoped
 * ViewModels.
 */
package com.brasavia.pptAssistant.resource.myres

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
