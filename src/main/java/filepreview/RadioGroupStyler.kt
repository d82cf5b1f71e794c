package filepreview

import app.res2.ColorRes
import res.DimenRes
import app.res2.ViewIds
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.CustomRadioGroup
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.colorInt
import com.drabelia.mkbase.ext.dimenPx

/**
 * Utility for styling the CustomRadioGroup of a fragment.
 */
object RadioGroupStyler {

    /**
     * Sets the radio group's height (dp_30 when [ConfigFlags.StudentFlags.flagB] is set, else dp_24),
     * its select and complete colors, and selects the first position.
     */
    fun styleRadioGroup(fragment: BaseFragment) {
        val mCustomRadioGroup = fragment.findViewById<CustomRadioGroup>(ViewIds.mCustomRadioGroup)
        // If the view is absent from the fragment, nothing is styled.
        if (mCustomRadioGroup != null) {
            val layoutParams = mCustomRadioGroup.layoutParams
            layoutParams.height = if (ConfigFlags.StudentFlags.flagB) {
                dimenPx(DimenRes.dp_30)
            } else {
                dimenPx(DimenRes.dp_24)
            }
            // The params are reassigned so that the changed height is applied to the view.
            mCustomRadioGroup.layoutParams = layoutParams

            mCustomRadioGroup.selectColor = colorInt(ColorRes.common_white)
            mCustomRadioGroup.completeColor = colorInt(ColorRes.myMainColor)
            // The first position is selected after the colors are set.
            mCustomRadioGroup.selectPos = 0
        }
    }
}
