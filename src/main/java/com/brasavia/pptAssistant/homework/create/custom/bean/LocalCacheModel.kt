package com.brasavia.pptAssistant.homework.create.custom.bean

/**
 * 本地缓存实体
 * @param quesBeans 大题列表
 * @param ansDocBeans 答案文档
 * @param quesDocBeans 题目文档
 * @param quesRemark 备注
 * @param hwTypeCode 创建后不可修改
 */
class LocalCacheModel(
    var quesBeans: MutableList<BigQuesBean> = mutableListOf(),
    var ansDocBeans: MutableList<DocBean> = mutableListOf(),
    var quesDocBeans: MutableList<DocBean> = mutableListOf(),
    var quesRemark: String = "",
    val hwTypeCode: String = ""
)
