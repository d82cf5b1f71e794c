/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels are shared across that
 * activity; throws when detached.
 */
package com.brasavia.pptAssistant.homework.create.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
