/*
 * Lazily yields the host activity's ViewModelStore, so view models obtained through it share the
 * activity's scope; invoking it while the fragment is detached throws.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
