/*
 * Callback that accepts a Boolean result and ignores it, taking no action.
 */
package com.brasavia.pptAssistant.homework.precision

val ClearXlCallback: (Boolean) -> Unit = { _ -> }
