/*
 * Holders of id, type and realname, kept from shrinking. The nested TeachModel lacks realname.
 */
package com.brasavia.pptAssistant.resource.model

import androidx.annotation.Keep

@Keep
class SendTeacherModel {
    var id = ""
    var type = ""
    var realname = ""

    @Keep
    class TeachModel {
        var id = ""
        var type = ""
    }
}
