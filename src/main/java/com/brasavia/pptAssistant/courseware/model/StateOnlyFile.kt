/*
 * State holding only a NetResourceType; the source defaults to FROM_MINE.
 */
package com.brasavia.pptAssistant.courseware.model

data class StateOnlyFile(var net: NetResourceType, var fm: String = FROM_MINE) :
    State(from = fm)
