/*
 * Base for question-bank questions: adds a mutable selection flag and requires each subclass to
 * supply an ID.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion

abstract class BaseTikuQuesModel : ITikuQuestion {
    //是否选中
    var isSelected = false

    //题库ID
    abstract fun getID():String
}
