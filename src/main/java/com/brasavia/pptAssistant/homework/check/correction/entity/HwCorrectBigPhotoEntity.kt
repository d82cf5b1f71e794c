/*
 * Carries one question sort string, empty by default.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectBigPhotoEntity(var quesSort: String = "")
