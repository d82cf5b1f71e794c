/*
 * Identifies a student by id and realname within a class.
 */
package com.brasavia.pptAssistant.interactive.message.model

class RelayStudentModel(
  var classId: String,
  var id: String,
  var realname: String,
)
