/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels kept there are shared
 * activity-wide.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
