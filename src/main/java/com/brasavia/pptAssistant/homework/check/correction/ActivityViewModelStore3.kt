/*
 * Supplies the hosting activity's ViewModelStore on demand, so view models live at activity scope.
 */
package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStore3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
