/*
 * Holds the settings for an image viewer: the images, the starting position and a set of on/off
 * and numeric options. It can be passed between Android components as a Parcelable. The
 * constructor sets every property. writeToParcel writes them in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The image list is stored inline,
 * with each MultiplexImage writing its own fields through its own Parcelable code.
 */
package com.renmenex.mango.model

import android.os.Parcel
import android.os.Parcelable

class MangoConfigModel : Parcelable {
    var images: List<MultiplexImage>

    var position: Int

    var canRotate: Boolean

    var useCache: Boolean

    var fullScreen: Boolean

    var keepScreenOn: Boolean

    var orientation: Int

    var canRefresh: Boolean

    @JvmOverloads
    constructor(images: List<MultiplexImage>,
                position: Int = 0,
                canRotate: Boolean = true,
                useCache: Boolean = true,
                fullScreen: Boolean = false,
                keepScreenOn: Boolean = false,
                orientation: Int = -1,
                canRefresh: Boolean = false
    ) {
        this.images = images
        this.position = position
        this.canRotate = canRotate
        this.useCache = useCache
        this.fullScreen = fullScreen
        this.keepScreenOn = keepScreenOn
        this.orientation = orientation
        this.canRefresh = canRefresh
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size is written first so that createFromParcel knows how many MultiplexImage records
        // follow. Each image is written inline rather than as a Parcelable object, so no class
        // name is stored.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(position)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (canRotate) 1 else 0)
        dest.writeInt(if (useCache) 1 else 0)
        dest.writeInt(if (fullScreen) 1 else 0)
        dest.writeInt(if (keepScreenOn) 1 else 0)
        dest.writeInt(orientation)
        dest.writeInt(if (canRefresh) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MangoConfigModel> {
        override fun createFromParcel(parcel: Parcel): MangoConfigModel {
            // Reads must follow exactly the order used in writeToParcel: count, images, position,
            // the four booleans, orientation, then canRefresh. If the order differs, later fields
            // pick up the wrong ints.
            val count = parcel.readInt()
            // The capacity is presized to the count. An empty list writes 0 and reads back as an
            // empty ArrayList.
            val list = ArrayList<MultiplexImage>(count)
            for (i in 0 until count) {
                // Uses MultiplexImage.CREATOR directly, which matches the inline writeToParcel
                // call for each image.
                list.add(MultiplexImage.CREATOR.createFromParcel(parcel))
            }
            val position = parcel.readInt()
            val canRotate = parcel.readInt() != 0
            val useCache = parcel.readInt() != 0
            val fullScreen = parcel.readInt() != 0
            val keepScreenOn = parcel.readInt() != 0
            val orientation = parcel.readInt()
            val canRefresh = parcel.readInt() != 0
            return MangoConfigModel(
                images = list,
                position = position,
                canRotate = canRotate,
                useCache = useCache,
                fullScreen = fullScreen,
                keepScreenOn = keepScreenOn,
                orientation = orientation,
                canRefresh = canRefresh
            )
        }

        override fun newArray(size: Int): Array<MangoConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
