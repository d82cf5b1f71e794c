/*
 * Holds the icon, title and praise flag of one default background for an evaluation theme.
 */
package com.brasavia.pptAssistant.evaluation.bean

/**
 * 默认的评价主题背景对象
 */
class DefaultEvaImgBean {
    var icon: String = ""
    var praise = 0//1：表扬；2：批评
    var title: String = ""
}
