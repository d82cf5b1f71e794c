/*
 * Grid layout manager with one span that never scrolls vertically.
 */
package com.brasavia.pptAssistant.courseware.view

import androidx.recyclerview.widget.GridLayoutManager

class ScrollGridLayoutManager protected constructor() : GridLayoutManager(null, 1) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
