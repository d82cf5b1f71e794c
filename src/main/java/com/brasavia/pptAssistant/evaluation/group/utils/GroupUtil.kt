/*
 * Builds default groups and shuffles students into groups in place. createGroup picks a random
 * avatar path and takes a title by index, and createGroups does this for each index 0 until size.
 * Both random methods first clear each group's list and give every group the same integer share
 * drawn at random. They then hand the leftovers out one each to the first groups in order. When
 * there is nothing to split, they show a toast and return false without touching the groups.
 */
package com.brasavia.pptAssistant.evaluation.group.utils

import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.GStudentEntity
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.drabelia.mkbase.utils.ToastUtils

object GroupUtil {
    private val defaultAvatars =
        arrayOf(
            "aliba/avatar/default/group/1.png",
            "aliba/avatar/default/group/2.png",
            "aliba/avatar/default/group/3.png",
            "aliba/avatar/default/group/4.png",
            "aliba/avatar/default/group/5.png",
            "aliba/avatar/default/group/6.png"
        )

    /**
     * The twenty preset titles cap the index createGroup accepts, so createGroups works only for
     * size up to 20.
     */
    var groupNames =
        arrayOf(
            "第一组",
            "第二组",
            "第三组",
            "第四组",
            "第五组",
            "第六组",
            "第七组",
            "第八组",
            "第九组",
            "第十组",
            "第十一组",
            "第十二组",
            "第十三组",
            "第十四组",
            "第十五组",
            "第十六组",
            "第十七组",
            "第十八组",
            "第十九组",
            "第二十组"
        )
        private set

    fun createGroup(position: Int): GroupEntity {
        return GroupEntity().apply {
            this.img = defaultAvatars.random()
            // position must lie in 0..19, or this lookup throws ArrayIndexOutOfBoundsException.
            this.title=groupNames[position]
            this.sort = position
        }
    }

    fun createGroups(size:Int):List<GroupEntity>{
        return (0 until size).map {
            createGroup(it)
        }
    }

    /**
     * 按学生数据随机生成，不支持未分组
     */
    fun randomGroupByStudent(groups: MutableList<NewGroupEntity>): Boolean {
        // This fails only when the list is empty or every entry is ungrouped. That guarantees at
        // least one real group survives the removal below, so the division cannot be by zero.
        if (groups.none { !it.isUngrouped }) {
            ToastUtils.show("没有分组数据")
            return false
        }
        // Students from ungrouped entries are collected too, so they get spread into the real
        // groups.
        val students = arrayListOf<GStudentEntity>()
        groups.forEach {
            if (it.studentList.size > 0) {
                students.addAll(it.studentList)
            }
        }
        groups.removeAll{
            it.isUngrouped
        }
        val studentList: MutableList<GStudentEntity> = students.shuffled().toMutableList()
        // This is the integer share per group. For example, 10 students over 3 groups gives 3
        // each, with 1 left over.
        val groupSize = students.size / groups.size
        groups.forEach { group ->
            group.studentList.also { groupStudents ->
                groupStudents.clear()
                if(!group.isUngrouped){
                    repeat(groupSize) {
                        val one = studentList.random()
                        groupStudents.add(one)
                        studentList.remove(one)
                    }
                }

            }
        }
        val restCount = studentList.size//剩余学生数量
        // The remainder is always smaller than groups.size, so the index stays in range. In the
        // example, groups[0] gets the extra student and the sizes end up 4, 3, 3.
        for (i in 0 until restCount) {
            if(!groups[i].isUngrouped){
                groups[i].studentList.add(studentList[i])
            }
        }
        return true
    }


    fun randomGroupStudents(students: List<StudentEntity>, groups: List<GroupEntity>):Boolean {
        if (students.isEmpty()) {
            ToastUtils.show("没有学生数据")
            return false
        }
        // This check, together with the one above, keeps the division below from being by zero.
        if(groups.isEmpty()){
            ToastUtils.show("没有分组数据")
            return false
        }
        // Picks come from a shuffled copy, so the caller's students list is not modified; only
        // each group's students list is rewritten.
        val studentList: MutableList<StudentEntity> = students.shuffled().toMutableList()
        val groupSize = students.size / groups.size
        groups.forEach { group ->
            group.students.also { groupStudents ->
                groupStudents.clear()
                repeat(groupSize) {
                    val one = studentList.random()
                    groupStudents.add(one)
                    studentList.remove(one)
                }
            }
        }
        val restCount = studentList.size//剩余学生数量
        for (i in 0 until restCount) {
            groups[i].students.add(studentList[i])
        }
        return true
    }
}
