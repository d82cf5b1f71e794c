/*
 * Fills a required (Int, CharSequence) listener slot and discards both arguments.
 */
package com.brasavia.pptAssistant.homework.create.send

/**
 * 评阅方式点击事件，不做处理
 *
 */
object ReviewTypeNoopListener:(Int, CharSequence)->Unit{
    override fun invoke(index:Int, text:CharSequence){

    }
}
