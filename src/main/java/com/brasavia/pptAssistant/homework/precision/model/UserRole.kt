/*
 * Mutable holder for integer phase and year plus a string id, with no behavior.
 */
package com.brasavia.pptAssistant.homework.precision.model

class UserRole {
    var phase: Int = 0
    var year: Int = 0
    var id: String = ""
}
