/*
 * Returns the host activity's default ViewModel factory when invoked, and throws if the fragment
 * is not attached.
 */
package com.brasavia.pptAssistant.homework.create.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ClassSelectFragmentViewModelFactoryProvider(
    private val fragment:Fragment
):()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
