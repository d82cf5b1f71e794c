/*
 * Gives the fragment's activity ViewModelStore on each call, so view models live at activity
 * scope, not fragment scope.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOwner2(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
