package com.brasavia.pptAssistant.paperpen.model

class SmartBookReportBean() {
    var subjectId: String = "" //科目代码
    var quesData: List<QuesData> = ArrayList() // 提交数据

    class QuesData() {
        var sort = 0
        var typeid = 0  //  编码
        var sortName = "" // 名称 选择题、单选题、多选题、填空题、解答题、综合题 等
        var title: String = "" //   题型名称
        // Scores are stored as Strings that default to "0", but halfScore defaults to empty.
        var bigscroe: String = "0" //   题型总分数
        // The list is mutable so questions can be appended after the object is built.
        var ques: MutableList<question> = ArrayList()
    }

    class question() {
        var score: String = "0" //   每一道题分数
        var sort = 0
        var typeid = 0  //  编码
        var sortName = "" // 名称 选择题、单选题、多选题、填空题、解答题、综合题 等
        var halfScore: String = ""  //  半对分数
        var optionType: String = ""
    }
}
