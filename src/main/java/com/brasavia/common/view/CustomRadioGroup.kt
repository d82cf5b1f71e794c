/*
 * Builds a single-choice segmented control from SuperTextView buttons in a LinearLayout,
 * optionally kept in step with a ViewPager. setButtonCount creates the buttons, either from the
 * comma-separated button_text attribute at inflation or later from callers. The selected index is
 * not stored; it is read back from each button's selected flag. Setting selectPos restyles every
 * button. A click sets it, notifies mListener and moves the pager, and a page change coming from
 * the pager sets it back. selectColor and completeColor swap roles: the fill and text colours
 * trade places between selected and unselected buttons.
 */
package com.brasavia.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.res3.ColorRes2 as Colors
import com.brasavia.pptAssistant.R.dimen as Dimens
import com.brasavia.pptAssistant.R.styleable as Styleables
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen

/**
 * 功能:自定义的radiogroup
 **/
class CustomRadioGroup @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? =null,
    defStyleAttr: Int = 0
) :
    LinearLayout(mContext, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {
    var mListener: OnSelectListener? = null
    /**
     * A new colour restrokes every button, then reassigns selectPos to itself so that fills and
     * text colours are recomputed; when no button is selected the getter yields -1 and the setter
     * changes nothing.
     */
    var selectColor = 0
        set(selectColor) {
            field = selectColor
            for (v in buttons) {
                v.setStrokeColor(field)
            }
            selectPos = selectPos
        }
    var completeColor = 0
    private var viewPager: ViewPager? = null
    private var textSize = 0f

    private val buttons = arrayListOf<SuperTextView>() //用来存放button

    init {
        val array =mContext.obtainStyledAttributes(attrs, Styleables.CustomRadioGroup)
        // Resource defaults are used whenever the matching attribute is missing from the XML.
        this.selectColor = array.getColor(Styleables.CustomRadioGroup_select_color, resColor(Colors.myMainColor))
        this.completeColor = array.getColor(Styleables.CustomRadioGroup_compare_color, resColor(Colors.common_white))
        val buttonText = array.getString(Styleables.CustomRadioGroup_button_text)
        this.textSize = array.getDimension(Styleables.CustomRadioGroup_text_size, resDimen(Dimens.sp_16).toFloat())
        array.recycle()
        if (buttonText != null) {
            // For example, "Day,Week,Month" yields three buttons tagged 0, 1 and 2.
            val buttonsText = buttonText.split(",")
            if (buttonsText.isNotEmpty()) {
                setButtonCount(*buttonsText.toTypedArray())
            }
        }
    }

    /**
     * The getter returns the first button with isSelected set, or -1. The setter ignores indexes
     * outside 0 until size and otherwise restyles every button so that only that index is
     * selected.
     */
    var selectPos: Int
        get() {
            buttons.forEachIndexed { index, button ->  if (button.isSelected )return index }
           return -1
        }
        set(index) {
            if (index >= 0 && index < buttons.size) {
                for (i in buttons.indices) {
                    val v = buttons[i]
                    updateButtonStyle(v, i, buttons.size, i == index)
                }
            }
        }
    /**
     * Only page selection is forwarded, and it updates the highlight without calling mListener, so
     * swiping never fires onItemClick.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            selectPos=position
        }

    }

    private fun updateButtonStyle(
        v: SuperTextView,
        i: Int,
        size: Int,
        isSelected: Boolean
    ) {
        v.isSelected = isSelected
        // A selected button gets selectColor fill, no stroke and completeColor text; an unselected
        // one gets completeColor fill, a dp_1 stroke and selectColor text.
        var color: Int = completeColor
        if (isSelected) {
            color = selectColor
        }
        v.setSolid(color)

        // With three buttons, index 0 enables its left corners, index 2 its right corners, and
        // index 1 takes the else branch.
        if (i == 0) {
            v.setLeftTopCornerEnable(true)
            v.setLeftBottomCornerEnable(true)
        } else if (i == size - 1) {
            v.setRightTopCornerEnable(true)
            v.setRightBottomCornerEnable(true)
        } else {
            // Middle buttons get setCorner(0f), replacing the setCorner(dp_6) set at creation.
            v.setCorner(0f)
        }
        var lineWidth = resDimen(Dimens.dp_1).toFloat()
        if (isSelected) {
            lineWidth = 0f
        }
        v.setStrokeWidth(lineWidth)

        v.setTextColor(if (isSelected) completeColor else selectColor)
    }

    override fun onClick(v: View) {
        if (v is TextView) {
            // The tag holds the index assigned in setButtonCount. The highlight changes before the
            // listener runs, and the pager only moves when the index falls inside its adapter
            // count.
            val index = v.tag as Int
            selectPos = index
            mListener?.onItemClick(index,v.text.toString())
            viewPager?.apply {
                adapter?.apply {
                    if(index>=0 && index<count)
                        setCurrentItem(index,true)
                }
            }

        }
    }

    override fun onLongClick(v: View): Boolean {
        if (v is TextView) {
            val index = v.tag as Int
            mListener?.onItemLongClick(index,v.text.toString())
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    fun setButtonCount( vararg names: String) {
        //clear
        this.buttons.clear()
        this.removeAllViews()
        val leftPadding =  resDimen(Dimens.dp_14)
        for (i in names.indices) {
            val button = SuperTextView(mContext)


            button.text = names[i]
            button.setPadding(leftPadding, 0, leftPadding, 0)
            button.gravity = Gravity.CENTER
            // textSize comes from getDimension in pixels, hence COMPLEX_UNIT_PX.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            button.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            button.tag = i
            button.setCorner(resDimen(Dimens.dp_6).toFloat())
            button.setStrokeColor(selectColor)
            button.setOnClickListener(this)
            button.setOnLongClickListener(this)
            this.buttons.add(button)
            this.addView(button)
        }
        selectPos = 0
    }

    fun setupWithViewPager(viewPager: ViewPager?) {
        if (viewPager == null) return
        this.viewPager = viewPager
        // Removing before adding avoids a double registration when the same pager is passed again;
        // a null pager leaves the current one in place.
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    interface OnSelectListener {
        fun onItemClick(index:Int,text: String)
        /**
         * Implementers may skip long clicks; by default they are ignored.
         */
        fun onItemLongClick(index:Int,text: String) {}
    }
}
