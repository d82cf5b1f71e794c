/*
 * Holds unread counters, which start at zero, and an existUnRead string, which starts empty.
 */
package com.brasavia.pptAssistant.main.teach.model

class UnreadTipsDataBean {
    //未读总数
    var unReadCount = 0
    var unReadIntCount = 0
    var unReadNoticeCount = 0
    var existUnRead = ""
}
