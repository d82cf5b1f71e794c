/*
 * State holding a chapter; fm is copied into from only at construction.
 */
package com.brasavia.pptAssistant.courseware.model

import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

data class StateChapter(var chapter: ShareSchoolCacheBean, var fm: String = FROM_MINE) :
    State(from = fm)
