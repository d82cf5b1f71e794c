/*
 * Wraps ClassEntity for a sectioned adapter: one constructor builds a titled header row, the other
 * an item row.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 描述: 分组班级Model 负责adapter显示
 */

class SectionClassModel : SectionEntity<ClassEntity> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header) {}

    constructor(classEntity: ClassEntity) : super(classEntity) {}
}
