package com.brasavia.pptAssistant.homework.create.custom.bean

/** The answer to saving an uploaded document: the id it got in the teacher's library. */
class UploadResponseBean {
    var data: DataBean? = null

    class DataBean {
        var id = ""
    }
}
