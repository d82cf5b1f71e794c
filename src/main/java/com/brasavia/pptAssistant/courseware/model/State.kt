/*
 * Base for the courseware states, tagging each one with a source string that the checks below
 * compare.
 */
package com.brasavia.pptAssistant.courseware.model

sealed class State(var from: String) {

    fun isFromMine(): Boolean = from == FROM_MINE

    fun isFromResCenter(): Boolean = from == FROM_SYNC || from == FROM_SCHOOL

    fun isFromSchool(): Boolean = from == FROM_SCHOOL

    fun isFromSync(): Boolean = from == FROM_SYNC
}
