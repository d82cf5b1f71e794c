/*
 * Inflates a score label that has a text view and a close image, and stores a score, a position
 * and a sign flag. setParames shows the score with "+" when the flag is 1 and with "-" for any
 * other value. This class does not apply the stored position to its own layout; the position is
 * only returned by the getters.
 */
package com.brasavia.common.view.graffiti2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ResourceIds

class ScoreCustomTextView @JvmOverloads constructor(
    context: Context,
    private val id: String ,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var x = 0f
    private var y = 0f
    private var score = "0"
    /**
     * Sign flag: 1 means add, and any other value is shown as a minus.
     */
    private var isScoreAdd = 0
    private val textView: TextView
    private val imgClose: ImageView

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_score_custom_text_view, this, true)
        textView = findViewById(ResourceIds.textView)
        imgClose = findViewById(ResourceIds.imgClose)
        // Installs an empty listener so both children consume clicks until a real listener is set.
        setOnCloseClickListener { }

    }

    private val str: String
        private get() {
            return if (isScoreAdd == 1) {
                "+$score"
            } else {
                "-$score"
            }
        }

    /**
     * Updates the text right away; the sign comes from the flag, not from the text. Example: "5"
     * with flag 0 shows "-5".
     */
    fun setParames(text: String, x: Float, y: Float, isScoreAdd: Int) {
        this.x = x
        this.y = y
        this.score = text
        this.isScoreAdd = isScoreAdd
        textView.text = str
    }

    fun getIsScoreAdd(): String {
        return if (isScoreAdd == 1) "+" else "-"
    }

    val realIsScoreAdd: Int
        get() = isScoreAdd


    fun getScore(): String {
        return score
    }

    fun getUUId(): String {
        return id
    }

    fun getx(): Float {
        return x
    }

    fun gety(): Float {
        return y
    }


    /**
     * The same listener goes on both the text and the close image, so tapping either one triggers
     * it.
     */
    fun setOnCloseClickListener(listener: View.OnClickListener) {
        textView.setOnClickListener(listener)
        imgClose.setOnClickListener(listener)
    }
}
