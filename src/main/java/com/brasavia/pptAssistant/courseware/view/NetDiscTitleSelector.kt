/*
 * Returns the String half of an Int-String pair as a CharSequence.
 */
package com.brasavia.pptAssistant.courseware.view

private object NetDiscTitleSelector : (Pair<Int, String>) -> CharSequence {
    override fun invoke(it: Pair<Int, String>): CharSequence = it.second
}
