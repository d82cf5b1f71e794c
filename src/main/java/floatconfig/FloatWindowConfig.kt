package floatconfig

import anim.WindowAnimatorProvider
import com.lzf.easyfloat.enums.SidePattern

/**
 * The window animation of a global float and the side it keeps to.
 */
class FloatWindowConfig {
    var windowAnimator: WindowAnimatorProvider? = null
    var sidePattern: SidePattern = SidePattern.DEFAULT
}
