/*
 * Holds a grade id, grade code and subject id for filtering.
 */
package com.brasavia.pptAssistant.resource.model

class TopicFileter{
    var gradeId = ""
    var gradeCode = ""
    var subjectId = ""//课程id
}
