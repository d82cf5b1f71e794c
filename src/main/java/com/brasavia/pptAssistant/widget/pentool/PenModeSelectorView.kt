/*
 * Lets the user pick a pen colour from six swatches and a stroke size from three, keeps the
 * current choice, and reports it as (size, colour) to one optional callback. Colours are hex
 * strings and sizes are the ints 4, 8 and 12. Two maps tie each value to its view, and
 * refreshIcons walks them to mark only the selected entry. Taps arrive through onClick and
 * external commands through onModeAction; both update state, repaint, then notify.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ViewPenModeSelectorBinding
import app.res3.DrawableIds
import app.res3.DrawableIds as ImageIds
import app.res3.ViewIds

class PenModeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding =
        ViewPenModeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Keys must match the strings that onClick and onModeAction assign, or no swatch is marked as
     * selected.
     */
    private val colorViews: Map<String, ImageView> =
        mapOf(
            "#112211" to binding.black,
            "#E12719" to binding.red,
            "#4683ff" to binding.blue,
            "#009d04" to binding.green,
            "#ffb128" to binding.yellow,
            "#ffffff" to binding.white
        )

    private val sizeViews: Map<Int, ImageView> =
        mapOf(
            12 to binding.large,
            8 to binding.middle,
            4 to binding.small
        )

    private var listener: ((sizeMode: Int, colorMode: String) -> Unit)? = null

    var colorMode = "#E12719"
        private set

    var sizeMode = 8
        private set

    /**
     * A resource id of 0 clears the image or background, so every entry except the current one is
     * unmarked. For example, with colorMode "#4683ff" only binding.blue shows the marker.
     */
    private fun refreshIcons() {
        colorViews.forEach { (key, value) ->
            value.setImageResource(if (colorMode == key) ImageIds.weike_color_pre else 0)
        }
        sizeViews.forEach { (key, value) ->
            value.setBackgroundResource(if (sizeMode == key) DrawableIds.item_pen_size_select else 0)
        }
    }

    /**
     * This runs after the maps and default values are set, so the first paint shows red at size 8.
     */
    init {
        colorViews.values.forEach { it.setOnClickListener(this) }
        sizeViews.values.forEach { it.setOnClickListener(this) }
        refreshIcons()
    }

    // Action code 4 selects black, 5 selects red, 9 selects the small size
    fun onModeAction(action: Int) {
        when (action) {
            5 -> {
                colorMode = "#E12719"
                refreshIcons()
                listener?.invoke(sizeMode, colorMode)
            }
            4 -> {
                colorMode = "#112211"
                refreshIcons()
                listener?.invoke(sizeMode, colorMode)
            }
            9 -> {
                sizeMode = 4
                refreshIcons()
                listener?.invoke(sizeMode, colorMode)
            }
        }
    }

    fun setListener(listener: (sizeMode: Int, colorMode: String) -> Unit) {
        this.listener = listener
    }

    /**
     * Any other id changes nothing, but the view still repaints and calls the listener with the
     * current values.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.black -> colorMode = "#112211"
            ViewIds.red -> colorMode = "#E12719"
            ViewIds.blue -> colorMode = "#4683ff"
            ViewIds.green -> colorMode = "#009d04"
            ViewIds.yellow -> colorMode = "#ffb128"
            ViewIds.white -> colorMode = "#ffffff"
            ViewIds.large -> sizeMode = 12
            ViewIds.middle -> sizeMode = 8
            ViewIds.small -> sizeMode = 4
        }
        refreshIcons()
        listener?.invoke(sizeMode, colorMode)
    }
}
