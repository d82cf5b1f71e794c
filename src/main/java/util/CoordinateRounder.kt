package util

/**
 * Rounds a paper coordinate to the nearest whole unit.
 */
object CoordinateRounder {

    @JvmStatic
    fun round(value: Float): Float = Math.round(value).toFloat()

    /** Joins a pen coordinate's whole part and its hundredths. */
    @JvmStatic
    fun combine(value: Int, fraction: Int): Float = value + fraction / 100f

    /** Scales a paper coordinate to a view of realSize pixels over a paper of paperSize units. */
    @JvmStatic
    fun toViewCoordinate(value: Float, realSize: Int, paperSize: Double): Float =
        (value * realSize / paperSize).toFloat()
}
