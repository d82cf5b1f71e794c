/*
 * Holds one school paper record: nullable text fields plus numeric codes. The list adapter reads
 * its names, its share fields and the derived boutique flag.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper.bean

class SchoolPaperListBean {
    var createTime: String? = null
    var creatorId: String? = null
    var creatorName: String? = null
    var fileId: String? = null
    var fileUrl: String? = null
    var gradeCode: String? = null
    var gradeName: String? = null
    var id: String? = null
    var isUse: Int = 0
    var phase: String? = null
    var qcount: Int = 0
    var qualityType: Int = 0
    var rowNum: Int = 0
    var schoolId: String? = null
    var source: Int = 0
    var state: Int = 0
    var subjectCode: String? = null
    var subjectName: String? = null
    var tbName: String? = null
    var typeCode: String? = null
    var typeName: String? = null
    var year: Int = 0
    /**
     * shareName and shareId start as empty, non-null strings, so the adapter can call isEmpty on
     * shareId with no null check.
     */
    var shareName: String = ""
    var shareId: String = ""

    /**
     * True only when qualityType equals 1. The default 0 and every other value give false.
     */
    val isBoutique: Boolean
        get() = qualityType == 1
}
