/*
 * Mutable holder for one dictionary entry, with is_delete starting at -1.
 */
package com.brasavia.pptAssistant.resource.model

class DictModel {
    var id = ""
    var dict_type = ""
    var type_name = ""
    var dict_code = ""
    var dict_name = ""
    var is_delete = -1
    var sort = 1
    var rowNum = 1
}
