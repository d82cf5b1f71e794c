/*
 * Carries eight string selections (grade, subject, edition, book code and name, catalogue code and
 * name, full name) as a Parcelable so they can be passed through a Parcel; every field defaults to
 * an empty string.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享资源库的缓存内容
 */
class ShareSchoolCacheBean(
  var gradeInfo: String = "",
  var subjectInfo: String = "",
  var editionInfo: String = "",
  var bookCode: String = "",
  var bookName: String = "",
  var cataCode: String = "",
  var cataName: String = "",
  var fullName: String = ""
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.gradeInfo)
    dest.writeString(this.subjectInfo)
    dest.writeString(this.editionInfo)
    dest.writeString(this.bookCode)
    dest.writeString(this.bookName)
    dest.writeString(this.cataCode)
    dest.writeString(this.cataName)
    dest.writeString(this.fullName)
  }

  companion object CREATOR : Parcelable.Creator<ShareSchoolCacheBean> {
    override fun createFromParcel(parcel: Parcel): ShareSchoolCacheBean {
      // Strings are read back by position, so this order must match writeToParcel exactly; each !!
      // throws if a read returns null.
      return ShareSchoolCacheBean(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ShareSchoolCacheBean?> {
      return arrayOfNulls(size)
    }
  }
}
