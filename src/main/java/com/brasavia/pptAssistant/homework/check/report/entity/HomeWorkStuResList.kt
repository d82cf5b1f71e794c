/*
 * Groups one student's submitted resources with the student's id, name and praise count.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * desc   : 学生的 提交资源列表
 */
class HomeWorkStuResList {

  var praiseNumber = 0
  var stuId: String = ""
  var stuResList: List<HomeWorkStudentResourceEntity> = listOf()
  var stuName: String = ""

}
