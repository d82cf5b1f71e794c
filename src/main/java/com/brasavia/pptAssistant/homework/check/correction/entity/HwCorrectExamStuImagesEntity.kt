/*
 * Plain holder pairing an image string with its page number and id.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectExamStuImagesEntity {
    var page: Int = 0
    var id: String = ""
    var image: String = ""
}
