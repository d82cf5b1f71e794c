package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkResBrowseEntity(var resType: Int, var path: String, var duration: Int = 0) {
    /**
     * Rotation is not a constructor argument and starts at 0; duration is 0 when omitted.
     */
    var rotate = 0f

    // resource types 2 and 8 are images
    fun isImage() = resType == 2 || resType == 8
}
