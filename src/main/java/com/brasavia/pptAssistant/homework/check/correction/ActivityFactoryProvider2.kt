/*
 * Supplies the hosting activity's default ViewModel factory, so view models it builds belong to
 * the activity's scope.
 */
package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider2(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  /**
   * requireActivity throws IllegalStateException when the fragment is not attached, so invoke only
   * while it is attached.
   */
  override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
