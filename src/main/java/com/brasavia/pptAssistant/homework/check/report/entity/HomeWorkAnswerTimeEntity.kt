/*
 * Holds one submission time slot: start and end seconds as strings, and how many students
 * submitted within it.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkAnswerTimeEntity(
    var startSecond: String = "0",//开始的时间
    var stuCount: Int = 0,//当前时间段，提交的人数
    var endSecond: String = "0",//结束的时间
)
