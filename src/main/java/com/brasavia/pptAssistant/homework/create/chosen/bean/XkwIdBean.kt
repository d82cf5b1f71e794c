/*
 * Pairs an openId with an xkwPaperId; both default to empty strings, so either can be omitted.
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean

class XkwIdBean(var openId:String="",var xkwPaperId:String="")
