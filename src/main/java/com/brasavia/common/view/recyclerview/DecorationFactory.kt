package com.brasavia.common.view.recyclerview

import android.content.Context

object DecorationFactory {

    fun createGridDecoration(context: Context, spacing: Int): DefaultDecoration =
            DefaultDecoration(context).apply {
                setOrientation(DividerOrientation.GRID)
                setDivider(spacing)
                // Color 0 is fully transparent, so the grid only adds spacing with no visible
                // lines.
                setColor(0)
            }
}
