/*
 * Holds one student's class and user identifiers plus a page key, with a placeholder name by
 * default.
 */
package com.drabelia.paperpen.model

import androidx.annotation.Keep

@Keep
class CorrectStudent {

    var className = ""
    var userName = "未知学生"
    var classId = ""
    var userId = ""
    var codeKey = ""
}
