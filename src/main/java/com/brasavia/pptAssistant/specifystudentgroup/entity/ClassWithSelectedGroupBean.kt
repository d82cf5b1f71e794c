/*
 * Describes a grouping scheme picked for a class; title is recomputed on every read, so schemeType
 * 1 with schemeName A reads as (公共)A.
 */
package com.brasavia.pptAssistant.specifystudentgroup.entity

class ClassWithSelectedGroupBean(
    var id: String = "",
    var schemeName: String = "",
    var classId: String = "",
    var businessType: Int = 1,
    var schemeType: Int = 1,
) {
    var title: String = ""
        get() = when (schemeType) {
            1 -> "(公共)$schemeName" //1公共
            else -> schemeName
        }
        set(value) {
            field = value
        }
}
