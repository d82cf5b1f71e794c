/*
 * A list item whose selection state can be read and set.
 */
package com.brasavia.pptAssistant.groupmanager.main.bean

interface ISelectable {
    var isSelected: Boolean
}
