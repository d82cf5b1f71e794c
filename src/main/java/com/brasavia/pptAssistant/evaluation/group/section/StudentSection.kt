/*
 * Item for a sectioned list adapter. A header item carries its title and the GroupEntity it heads,
 * while a content item wraps one StudentEntity.
 */
package com.brasavia.pptAssistant.evaluation.group.section

import com.chad.library.adapter.base.entity.SectionEntity
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity

class StudentSection : SectionEntity<StudentEntity> {
    /**
     * Set only by the header constructor, so it stays null on student items.
     */
    var group: GroupEntity? = null

    constructor(isHeader: Boolean, header: String,group: GroupEntity) : super(isHeader, header) {
        this.group = group
    }

    constructor(t: StudentEntity) : super(t)
}
