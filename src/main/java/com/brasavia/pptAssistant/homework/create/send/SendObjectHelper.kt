/*
 * Converts send targets between two forms and rebuilds the targets for one class from its
 * selection tree. One form is the flat SendObjectModelNew list, where each entry is tagged as a
 * class, group or student. The other is SendObjectModelOld, which splits the targets into class
 * ids, class names, group beans and student beans. createSendObjects and toSendModelOld convert in
 * opposite directions. The refresh extensions change a caller-owned list in place: they first drop
 * every entry of the class, then add entries back according to which level of the tree is
 * selected.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithGroupEntity

object SendObjectHelper {
    /**
     * 通过班级、学生、小组参数转换为对象列表
     */
    fun createSendObjects(
        classIdList: List<String>, classNameList: List<String>,
        stuList: List<SendObjectModelOld.SendSelectStuBean>,
        groupList: List<SendObjectModelOld.SendSelectGroupBean>
    ): List<SendObjectModelNew> {
        // Class entries come first, then groups, then students. A missing name becomes "": ids [a,
        // b] with names [A] give b the name "".
        val tempList = arrayListOf<SendObjectModelNew>()
        //班级或年级
        classIdList.forEachIndexed { i, id ->
            tempList.add(SendObjectModelNew(id, classNameList.getOrNull(i).orEmpty()))
        }
        //小组
        groupList.forEach {
            // Group entries keep their class id but have no class name.
            tempList.add(SendObjectModelNew(it.classId, null, it.groupId, it.groupName))
        }
        //学生
        stuList.forEach {
            // Student entries carry only the class id, student id and name. Their class name and
            // group are null.
            tempList.add(
                SendObjectModelNew(
                    it.classid, null, null,
                    null, it.id, it.realname
                )
            )
        }
        return tempList
    }

    /**
     * 转换为老的数据类型
     */
    fun toSendModelOld(sendObjects: List<SendObjectModelNew>): SendObjectModelOld {
        // Ids and names are deduplicated separately with toSet, which keeps first-seen order.
        val (classIds, classNames) = sendObjects
            .filter { it.isClass() }
            .map { it.classId.orEmpty() to it.className.orEmpty() }
            .run { unzip().let { it.first.toSet() to it.second.toSet() } }
        val groups = sendObjects.filter { it.isGroup() }
            .map { SendObjectModelOld.SendSelectGroupBean(it.classId.orEmpty(), it.groupId.orEmpty(), it.groupName.orEmpty()) }
        val stus = sendObjects.filter { it.isStudent() }.map {
                // Any null field becomes "" in the old bean.
                SendObjectModelOld.SendSelectStuBean(
                    it.classId.orEmpty(),
                    it.groupId.orEmpty(),
                    it.stuId.orEmpty(),
                    it.stuName.orEmpty()
                )
            }
        return SendObjectModelOld(classIds, classNames, groups, stus)
    }

    /**
     * 筛选出班级
     */
    fun List<SendObjectModelNew>.filterClassObjects() =
        filter { it.isClass() }

    /**
     * 筛选出自定义小组
     */
    fun List<SendObjectModelNew>.filterGroupObjects() =
        filter { it.isGroup() }

    /**
     * 筛选出自定义学生
     */
    fun List<SendObjectModelNew>.filterStudentObjects() =
        filter { it.isStudent() }

    /**
     * Every entry whose classId equals currentClassId is removed first, whether it is a class,
     * group or student. A selected class then adds back one class entry. Otherwise each group adds
     * entries by its own state. A selected ungrouped bucket adds each of its students. A selected
     * real group adds one group entry. An unselected group adds only its selected students. A null
     * subItems adds nothing, so the class is left with no entries.
     */
    fun MutableList<SendObjectModelNew>.refreshCurrentClass(currentClassId: String, clazz: ClassWithGroupEntity) {
        this.removeAll { it.classId == currentClassId }
        if (clazz.isSelected) {
            //选中了班级
            this.add(SendObjectModelNew(clazz.id, clazz.class_name))
        } else {
            clazz.subItems?.forEach {
                if (it.isSelected) {
                    if (it.isUngrouped) {
                        it.subItems?.forEach { stu ->
                            this.add(SendObjectModelNew(stu.classId, null, stu.groupId,null, stu.userId, stu.realName))
                        }
                    } else {
                        //分组被选中
                        this.add(SendObjectModelNew(it.classId, null, it.id, it.groupName))
                    }
                } else {
                    //自定义学生选中
                    it.subItems?.forEach { stu ->
                        if (stu.isSelected) {
                            this.add(SendObjectModelNew(stu.classId, null, stu.groupId,null, stu.userId, stu.realName))
                        }
                    }
                }
            }
        }
    }

    fun MutableList<SendObjectModelNew>.refreshCurrentClassById(currentClassId: String, classList: List<ClassWithGroupEntity>) {
        // If no class has this id, the function returns before removing anything, so the list
        // stays unchanged.
        this.refreshCurrentClass(currentClassId, classList.find { it.id == currentClassId } ?: return)
    }

}
