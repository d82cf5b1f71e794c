/*
 * Supplies the hosting activity's ViewModelStore, so view models kept there outlive this fragment
 * and are shared.
 */
package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider1(
  private val fragment: Fragment
) : () -> ViewModelStore {
  /**
   * requireActivity throws if the fragment is detached at the time of the call.
   */
  override fun invoke() = fragment.requireActivity().viewModelStore
}
