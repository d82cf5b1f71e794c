/*
 * Accepts a nullable Boolean result and discards it, doing nothing for any value.
 */
package com.brasavia.pptAssistant.homework.precision

private object OnlyClearXlIgnoreResult : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {}
}
