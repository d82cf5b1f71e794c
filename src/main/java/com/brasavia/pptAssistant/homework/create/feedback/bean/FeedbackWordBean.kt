package com.brasavia.pptAssistant.homework.create.feedback.bean

/**
 *
 *        describe   : 反馈词实体类
 */
class FeedbackWordBean {
    //id
    var id = 0
    //	语句
    var dict_name:String? = null
    //	分值
    var dict_code:String? = null
    //	评语类型：11-评语、12-反馈、13-寄语
    var dict_type = 0
    //排序
    var sort = 0
    //是否删除：0-未删除、1-删除
    var is_delete = 0
    //   分类
    var type_name:String? = null
    //行号
    var rowNum = 0

}
