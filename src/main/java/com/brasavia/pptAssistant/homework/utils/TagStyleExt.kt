/*
 * Lets a SuperTextView be styled as a source or selection tag by a call on the view itself, each
 * extension passing the view to TagStyleUtils.
 */
package com.brasavia.pptAssistant.homework.utils

import com.coorchice.library.SuperTextView

fun SuperTextView.setSourceTag(sourcetype: String, isCustom: Boolean, isSmartPaper: Boolean) =
    TagStyleUtils.setSourceTag(this, sourcetype, isCustom, isSmartPaper)

fun SuperTextView.setSelectTag(selected: Boolean) = TagStyleUtils.setSelectTag(this, selected)
