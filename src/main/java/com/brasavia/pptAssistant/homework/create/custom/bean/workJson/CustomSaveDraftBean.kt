/*
 * Mutable holder for a homework draft, where strings default to empty, numbers to zero and
 * quesdatas to an empty list.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean.workJson

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean

class CustomSaveDraftBean {
    var sendType = 0
    var year = 0
    var workid = ""
    var title = ""
    var uid = ""
    var docids: String = ""
    var remarks = ""
    var anwserdocids = ""
    var quesdatas: MutableList<BigQuesBean> = mutableListOf()
    var hwTypeCode = ""
}
