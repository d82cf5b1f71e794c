package com.brasavia.pptAssistant.homework.create.select.response

/** The textbook presses (versions) of a subject, under data; names keep the response's keys. */
class PressListResponse {
    var data = DataBean()

    class DataBean {
        var textbook_vers: MutableList<String> = ArrayList()
    }
}
