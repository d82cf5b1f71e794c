package com.brasavia.pptAssistant.evaluation.bean

/**
 * 评价主体-班级
 */
class EvaluationType {
    var evaType:Int =0//树 1 老版答题评价 2 新版答题评价(指标模板中使用)
    var name: String = ""

    var score = 1f

    var typeId: String = ""

    var relationId: String = ""  //资料包id/(重点)学生id/班级id/小组id

    /**
     * Starts at -1, which is neither the praise (1) nor criticism (2) value.
     */
    var praise = -1//1 表扬 2 批评

    var icon: String = ""//有这个字段才可以插入data_eva

    var evaluateType = 1//1 预设 2 自定义

    var evaluateCategory: String = ""  //评价指标所属一级分类-名字
    var questionType: String = ""//教师端-分组页面-被评价答题类型 形式为12345

}
