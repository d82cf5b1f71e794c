/*
 * Wraps an item as a SectionEntity so a sectioned list can tell header rows from item rows.
 */
package com.brasavia.pptAssistant.homework.create.chosen.model

import com.chad.library.adapter.base.entity.SectionEntity

class ChosenSectionModel<T>(t:T,val isHead: Boolean) : SectionEntity<T>(t) {
    init {
        // The superclass constructor called here takes only the item, so the header flag is set
        // afterward.
        this.isHeader = isHead
    }
}
