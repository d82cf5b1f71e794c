package com.brasavia.pptAssistant.homework.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.DimenRes2
import app.res3.DrawableIds
import com.drabelia.mkbase.ext.dimenToPx

class HomeWorkGuideView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
ConstraintLayout(mContext, attrs, defStyleAttr) {

    val btnNext: ImageView = ImageView(mContext).apply {
        // The button has a fixed width and its natural height. It sits
        // centred at the bottom, lifted by the dp_190 margin.
        layoutParams = FrameLayout.LayoutParams(dimenToPx(DimenRes2.dp_133), FrameLayout.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            it.bottomMargin = dimenToPx(DimenRes2.dp_190)
        }
        setImageResource(DrawableIds.icon_xiayibu)
    }

    /**
     * Stays null until a caller assigns it.
     */
    var finishCallback:(()->Unit)? = null
}
