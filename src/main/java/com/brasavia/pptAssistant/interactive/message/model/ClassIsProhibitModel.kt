/*
 * Pairs a class id with its integer mute flag.
 */
package com.brasavia.pptAssistant.interactive.message.model

class ClassIsProhibitModel {
    var classId: String = ""
    var isProhibit: Int = 0
}
