/*
 * Describes one image for the viewer: a path, a title, a type code, a rotation angle and an
 * optional tag. It is Parcelable so that it can travel inside MangoConfigModel. getGlideCachePath
 * predicts where Glide's disk cache would store this path. It does this by hashing the same inputs
 * that Glide uses for a URL key and placing the result under the app's cache directory.
 */
package com.renmenex.mango.model

import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.util.Util
import com.drabelia.mkbase.utils.AppContextHolder
import java.security.MessageDigest

class MultiplexImage : Parcelable {
    val path: String
    var title: String = ""
    val type: Int
    var rotateAngle: Int = 0

    var tag: String? = null

    @JvmOverloads
    constructor(path: String, title: String = "", type: Int = ImageType.NORMAL, rotateAngle: Int = 0, tag: String? = null) {
        this.path = path
        this.title = title
        this.type = type
        this.rotateAngle = rotateAngle
        this.tag = tag
    }

    fun getGlideCachePath(): String {
        // Joins the app cache directory, the image_manager_disk_cache folder and the hashed key.
        // When hashing fails, the key is empty and the result ends at the folder's trailing slash.
        return AppContextHolder.getContext().cacheDir.path + "/image_manager_disk_cache/" + getGlideSafeKey(path)
    }

    private fun getGlideSafeKey(url: String): String {
        return try {
            // The SHA-256 digest is fed first with an EmptySignature and then with a GlideUrl
            // built from the path. The hex digest then has ".0" appended. Any exception yields an
            // empty string.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val signature: Key = EmptySignature.obtain()
            signature.updateDiskCacheKey(messageDigest)
            GlideUrl(url).updateDiskCacheKey(messageDigest)
            Util.sha256BytesToHex(messageDigest.digest())+".0"
        }catch (e: Exception){
            ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeInt(rotateAngle)
        dest.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<MultiplexImage> {
        override fun createFromParcel(parcel: Parcel): MultiplexImage {
            // The fields are read in writeToParcel order. The !! means path and title must not be
            // null, while tag may be null.
            return MultiplexImage(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MultiplexImage?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Constants for the type field. NORMAL is the constructor default.
     */
    object ImageType{
        const val NORMAL = 1
        const val BASE64 = 6
    }
}
