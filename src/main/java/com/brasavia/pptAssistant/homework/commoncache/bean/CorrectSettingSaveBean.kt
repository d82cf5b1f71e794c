/*
 * Correction settings parsed from cached JSON; fields default to false or zero.
 */
package com.brasavia.pptAssistant.homework.commoncache.bean

/**
 * describe: 通用缓存
 */
class CorrectSettingSaveBean {
    var isAutoCorrect = false
    var correctScore = 0
    var correctOrientation = 0
    var correctType = 0
}
