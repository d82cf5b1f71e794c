/*
 * Exception type carrying only a message, with no extra state.
 */
package com.brasavia.pptAssistant.homework.precision

class CorrectionPausedException(message:String) :Exception(message)
