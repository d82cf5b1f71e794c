/*
 * Holds paper info text with its openId and paperId; all three default to empty strings.
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean

class XKWPreviewDataBean {
    var paperInfo=""
    var openId=""
    var paperId=""
}
