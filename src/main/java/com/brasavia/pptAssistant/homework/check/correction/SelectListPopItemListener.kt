/*
 * Item callback for the select-list popup that ignores the chosen TopInfoEntity and calls
 * getDateList on the fragment with the clicked position.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity

class SelectListPopItemListener(
    private val fragment: HomeWorkCorrectionMarkNewFragment
) : (Int, TopInfoEntity) -> Unit {
    override fun invoke(position: Int, topInfoEntity: TopInfoEntity) {
        fragment.getDateList(position)
    }
}
