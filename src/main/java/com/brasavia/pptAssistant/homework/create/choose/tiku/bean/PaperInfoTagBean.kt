/*
 * Mutable holder for two nullable String fields, both null until assigned.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean

class PaperInfoTagBean {

    var jyeoo: String? = null
    var yiqiInfo: String? = null

    constructor() {
    }
}
