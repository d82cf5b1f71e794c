/*
 * Represents one class as a selectable, expandable list row whose children are CStudentEntity
 * items. It copies the student count, grade, school, id, name and selection from either a
 * SelectableClassEntity or a ClassEntity. Item type and level are both fixed at 1.
 */
package com.brasavia.pptAssistant.specifystudent.entity

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandMultiBean
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

class ClassWithStudentEntity() : ISelectableExpandMultiBean<CStudentEntity>() {
    constructor(selectableClassEntity: SelectableClassEntity) : this() {
        student_count = selectableClassEntity.studentCount
        gradename = selectableClassEntity.gradeName
        schoolid = selectableClassEntity.schoolid
        id = selectableClassEntity.id
        class_name = selectableClassEntity.className
        isSelected = selectableClassEntity.isSelected
    }

    constructor(classEntity: ClassEntity) : this() {
        student_count = classEntity.student_count.toInt()
        gradename = classEntity.gradename
        schoolid = classEntity.schoolid
        id = classEntity.id
        class_name = classEntity.class_name
        // Rows built from a ClassEntity always start unselected, while the other constructor
        // copies isSelected from its source.
        isSelected = false
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }


    var gradename = ""
    var schoolid = ""
    var id = ""
    var class_name = ""
    var student_count = 0
}
