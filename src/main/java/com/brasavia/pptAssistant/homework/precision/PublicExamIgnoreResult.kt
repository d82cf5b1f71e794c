/*
 * Takes a nullable Boolean result and ignores it for any value.
 */
package com.brasavia.pptAssistant.homework.precision

private object PublicExamIgnoreResult : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {}
}
