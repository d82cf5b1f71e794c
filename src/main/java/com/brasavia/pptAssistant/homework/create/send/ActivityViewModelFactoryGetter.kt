/*
 * Supplies the host activity's default ViewModel factory when invoked, so ViewModels can be
 * activity-scoped; requireActivity throws if the fragment is detached.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryGetter(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
