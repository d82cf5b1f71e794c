/*
 * Holds one big question's settings, scores and list of SmallQuesBean children, and makes it
 * passable between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, with the child list preceded by its size. Creator reads them back in the same order and
 * passes them positionally to the constructor. Adding or reordering a field therefore means
 * changing the constructor, the writer and the reader together. perScore exposes the private
 * perscore with a fallback to the first child's score.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean

import android.os.Parcel
import android.os.Parcelable

class BigQuesBean(
    var subtype : Int = 0,
    var optiontype : String = "",
    var startsort : Int = 0,
    var iscorrect : Int = 0,
    var isblank : Int = 0,
    var sort : Int = 0,
    var version : Int = 0,
    var title : String = "",
    var halfscore : Int = 0,
    var isphoto : Int = 0,
    var quecount : Int = 0,
    private var perscore : Float = 0f,
    var customscore : Float = 0f,
    var optionscount : String = "",
    var bigscore : Float = 0f,
    var typeid : Int = 0,
    var typename : String = "",
    var id : String = "",
    var ques : MutableList<SmallQuesBean> = ArrayList(),
    var bigIndex:Int = 0,
    var questionId:String = "",
    var sortName:String = "",
    var bid:String = "",
    @Transient var isSelected:Boolean = false,
    var maxCount : Int = 0,
    var correctMethod : Int = 0,
    var scoreType : Int = 0
): Parcelable {

    /**
     * Declared outside the constructor and never parceled, so it comes back as "" after a round
     * trip.
     */
    var levelcode:String = ""

    var perScore:Float
        get() {// falls back to the first question's score while unset
            // A stored 0 counts as unset. With perscore 0 and a first child scoring 2.5, this
            // returns 2.5 and caches it, so a real score of 0 is overwritten while children exist.
            if (perscore==0f && ques.isNotEmpty()){
                perscore = ques[0].score
            }
            return perscore
        }
        set(value) {perscore = value}

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(subtype)
            writeString(optiontype)
            writeInt(startsort)
            writeInt(iscorrect)
            writeInt(isblank)
            writeInt(sort)
            writeInt(version)
            writeString(title)
            writeInt(halfscore)
            writeInt(isphoto)
            writeInt(quecount)
            // The raw field is written, not perScore, so the first-child fallback is not applied
            // here.
            writeFloat(perscore)
            writeFloat(customscore)
            writeString(optionscount)
            writeFloat(bigscore)
            writeInt(typeid)
            writeString(typename)
            writeString(id)
            // The count goes first so the reader knows how many children to read back.
            writeInt(ques.size)
            for (i in ques) {
                i.writeToParcel(dest, flags)
            }
            writeInt(bigIndex)
            writeString(questionId)
            writeString(sortName)
            writeString(bid)
            // @Transient has no effect on Parcel, so the selection state is still written, as 1 or
            // 0.
            writeInt(if(isSelected) 1 else 0)
            writeInt(maxCount)
            writeInt(correctMethod)
            writeInt(scoreType)
        }
    }

    class Creator : Parcelable.Creator<BigQuesBean> {
        override fun createFromParcel(parcel: Parcel): BigQuesBean {
            val subtype = parcel.readInt()
            // The non-null assertions match the writer, which only writes the non-null String
            // fields of this class.
            val optiontype = parcel.readString()!!
            val startsort = parcel.readInt()
            val iscorrect = parcel.readInt()
            val isblank = parcel.readInt()
            val sort = parcel.readInt()
            val version = parcel.readInt()
            val title = parcel.readString()!!
            val halfscore = parcel.readInt()
            val isphoto = parcel.readInt()
            val quecount = parcel.readInt()
            val perscore = parcel.readFloat()
            val customscore = parcel.readFloat()
            val optionscount = parcel.readString()!!
            val bigscore = parcel.readFloat()
            val typeid = parcel.readInt()
            val typename = parcel.readString()!!
            val id = parcel.readString()!!
            val sz = parcel.readInt()
            val ques = ArrayList<SmallQuesBean>(sz)
            for (i in 0 until sz) {
                // Each child is read with SmallQuesBean's own creator at the point where
                // writeToParcel wrote it.
                ques.add(SmallQuesBean.CREATOR.createFromParcel(parcel))
            }
            val bigIndex = parcel.readInt()
            val questionId = parcel.readString()!!
            val sortName = parcel.readString()!!
            val bid = parcel.readString()!!
            val isSelected = parcel.readInt() != 0
            val maxCount = parcel.readInt()
            val correctMethod = parcel.readInt()
            val scoreType = parcel.readInt()
            // Arguments are positional, so their order must match the constructor's parameter list
            // exactly.
            return BigQuesBean(
                subtype, optiontype, startsort, iscorrect, isblank, sort, version, title, halfscore, isphoto,
                quecount, perscore, customscore, optionscount, bigscore, typeid, typename, id, ques, bigIndex,
                questionId, sortName, bid, isSelected, maxCount, correctMethod, scoreType
            )
        }

        override fun newArray(size: Int): Array<BigQuesBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigQuesBean> = Creator()
    }
}
