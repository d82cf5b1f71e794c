/*
 * Supplies the hosting activity's default ViewModel factory when invoked, so a fragment can obtain
 * activity-scoped view models.
 */
package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactory2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
