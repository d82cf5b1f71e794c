/*
 * Collects the values entered across the registration steps; school and subject stay null until
 * chosen, and the rest start as empty strings.
 */
package com.drabelia.tchlogin.register.model

//注册相关的model类，存放注册过程中所需的实体信息
class RegisterBean {
    var school: SchoolEntity? = null //学校
    var subject: SubjectEntity? = null //教授科目
    var phone = ""
    var safeId = ""
    var password = ""
    var address = ""
    var longitude = ""
    var latitude = ""
}
