/*
 * Holds the state for the correction screen: class, homework and student ids, the class and school
 * names, and the student list. Because it is a ViewModel, this state survives configuration
 * changes. The loaded flag lets callers avoid fetching the data again.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import androidx.lifecycle.ViewModel
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity

class CorrectInfoVM : ViewModel() {
    /**
     * Stays false until someone calls setLoaded(true).
     */
    private var loaded = false
    var classId: String = ""
    var hwId: String = ""
    var quesStuId: String = ""
    private var className: String = ""   //班级名称
    private var schoolName: String = ""   //学校名称
    private var stuInfoList: MutableList<HwCorrectionStudentEntity> = mutableListOf()

    fun isLoaded(): Boolean = loaded
    fun getClassName(): String = className
    fun getSchoolName(): String = schoolName

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setClassName(className: String) {
        this.className = className
    }

    fun setSchoolName(schoolName: String) {
        this.schoolName = schoolName
    }

    fun setStuInfoList(stuInfoList: MutableList<HwCorrectionStudentEntity>) {
        // Stores the caller's list itself, not a copy, so later changes to that list also show up
        // here.
        this.stuInfoList = stuInfoList
    }
}
