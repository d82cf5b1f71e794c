/*
 * Nests a count and a list of student-state entries under data.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import java.util.ArrayList

class HomeWorkStudentStateResponse {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var data: DataBean

    class DataBean {
        var count: Int = 0
        var list: List<HomeWorkStudentStateEntity> = ArrayList()
    }
}
