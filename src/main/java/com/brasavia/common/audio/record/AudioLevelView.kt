/*
 * Draws a horizontal row of seven thin bars that acts as a sound-level meter. The constructor adds
 * the bars (dp_2 wide, dp_4 apart) and keeps them in levels, in the order they were added.
 * setLevel lights the first N bars of that list. setReverseLayout only reverses the list, so
 * lighting then starts from the last bar on screen.
 */
package com.brasavia.common.audio.record

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.config.ThemeColors
import com.brasavia.common.R
import com.drabelia.mkbase.ext.ResourceExt

class AudioLevelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val levels = ArrayList<View>()

    init {
        val width = ResourceExt.getDimenPx(R.dimen.dp_2)
        val margin = ResourceExt.getDimenPx(R.dimen.dp_4)
        orientation = HORIZONTAL
        for (i in 0..6) {
            val view = View(context)
            val lp = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setBackgroundResource(R.drawable.interactive_audio_level_gray_bg)
            // The last bar gets no right margin, so the row ends flush.
            if (i != 6) {
                lp.rightMargin = margin
            }
            addView(view, lp)
            levels.add(view)
        }
    }

    /**
     * 设置level
     * @param level in 0..7, 0表示全灭, 7表示全亮
     */
    fun setLevel(
            level: Int,
            @DrawableRes offBg: Int = R.drawable.interactive_audio_level_gray_bg,
            @DrawableRes onBg: Int = if (ThemeColors.isTeaSystem()) R.drawable.interactive_audio_level_green_bg else R.drawable.interactive_audio_level_blue_bg
    ) {
        for (i in 0..6) {
            // Bars with index below level are lit: level 3 lights indices 0, 1 and 2. Level 0 or
            // less lights none, and level 7 or more lights all seven.
            if (i > level - 1) {
                levels[i].setBackgroundResource(offBg)
            } else {
                levels[i].setBackgroundResource(onBg)
            }
        }
    }

    fun setReverseLayout(isReverse: Boolean) {
        // Reversing is a toggle on the list, so calling with true twice restores the original
        // order.
        if (isReverse) {
            levels.reverse()
        }
    }
}
