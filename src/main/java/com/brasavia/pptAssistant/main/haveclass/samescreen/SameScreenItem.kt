/*
 * Holds one grid entry's label and drawable resource id for SameScreenAdapter.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

class SameScreenItem(
    val itemName: String,
    val iconRes: Int
)
