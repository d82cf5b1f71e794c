/*
 * A callback taking an index and a text value; invoking it has no effect.
 */
package com.brasavia.pptAssistant.homework.create.send

private object ReviewTypeSelectListener : (Int, CharSequence) -> Unit {
    override fun invoke(index: Int, sequence: CharSequence) {
    }
}
