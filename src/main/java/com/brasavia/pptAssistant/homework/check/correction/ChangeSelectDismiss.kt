/*
 * A stateless no-argument callback whose only action is calling CommonLoadView.dismissAll.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.view.CommonLoadView

internal class ChangeSelectDismiss : () -> Unit {
  // Dismiss the loading view.
  override fun invoke() = CommonLoadView.dismissAll()
}
