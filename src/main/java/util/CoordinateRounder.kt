package util

/**
 * Rounds a paper coordinate to the nearest whole unit.
 */
object CoordinateRounder {

    @JvmStatic
    fun round(value: Float): Float = Math.round(value).toFloat()
}
