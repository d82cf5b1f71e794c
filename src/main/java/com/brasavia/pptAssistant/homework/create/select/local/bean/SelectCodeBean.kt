/*
 * A plain holder for one code node: its code, depth, name, parent code and path.
 */
package com.brasavia.pptAssistant.homework.create.select.local.bean

class SelectCodeBean {
    var code: String = ""
    var depth: Int = 0
    var name: String = ""
    var parentCode: String = ""
    var path: String = ""
}
