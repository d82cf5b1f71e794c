/*
 * Reads an Int fragment argument by key, falling back to a default and failing when neither
 * exists.
 */
package com.brasavia.pptAssistant.homework.check.correction

import androidx.fragment.app.Fragment

internal class GetValueNonNull(
  private val fragment: Fragment,
  private val key: String,
  private val defaultValue: Any?
) : () -> Any {
  /**
   * A stored value that is not an Int, such as the string "5", also falls back to defaultValue;
   * the key becomes the exception message.
   */
  override fun invoke() = fragment.arguments?.get(key) as? Int ?: defaultValue ?: throw IllegalArgumentException(key.toString())
}
