/*
 * Wraps either a section title with its NewGroupEntity or a single GStudentEntity; group stays
 * null for student items, and convertHead allows for that.
 */
package com.brasavia.pptAssistant.groupmanager.member.bean

import com.chad.library.adapter.base.entity.SectionEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity

class StudentSection:SectionEntity<GStudentEntity> {


    var group:NewGroupEntity?=null


    constructor(header: String,group: NewGroupEntity) : super(true, header) {
        this.group=group
    }

    constructor(t: GStudentEntity) : super(t)


}
