package com.brasavia.pptAssistant.courseware.model

import android.os.Parcel
import android.os.Parcelable

class TopicModel : Parcelable {
    var createTime = ""
    var gradeId = ""
    var gradeName = ""
    var id = ""
    var introduce = ""
    var isPublish = 0
    var isTop = 0
    var phase = ""
    var previews = 9
    var publishResourceCount = 0
    var regionId = ""
    var resourceCount = 0
    var schoolId = ""
    var schoolName = ""
    var subjectId = ""
    var subjectName = ""
    var thumbnail = ""
    var title = ""
    var updateTime = ""
    var userId = ""
    var userName = ""
    var weekCount = 0
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single int and no fields. createFromParcel must read exactly this int to keep the
     * parcel position in step.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<TopicModel> {
        override fun createFromParcel(parcel: Parcel): TopicModel {
            // Consumes the marker int; the returned model has only default field values.
            parcel.readInt()
            return TopicModel()
        }

        override fun newArray(size: Int): Array<TopicModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicModel> = Creator()
    }
}
