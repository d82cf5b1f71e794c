/*
 * Width and height pair with value equality, plus a derived aspect ratio and orientation.
 */
package app.media

class CameraSize(val width: Int, val height: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraSize) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * For example, 1920x1080 hashes to 31*1920+1080 = 60600.
     */
    override fun hashCode(): Int = 31 * width + height

    override fun toString(): String = "CameraSize(width=$width, height=$height)"

    val aspectRatio: Float
        get() = (width.toFloat()) / height.toFloat()

    /**
     * True only for ratios above 1, so a square 720x720 (ratio 1.0) counts as not landscape.
     */
    val isLandscape: Boolean
        get() = aspectRatio > 1
}
