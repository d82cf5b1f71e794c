/*
 * Chooses the primary color from ConfigFlags: one fixed color when the flag is active and another
 * otherwise, and isNotTeaSystem is simply the negation.
 */
package app.config

import androidx.annotation.ColorInt
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.ext.parseColor

/**
 * 主题颜色统一管理
 */
object ThemeColors {

    fun isNotTeaSystem(): Boolean = !ConfigFlags.isActive()

    fun isTeaSystem(): Boolean = ConfigFlags.isActive()

    /** 主色 */
    @JvmStatic
    @ColorInt
    fun getPrimaryColor(): Int = if (isTeaSystem()) "#00CAAF".parseColor() else "#508de8".parseColor()
}
