/*
 * Plain holder for a school year label and its start and end times, all stored as strings.
 */
package com.brasavia.pptAssistant.homework.entity

//学年及其起止时间
class YearModel {
    var schoolYear = ""

    var startTime = ""

    var endTime = ""
}
