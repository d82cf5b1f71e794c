/*
 * Returns the host activity's ViewModelStore, read on each call; requireActivity throws while the
 * fragment is detached.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOwner(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
