/*
 * Mutable holder for a saved resource's name and returned id, both empty by default.
 */
package com.brasavia.pptAssistant.resourcelib.upload.model

class SaveResourceResultModel{
    /**
     * 课件名称
     */
    var name: String = ""

    /**
     * 上传成功返回的id
     */
    var id: String = ""
}
