/*
 * Carries a work id and the correction type just saved for it.
 */
package com.brasavia.pptAssistant.homework.correcttype

class CorrectTypeEvent(val id: String, val correctType: Int)
