/*
 * Holds an item's name, integer code and small name.
 */
package com.brasavia.pptAssistant.main.haveclass.function

class InputItem(
    val itemName: String,
    val code: Int,
    val itemSmallName: String
)
