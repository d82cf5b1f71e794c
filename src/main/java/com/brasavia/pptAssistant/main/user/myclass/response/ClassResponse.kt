/*
 * Holds classes in two lists, xzList and fcList, each starting empty.
 */
package com.brasavia.pptAssistant.main.user.myclass.response

import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

/**
 * 描述: 班级响应数据实体类
 */

class ClassResponse {

    var xzList: List<ClassEntity> = emptyList()

    var fcList: List<ClassEntity> = emptyList()
}
