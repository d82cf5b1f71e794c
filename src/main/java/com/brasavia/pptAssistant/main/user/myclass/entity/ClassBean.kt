/*
 * Class record whose toClassEntity copies some of its fields into a new ClassEntity.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

class ClassBean {
    var allow_register = false
    var class_order = 0
    var origin = 0
    var year = 0
    var id: String = ""
    var schoolid: String = ""
    var class_name: String = ""
    var leader_ids: String = ""
    var leader_names: String = ""
    var class_type: String = ""
    var creatid: String = ""
    var gmt_create: String = ""
    var system_code: String = ""
    var student_count: String = ""
    var grade_name: String = ""

    /**
     * Copies eight fields and renames grade_name to gradename. class_order, origin, year,
     * leader_names, creatid, gmt_create and system_code are not carried over. Inside with, an
     * unqualified id would resolve to the ClassEntity's own property, so this@ClassBean is needed
     * to read the source values.
     */
    fun toClassEntity(): ClassEntity {
        val classEntity = ClassEntity()

        with(classEntity) {
            gradename = this@ClassBean.grade_name
            class_name = this@ClassBean.class_name
            id = this@ClassBean.id
            student_count = this@ClassBean.student_count
            class_type = this@ClassBean.class_type
            leader_ids = this@ClassBean.leader_ids
            allow_register = this@ClassBean.allow_register
            schoolid = this@ClassBean.schoolid
        }
        return classEntity
    }
}
