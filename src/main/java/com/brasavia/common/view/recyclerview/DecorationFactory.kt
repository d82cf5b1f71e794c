/*
 * Provides a ready-made DefaultDecoration for grid lists, sized by the spacing argument.
 */
package com.brasavia.common.view.recyclerview

import android.content.Context
import android.graphics.Color

object DecorationFactory {

    /**
     * A new decoration is built on each call.
     */
    fun createGridDecoration(context: Context, spacing: Int): DefaultDecoration =
            DefaultDecoration(context).apply {
                setOrientation(DividerOrientation.GRID)
                setDivider(spacing)
                // The grid only adds spacing with no visible
                // lines.
                setColor(Color.TRANSPARENT)
            }
}
