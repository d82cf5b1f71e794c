/*
 * Mutable holder for two string fields, types and status, with no behavior.
 */
package com.brasavia.pptAssistant.homework.precision.model

class UserMultipleStatus {
    var types: String = ""
    var status: String = ""
}
