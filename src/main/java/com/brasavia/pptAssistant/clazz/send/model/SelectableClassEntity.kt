/*
 * Holds one selectable class row for the send picker, built directly or from a ClassEntity, and
 * answers whether the class already has homework or has smart guidance closed.
 */
package com.brasavia.pptAssistant.clazz.send.model

import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

class SelectableClassEntity(
    var className: String = "",
    var classType: Int = 0,
    var fullClassName: String = "",
    var gradeName: String = "",
    var id: String = "",              //class id
    var leaderIds: String = "",
    var schoolid: String = "",
    var studentCount: Int = 0,        //班级人数
    var homeworkId: String = "",      //作业id
    var SmartOpen: Boolean = true     //智能指导
) : ISelectableMulti, java.io.Serializable {

    /**
     * class_type must parse as an integer or toInt throws, while a non-numeric student_count falls
     * back to 0; leaderIds, homeworkId and SmartOpen keep their defaults.
     */
    constructor(classEntity: ClassEntity) : this(
        classEntity.class_name,
        classEntity.class_type.toInt(),
        classEntity.fullName,
        classEntity.gradename,
        classEntity.id,
        schoolid = classEntity.schoolid,
        studentCount = classEntity.student_count.toIntOrNull() ?: 0
    )

    override var isSelected: Boolean = false

    override fun getItemType(): Int {
        return 1
    }

    //是否关闭智能指导
    fun isClose(): Boolean {
        // A class with homework is never closed: an empty homeworkId with SmartOpen false gives
        // true, and any non-empty homeworkId gives false.
        return !isGenerate() && !SmartOpen
    }

    //是否已生成作业
    fun isGenerate(): Boolean{
        return homeworkId.isNotEmpty()
    }
}
