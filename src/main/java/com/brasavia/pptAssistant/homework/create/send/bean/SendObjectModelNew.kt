/*
 * Models one send target. Its type is fixed by which public constructor is called: two arguments
 * make a class, four make a group, and six make a student. The primary constructor is private, so
 * callers cannot pass a type directly.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

/**
 * type is a var, so it can be changed after construction. The is-checks read its current value.
 */
class SendObjectModelNew private constructor(
    var classId: String?, var className: String?,
    var groupId: String?, var groupName: String?,
    var stuId: String?, var stuName: String?, var type: Int
) {

    constructor(classId: String?, className: String?) :
            this(classId, className, null, null, null, null, SEND_OBJECT_TYPE_CLASS)

    constructor(classId: String?, className: String?, groupId: String?, groupName: String?) :
            this(classId, className, groupId, groupName, null, null, SEND_OBJECT_TYPE_GROUP)

    constructor(
        classId: String?, className: String?,
        groupId: String?, groupName: String?,
        stuId: String?, stuName: String?
    ) :
            this(classId, className, groupId, groupName, stuId, stuName, SEND_OBJECT_TYPE_STUDENT)

    companion object {
        const val SEND_OBJECT_TYPE_CLASS = 1//发布对象班级或年级
        const val SEND_OBJECT_TYPE_GROUP = 2//发布对象小组
        const val SEND_OBJECT_TYPE_STUDENT = 3//发布对象学生
    }

    /**
     * An entry whose type matches none of the three constants returns false from all three checks.
     */
    fun isClass(): Boolean {
        return type == SEND_OBJECT_TYPE_CLASS
    }

    fun isGroup(): Boolean {
        return type == SEND_OBJECT_TYPE_GROUP
    }

    fun isStudent(): Boolean {
        return type == SEND_OBJECT_TYPE_STUDENT
    }
}
