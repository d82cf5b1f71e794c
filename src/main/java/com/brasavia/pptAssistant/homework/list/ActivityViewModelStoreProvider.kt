/*
 * Returns the host activity's ViewModelStore, so the ViewModels kept in it are shared by that
 * activity's fragments.
 */
package com.brasavia.pptAssistant.homework.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
