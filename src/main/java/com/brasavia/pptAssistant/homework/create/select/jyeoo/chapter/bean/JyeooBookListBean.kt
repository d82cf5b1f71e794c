/*
 * Mutable data holder for one book record: grade, term, type and press ids with their names, plus
 * the book's id, name and description.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean

class JyeooBookListBean {
    var grade_id = 0
    var publish_code = 0
    var term_id = 0
    var type_id = 0
    var type_name = ""
    var publish_name = ""
    var term_name = ""
    var sub_name = ""
    var id = ""
    var book_name = ""
    var grade_name = ""
    var book_desc = ""
}
