/*
 * Holds the student list, which starts as an empty ArrayList rather than null.
 */
package com.brasavia.pptAssistant.main.user.myclass.response

import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import java.util.ArrayList

/**
 * 描述: 组班学生响应数据实体类
 */

class CStudentResponse {

    var data: List<CStudentEntity> = ArrayList()
}
