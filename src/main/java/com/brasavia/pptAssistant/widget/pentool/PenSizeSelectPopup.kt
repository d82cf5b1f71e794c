/*
 * Shows a popup with three pen-size buttons tinted by the current colour. Tapping one stores the
 * size, reports (colour, size) to the constructor callback and closes the popup. The colour and
 * size properties repaint the buttons through refreshSelection whenever they change.
 * showPopupWindow repaints once more after the window appears.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.databinding.PenColorSelectorLayoutBinding
import com.drabelia.mkbase.ext.ResourceExt
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import com.brasavia.pptAssistant.R.dimen as DimenIds
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class PenSizeSelectPopup(
    context: Context,
    private val callback: (String, Int) -> Unit
) : BasePopupWindow(context), View.OnClickListener {
    private val binding: PenColorSelectorLayoutBinding by PopupViewBinding(PenColorSelectorLayoutBinding::class.java)

    /**
     * Assigning the same value skips the repaint. The initial value is set without calling this
     * setter.
     */
    var colorMode = "#E12719"
        set(value) {
            if (field != value) {
                field = value
                refreshSelection()
            }
        }

    var sizeMode = 8
        set(value) {
            if (field != value) {
                field = value
                refreshSelection()
            }
        }

    init {
        binding.small.setOnClickListener(this)
        binding.middle.setOnClickListener(this)
        binding.large.setOnClickListener(this)

        // Background colour 0 is fully transparent. The popup sits at top centre, shifted up by
        // the dp_10 dimension in pixels, and a touch outside closes it.
        setBackgroundColor(0)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setOffsetY(-ResourceExt.dimenPx(DimenIds.dp_10))
        setOutSideDismiss(true)
        setOutSideTouchable(true)
    }

    private fun refreshSelection() {
        // Only these three colours change the icons. Any other value, such as "#112211", leaves
        // the previous images in place.
        when (colorMode) {
            "#E12719" -> {
                binding.small.setImageResource(DrawableIds.pen_bar_red_selector)
                binding.middle.setImageResource(DrawableIds.pen_bar_red_selector)
                binding.large.setImageResource(DrawableIds.pen_bar_red_selector)
            }
            "#4683ff" -> {
                binding.small.setImageResource(DrawableIds.pen_bar_blue_selector)
                binding.middle.setImageResource(DrawableIds.pen_bar_blue_selector)
                binding.large.setImageResource(DrawableIds.pen_bar_blue_selector)
            }
            "#ffb128" -> {
                binding.small.setImageResource(DrawableIds.pen_bar_yellow_selector)
                binding.middle.setImageResource(DrawableIds.pen_bar_yellow_selector)
                binding.large.setImageResource(DrawableIds.pen_bar_yellow_selector)
            }
        }

        // Exactly one button is selected for 4, 8 or 12. Any other size keeps the old flags.
        when (sizeMode) {
            4 -> {
                binding.small.isSelected = true
                binding.middle.isSelected = false
                binding.large.isSelected = false
            }
            8 -> {
                binding.small.isSelected = false
                binding.middle.isSelected = true
                binding.large.isSelected = false
            }
            12 -> {
                binding.small.isSelected = false
                binding.middle.isSelected = false
                binding.large.isSelected = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.large -> sizeMode = 12
            ViewIds.middle -> sizeMode = 8
            ViewIds.small -> sizeMode = 4
        }
        // The callback gets the colour first, the reverse of the order in PenModeSelectorView's
        // listener. It runs even when the size did not change.
        callback(colorMode, sizeMode)
        dismiss()
    }

    override fun onCreateContentView(): View = createPopupById(LayoutIds.pen_color_selector_layout)

    /**
     * Repainting after super covers the default values, which never pass through the setters.
     */
    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
        refreshSelection()
    }
}
