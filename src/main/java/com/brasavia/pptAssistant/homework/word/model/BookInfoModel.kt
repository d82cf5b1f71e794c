/*
 * Carries a class level and its books, grouped by publisher short name, across Android Parcels.
 * Each level writes its own strings first, then a size count, then each child written in place.
 * Each CREATOR reads these back in exactly that order and hands nested items to the child type's
 * CREATOR. Reading and writing must stay in lockstep, because adding, removing or reordering a
 * field on one side shifts every later read.
 */
package com.brasavia.pptAssistant.homework.word.model

import android.os.Parcel
import android.os.Parcelable

class BookInfoModel(var clazz_level:String="", var book_list:List<BookListBean> = ArrayList()) : Parcelable{

    class BookListBean(var publish_short_name:String="", var books:List<BookBean> = ArrayList()): Parcelable{
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BookListBean> {
                override fun newArray(size: Int) = arrayOfNulls<BookListBean>(size)

                override fun createFromParcel(parcel: Parcel) :BookListBean{
                    // readString() returns a nullable String, and !! turns a null here into a
                    // NullPointerException rather than an empty name.
                    val publishShortName = parcel.readString()!!
                    // This is the count written by writeToParcel. With 2 books, the loop below
                    // reads two BookBean records straight from the current parcel position.
                    val size = parcel.readInt()
                    val bookList = ArrayList<BookBean>(size)
                    for (index in 0 until size){
                        bookList.add(BookBean.CREATOR.createFromParcel(parcel))
                    }
                    return BookListBean(publishShortName,bookList)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(publish_short_name)
            // The size goes before the items so the reader knows how many BookBean records follow.
            // An empty list writes 0 and nothing else.
            dest.writeInt(books.size)
            books.forEach {
                it.writeToParcel(dest,flags)
            }
        }

        /**
         * A value of 0 declares that no file descriptors are written.
         */
        override fun describeContents(): Int {
           return 0
        }
    }
    class BookBean(var publish_short_name:String = "",var cover_url:String = "",var publisher:String = "", var term:String="", var book_id:String = "" ,var book_name:String="" ,var zip_md5:String = "" ,var  clazz_level:String="",var clazz_level_name:String="",var zip_url:String = "",var subject_str:String = "",var termCode:Int=0):Parcelable{
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BookBean> {
                override fun newArray(size: Int) = arrayOfNulls<BookBean>(size)

                // Arguments are read in constructor order, which must match the writeToParcel
                // sequence below: eleven strings, then termCode as an int.
                override fun createFromParcel(parcel: Parcel) = BookBean(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readInt())
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(publish_short_name)
            dest.writeString(cover_url)
            dest.writeString(publisher)
            dest.writeString(term)
            dest.writeString(book_id)
            dest.writeString(book_name)
            dest.writeString(zip_md5)
            dest.writeString(clazz_level)
            dest.writeString(clazz_level_name)
            dest.writeString(zip_url)
            dest.writeString(subject_str)
            // termCode is written last, matching the readInt() that ends createFromParcel.
            dest.writeInt(termCode)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clazz_level)
        dest.writeInt(book_list.size)
        // Each group writes its name, count and books inline, so the outer reader needs no
        // offsets.
        book_list.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookInfoModel> {
            override fun newArray(size: Int) = arrayOfNulls<BookInfoModel>(size)

            override fun createFromParcel(parcel: Parcel):BookInfoModel {
                val clazzLevel = parcel.readString()!!
                val size = parcel.readInt()
                val bookList = ArrayList<BookListBean>(size)
                for (index in 0 until size){
                    bookList.add(BookListBean.CREATOR.createFromParcel(parcel))
                }
                return BookInfoModel(clazzLevel,bookList)
            }
        }
    }
}
