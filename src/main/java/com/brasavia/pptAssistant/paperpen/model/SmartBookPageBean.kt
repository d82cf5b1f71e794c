/*
 * Holds a title, code key, relation id and start/end page numbers.
 */
package com.brasavia.pptAssistant.paperpen.model

class SmartBookPageBean {
    var title = ""
    var codeKey = ""
    var relationId = ""
    var startPage = 0
    var endPage = 0
}
