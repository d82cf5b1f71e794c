/*
 * Describes one vocabulary word with its phonetics, audio URLs, book, unit and lesson, plus a
 * selection flag.
 */
package com.brasavia.pptAssistant.homework.word.model

import android.os.Parcel
import android.os.Parcelable

class WordBean() : Parcelable {
    var id: String=""
    var word: String = ""
    var enPhoneticSymbol: String = ""
    var amPhoneticSymbol: String = ""
    var translation: String = ""
    var subject: String = ""
    var wordAudioUrl: String = ""
    var amWordAudioUrl: String = ""
    var bookId: String = ""
    var bookListId: String = ""
    var bookName: String = ""
    var bookList: String = ""
    var unitId: String = ""
    var unitName: String = ""
    var lesson: String = ""
    var lessonId: String = ""
    var isSelect:Boolean = false



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WordBean> {
            override fun newArray(size: Int) = arrayOfNulls<WordBean>(size)

            // Consumes the single int written by writeToParcel and returns a fresh instance. Every
            // property therefore comes back at its default, for example isSelect is false.
            override fun createFromParcel(parcel: Parcel) :WordBean{
                parcel.readInt()
                return WordBean()
            }
        }
    }

    /**
     * Writes only the int 1; none of the properties are written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
