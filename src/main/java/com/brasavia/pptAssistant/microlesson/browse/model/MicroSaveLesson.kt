/*
 * Holds the id and creation time returned when a micro-lesson is saved.
 */
package com.brasavia.pptAssistant.microlesson.browse.model

class MicroSaveLesson(
    var id: String,
    var createTime: String,
)
