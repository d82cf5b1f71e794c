/*
 * Lazily yields the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if invoked while the fragment is not attached.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
