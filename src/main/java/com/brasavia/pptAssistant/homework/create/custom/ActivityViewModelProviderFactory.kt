/*
 * Supplies the host activity's default ViewModel factory on each call, so ViewModels resolve in
 * activity scope; requireActivity throws when the fragment is detached.
 */
package com.brasavia.pptAssistant.homework.create.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
