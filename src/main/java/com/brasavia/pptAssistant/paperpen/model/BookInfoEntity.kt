package com.brasavia.pptAssistant.paperpen.model

/**
 * isOpenQues is an Int rather than a Boolean and starts at 0.
 */
class BookInfoEntity {
    var isonshelf = false
    var editionCode = "" // 版本代码
    var gradeName = "" // 年级名称
    var bookCode = ""  // 教材代码
    var publisherCode = "" // 出版社代码
    var editionName = "" // 版本名称
    var bookName = "" // 教材名称
    var publisherNam = "" // 出版社名称
    var volumeName = "" // 册名称
    var id = "" // id
    var gradeCode = "" // 年级代码
    var subjectCode = ""  // 科目代码
    var subjectName = ""  // 科目名称
    var isOpenQues = 0 // 是否开启选题
}
