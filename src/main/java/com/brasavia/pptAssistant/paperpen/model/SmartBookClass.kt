/*
 * Holder of a class id, a class name and a sort value.
 */
package com.brasavia.pptAssistant.paperpen.model

class SmartBookClass {
    var classId = ""
    var className = ""
    var sort = 0
}
