/*
 * Plain mutable holder for one selectable word-homework question type.
 */
package com.brasavia.pptAssistant.homework.word.model

/** 单词作业的题型（或分值）选项 */
class WordTypeBean {
    var queTypeId = 0
    var title = ""
    var score = 0f
    var isSelect = false
}
