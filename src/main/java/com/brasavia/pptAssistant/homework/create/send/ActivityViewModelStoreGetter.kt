/*
 * Returns the host activity's ViewModelStore on each call, and fails through requireActivity if
 * the fragment is detached.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreGetter(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
