package com.brasavia.pptAssistant.paperpen.model

class SmartBookListBean {
    /**
     * originalId is kept apart from id, and the two are set independently.
     */
    var originalId = ""
    var id: String = "" // 班级ID
    var tbName: String = "" // 作业名称
    var gradeCode: String = "" // 年级代码
    var gradeName: String = "" // 年级名称
    var subjectCode: String = "" // 科目代码
    var subjectName: String = "" // 科目名称
    var typeCode: String = "" // 作业类型代码
    var typeName: String = "" // 作业类型名称
    var editionCode: String = "" // 版本代码
    var createTime: String = "" // 创建时间
    var creatorId: String = "" // 创建人id
    var creatorName: String = "" // 创建人
    /**
     * isUse and dlStatus are Strings, not Booleans, so compare them as text; empty means unset.
     */
    var isUse: String = "" // 作业状态
    var dlStatus: String = ""
    var paperUrl: String = ""
    var fileId: String = ""
    var editionName = "" // 版本名称
    var volumeName = "" // 册名称
}
