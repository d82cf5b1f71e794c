/*
 * A plain holder: DataBean keeps four nullable text fields of one resource, each null until
 * assigned.
 */
package com.brasavia.pptAssistant.resourcelib.classmaterial.response

/**
 * 课堂活动资源详情
 */
class ClassMaterialResponse {

    class DataBean {
        var fileUrl: String? = null
        var resType: String? = null
        var resVersion: String? = null
        var resultUrl: String? = null
    }
}
