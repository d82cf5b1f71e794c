/*
 * Pairs two class lists, xzList and fcList, each starting empty rather than null.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithGroupEntity

class TeacherClassListDataBean {
    var xzList: List<ClassWithGroupEntity> = mutableListOf()
    var fcList: List<ClassWithGroupEntity> = mutableListOf()
}
